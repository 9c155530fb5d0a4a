/*
 * Carries a list of ServiceInfo objects as one XML string inside a serializable broker reply.
 * setServiceList wraps the vector in a ServiceInfoList, serializes it with XMLSerializer and
 * stores the text inside a CDATA section. createServiceList sends servicesAsString through
 * StripCDATA and XMLParser to rebuild the list. The string constructor stores its argument without
 * checks, while the Vector constructor goes through setServiceList.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceInfoList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.NoSuchElementException;
import java.util.Vector;

public class ListServicesInfoResponse extends BrokerResponse implements java.io.Serializable
{
  /**
   * Gives null when the name cannot be loaded; the class test in setServiceList then fails for any
   * non-null first element.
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

  public ListServicesInfoResponse()
  {
  }

  public ListServicesInfoResponse (String services, DMSResult result)
  {
    super(result);
    servicesAsString = services;
  }
  
  public ListServicesInfoResponse (Vector<ServiceInfo> services, DMSResult result) throws BadDMSXMLException
  {
    super(result);
    setServiceList(services);
  }

  /**
   * Empty or null input leaves servicesAsString as ""; a serializer failure is passed to the caller.
   */
  public void setServiceList (Vector<ServiceInfo> services) throws BadDMSXMLException
  {
    ServiceInfoList list;
    Object obj = null;

    try
    {
      // A null vector raises NullPointerException, which lands in the general catch.
      obj = services.firstElement();
    }
    catch (NoSuchElementException ex) //no services in the vector
    {
      servicesAsString = "";
      return;
    }
    catch (Exception ex)
    {
      servicesAsString = "";
      return;
    }

    if (null != obj)
    {
      // Only the first element is inspected, and it must be exactly ServiceInfo; a null first
      // element passes.
      if (!obj.getClass().equals(ListServicesInfoResponse.getTheClass("com.dratetro.dms.utils.ServiceInfo")))
      {
        System.out.println("Invalid class passed to ListServicesInfoResponse");
        throw new BadDMSXMLException ("Invalid class passed to ListServicesInfoResponse");
      }
    }

    list = new ServiceInfoList (services);
      
    String xml = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (list, false);
      xml = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // A serializer failure propagates, and servicesAsString keeps its previous value.
      throw ex;
    }

    if (null == xml)
    {
      servicesAsString = "";
    }
    else
    {
      servicesAsString = "<![CDATA[" + xml + "]]>";
    }
  }
  
  public ServiceInfoList createServiceList()
  {
    XMLParser parser;
    ServiceInfoList res;

    try
    {
      parser = new XMLParser(StripCDATA(servicesAsString));
      res = (ServiceInfoList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Parse failures yield null; a parsed object of another type fails the cast above.
      res = null;
    }
    return res;
  }
}
