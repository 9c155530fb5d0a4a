/*
 * Shared handling for the SOAP Header and Body elements. Each child element start goes to the
 * parser's getUnmarshalStateFromStartElement with no surrounding stream and the subclass's
 * inHeader flag, and the returned state becomes the current handler. When Header or Body ends, any
 * stream is terminated, the current package is sealed and the subclass chooses the next envelope
 * state.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapUtil;
import com.dratetro.dms.broker.soap.avidsoap.rt.GetUnmarshalStateFromStartElementParameter;
import com.dratetro.dms.broker.soap.avidsoap.rt.ISoapCompoundStream;

import org.xml.sax.AttributeList;

public abstract class EnteredHeaderOrBody extends EmbeddedElementUnmarshalState {

    abstract boolean inHeader();
    abstract void setNextState(boolean endOfSubtree);

    public void startElement(String name, AttributeList attrs) throws org.xml.sax.SAXException {

        ctx.setCurrentHandler(
            ctx.getUnmarshalStateFromStartElement(
                new GetUnmarshalStateFromStartElementParameter(
                    name, attrs, ctx, null, this.inHeader(), this)));
    }

    // Header and Body hold only elements, so any text in them must be whitespace.
    public void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
        if (AvSoapUtil.verifyWhitespace(ch, start, length) != -1)
            ctx.error("Expected only elements in <Header> or <Body>");
    }

    public void endElement(String name) throws org.xml.sax.SAXException {

        // An empty Header or Body has no stream to terminate.
        if (currentUnmarshaler != null)
            ((ISoapCompoundStream) currentUnmarshaler).term();
        // Sealing runs on every end, whether or not a stream was created.
        ctx.getCurrentPackage().seal();

        setNextState(true);
    }

    public EnteredHeaderOrBody(AvSoapParser parser) {
        super(parser);
    }
}
