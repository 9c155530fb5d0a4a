/*
 * Carries a connection ID, a service name and one ServiceInfo, serialized to an XML string, inside
 * a serializable broker request. setServiceInfo turns the ServiceInfo into XML with XMLSerializer
 * and wraps it in a CDATA section. createInfo runs serviceInfoAsString through StripCDATA and
 * XMLParser to get a ServiceInfo back. The three-argument constructor sets the plain fields and
 * then calls setServiceInfo.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

/**
 * SetSrvcInfRequest
 * soap encoded request parameter object
 */
public class SetSrvcInfRequest extends BrokerRequest implements java.io.Serializable
{
  public com.dratetro.dms.utils.ConnectionID connectionID = null;
  public String serviceName = null;
  public String serviceInfoAsString = null;

  /**
   * SetSrvcInfRequest constructor
   */
  public SetSrvcInfRequest () {}

  public SetSrvcInfRequest (com.dratetro.dms.utils.ConnectionID connectionID,
                            String serviceName,
                            ServiceInfo serviceinfo)
            throws BadDMSXMLException
  {
    this.connectionID = connectionID;
    this.serviceName = serviceName;
    setServiceInfo(serviceinfo);
  }

  /**
   * setter for serviceInfoAsString
   * @param serviceinfo The ServiceInfo instance that will be serialized as a string
   * and stored in serviceInfoAsString
   */
  public void setServiceInfo (ServiceInfo serviceinfo) throws BadDMSXMLException
  {
    String infoString = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (serviceinfo, false);
      infoString = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // A serializer failure is not rethrown; serviceInfoAsString then becomes the empty string.
      infoString = null;
    }

    if (null == infoString)
    {
      this.serviceInfoAsString = "";
    }
    else
    {
      // For serializer output X, the stored value is "<![CDATA[" + X + "]]>".
      this.serviceInfoAsString = "<![CDATA[" + infoString + "]]>";
    }
  }

  /**
   * creator for ServiceInfo
   * @return ServiceInfo instance re-hydrated from serviceInfoAsString
   */
  public ServiceInfo createInfo()
  {
    XMLParser parser;
    ServiceInfo info;

    try
    {
      parser = new XMLParser(StripCDATA(serviceInfoAsString));
      info = (ServiceInfo)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Null is returned when parsing fails; a parsed object of another type fails the cast.
      info = null;
    }
    return info;
  }
}
