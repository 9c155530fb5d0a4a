/*
 * Links ids to objects while a package is read. bind records the object for an id. resolve answers
 * at once when the id is already bound, and otherwise queues the resolver. seal runs after every
 * bind and hands each queued resolver its object.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.SAXException;

public class FixupTable implements ISoapPackageStream {

    Hashtable fixupTable = new Hashtable();
    ISoapDeserializationContext ctx;

    static class Fixup {
        Object targetObject = null;
        Vector fixups = new Vector();
        String id = null;

        Fixup(String id) {
            this.id = id;
        }
    }

    public FixupTable(ISoapDeserializationContext ctx) {
        this.ctx = ctx;
    }

    /**
     * A second bind of the same id reports a duplicate through ctx.error.
     */
    public void bind(String id, Object obj) throws SAXException {

        Fixup fixup = (Fixup) fixupTable.get(id);
        if (fixup == null) {
            fixup = new Fixup(id);
            fixupTable.put(id, fixup);
        }

        if (fixup.targetObject != null)
            ctx.error("Duplicate ID (" + id + ")");
        
        fixup.targetObject = obj;
    }

    public ISoapStreamFactory getIndependentElementFactory() {
        return ctx.getTypeMapper();
    }

    /**
     * bind does not flush the queue: for resolve("a", r) before bind("a", x), r waits until seal
     * calls r.resolve(x).
     */
    public void resolve(String id, ISoapResolver resolver) throws SAXException {

        Fixup fixup = (Fixup) fixupTable.get(id);
        if (fixup == null) {
            fixup = new Fixup(id);
            fixupTable.put(id, fixup);
        }

        if (fixup.targetObject != null)
            resolver.resolve(fixup.targetObject);

        else
            fixup.fixups.addElement(resolver);
    }

    /**
     * Only ids with queued resolvers are checked, so an id that was referenced nowhere and never
     * bound raises no error.
     */
    public void seal() throws SAXException {

        Fixup fixup;
        Enumeration elements = fixupTable.elements();

        while (elements.hasMoreElements()) {

            fixup = (Fixup) elements.nextElement();
            for (int i = 0; i < fixup.fixups.size(); i += 1) {

                if (fixup.targetObject == null)
                    ctx.error("Unresolved ID (" + fixup.id + ")");

                ISoapResolver resolver = (ISoapResolver) fixup.fixups.elementAt(i);
                resolver.resolve(fixup.targetObject);
            }
        }
    }
}
