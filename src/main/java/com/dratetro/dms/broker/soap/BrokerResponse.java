/*
 * Base response class keeping the DMSResult and the same StripCDATA helper as BrokerRequest.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class BrokerResponse implements Serializable {
    public DMSResult dmsresult ;

    public BrokerResponse() {
    }
    public BrokerResponse(DMSResult dmsresult) {
        this.dmsresult=dmsresult;
    }
    public String StripCDATA(String sData) {
        String prefix;

        try
        {
            // A null argument or one shorter than 9 characters fails here and comes back
            // unchanged.
            prefix = sData.substring(0,9);
        }
        catch (Exception e)
        {
         return sData;
        }
        if(prefix.compareTo("<![CDATA[")==0){
            // Removes the 9-character prefix and assumes a 3-character "]]>" ending, so
            // "<![CDATA[x]]>" yields "x".
            return sData.substring(9,sData.length()-3);
        }
        else{
            return sData;
        }
    }

}
