/*
 * Acts as the top-level compound stream for a header or body entry. Each simple or compound
 * accessor wraps the element and type names in an UnmarshalContextFixup bound to this stream, asks
 * the parser's type mapper for a deserializer, and reports an error if the deserializer's kind
 * does not match the accessor's kind. A reference accessor skips the type mapper and returns the
 * fixup itself. The constructor only records its arguments, and arrayAccessor returns null.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public class HeaderBodyCompoundStream implements ISoapCompoundStream
{

  /**
   * Parser whose type mapper supplies each child deserializer and whose error method reports kind
   * mismatches.
   */
  AvSoapParser ctx;
  boolean      mandatoryHeader;
  boolean      inHeader;
  String       id;
  Object       targetObject = null;
  boolean      isrootwithid;

  public ISoapArrayStream arrayAccessor(
    String NSURI,
    String NCName,
    String typeURI,
    String compoundName,
    String arrayTypeNCName,
    String itemTypeNCName,
    int[] sizes,
    boolean is_null)  throws SAXException
  {
    return null;
  }

  public ISoapCompoundStream compoundAccessor(
    String NSURI,
    String NCName,
    String typeURI,
    String compoundName,
    boolean isPackage) throws SAXException
  {

    // The fixup is handed to the type mapper as the resolver for the new child element.
    UnmarshalContextFixup fixup = 
      new UnmarshalContextFixup(this, NSURI, NCName, typeURI, compoundName);

    ISoapElement element = 
      ctx.getTypeMapper().getDeserializerForType(
                                                 NSURI, 
                                                 NCName, 
                                                 typeURI, 
                                                 compoundName, 
                                                 fixup,
                                                 ctx);

    // If error returns normally for a simple or reference deserializer, the cast below fails with
    // ClassCastException.
    if (element.getElementType() != COMPOUND_TYPE)
      ctx.error("Cannot unmarshal " + typeURI +"#"+compoundName +" from a compound accessor");

    return (ISoapCompoundStream) element;
  }

  public int getElementType()
  {
    return COMPOUND_TYPE;
  }

  public void          term() throws SAXException
  {
  }

  public ISoapResolver referenceAccessor(
    String NSURI,
    String NCName) throws SAXException
  {
    // Null type URI and name; no deserializer is looked up for a reference.
    UnmarshalContextFixup fixup = 
      new UnmarshalContextFixup(this, NSURI, NCName, null, null);

    return fixup;
  }

  public ISoapTypeConverter  simpleAccessor(
    String NSURI,
    String NCName,
    String typeURI,
    String simpleName) throws SAXException
  {
    UnmarshalContextFixup fixup = 
      new UnmarshalContextFixup(this, NSURI, NCName, typeURI, simpleName);
    ISoapElement element =
      ctx.getTypeMapper().getDeserializerForType(
                                                 NSURI, 
                                                 NCName,
                                                 typeURI, 
                                                 simpleName, 
                                                 fixup,
                                                 ctx);

    // Same kind check as compoundAccessor, here requiring SIMPLE_TYPE before the cast to a
    // converter.
    if (element.getElementType() != SIMPLE_TYPE)
      ctx.error("Cannot unmarshal " + typeURI +"#"+simpleName+" from a simple accessor");

    return (ISoapTypeConverter) element;
  }

  /**
   * Package-private; stores the arguments without checking them.
   */
  HeaderBodyCompoundStream(
    AvSoapParser      ctx,
    boolean           inHeader,
    String            id,
    boolean           isrootwithid,
    boolean           mandatoryHeader) throws SAXException
  {
    this.ctx             = ctx;
    this.id              = id;
    this.mandatoryHeader = mandatoryHeader;
    this.inHeader        = inHeader;
    this.isrootwithid    = isrootwithid;
  }
}
