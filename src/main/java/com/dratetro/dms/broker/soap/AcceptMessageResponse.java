/*
 * Response carrying a MessageInfo alongside the DMSResult kept by BrokerResponse; both stay null
 * after the no-argument constructor, and the other constructor just stores the two values.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.MessageInfo;

import java.io.Serializable;

public class AcceptMessageResponse extends BrokerResponse
    implements Serializable {

    public MessageInfo info;

    public AcceptMessageResponse() {
    }

    public AcceptMessageResponse(MessageInfo info,
                                 DMSResult dmsresult) throws
        BadDMSXMLException {
        super(dmsresult);
        this.info = info;
    }

}
