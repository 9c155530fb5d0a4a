/*
 * Holds a connection ID, a job ID and a JobParameterList carried as one XML string in a
 * serializable broker request. setParameterList serializes the list and stores it inside a CDATA
 * section. createParameterList sends parameterListAsString through StripCDATA and XMLParser to
 * rebuild it.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

public class SetJobParametersRequest extends BrokerRequest implements java.io.Serializable
{
  public com.dratetro.dms.utils.ConnectionID connectionID = null;
  public com.dratetro.dms.utils.JobID jobID = null;
	/**
	 * Has no initializer, so it stays null after the no-argument constructor until
	 * setParameterList runs.
	 */
	public String parameterListAsString;

	public SetJobParametersRequest() {
    }

    public SetJobParametersRequest (com.dratetro.dms.utils.ConnectionID connectionID,
                                    com.dratetro.dms.utils.JobID jobID,
                                    JobParameterList parameters)
                                    throws BadDMSXMLException
    {
      this.connectionID = connectionID;
      this.jobID = jobID;
      setParameterList(parameters);
    }

  public void setParameterList (JobParameterList parameters) throws BadDMSXMLException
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
      // A serializer failure is not passed on; the field then becomes the empty string.
      parameterList = null;
    }

    if (null == parameterList)
    {
      this.parameterListAsString = "";
    }
    else
    {
      this.parameterListAsString = "<![CDATA[" + parameterList + "]]>";
    }
  }

  public JobParameterList createParameterList()
  {
    XMLParser parser;
    JobParameterList parameters;

    try
    {
      parser = new XMLParser(StripCDATA(parameterListAsString));
      parameters = (JobParameterList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Returns null on a parse failure; a parsed object of another type fails the cast.
      parameters = null;
    }
    return parameters;
  }
}
