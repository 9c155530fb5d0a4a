/*
 * Response with no payload of its own beyond the DMSResult stored in BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DeleteJobResponse extends BrokerResponse implements Serializable
{

    public DeleteJobResponse()
    {
    }

    public DeleteJobResponse(DMSResult dmsresult)
    {
        super(dmsresult);
    }

}
