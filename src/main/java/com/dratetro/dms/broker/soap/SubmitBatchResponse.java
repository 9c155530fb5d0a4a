/*
 * Carries the result of a batch submission: the batch JobID, the DMSResult passed to the
 * BrokerResponse superclass, and the sub-job IDs held as XML text inside a CDATA section. The
 * constructor stores batchID and then calls setJobIDList. That method wraps the JobID vector in a
 * JobIDList, serializes it and adds the CDATA wrapper. createJobIDList reverses this by removing
 * the wrapper with the inherited StripCDATA and parsing the text back into a JobIDList.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobIDList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.NoSuchElementException;
import java.util.Vector;

public class SubmitBatchResponse extends BrokerResponse implements java.io.Serializable{


  /**
   * Stays null when only the no-arg constructor ran; otherwise it is either "" or "<![CDATA[" +
   * xml + "]]>".
   */
  public String subJobsAsString = null;
  public JobID batchID = null;

  /**
   * Returns null instead of throwing when the class can't be loaded; the equals test in
   * setJobIDList is then false, so the method throws.
   */
  static Class getTheClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classnotfoundexception) {
      return null;
    }
  }


  public SubmitBatchResponse() {

  }

  public SubmitBatchResponse(Vector<JobID> subJobs, JobID batchID, DMSResult dmsresult) throws BadDMSXMLException {
    super(dmsresult);

    this.batchID = batchID;
    setJobIDList(subJobs);


  }



  /**
   * An empty or null vector leaves subJobsAsString empty. A wrong element class or a
   * serialization failure throws.
   */
  public void setJobIDList(Vector<JobID> jobs) throws BadDMSXMLException {
    Object first=null;
    try {
      first = jobs.firstElement();
    }
    catch(NoSuchElementException ex) {
      this.subJobsAsString = "";
      return;
    }
    catch (Exception ex) {
      this.subJobsAsString = "";
      return;
    }

    // Only vectors whose elements are exactly JobID are accepted
    if (null != first) {
	    if (!first.getClass().equals(SubmitBatchResponse.getTheClass("com.dratetro.dms.utils.JobID"))) {
	    	System.out.println("Invalid class passed to SubmitBatchResponse");
	    	throw new BadDMSXMLException("Invalid class passed to SubmitBatchResponse");
	    }
    }
    
    JobIDList list = new JobIDList(jobs);
    XMLSerializer serial;
    String xml=null;
    
    try {      
      serial = new XMLSerializer(list, false);
      xml = serial.toString();
    } 
    catch (BadDMSXMLException ex) {
      throw ex;
    }
    if (null == xml) {
      this.subJobsAsString = "";
    }
    else {
      this.subJobsAsString = "<![CDATA[" + xml + "]]>";
    }
  }


  public JobIDList createJobIDList()
  {
    XMLParser parser;
    JobIDList list=null;
    try {
       // Returns null if parsing fails; a parsed object of another type throws ClassCastException,
       // which is not caught.
       parser = new XMLParser(StripCDATA(this.subJobsAsString));
       list = (JobIDList)parser.getObject();
    }
    catch (BadDMSXMLException ex) {
      list=null;
    }
    return list;
  }


}
