package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Response to a ListConUsers request.
 */

public class ListConUsersResponse extends BrokerResponse 
implements Serializable
{
    /**
     * User list as String.
     */
    public String ConUsersAsString = null;

    static Class getTheClass(String className)
    {
        Class cls;
        try
        {
	  cls = Class.forName(className);
	}
	catch (ClassNotFoundException e)
	{
	  return(null);
	}
	return cls;
    }

    /**
     * Default constructor for serialization. Automatically calls super()
     * constructor (BrokerResponse) with no args.
     */
    public ListConUsersResponse() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  users       User supplied list of users as String.
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */
    public ListConUsersResponse( String users, DMSResult dmsresult ) 
    {
	super( dmsresult );
	ConUsersAsString = users;
    }

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  users       User supplied list of users as Vector of Strings.
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */
    public ListConUsersResponse( Vector<String> users, DMSResult dmsresult ) throws BadDMSXMLException
    {
	super( dmsresult );
	this.setUserList(users);
    }

    /**
     * Sets the ConUsersAsString. 
     * 
     * @param  users User supplied Vector of users.
     */
    public void setUserList(Vector<String> users) throws BadDMSXMLException
    {

      Object first = null;
      try 
      {
	first = users.firstElement();
      }
      catch (NoSuchElementException ex)
      {
	this.ConUsersAsString = "";
	return;	
      }
      catch (Exception ex)
      {
        this.ConUsersAsString = "";
	return;
      }

      //verify the passed vector is the correct type of vector    
      if (null != first)
      {
        if (! first.getClass().equals( getTheClass("java.lang.String")))
        {
	  System.out.println("Invalid class passed to ListConUsersResponse");
	  throw new BadDMSXMLException("Invalid class passed to ListConUsersResponse");
	}
      }

    NameList nameList = new NameList(users);
    String s = null;
    try
    {
	XMLSerializer serial = new XMLSerializer( nameList, false );
	s = serial.toString();
    }
    catch (BadDMSXMLException ex)
    {
	throw ex;
    }
    if ( null == s )
	ConUsersAsString = "";
    else
	ConUsersAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Return a null or the list of user names.
     * @return    The list of user names.
     */
    public NameList createUserList()
    {
      NameList list = null;
      try
      {
	  XMLParser  parser = new XMLParser( StripCDATA( ConUsersAsString ) );
	  list    = (NameList)parser.getObject();
      }
      catch (BadDMSXMLException e)
      {
	  list    = null;
      }
      return(list);    
    }


}
