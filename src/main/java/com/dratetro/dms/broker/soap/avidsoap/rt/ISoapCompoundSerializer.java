/*
 * Serializer for compound values that writes into a compound stream and reports package mode.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapCompoundSerializer extends ISoapSerializer
{
  public void serialize(ISoapCompoundStream stream) throws SAXException;
  public boolean getIsPackage();
}
