/*
 * Request to update a named profile of a service. The profile name is stored Base64-encoded
 * through TextEncodings and decoded again by getProfileName. The Profile itself is serialized to
 * CDATA-wrapped XML in profileAsString. createProfile removes the wrapper and parses the text back
 * into a Profile.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;
import com.dratetro.utils.TextEncodings;

public class UpdatePrflRequest extends BrokerRequest implements java.io.Serializable {


  public ConnectionID connectionID = null;
  public String serviceName  = null;
  /**
   * Holds the Base64 form set by the constructor, so read it through getProfileName to get the
   * plain name.
   */
  public String profileName  = null;
  public String profileAsString = null;

  public UpdatePrflRequest() {
    
  }

  public UpdatePrflRequest(ConnectionID connectionID, String serviceName, String profileName, Profile profile) throws BadDMSXMLException {
    this.connectionID       = connectionID;
    this.serviceName = serviceName;
    this.profileName = TextEncodings.PlainToBase64(profileName);
    setProfile(profile);
  }
  
  
  public String getProfileName() {
    return TextEncodings.Base64ToPlain(this.profileName);
  }
 
  public void setProfile(Profile profile) throws BadDMSXMLException {
    XMLSerializer serial;
    String xml=null;
    
    try {      
      serial = new XMLSerializer(profile, false);
      xml = serial.toString();
    } 
    catch (BadDMSXMLException ex) {
      // A serialization failure is swallowed and stored as an empty string.
      xml= null;
    }
    if (null == xml) {
      profileAsString = "";
    }
    else {
      profileAsString = "<![CDATA[" + xml + "]]>";
    }
  }


  public Profile createProfile()
  {
    XMLParser parser;
    Profile profile=null;
    try {
       // Returns null if parsing fails.
       parser = new XMLParser(StripCDATA(profileAsString));
       profile = (Profile)parser.getObject();
    }
    catch (BadDMSXMLException ex) {
      profile=null;
    }
    return profile;
  }


}
