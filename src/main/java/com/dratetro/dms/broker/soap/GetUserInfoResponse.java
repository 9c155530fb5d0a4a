package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.UserInfo;

import java.io.Serializable;

/**
 * Response to a getUserInfo request.
 */

public class GetUserInfoResponse extends BrokerResponse
implements Serializable
{
    /** pointer to the {@link com.dratetro.dms.utils.UserInfo} object.*/
    public UserInfo info = null;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetUserInfoResponse() {};

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  info      Pointer to UserInfo.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetUserInfoResponse( UserInfo info, DMSResult dmsresult ) 
    {
	super( dmsresult );
	this.info = info;
    }
 }
