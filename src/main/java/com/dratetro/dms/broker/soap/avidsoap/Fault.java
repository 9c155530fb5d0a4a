/*
 * Data holder for a SOAP-style fault: a code string taken from the four constants, a message, a
 * runcode that the constructor limits to Yes, No or Maybe, and an optional detail object. toString
 * formats them, for example "[No] bad input (300)", with the detail on the next line.
 */
package com.dratetro.dms.broker.soap.avidsoap;

public class Fault {

  public static final String VERSION_MISMATCH_FAULTCODE = "100";
  public static final String MUST_UNDERSTAND_FAULTCODE = "200";
  public static final String INVALID_REQUEST_FAULTCODE = "300";
  public static final String APPLICATION_DEFINED_FAULTCODE = "400";

  public static final String MAYBE = "Maybe";
  public static final String YES = "Yes";
  public static final String NO = "No";
  
  public String faultcode = null;
  public String faultstring = null;
  public String runcode = null;
  public Object detail = null;

  public Fault() {
    
  }
  
  public Fault(String faultcode, String faultstring, String runcode, Object detail) 
  throws IllegalArgumentException {
    // The comparison is case-sensitive, so "yes" is rejected; a null runcode throws
    // NullPointerException instead.
    if (!(runcode.equals(YES) || runcode.equals(NO) || runcode.equals(MAYBE))) {
      throw new IllegalArgumentException("Bad runcode ("+runcode+")");
    }
    this.faultcode = faultcode;
    this.faultstring = faultstring;
    this.runcode = runcode;
    this.detail = detail;   
  }
  
  @Override
  public String toString() {
    return "["+this.runcode+"] " + this.faultstring + " ("+this.faultcode+")\n"+this.detail+"\n";
  }
}
