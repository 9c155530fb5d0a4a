/*
 * Header state: when the Header ends, setNextState(true) moves to PreBodyState, so a Body must
 * come next, while passing false keeps this object current.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;

public class EnteredHeader extends EnteredHeaderOrBody {

    boolean inHeader() { return true; }

    void setNextState(boolean endOfSubtree) {
        if (!endOfSubtree) {
            ctx.setCurrentHandler(this);
        } else {
            ctx.setCurrentHandler(new PreBodyState(ctx));
        }
    }

    public EnteredHeader(AvSoapParser parser) {
        super(parser);
    }

}
