package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

/** Response to a getJobResults request. 
 */
public class GetJobResultsResponse extends BrokerResponse 
implements Serializable
{
    /**
     * JobParameterList as String.
     */
    public String parameterListAsString = null;

   /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetJobResultsResponse()
    {
    }

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  results    User supplied JobParameterList.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetJobResultsResponse( JobParameterList results, DMSResult dmsresult )
    throws BadDMSXMLException
    {
	super( dmsresult );
	try
	{
	    setParameterList( results );
	}
	catch(Exception e)
	{
	    System.out.println("Exception @ GetJobResultsResponse " + e);
	    throw e;
	}
    }

    /**
     * Sets the JobParameterList member.
     * @param  parameterList User supplied JobParameterList.
     */
    public void setParameterList( JobParameterList parameterList )
        throws BadDMSXMLException
    {
	String s = null;
	try
	{
	    XMLSerializer serial = new XMLSerializer( parameterList, false );
	    s = serial.toString();
	}
	catch (BadDMSXMLException ex)
	{
	    throw ex;
	}
	if ( null == s )
	    parameterListAsString = "";
	else
	    parameterListAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Creates a JobParameterList
     * @return    JobParameterList.
     */
    public JobParameterList createParameterList()
    {
	JobParameterList list = null;
	try
	{
	    XMLParser  parser = new XMLParser( StripCDATA( parameterListAsString ) );
	    list    = (JobParameterList)parser.getObject();
	}
	catch (BadDMSXMLException e)
	{
	    list    = null;
	}
	return(list);
    }
}
