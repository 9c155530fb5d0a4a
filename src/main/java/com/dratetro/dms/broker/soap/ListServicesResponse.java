/*
 * Carries a list of plain String names as one XML string inside a serializable broker reply.
 * setServiceList wraps the vector in a NameList, serializes it and stores the text inside a CDATA
 * section. createServiceList reverses this with StripCDATA and XMLParser. The string constructor
 * stores its argument unchecked.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.NoSuchElementException;
import java.util.Vector;

public class ListServicesResponse extends BrokerResponse implements java.io.Serializable
{
  /**
   * Null is returned for an unloadable name, which would make any non-null first element fail the
   * test in setServiceList.
   */
  static Class getTheClass(String className)
  {
    Class theClass;
    try
    {
      theClass = Class.forName(className);
    }
    catch (ClassNotFoundException e) 
    {
      theClass = null;
    }

    return theClass;
  }

  public String servicesAsString = null;

    public ListServicesResponse () {}

    public ListServicesResponse (String servicesAsString, DMSResult result)
    {
	super(result);
	this.servicesAsString = servicesAsString;
    }
  
    public ListServicesResponse (Vector<String> services, DMSResult result) throws BadDMSXMLException
    {
	super(result);
	setServiceList(services);
    }

  /**
   * Empty or null input leaves servicesAsString as ""; a serializer failure is passed to the caller.
   */
  public void setServiceList (Vector<String> services) throws BadDMSXMLException
  {
    NameList list;
    Object obj = null;
    try
    {
      // The NullPointerException from a null vector is caught by the second catch.
      obj = services.firstElement();
    }
    catch (NoSuchElementException ex) //no services in the vector
    {
      this.servicesAsString = "";
      return;
    }
    catch (Exception ex)
    {
      this.servicesAsString = "";
      return;
    }

    if (null != obj)
    {
      // Compares only the first element's class with String; the elements after it are not
      // checked.
      if (!obj.getClass().equals(ListServicesResponse.getTheClass("java.lang.String")))
      {
        System.out.println("Invalid class passed to ListServicesResponse");
        throw new BadDMSXMLException ("Invalid class passed to ListServicesResponse");
      }
    }

    list = new NameList (services);
      
    String xml = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (list, false);
      xml = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // Serializer errors are rethrown, and servicesAsString is then left unchanged.
      throw ex;
    }

    if (null == xml)
    {
      this.servicesAsString = "";
    }
    else
    {
      this.servicesAsString = "<![CDATA[" + xml + "]]>";
    }
  }
  
  public NameList createServiceList()
  {
    XMLParser parser;
    NameList res;

    try
    {
      parser = new XMLParser(StripCDATA(servicesAsString));
      res = (NameList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Returns null when parsing fails; a result that is not a NameList fails the cast.
      res = null;
    }
    return res;
  }
}
