/*
 * Response to a profile update, holding only the DMSResult stored by BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class UpdatePrflResponse extends BrokerResponse implements java.io.Serializable {
  
  
  public UpdatePrflResponse() {
    
  }
    
  public UpdatePrflResponse(DMSResult dmsresult) {
    super(dmsresult);
  }
  
}
