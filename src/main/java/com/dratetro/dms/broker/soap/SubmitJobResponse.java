/*
 * Pairs the JobID assigned to a submitted job with the DMSResult held by BrokerResponse; the
 * no-arg constructor leaves jobID null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;

public class SubmitJobResponse extends BrokerResponse implements java.io.Serializable {
  
  
  public JobID jobID = null;
    
  
  public SubmitJobResponse() {
    
  }
    
  public SubmitJobResponse(JobID jobID, DMSResult dmsresult) {
    super(dmsresult);
    this.jobID    = jobID;    
  }
  
}
