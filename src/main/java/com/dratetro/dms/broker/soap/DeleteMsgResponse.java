/*
 * Response carrying only a DMSResult; its constructor only hands that result to BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DeleteMsgResponse  extends BrokerResponse implements Serializable{

public DeleteMsgResponse() {
}



public DeleteMsgResponse(DMSResult dmsresult) throws BadDMSXMLException{
  super(dmsresult);
}
}
