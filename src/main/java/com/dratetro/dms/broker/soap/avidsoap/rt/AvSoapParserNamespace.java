/*
 * Pairs a namespace prefix with its URI for the parser's namespace stack.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

public class AvSoapParserNamespace
{
    String prefix;
    String uri;

    public AvSoapParserNamespace(String prefix, String uri)
    {
        this.prefix = prefix;
        this.uri = uri;
    }
}
