/*
 * Carries a connection ID and a job count, held as a string, for a request listing call. The
 * one-argument constructor sets the count to errNum ("-1"), while the no-argument constructor
 * leaves it null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

public class ListRequestRequest implements java.io.Serializable {
public ConnectionID connectionID = null;
public final static String errNum = "-1";
public String numOfJobs = null;
public ListRequestRequest() {
}
public ListRequestRequest(ConnectionID connID) {
	connectionID = connID;
	numOfJobs = errNum;
}
public ListRequestRequest(ConnectionID connID, String number) {
	connectionID = connID;
	numOfJobs = number;
}
}
