/*
 * Marks header values that report whether processing them is mandatory.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

public interface ISoapHeader
{
    boolean isMandatory();
}
