/*
 * Small string helpers for SOAP text and qualified names.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

public final class AvSoapUtil {
    
    /**
     * Returns the index of the first non-whitespace char in the range, or -1 if the range is all
     * whitespace or empty; for example, " a" from 0 with length 2 gives 1.
     */
    public static int verifyWhitespace(char[] ch, int start, int length) {
        
        int first = -1;
        
        for (int i = start; first == -1 && i < start + length; i += 1) {
            
            if (!Character.isWhitespace(ch[i]))
                first = i;
        }
        
        return first;
    }
    
    // Markup characters become entities; a value that is one whole CDATA section is written as it is.
    public static String escapeText(String text) {
        // The CDATA case needs the first ]]> to sit at the very end, and & is replaced first so
        // entities just made are not escaped again.
        if (text.startsWith("<![CDATA[") && text.indexOf("]]>") == text.length() - 3)
            return text;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
    
    /**
     * "s:Body" gives "Body"; a name without a colon comes back unchanged.
     */
    public static String getNCName(String tag) {
        
        int begin = tag.indexOf(':');
        if (begin != -1)
            tag = tag.substring(begin + 1, tag.length());
        
        return tag;
    }
    
    /**
     * "s:Body" gives "s"; a name without a colon gives "".
     */
    public static String getNSPrefix(String tag) {
        
        int begin = tag.indexOf(':');
        if (begin != -1)
            tag = tag.substring(0, begin);
        else
            tag = "";
        
        return tag;
    }
}
