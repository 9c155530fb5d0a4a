/*
 * Checked exception wrapping a Fault and using its faultstring as the exception message. The
 * static factories build a Fault with one of the four codes, and the getters read straight through
 * to the wrapped Fault's fields.
 */
package com.dratetro.dms.broker.soap.avidsoap.http;

import com.dratetro.dms.broker.soap.avidsoap.Fault;

public class SoapFault extends HttpSoapFault {
  
  Fault fault;

  public SoapFault(Fault fault) {
    // A null fault throws NullPointerException here, because the argument is read before the field
    // is set.
    super(fault.faultstring);
    this.fault = fault;
  }
  
  /**
   * Each factory passes the runcode to the Fault constructor, so any value other than Yes, No or
   * Maybe throws IllegalArgumentException instead of returning a fault. Only this one keeps a
   * detail object; the others pass null.
   */
  public static SoapFault createApplicationDefinedFault(String msg, String runcode, Object detail) {
    return new SoapFault(new Fault(Fault.APPLICATION_DEFINED_FAULTCODE, msg, runcode, detail));
  }
  
  public static SoapFault createInvalidRequestFault(String msg, String runcode) {
    return new SoapFault(new Fault(Fault.INVALID_REQUEST_FAULTCODE, msg, runcode, null));
  }

  public static SoapFault createMustUnderstandFault(String msg, String runcode) {
    return new SoapFault(new Fault(Fault.MUST_UNDERSTAND_FAULTCODE, msg, runcode, null));
  }
  
  public static SoapFault createVersionMismatchFault(String msg, String runcode) {
    return new SoapFault(new Fault(Fault.VERSION_MISMATCH_FAULTCODE, msg, runcode, null));
  }
  

  public Object getDetail() {
    return this.fault.detail;
  }
  
  public Fault getFault() {
    return this.fault;
  }
  
  public String getFaultCode() {
    return this.fault.faultcode;
  }
  
  public String getFaultString() {
    return this.fault.faultstring;
  }
  
  public String getRunCode() {
    return this.fault.runcode;
  }
}
