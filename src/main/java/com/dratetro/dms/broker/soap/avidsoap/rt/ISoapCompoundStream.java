/*
 * Receiving side of one compound element. Each accessor opens a child with the given element and
 * type names and returns the stream, converter or resolver that will consume it. term ends the
 * element.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapCompoundStream extends ISoapElement
{
  public ISoapArrayStream    arrayAccessor(
    String NSURI,
    String NCName,
    String typeURI,
    String arrayTypeURI,
    String arrayTypeNCName,
    String itemTypeNCName,
    int[] sizes,
    boolean is_null)
  throws SAXException;

  public ISoapCompoundStream compoundAccessor(
    String NSURI,
    String NCName,
    String typeURI,
    String compoundName,
    boolean isPackage) throws SAXException;

  public ISoapResolver       referenceAccessor(
    String NSURI,
    String NCName) throws SAXException;

  public ISoapTypeConverter  simpleAccessor(
    String NSURI,
    String NCName,
    String typeURI,
    String simpleName) throws SAXException;

  /**
   * Called when the element closes; HeaderBodyCompoundStream does nothing here.
   */
  public void term() throws SAXException;
}
