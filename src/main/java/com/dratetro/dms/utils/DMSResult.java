/*
 * Names each broker outcome by a numeric code and a label; the shared constants are compared by
 * code.
 */
package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * The outcome of a broker call: errNone for success, any other code for the reason of a refusal.
 */
public class DMSResult implements Serializable {
    /**
     * Static, so XMLSerializer skips these constants when it writes a DMSResult.
     */
    public static final DMSResult errNone = new DMSResult(0, "errNone");
    public static final DMSResult errUnknown = new DMSResult(1, "errUnknown");
    public static final DMSResult errMethodNotImplemented = new DMSResult(2, "errMethodNotImplemented");
    public static final DMSResult errInvalidConnection = new DMSResult(3, "errInvalidConnection");
    public static final DMSResult errLoginFailed = new DMSResult(4, "errLoginFailed");
    public static final DMSResult errInvalidParameter = new DMSResult(5, "errInvalidParameter");
    public static final DMSResult errAlreadyExists = new DMSResult(6, "errAlreadyExists");
    public static final DMSResult errNotFound = new DMSResult(7, "errNotFound");
    public static final DMSResult errInvalidJobState = new DMSResult(8, "errInvalidJobState");

    public int code;
    public String name;

    /**
     * XMLParser builds objects through a public no-argument constructor, then sets code and name
     * from child elements.
     */
    public DMSResult() {
    }

    public DMSResult(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public boolean equals(Object other) {
        // Only the code counts: a parsed DMSResult with code 3 and any name equals
        // errInvalidConnection.
        return other instanceof DMSResult && ((DMSResult) other).code == code;
    }

    public int hashCode() {
        return code;
    }

    public String toString() {
        // For example, errNotFound prints as "errNotFound (7)".
        return name + " (" + code + ")";
    }
}
