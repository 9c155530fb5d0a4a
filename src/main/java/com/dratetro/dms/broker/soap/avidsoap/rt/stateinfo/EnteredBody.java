/*
 * Body state: endElement calls setNextState(true), which moves to PostBodyState, while passing
 * false would keep this object as the current handler.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;

public class EnteredBody extends EnteredHeaderOrBody {

    boolean inHeader() { return false; }

    void setNextState(boolean endOfSubtree) {
        if (!endOfSubtree) {
            ctx.setCurrentHandler(this);
        } else {
            ctx.setCurrentHandler(new PostBodyState(ctx));
        }
    }

    public EnteredBody(AvSoapParser parser) {
        super(parser);
    }

}
