/*
 * Maps element and type names to a deserializer, given the resolver that will receive its result.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapStreamFactory
{
  public ISoapElement getDeserializerForType(
    String NSURI,
    String NCName,
    String typeURI,
    String compoundName,
    ISoapResolver resolver,
    ISoapDeserializationContext deserializeContext) throws SAXException;
}
