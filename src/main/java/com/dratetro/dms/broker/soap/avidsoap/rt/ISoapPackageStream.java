/*
 * Package-level operations keyed by string ids: binding a value to an id, resolving an id through
 * an ISoapResolver, sealing the package, and obtaining a factory for independent elements.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

// ###########################################################################
// ####################### Streams related to packages #############################

public interface ISoapPackageStream
{
  public void seal() throws SAXException;
  public void resolve(String id, ISoapResolver fixup) throws SAXException;
  public void bind(String id, Object value) throws SAXException;
  public ISoapStreamFactory getIndependentElementFactory() throws SAXException;
}
