package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapSerializerFactory
{
  public ISoapSerializer getSerializerForObject(
    Object obj,
    boolean is_element,
    ISoapSerializationContext streamFactory) throws SAXException;
}
