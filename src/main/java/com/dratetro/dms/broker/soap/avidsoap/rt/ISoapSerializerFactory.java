/*
 * Chooses a serializer for a Java object, given a package-mode flag and the current serialization
 * context.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapSerializerFactory
{
  public ISoapSerializer getSerializerForObject(
    Object obj,
    boolean isPackage,
    ISoapSerializationContext ctx) throws SAXException;
}
