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

  public boolean equals(Object o)
  {
    if (o instanceof IDCookie)
      return obj == ((IDCookie) o).obj;

    return false;
  }
  Object obj;
}
