/*
 * Response returning a ServiceParameterList as CDATA-wrapped XML in parameterListAsString.
 * setParameterList builds the string, and createParameterList strips the wrapper with the
 * inherited StripCDATA and parses the XML back.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

public class GetInSParamResponse extends BrokerResponse implements Serializable {

  public String parameterListAsString;

  public GetInSParamResponse() {
  }

 public GetInSParamResponse(ServiceParameterList parameterList, DMSResult dmsresult) {
    super(dmsresult);

   // Any exception from setParameterList is printed to standard output and not rethrown, so the
   // object is still built and parameterListAsString may stay null.
   try{
     setParameterList(parameterList);
   }catch(Exception e){
     System.out.println("Exception @ GetJobParamsResponse " + e);
   }

  }

  public void setParameterList(ServiceParameterList parameterList)throws BadDMSXMLException {

      String s = null;
       try {
           XMLSerializer serial = new XMLSerializer(parameterList, false);
           s = serial.toString();
       }catch (BadDMSXMLException ex) {
           // A serialization failure is swallowed, leaving the empty string.
           s = null;
         }

         if (null == s) {
             parameterListAsString = "";
         }else{
            parameterListAsString = "<![CDATA["+s+"]]>";
        }

    }

    public ServiceParameterList createParameterList(){
      ServiceParameterList parameterList = null;
      try{
         XMLParser parser = new XMLParser(StripCDATA(parameterListAsString));
         parameterList = (ServiceParameterList)parser.getObject();
      }catch(BadDMSXMLException e){
         // Parse failures give null.
         parameterList=null;
      }
      return parameterList;
    }

}
