/*
 * Response holding only the DMSResult passed to BrokerResponse, with no fields of its own.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class SubmitMessageResponse extends BrokerResponse implements java.io.Serializable {
  
  
  public SubmitMessageResponse() {
    
  }
    
  public SubmitMessageResponse(DMSResult dmsresult) {
    super(dmsresult);
  }
  
}
