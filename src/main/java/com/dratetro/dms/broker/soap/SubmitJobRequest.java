/*
 * Request to submit one job: the connection, the JobInfo, the service name, and the job's
 * parameters. The parameters are kept as XML inside a CDATA section so they travel as a plain
 * string. setParameterList builds that string, and createParameterList removes the CDATA wrapper
 * and parses it back into a JobParameterList.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

public class SubmitJobRequest extends BrokerRequest implements java.io.Serializable {


  public ConnectionID connectionID = null;
  public JobInfo      jobInfo  = null;
  public String  serviceName   = null;
  /**
   * Null after the no-arg constructor until setParameterList runs; after it runs it is "" or
   * CDATA-wrapped XML.
   */
  public String     parameterListAsString;


  public SubmitJobRequest() {

  }

  public SubmitJobRequest(ConnectionID connectionID, JobInfo jobInfo, String serviceName, JobParameterList parameterList) throws BadDMSXMLException {
    this.connectionID       = connectionID;
    this.jobInfo  = jobInfo;
    this.serviceName        = serviceName;
    setParameterList(parameterList);
  }



  public void setParameterList(JobParameterList parameterList) throws BadDMSXMLException {
    XMLSerializer serial;
    String xml=null;
    
    try {      
      serial = new XMLSerializer(parameterList, false);
      xml = serial.toString();
    } 
    catch (BadDMSXMLException ex) {
      xml= null;
    }
    if (null == xml) {
      parameterListAsString = "";
    }
    else {
      parameterListAsString = "<![CDATA[" + xml + "]]>";
    }
  }


  public JobParameterList createParameterList()
  {
    XMLParser parser;
    JobParameterList list=null;
    try {
       // A parse failure gives null, which the caller must check for.
       parser = new XMLParser(StripCDATA(parameterListAsString));
       list = (JobParameterList)parser.getObject();
    }
    catch (BadDMSXMLException ex) {
      list=null;
    }
    return list;
  }


}
