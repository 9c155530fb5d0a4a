package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

/**
 * Response to a KickOffJob request.
 * The DMSResult object indicates a failure if the call failed.
 * The DMSResult object is a member of the superclass.
 */
public class KickOffJobResponse extends BrokerResponse implements Serializable
{
    public KickOffJobResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */

    public KickOffJobResponse(DMSResult dmsresult)
    {
	super(dmsresult);
    }
}
