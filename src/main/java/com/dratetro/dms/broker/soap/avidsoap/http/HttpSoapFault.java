/*
 * Abstract checked exception for the HTTP SOAP layer; its package-private constructor only passes
 * the message up to Exception.
 */
package com.dratetro.dms.broker.soap.avidsoap.http;

public abstract class HttpSoapFault extends Exception {
  
  HttpSoapFault(String msg) {
    super(msg);
  }
  
}
