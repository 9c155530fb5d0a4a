/*
 * Request that returns a finished job's results. It carries the connection, the JobID, the
 * JobInfo, and the results serialized as CDATA-wrapped XML in parameterListAsString. The
 * constructor fills the fields and then calls setParameterList. createParameterList removes the
 * CDATA wrapper and parses the text back into a JobParameterList.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

public class SubmitResultsRequest extends BrokerRequest implements java.io.Serializable {


  public ConnectionID       connectionID = null;
  public JobID     jobID = null;
  public JobInfo         jobInfo  = null;
  public String        parameterListAsString=null;

  public SubmitResultsRequest()
  {

  }

  public SubmitResultsRequest(ConnectionID      connectionID,
                               JobID      jobID,
                               JobInfo          jobInfo,
                               JobParameterList jobResults) {
    this.connectionID         = connectionID;
    this.jobInfo  = jobInfo;
    this.jobID        = jobID;
    // The exception is caught and printed, so this constructor never throws; if one escapes
    // setParameterList, parameterListAsString keeps its null initial value.
    try {
      setParameterList(jobResults);
    }
    catch (Exception e) {
      System.out.println("SubmitResultsRequest gor Exception " + e);
    }
  }


  public void setParameterList(JobParameterList parameterList) throws BadDMSXMLException {
    XMLSerializer serial;
    String xml=null;
    
    try {      
      serial = new XMLSerializer(parameterList, false);
      xml = serial.toString();
    } 
    catch (BadDMSXMLException ex) {
      // A serialization failure ends as an empty string rather than an exception.
      xml= null;
    }
    if (null == xml) {
      this.parameterListAsString = "";
    }
    else {
      this.parameterListAsString = "<![CDATA[" + xml + "]]>";
    }
  }


  public JobParameterList createParameterList()
  {
    XMLParser parser;
    JobParameterList list=null;
    try {
       // Returns null when parsing fails, including when parameterListAsString was never set.
       parser = new XMLParser(StripCDATA(this.parameterListAsString));
       list = (JobParameterList)parser.getObject();
    }
    catch (BadDMSXMLException ex) {
      list = null;
    }
    return list;
  }

}
