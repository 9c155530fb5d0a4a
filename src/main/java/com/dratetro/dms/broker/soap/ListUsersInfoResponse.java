/*
 * Carries a list of UserInfo objects as one XML string inside a serializable broker reply.
 * setUserList checks the vector, wraps it in a UserInfoList, serializes it and stores the text in
 * a CDATA section. createUserList sends UsersAsString through StripCDATA and XMLParser to rebuild
 * the list. The string constructor stores its argument as is.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.UserInfo;
import com.dratetro.dms.utils.UserInfoList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.NoSuchElementException;
import java.util.Vector;

public class ListUsersInfoResponse extends BrokerResponse implements java.io.Serializable
{
  /**
   * A name that cannot be loaded gives null, so setUserList then rejects any non-null first
   * element.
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

  public ListUsersInfoResponse() {}

  public ListUsersInfoResponse (String users, DMSResult result)
  {
    super(result);
    this.UsersAsString = users;
  }
  
  public ListUsersInfoResponse (Vector<UserInfo> users, DMSResult result) throws BadDMSXMLException
  {
    super(result);
    setUserList(users);
  }

  /**
   * Empty or null input leaves UsersAsString as ""; a serializer failure is passed to the caller.
   */
  public void setUserList (Vector<UserInfo> users) throws BadDMSXMLException
  {
    UserInfoList list;
    Object obj = null;

    try
    {
      // A null vector throws NullPointerException, which the general catch below handles.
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
      // Only the first element's exact class is checked; if that element is null the check is
      // skipped.
      if (!obj.getClass().equals(ListUsersInfoResponse.getTheClass("com.dratetro.dms.utils.UserInfo")))
      {
        System.out.println("Invalid class passed to ListUsersInfoResponse");
        throw new BadDMSXMLException ("Invalid class passed to ListUsersInfoResponse");
      }
    }

    list = new UserInfoList (users);
      
    String xml = null;
    XMLSerializer serializer;
    try
    {
      serializer = new XMLSerializer (list, false);
      xml = serializer.toString();
    }
    catch (BadDMSXMLException ex)
    {
      // The serializer's failure reaches the caller, and UsersAsString is not touched.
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
  
  public UserInfoList createUserList()
  {
    XMLParser parser;
    UserInfoList res;

    try
    {
      parser = new XMLParser(StripCDATA(UsersAsString));
      res = (UserInfoList)parser.getObject();
    }
    catch (BadDMSXMLException e)
    {
      // A parse failure returns null; a parsed object of another type fails the cast.
      res = null;
    }
    return res;
  }
}
