package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.MessageInfo;

import java.io.Serializable;

/** Response to a getMsgInfo request.
 */

public class GetMsgInfoResponse extends BrokerResponse implements Serializable 
 {
    /**The MessageInfo object.*/
    public MessageInfo info;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetMsgInfoResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     * @param  info      Pointer to MessageInfo.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetMsgInfoResponse( MessageInfo info, DMSResult dmsresult ) 
    throws BadDMSXMLException
    {
	super( dmsresult );
	this.info = info;
    }
 }
