/*
 * Response returning a JobInfo with the DMSResult from BrokerResponse; jobInfo starts null and
 * stays null after the no-argument constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobInfo;

import java.io.Serializable;

public class GetJobInfoResponse extends BrokerResponse implements Serializable {

    public JobInfo jobInfo = null;

    public GetJobInfoResponse() {
        
    }

    public GetJobInfoResponse(JobInfo info, DMSResult dmsresult) {
        super(dmsresult);
        jobInfo = info;
    }

}
