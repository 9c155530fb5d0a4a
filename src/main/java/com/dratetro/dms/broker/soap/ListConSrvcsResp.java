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
 * Response to a ListConSrvcs request.
 */

public class ListConSrvcsResp extends BrokerResponse 
implements Serializable
{
    /**
     * Service list as String.
     */
    public String servicesAsString = null;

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
    public ListConSrvcsResp() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  services    User supplied list of services as String.
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */
    public ListConSrvcsResp( String services, DMSResult dmsresult ) 
    {
	super( dmsresult );
	servicesAsString = services;
    }

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  services    User supplied list of services as Vector of Strings.
     * @param  dmsresult   DMSResult that indicates whether the call failed or
     *                     succeeded.
     */
    public ListConSrvcsResp( Vector<String> services, DMSResult dmsresult ) 
    throws BadDMSXMLException
    {
	super( dmsresult );
	this.setServiceList(services);
    }

    /**
     * Sets the servicesAsString. 
     * 
     * @param  services User supplied Vector of services.
     */
    public void setServiceList(Vector<String> services) throws BadDMSXMLException
    {
      Object first = null;
      try 
      {
	first = services.firstElement();
      }
      catch (NoSuchElementException ex)
      {
	this.servicesAsString = "";
	return;	
      }
      catch (Exception ex)
      {
        this.servicesAsString = "";
	return;
      }

      //verify the passed vector is the correct type of vector    
      if (null != first)
      {
        if (! first.getClass().equals( getTheClass("java.lang.String")))
        {
	  System.out.println("Invalid class passed to ListConSrvcsResp");
	  throw new BadDMSXMLException("Invalid class passed to ListConSrvcsResp");
	}
      }

    NameList nameList = new NameList(services);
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
	servicesAsString = "";
    else
	servicesAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Returns the list of services
     * @return    The list of services
     */
    public NameList createServiceList()
    {
      NameList list = null;
      try
      {
	  XMLParser  parser = new XMLParser( StripCDATA( servicesAsString ) );
	  list    = (NameList)parser.getObject();
      }
      catch (BadDMSXMLException e)
      {
	  list    = null;
      }
      return(list);    
    }

}
