package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.SAXException;

// ############################# IdentityTable ###############################
// maps Objects to Strings. Then, keep track of Objects as they are written
// out so that multiply referenced MARSHALABLE objects are only written out once
// and any Object that is multiply referenced is determined.
class IdentityTable
{
  AvSoapSerializer ctx;

  Hashtable    idTable          = new Hashtable();
  Hashtable    addedWhileClosing= null;

  IdentityTable(AvSoapSerializer  ctx)
  {
    this.ctx = ctx;
  }

  synchronized String add(Object obj)
  {
    return add(obj,false);
  }

  // returns the id of the object, registering it first if it is not yet in the table.
  synchronized String add(Object obj, boolean hasBeenWritten)
  {
    IDCookie    cookie = new IDCookie(obj);
    Object      value  = idTable.get(cookie);

    if (value==null)
    {
      if (addedWhileClosing!=null)
        value = addedWhileClosing.get(cookie);

      if (value==null)
      {
        int    id = ctx.nextID++;

        value = new IdentityTableValue("sid" + id, hasBeenWritten);

        if (addedWhileClosing!=null)
          addedWhileClosing.put(cookie,value);
        else
          idTable.put(cookie,value);
      }
    }

    return ((IdentityTableValue)value).id;
  }

  // write out all values added to the table.

  void writeIDTable(AvSoapSerializer.MarshalStream parent) throws SAXException
  {
    addedWhileClosing = new Hashtable();

    Enumeration keys  = idTable.keys();
    Enumeration elems = idTable.elements();

    while(keys.hasMoreElements())
    {
      IDCookie    cookie = (IDCookie)keys.nextElement();
      IdentityTableValue tableval = (IdentityTableValue)elems.nextElement();


      // Add this element to an AvMarshalStream and encode it. If, while
      // doing this, a new object is discovered, then add this object to
      // the list of those needing to be written out in the IDTable.
      // We will get to it in a later pass.
      if (tableval.hasBeenWritten==false)
      {
        tableval.hasBeenWritten =true;

        String              id  = tableval.id;
        Object              obj = cookie.obj;

        ISoapCompoundSerializer marshaler = (ISoapCompoundSerializer) ctx.getMarshaler(obj);

        AvSoapSerializer.MarshalStream stream = new AvSoapSerializer.MarshalStream(
          ctx,
          parent,
          ISoapElement.COMPOUND_TYPE,
          marshaler.getTypeURI(),
          marshaler.getTypeName(),
          null,
          null,
          false,
          false,
          false,
          id);

        marshaler.serialize(stream);
        stream.term();
      }
    }

    // now for the tricky part. As we are encoding nested IDTables,
    // we are adding new ids rather quickly (hopefully). So we need
    // to add them to the table and remember which ones have been 
    // written out and which ones have not.

    while (addedWhileClosing.size()!=0)
    {
      Hashtable    added  = addedWhileClosing;

      addedWhileClosing  = new Hashtable();

      Enumeration nextkeys  = added.keys();
      Enumeration nextelems = added.elements();

      // first add everything to the main table

      while(nextkeys.hasMoreElements())
      {
        Object key = nextkeys.nextElement();
        Object tableval = nextelems.nextElement();

        idTable.put(key, tableval);
      }

      nextkeys  = added.keys();
      nextelems = added.elements();

      // now propagate everything.

      while(nextkeys.hasMoreElements())
      {
        IDCookie     cookie = (IDCookie)nextkeys.nextElement();
        IdentityTableValue tableval = (IdentityTableValue)nextelems.nextElement();

        // Add this element to an MarshalStream and encode it. If, while
        // doing this, a new object is discovered, then add this object to
        // the list of those needing to be written out in the IDTable.
        // We will get to it in a later pass.
        if (tableval.hasBeenWritten==false)
        {
          tableval.hasBeenWritten =true;

          String              id  = tableval.id;
          Object              obj = cookie.obj;

          ISoapCompoundSerializer marshaler = (ISoapCompoundSerializer) ctx.getMarshaler(obj);

          AvSoapSerializer.MarshalStream stream = new AvSoapSerializer.MarshalStream(
            ctx,
            parent,
            ISoapElement.COMPOUND_TYPE,
            marshaler.getTypeURI(),
            marshaler.getTypeName(),
            null,
            null,
            false,
            false,
            false,
            id);

          marshaler.serialize(stream);
          stream.term();
        }
      }
    }
  }

}
