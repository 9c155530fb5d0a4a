/*
 * Serializer that reports the type URI and type name it writes.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

public interface ISoapSerializer extends ISoapElement
{
  public String getTypeURI();
  public String getTypeName();
}
