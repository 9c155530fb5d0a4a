package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

/** Response to a getSparamInf request.
 */

public class GetSparamInfResponse  extends BrokerResponse 
implements Serializable
{
    /**
     * ServiceParameterList as String.
     */
    public String parameterListAsString = null;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetSparamInfResponse()
    {
    }

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  params    User supplied ServiceParameterList.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */

    public GetSparamInfResponse( ServiceParameterList params, DMSResult dmsresult )
    throws BadDMSXMLException
    {
	super( dmsresult );
	try
	{
	    setParameterList( params );
	}
	catch(Exception e)
	{
	    System.out.println("Exception @ GetJobParamsResponse " + e);
	    throw e;
	}
    }

    /**
     * Sets the ServiceParameterList member.
     * @param  parameterList User supplied ServiceParameterList.
     */
    public void setParameterList( ServiceParameterList parameterList )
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
     * Creates a ServiceParameterList
     * @return    ServiceParameterList.
     */
    public ServiceParameterList createParameterList()
    {
	ServiceParameterList list = null;
	try
	{
	    XMLParser  parser = new XMLParser( StripCDATA( parameterListAsString ) );
	    list    = (ServiceParameterList)parser.getObject();
	}
	catch (BadDMSXMLException e)
	{
	    list    = null;
	}
	return(list);
    }
}
