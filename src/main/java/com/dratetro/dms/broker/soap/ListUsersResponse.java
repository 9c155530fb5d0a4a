/*
 * Carries a list of String names as one XML string inside a serializable broker reply. setUserList
 * wraps the vector in a NameList, serializes it and stores the text inside a CDATA section.
 * createUserList reverses this through StripCDATA and XMLParser. The string constructor stores its
 * argument unchecked.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.NoSuchElementException;
import java.util.Vector;

public class ListUsersResponse extends BrokerResponse implements java.io.Serializable
{
  /**
   * Null comes back for an unloadable name, which makes the class test in setUserList fail for any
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
  
  public String UsersAsString = null;

  public ListUsersResponse()
  {
  }

  public ListUsersResponse (String UsersAsString, DMSResult result)
  {
    super(result);
    this.UsersAsString = UsersAsString;
  }
  
  public ListUsersResponse (Vector<String> users, DMSResult result) throws BadDMSXMLException
  {
    super(result);
    setUserList(users);
  }

  /**
   * Empty or null input leaves UsersAsString as ""; a serializer failure is passed to the caller.
   */
  public void setUserList (Vector<String> users) throws BadDMSXMLException
  {
    NameList list;
    Object obj = null;
    try
    {
      // A null vector throws NullPointerException here, which goes to the general catch.
      obj = users.firstElement();
    }
    catch (NoSuchElementException ex) //no users in the vector
    {
      this.UsersAsString = "";
      return;
    }
    catch (Exception ex)
    {
      this.UsersAsString = "";
      return;
    }

    if (null != obj)
    {
      // Checks only the first element against String; later elements reach NameList unchecked.
      if (!obj.getClass().equals(ListUsersResponse.getTheClass("java.lang.String")))
      {
        System.out.println("Invalid class passed to ListUsersResponse");
        throw new BadDMSXMLException ("Invalid class passed to ListUsersResponse");
      }
    }

    list = new NameList (users);
      
    String xml = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (list, false);
      xml = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // Rethrown, so UsersAsString keeps whatever it held before.
      throw ex;
    }

    if (null == xml)
    {
      this.UsersAsString = "";
    }
    else
    {
      this.UsersAsString = "<![CDATA[" + xml + "]]>";
    }
  }
  
  public NameList createUserList()
  {
    XMLParser parser;
    NameList res;

    try
    {
      parser = new XMLParser(StripCDATA(UsersAsString));
      res = (NameList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // Parse failures give null; a result that is not a NameList fails the cast uncaught.
      res = null;
    }
    return res;
  }
}
