/*
 * Carries a connection ID, a batch name, a NotifyInfo object and a JobStuffList in a serializable
 * broker request. Only the JobStuffList is turned into XML: setJobstuffList serializes it and
 * stores the text in a CDATA section, and createJobstuffList rebuilds it through StripCDATA and
 * XMLParser. The notify field is kept as an object.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.JobStuffList;
import com.dratetro.dms.utils.NotifyInfo;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

public class SubmitBatchRequest extends BrokerRequest implements java.io.Serializable
{
  public com.dratetro.dms.utils.ConnectionID connectionID = null;
  public String batchName;
  /**
   * Has no initializer, so it is null after the no-argument constructor until setJobstuffList
   * runs.
   */
  public String jobstuffListAsString;
  public NotifyInfo notify = null;

  public SubmitBatchRequest() {}

  public SubmitBatchRequest (com.dratetro.dms.utils.ConnectionID connectionID,
                             String batchName,
                             JobStuffList jobStuff,
                             NotifyInfo notify)
      throws BadDMSXMLException
  {
    this.connectionID = connectionID;
    this.batchName = batchName;
    this.notify = notify;
    setJobstuffList(jobStuff);
  }
  
  public void setJobstuffList (JobStuffList jobStuff) throws BadDMSXMLException
  {
    String xml = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (jobStuff, false);
      xml = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // A serializer failure is swallowed and leaves the field as the empty string.
      xml = null;
    }

    if (null == xml)
    {
      this.jobstuffListAsString = "";
    }
    else
    {
      this.jobstuffListAsString = "<![CDATA[" + xml + "]]>";
    }
  }

  public JobStuffList createJobstuffList()
  {
    XMLParser parser;
    JobStuffList jobStuff;

    try
    {
      parser = new XMLParser(StripCDATA(jobstuffListAsString));
      jobStuff = (JobStuffList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // A parse failure returns null.
      jobStuff = null;
    }
    return jobStuff;
  }
}
