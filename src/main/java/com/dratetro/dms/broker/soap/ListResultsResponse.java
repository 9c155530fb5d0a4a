/*
 * Carries a list of JobID objects as one XML string inside a serializable broker reply.
 * setJobIDList wraps the vector in a JobIDList, serializes it and stores the text in a CDATA
 * section. createJobIDList passes that string through StripCDATA and XMLParser to rebuild the
 * list. The string constructor stores its argument unchecked.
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

public class ListResultsResponse extends BrokerResponse implements java.io.Serializable
{
  /**
   * Returns null for an unloadable name, which makes the class test in setJobIDList fail and throw
   * for any non-null first element.
   */
  static Class getTheClass(String className)
  {
    Class theClass;
    try
    {
      theClass = Class.forName(className);
    }
    catch (ClassNotFoundException e) 
    {
      theClass = null;
    }

    return theClass;
  }
  
  public String result = null;

  public ListResultsResponse()
  {
  }

  public ListResultsResponse (String jobIDs, DMSResult result)
  {
    super(result);
    this.result = jobIDs;
  }
  
  public ListResultsResponse (Vector<JobID> jobIDs, DMSResult result) throws BadDMSXMLException
  {
    super(result);
    setJobIDList(jobIDs);
  }

  /**
   * An empty or null vector sets result to ""; a serializer failure is passed to the caller.
   */
  public void setJobIDList (Vector<JobID> jobIDs) throws BadDMSXMLException
  {
    JobIDList list;
    Object obj = null;

    try
    {
      // A null vector throws NullPointerException here, and the general catch below handles it.
      obj = jobIDs.firstElement();
    }
    catch (NoSuchElementException ex) //no jobs in the vector
    {
      this.result = "";
      return;
    }
    catch (Exception ex)
    {
      this.result = "";
      return;
    }

    if (null != obj)
    {
      // Only the first element's exact class is tested; a null first element skips the test.
      if (!obj.getClass().equals(ListResultsResponse.getTheClass("com.dratetro.dms.utils.JobID")))
      {
        System.out.println("Invalid class passed to ListRequestResponse");
        throw new BadDMSXMLException ("Invalid class passed to ListRequestResponse");
      }
    }

    list = new JobIDList (jobIDs);
      
    String xml = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (list, false);
      xml = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // Rethrown, so result keeps its earlier value.
      throw ex;
    }

    if (null == xml)
    {
      this.result = "";
    }
    else
    {
      this.result = "<![CDATA[" + xml + "]]>";
    }
  }

  public JobIDList createJobIDList()
  {
    XMLParser parser;
    JobIDList res;

    try
    {
      parser = new XMLParser(StripCDATA(result));
      res = (JobIDList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Parse failures give null; a parsed object that is not a JobIDList fails the cast uncaught.
      res = null;
    }
    return res;
  }
}
