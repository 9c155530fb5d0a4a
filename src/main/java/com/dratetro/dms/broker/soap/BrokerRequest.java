/*
 * Base request class holding a DMSResult plus the StripCDATA helper.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class BrokerRequest implements Serializable {
    public DMSResult dmsresult;

    public BrokerRequest() {
    }

    public BrokerRequest(DMSResult dmsresult) {
        this.dmsresult = dmsresult;
    }


    public String StripCDATA(String sData) {
        String prefix;
        try
        {
            // A null argument or a string under 9 characters throws here and is returned as given.
            prefix = sData.substring(0,9);
        }
        catch (Exception e)
        {
        return sData;
        }
        if(prefix.compareTo("<![CDATA[")==0){
            // Cuts the 9-character prefix and the last 3 characters, so "<![CDATA[ab]]>" becomes
            // "ab".
            return sData.substring(9,sData.length()-3);
        }
        else{
            return sData;
        }
    }
}
