/*
 * Holds a connection ID, provider and service names, and a CapabilitiesParameterList carried as
 * one XML string in a serializable broker request. setParameterList serializes the list with
 * XMLSerializer and stores it inside a CDATA section. createParameterList passes that string
 * through StripCDATA and XMLParser to rebuild it. The full constructor sets the plain fields, then
 * calls setParameterList.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.CapabilitiesParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

public class SetCapabilitiesRequest extends BrokerRequest implements java.io.Serializable
{
  public com.dratetro.dms.utils.ConnectionID connectionID = null;
  public String providerName = null;
  public String serviceName = null;
  public String capabilitiesAsString = null;

  public SetCapabilitiesRequest() {}

  public SetCapabilitiesRequest (
          com.dratetro.dms.utils.ConnectionID connectionID,
          String providerName,
          String serviceName,
          CapabilitiesParameterList params)
            throws BadDMSXMLException
  {
    this.connectionID = connectionID;
    this.providerName = providerName;
    this.serviceName = serviceName;
    setParameterList(params);
  }

  public void setParameterList (CapabilitiesParameterList parameters) throws BadDMSXMLException
  {
    String parameterList = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (parameters, false);
      parameterList = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // Unlike the list responses, a serializer failure is swallowed here, and
      // capabilitiesAsString ends up as the empty string.
      parameterList = null;
    }

    if (null == parameterList)
    {
      this.capabilitiesAsString = "";
    }
    else
    {
      this.capabilitiesAsString = "<![CDATA[" + parameterList + "]]>";
    }
  }

  public CapabilitiesParameterList createParameterList()
  {
    XMLParser parser;
    CapabilitiesParameterList capabilities;

    try
    {
      parser = new XMLParser(StripCDATA(capabilitiesAsString));
      capabilities = (CapabilitiesParameterList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Parse failures give null; a result that is not a CapabilitiesParameterList fails the cast.
      capabilities = null;
    }
    return capabilities;
  }
}
