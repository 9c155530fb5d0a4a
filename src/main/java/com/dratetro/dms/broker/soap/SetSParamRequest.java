/*
 * Holds a connection ID, a service name and two ServiceParameterList values, each carried as its
 * own XML string in a serializable broker request. setParameterList serializes one list, wraps it
 * in a CDATA section and stores it in the in-field or out-field according to its type code.
 * createInParameterList and createOutParameterList each rebuild one list through StripCDATA and
 * XMLParser.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

public class SetSParamRequest extends BrokerRequest implements java.io.Serializable
{
  public com.dratetro.dms.utils.ConnectionID connectionID = null;
  public String serviceName = null;
  public String inListAsString = null;
  public String outListAsString = null;
  
  public SetSParamRequest() {}

  public SetSParamRequest (com.dratetro.dms.utils.ConnectionID connectionID,
                           String serviceName,
                           ServiceParameterList inParams,
                           ServiceParameterList outParams)
            throws BadDMSXMLException
  {
    this.connectionID = connectionID;
    this.serviceName = serviceName;
    // Type 0 fills inListAsString and type 1 fills outListAsString, so both fields are set by the
    // end of construction.
    setParameterList(inParams, 0);
    setParameterList(outParams, 1);
  }

  // type 0 stores the list as the in-list, any other value as the out-list
  public void setParameterList (ServiceParameterList parameters, int type) throws BadDMSXMLException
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
      // A serializer failure is swallowed, and the chosen field then receives the empty string.
      parameterList = null;
    }

    if (null == parameterList)
    {
      parameterList = "";
    }
    else
    {
      parameterList = "<![CDATA[" + parameterList + "]]>";
    }
    // For example, type 1 and type -1 both write outListAsString.
    if (0 == type) inListAsString = parameterList;
    else outListAsString = parameterList;
  }

  public ServiceParameterList createInParameterList()
  {
    XMLParser parser;
    ServiceParameterList parameters;

    try
    {
      parser = new XMLParser(StripCDATA(inListAsString));
      parameters = (ServiceParameterList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // A parse failure yields null.
      parameters = null;
    }
    return parameters;
  }

  public ServiceParameterList createOutParameterList()
  {
    XMLParser parser;
    ServiceParameterList parameters;

    try
    {
      parser = new XMLParser(StripCDATA(outListAsString));
      parameters = (ServiceParameterList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      parameters = null;
    }
    return parameters;
  }
}
