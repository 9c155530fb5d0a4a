package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Version;

import java.io.Serializable;

/** Response to a GetVersion request.
 */

public class GetVersionResponse extends BrokerResponse implements Serializable
{
    /**The {@link com.dratetro.dms.utils.Version} object.*/
    public Version version = null;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetVersionResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  version   Pointer to Version.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetVersionResponse( Version version, DMSResult dmsresult ) 
    {
	super( dmsresult );
	this.version = version;
    }
}
