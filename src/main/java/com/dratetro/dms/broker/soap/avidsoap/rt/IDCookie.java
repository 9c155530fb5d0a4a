package com.dratetro.dms.broker.soap.avidsoap.rt;

// ############################# IDCookie #################################
// IDCookie is a wrapper for a Java Object.
class IDCookie
{
  IDCookie(Object obj)
  {
    this.obj = obj;
  }

  public int hashCode()
  {
    return obj.hashCode();
  }

  public boolean equals(Object other)
  {
    if (other instanceof IDCookie)
      return obj == ((IDCookie) other).obj;

    return false;
  }
  Object obj;
}
