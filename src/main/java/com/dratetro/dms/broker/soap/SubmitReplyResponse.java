/*
 * Reply-submission response with no fields of its own, holding just the DMSResult stored by
 * BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class SubmitReplyResponse extends BrokerResponse implements java.io.Serializable {
  
  
  public SubmitReplyResponse() {
    
  }
    
  public SubmitReplyResponse(DMSResult dmsresult) {
    super(dmsresult);
  }
  
}
