/*
 * Request carrying a ConnectionID, a service name and a ServiceInfo, with the ServiceInfo held as
 * CDATA-wrapped XML in serviceInfoAsString. setServiceInfo builds that string, and createInfo
 * reverses it through the StripCDATA inherited from BrokerRequest.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

public class AddServiceRequest
    extends BrokerRequest
    implements Serializable {

    public ConnectionID connectionID;
    public String serviceName;

    public String serviceInfoAsString;

   /**
    * Serialization failures are caught, so the string becomes empty instead of an exception
    * reaching the caller.
    */
   public void setServiceInfo(ServiceInfo serviceInfo)throws BadDMSXMLException {

     String s = null;
      try {
          XMLSerializer serial = new XMLSerializer(serviceInfo, false);
          s = serial.toString();
      }catch (BadDMSXMLException ex) {
          s = null;
        }

        if (null == s) {
            serviceInfoAsString = "";
        }else{
           serviceInfoAsString = "<![CDATA["+s+"]]>";
       }

   }

   public ServiceInfo createInfo(){
     ServiceInfo serviceInfo = null;
     try{
        XMLParser parser = new XMLParser(StripCDATA(serviceInfoAsString));
        serviceInfo= (ServiceInfo)parser.getObject();
     }catch(BadDMSXMLException e){
        // A parse failure yields null for the caller to check.
        serviceInfo=null;
     }
     return serviceInfo;
   }

  /**
   * Leaves serviceInfoAsString null, not the empty string that a failed setServiceInfo stores.
   */
  public AddServiceRequest() {
    connectionID = null;
    serviceName = null;
    serviceInfoAsString = null;

  }

   public AddServiceRequest(ConnectionID connectionID, String serviceName,
                       ServiceInfo serviceInfo)throws BadDMSXMLException {
      this.connectionID = connectionID;
      this.serviceName = serviceName;
      setServiceInfo(serviceInfo);
   }
}
