/*
 * Identity table entry holding an object's generated id and whether the object has been written.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

class IdentityTableValue
{
  String  id;
  boolean hasBeenWritten = false;

  IdentityTableValue(String id, boolean hasBeenWritten)
  {
    this.id = id;
    this.hasBeenWritten = hasBeenWritten;
  }

}
