/*
 * Common base that tags each element with one of the four kind codes below.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

public interface ISoapElement
{
  public static final int SIMPLE_TYPE    = 0;
  public static final int REFERENCE_TYPE = 1;
  public static final int COMPOUND_TYPE  = 2;
  public static final int ARRAY_TYPE     = 3;
    
  public int getElementType();
}
