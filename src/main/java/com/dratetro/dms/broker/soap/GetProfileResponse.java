package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

/**
 * Response to a getProfile request.
 */

public class GetProfileResponse extends BrokerResponse implements Serializable
{
    /**
     * Profile as String.
     */
    public String profileAsString = null;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetProfileResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     * @param  profile   The Profile to copy.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetProfileResponse( Profile profile, DMSResult dmsresult ) 
    throws BadDMSXMLException
    {
	super( dmsresult );
	this.setProfile(profile);
    }

    /**
     * Sets the profileAsString.
     * @param  profile   The Profile to copy.
     */
    public void setProfile(Profile profile) 
        throws BadDMSXMLException
    {
	
	String s = null;
	try
	{
	    XMLSerializer serial = new XMLSerializer( profile, false );
	    s = serial.toString();
	}
	catch (BadDMSXMLException ex)
	{
	    throw ex;
	}
	if ( null == s )
	    profileAsString = "";
	else
	    profileAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Returns an initialized Profile
     * @return   The the Profile.
     */
    public Profile createProfile()
    {
	Profile profile = null;
	try
	{
	    XMLParser  parser = new XMLParser( StripCDATA( profileAsString ) );
	    profile    = (Profile)parser.getObject();
	}
	catch (BadDMSXMLException e)
	{
	    	profile    = null;
	}
	return(profile);
    }


 }
