/*
 * Compound stream for arrays, adding positioning by an index array.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapArrayStream extends ISoapCompoundStream
{
  void setPosition(int [] indices) throws SAXException;
}
