package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

/** Response to a getSrvcInf request.
 */

public class GetSrvcInfResponse extends BrokerResponse implements Serializable
{
/**
     * ServiceInfo as String.
     */
    public String serviceInfoAsString = null;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetSrvcInfResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  info      The ServiceInfo to copy.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetSrvcInfResponse( ServiceInfo info, DMSResult dmsresult ) 
    throws BadDMSXMLException
    {
	super( dmsresult );
	this.setServiceInfo(info);
    }

    /**
     * Sets the serviceInfoAsString.
     * @param  info The ServiceInfo to copy.
     */
    public void setServiceInfo( ServiceInfo info ) 
        throws BadDMSXMLException
    {
	
	String s = null;
	try
	{
	    XMLSerializer serial = new XMLSerializer( info, false );
	    s = serial.toString();
	}
	catch (BadDMSXMLException ex)
	{
	    throw ex;
	}
	if ( null == s )
	    serviceInfoAsString = "";
	else
	    serviceInfoAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Returns an initialized ServiceInfo
     * @return  The ServiceInfo.
     */
    public ServiceInfo createInfo()
    {
	ServiceInfo info = null;
	try
	{
	    XMLParser  parser = new XMLParser( StripCDATA( serviceInfoAsString ) );
	    info    = (ServiceInfo)parser.getObject();
	}
	catch (BadDMSXMLException e)
	{
	    info    = null;
	}
	return(info);
    }
}
