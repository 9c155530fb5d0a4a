package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ProviderInfo;

import java.io.Serializable;

/** Response to a getPrvdrInf request.
 */


public class GetPrvdrInfResponse extends BrokerResponse implements Serializable
{
    /**The ProviderInfo object.*/
    public ProviderInfo info = null;

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public GetPrvdrInfResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  info      Pointer to ProviderInfo.
     * @param  dmsresult DMSResult that indicates whether the call failed or
     *                   succeeded.
     */
    public GetPrvdrInfResponse( ProviderInfo info, DMSResult dmsresult ) 
    {
	super( dmsresult );
	this.info = info;
    }
}
