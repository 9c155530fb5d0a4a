/*
 * Request carrying a connection, a service name, a profile name and a Profile. The profile name
 * travels Base64-encoded through TextEncodings, and the Profile travels as CDATA-wrapped XML in
 * profileAsString. getProfileName and createProfile undo those two encodings.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;
import com.dratetro.utils.TextEncodings;

import java.io.Serializable;

public class AddProfileRequest extends BrokerRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    /**
     * Holds the Base64 form when set by the four-argument constructor; read it through
     * getProfileName to get plain text.
     */
    public String profileName;
    public String profileAsString;

    public AddProfileRequest() {
        connectionID = null;
        serviceName = null;
        profileName = null;
        profileAsString = null;
    }

    public AddProfileRequest(ConnectionID connectionID, String serviceName,
                             String profileName, Profile profile) throws
        BadDMSXMLException {
        this.connectionID = connectionID;
       // serviceName is kept as given; only profileName is Base64-encoded.
       this.serviceName=serviceName;
       this.profileName = TextEncodings.PlainToBase64(profileName);
        setProfile(profile);
    }

    public String getProfileName() {
       return TextEncodings.Base64ToPlain(this.profileName);
   }

    /**
     * A serialization failure is caught and stored as the empty string rather than thrown.
     */
    public void setProfile(Profile profile) throws BadDMSXMLException {
        String s = null;
        try {
            XMLSerializer serial = new XMLSerializer(profile, false);
            s = serial.toString();
        }
        catch (BadDMSXMLException ex) {
            s = null;
        }

        if (null == s) {
            profileAsString = "";
        }
        else {
            profileAsString = "<![CDATA[" + s + "]]>";
        }
    }

    public Profile createProfile() {
        Profile profile = null;
        try {
            XMLParser parser = new XMLParser(StripCDATA(profileAsString));
            profile = (Profile) parser.getObject();
        }
        catch (BadDMSXMLException ex1) {
            // Parse failures give a null Profile instead of an exception.
            profile = null;
        }
        return profile;
    }

}
