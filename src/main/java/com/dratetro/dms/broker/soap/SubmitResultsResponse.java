/*
 * Response to a results submission, holding only the DMSResult passed to BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class SubmitResultsResponse extends BrokerResponse implements java.io.Serializable {
  

  public SubmitResultsResponse() {
    
  }
    
  public SubmitResultsResponse(DMSResult dmsresult) {
    super(dmsresult);
  }
  
}
