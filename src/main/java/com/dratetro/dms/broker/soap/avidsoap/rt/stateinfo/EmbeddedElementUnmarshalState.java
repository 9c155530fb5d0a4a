package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapUtil;
import com.dratetro.dms.broker.soap.avidsoap.rt.FixupTable;
import com.dratetro.dms.broker.soap.avidsoap.rt.GetUnmarshalStateFromStartElementParameter;
import com.dratetro.dms.broker.soap.avidsoap.rt.ISoapCompoundStream;
import com.dratetro.dms.broker.soap.avidsoap.rt.ISoapElement;
import com.dratetro.dms.broker.soap.avidsoap.rt.ISoapStreamFactory;
import com.dratetro.dms.broker.soap.avidsoap.rt.ISoapTypeConverter;

import java.util.Vector;

import org.xml.sax.AttributeList;

/**
 * Handles one accessor element. Its first content decides whether it is a simple value, a compound
 * value or an empty reference, and its end tag hands control back to nextHandler.
 */
public class EmbeddedElementUnmarshalState extends ParserState {

    /**
     * Restored in endElement, so parsing resumes in the enclosing state.
     */
    ISoapNodeHandler nextHandler;

    public void setId(String _id) {
        id = _id;
    }

    public String getId() {
        return id;
    }

    public void setCurrentUnmarshaler(ISoapElement _currentUnmarshaler) {
        currentUnmarshaler = _currentUnmarshaler;
    }

    String accessorName, accessorURI, typeName, typeURI, id;
    boolean ispackage, isrootwithid;
    ISoapCompoundStream surroundingUnmarshaler;

    ISoapElement currentUnmarshaler = null;

    Vector chars = new Vector();
    // character chunks collected within this element, joined into the text value in endElement

    public void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
        // The unmarshaler is created lazily, because the element's kind is only known once text or
        // a child element arrives.
        if (currentUnmarshaler == null) {
            chars.addElement(new String(ch, start, length));

            /* build up a list of characters within this element,
             * if upon calling endElement, currentUnmarshaler is still null then we know we have a 
             * simple accessor or a reference accessor.
             */

            if (AvSoapUtil.verifyWhitespace(ch, start, length) != -1) {

                 // if there is whitespace, it doesnt matter.
                 // what does matter is if there is non-whitespace, 
                 // but then create a currentUnmarshaler based on the assumption that this accessor
                 // is not a reference but will be for a simple type.

                if ((id == null) || isrootwithid) {
                    // With no id, or as a root that carries one, the value belongs to the
                    // enclosing compound stream. Otherwise the current package's
                    // independent-element factory deserializes it.
                    currentUnmarshaler = surroundingUnmarshaler.simpleAccessor(
                            accessorURI,
                            accessorName,
                            typeURI,
                            typeName);
                }
                else {
                    ISoapStreamFactory streamFactory = ctx.getCurrentPackage().getIndependentElementFactory();
                    currentUnmarshaler = 
                        streamFactory.getDeserializerForType(
                            accessorURI,
                            accessorName,
                            typeURI,
                            typeName,
                            null,
                            ctx);
                }
            }

        } // if .. (currentUnmarshaler == null)
        else {
            if (currentUnmarshaler.getElementType() == ISoapElement.COMPOUND_TYPE) {
                // Text inside a compound element is dropped unchecked when the context ignores it.
                if (ctx.getIgnoreNonWhiteSpace()) {
                    return;
                }
                if (AvSoapUtil.verifyWhitespace(ch, start, length) != -1)
                    ctx.error("failed to get element type == 2");
            }
            else {
                // SAX may split one value into several chunks, so all are kept and joined in
                // endElement.
                chars.addElement(new String(ch, start, length));
            }
        }
    }


    public void endElement(String name) throws org.xml.sax.SAXException {
        int len = chars.size();
        if (currentUnmarshaler == null) {
            // no child element and no non-whitespace text was seen

            if (len == 0) {
                // a null string
                surroundingUnmarshaler
                    .referenceAccessor(
                        accessorURI,
                        accessorName)
                    .resolve(new String(""));
            }
            else {
                // Content that is only whitespace still makes a simple accessor, with that
                // whitespace as its text.
                currentUnmarshaler = surroundingUnmarshaler.simpleAccessor(
                        accessorURI, accessorName,
                        typeURI, typeName);
            }
        }
        // A package element that ends simple or empty pops its table here, before its value binds.
        if (ispackage && (currentUnmarshaler == null || currentUnmarshaler.getElementType() != ISoapElement.COMPOUND_TYPE)) {
            ctx.packageStackPop();
        }
        if (currentUnmarshaler != null) {
            // For a package element, the fixup table pushed in init is sealed and popped before
            // the compound stream is terminated.
            if (currentUnmarshaler.getElementType() == ISoapElement.COMPOUND_TYPE) {
                if (ispackage) {
                    ctx.getCurrentPackage().seal();
                    ctx.packageStackPop();
                }
                ((ISoapCompoundStream) currentUnmarshaler).term();
            }
            else {
                // Chunks "12" and "34" give the text "1234".
                String text = "";
                for (int x = 0; x < len; x++) {
                    String textchunk = (String) chars.elementAt(x);
                    text += textchunk;
                }
                ((ISoapTypeConverter)currentUnmarshaler).generate(text);

            }
        }
        // Control always returns to the handler given in init, whatever kind the element turned
        // out to be.
        ctx.setCurrentHandler(nextHandler);
    }


    public EmbeddedElementUnmarshalState(AvSoapParser soapparser) {
        super(soapparser);
    }

    public void init(InitParameter parameterObject) {
        accessorName = parameterObject.accessorName;
        accessorURI = parameterObject.accessorURI;
        typeName = parameterObject.typeName;
        typeURI = parameterObject.typeURI;
        ispackage = parameterObject.ispackage;
        isrootwithid = parameterObject.isrootwithid;
        id = parameterObject.id;
        nextHandler = parameterObject.nextHandler;
        surroundingUnmarshaler = parameterObject.surroundingUnmarshaler;
        // This table is popped in endElement, and sealed first when the element ends as a compound.
        if (ispackage) {
            ctx.packageStackPush(new FixupTable(ctx));
        }
    }

	
    public void startElement(String name, AttributeList attrs) throws org.xml.sax.SAXException {

        // A child element means this accessor is compound. The same id rule as in characters picks
        // where the unmarshaler comes from.
        if (currentUnmarshaler == null) {
            if ((id == null) || isrootwithid)
                currentUnmarshaler = surroundingUnmarshaler.compoundAccessor(accessorURI, accessorName, typeURI, typeName, this.ispackage);
            else {
                ISoapStreamFactory streamFactory = ctx.getCurrentPackage().getIndependentElementFactory();
                currentUnmarshaler = 
                    streamFactory.getDeserializerForType(
                        accessorURI,
                        accessorName,
                        typeURI,
                        typeName,
                        null,
                        ctx);
            }
        }
        // A simple element is reported as an error, since the cast below expects a compound stream.
        if (currentUnmarshaler.getElementType() == ISoapElement.SIMPLE_TYPE) {
            ctx.error("failed to get elementtype");
        }
        // The child gets its own state, with this state as the one to return to.
        ctx.setCurrentHandler(
            ctx.getUnmarshalStateFromStartElement(
                new GetUnmarshalStateFromStartElementParameter(
                    name, attrs, ctx, (ISoapCompoundStream) currentUnmarshaler, false, this)));

    }


}
