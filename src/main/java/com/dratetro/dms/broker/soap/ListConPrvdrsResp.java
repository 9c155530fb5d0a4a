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
 * Response to a ListConPrvdrs request.
 */

public class ListConPrvdrsResp extends BrokerResponse 
implements Serializable
{
    /**
     * Provider list as String.
     */
    public String ProvidersAsString = null;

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
    public ListConPrvdrsResp() {}

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  providers    User supplied list of providers as a String.
     * @param  dmsresult    DMSResult that indicates whether the call failed or
     *                      succeeded.
     */
    public ListConPrvdrsResp( String providers, DMSResult dmsresult ) 
    {
	super( dmsresult );
	ProvidersAsString = providers;
    }

    /**
     * Overloaded constructor. Automatically calls super() constructor
     * (BrokerResponse) with dmsresult passed by user.  
     *
     * @param  providers    User supplied vector of provider names.
     * @param  dmsresult    DMSResult that indicates whether the call failed or
     *                      succeeded.
     */
    public ListConPrvdrsResp( Vector<String> providers, DMSResult dmsresult ) 
    throws BadDMSXMLException
    {
	super( dmsresult );
	this.setProviderList(providers);
    }

    /**
     * Sets the ProvidersAsString. 
     * 
     * @param  providers    User supplied Vector of providers.
     */
    public void setProviderList(Vector<String> providers) throws BadDMSXMLException
    {

      Object first = null;
      try 
      {
	first = providers.firstElement();
      }
      catch (NoSuchElementException ex)
      {
	this.ProvidersAsString = "";
	return;	
      }
      catch (Exception ex)
      {
        this.ProvidersAsString = "";
	return;
      }

      //verify the passed vector is the correct type of vector    
      if (null != first)
      {
        if (! first.getClass().equals( getTheClass("java.lang.String")))
        {
	  System.out.println("Invalid class passed to ListConPrvdrsResp");
	  throw new BadDMSXMLException("Invalid class passed to ListConPrvdrsResp");
	}
      }

    NameList nameList = new NameList(providers);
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
	ProvidersAsString = "";
    else
	ProvidersAsString = "<![CDATA[" + s + "]]>";
    }

    /**
     * Return a null or the list of provider names.
     * @return    The list of provider names.
     */
    public NameList createProviderList()
    {
      NameList list = null;
      try
      {
	  XMLParser  parser = new XMLParser( StripCDATA( ProvidersAsString ) );
	  list    = (NameList)parser.getObject();
      }
      catch (BadDMSXMLException e)
      {
	  list    = null;
      }
      return(list);    
    }

}
