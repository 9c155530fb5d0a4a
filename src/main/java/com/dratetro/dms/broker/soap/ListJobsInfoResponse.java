package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobInfoList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Vector;

/** Response to a listJobsinfo request.
 */


public class ListJobsInfoResponse extends BrokerResponse implements Serializable
{
    /**
     * JobInfo as String.
     */
    public String JobInfosAsString = null;

    static Class getTheClass(String className)
    {
        Class cls;
        try
        {
	  cls = Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	  return(null);
	}
	return cls;
    }


    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public ListJobsInfoResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  JobInfos    User supplied list of JobInfo as String.
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */
    public ListJobsInfoResponse( String JobInfos, DMSResult dmsresult ) 
    {
	super( dmsresult );
	JobInfosAsString = JobInfos;
    }

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  jobInfos    User supplied list of JobInfos as Vector of JobInfo.
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */
    public ListJobsInfoResponse( Vector<JobInfo> jobInfos, DMSResult dmsresult ) 
    throws BadDMSXMLException
    {
	super( dmsresult );
	this.setJobInfoList(jobInfos);
    }


    /**
     * Sets the JobInfosAsString. 
     * 
     * @param  jobInfos  User supplied Vector of JobInfo.
     */
    public void setJobInfoList(Vector<JobInfo> jobInfos) throws BadDMSXMLException
    {

      Object first = null;
      try 
      {
	first = jobInfos.firstElement();
      }
      catch (NoSuchElementException ex)
      {
	this.JobInfosAsString = "";
	return;	
      }
      catch (Exception ex)
      {
        this.JobInfosAsString = "";
	return;
      }

      //verify the passed vector is the correct type of vector    
      if (null != first)
      {
        if (! first.getClass().equals( getTheClass("com.dratetro.dms.utils.JobInfo")))
        {
	  System.out.println("Invalid class passed to ListJobsInfoResponse");
	  throw new BadDMSXMLException("Invalid class passed to ListJobsInfoResponse");
	}
      }

    JobInfoList jobInfoList = new JobInfoList(jobInfos);
    String s = null;
    try
    {
	XMLSerializer serial = new XMLSerializer( jobInfoList, false );
	s = serial.toString();
    }
    catch (BadDMSXMLException ex)
    {
	throw ex;
    }
    if ( null == s )
	JobInfosAsString = "";
    else
	JobInfosAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Return a null or the list of job infos.
     * @return    The list of job infos.
     */
    public JobInfoList createJobInfoList()
    {
      JobInfoList list = null;
      try
      {
	  XMLParser  parser = new XMLParser( StripCDATA( JobInfosAsString ) );
	  list    = (JobInfoList)parser.getObject();
      }
      catch (BadDMSXMLException e)
      {
	  list    = null;
      }
      return(list);    
    }


}
