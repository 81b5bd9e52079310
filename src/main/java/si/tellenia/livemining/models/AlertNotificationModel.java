/*
 * Holds an alert notification read from JSON through Gson that, being Serializable, can also go
 * through Java serialization. Fields are strings returned as stored, except getText, which
 * reformats the message; toString shows the unformatted text.
 */
package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlertNotificationModel implements Serializable{

    /**
     * Fixed so serialized instances keep loading while fields stay compatible; changing it makes
     * older serialized data fail to load.
     */
    private static final long serialVersionUID = -6843705143666794052L;

    @SerializedName("szMobileNumber")
    private String szMobileNumber;

    @SerializedName("text")
    private String text;

    @SerializedName("language")
    private String language;

    @SerializedName("UTCDateTime")
    private String UTCDateTime;

    @SerializedName("lon")
    private String lon;

    @SerializedName("lat")
    private String lat;

    @SerializedName("alertID")
    private String alertID;

    @SerializedName("szName")
    private String szName;

    public AlertNotificationModel() {

    }

    public String getSzMobileNumber() {
        return szMobileNumber;
    }

    public void setSzMobileNumber(String szMobileNumber) {
        this.szMobileNumber = szMobileNumber;
    }

    public String getText() {
        // Each double quote becomes " - " and each pair of spaces a newline, so three spaces give
        // a newline plus a space. A null text throws NullPointerException here.
        String s = text.replace("\"", " - ").replaceAll(" {2}", "\n");
        String[] ss = s.split("Received");
        // Only a single split point keeps the part before it: "Fall  Received at 10" becomes
        // "Fall\nReceived at 10" and returns "Fall\n". Two occurrences, or one at the very end
        // (split drops trailing empty strings), return the whole reformatted text.
        if (ss.length == 2) {
            return ss[0];
        } else {
            return s;
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUTCDateTime() {
        return UTCDateTime;
    }

    public void setUTCDateTime(String uTCDateTime) {
        UTCDateTime = uTCDateTime;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAlertID() {
        return alertID;
    }

    public void setAlertID(String alertID) {
        this.alertID = alertID;
    }

    public String getSzName() {
        return szName;
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    @Override
    public String toString() {
        return "AlertNotificationModel [szMobileNumber=" + szMobileNumber
                + ", text=" + text + ", language=" + language + ", UTCDateTime="
                + UTCDateTime + ", lon=" + lon + ", lat=" + lat + ", alertID="
                + alertID + ", szName=" + szName + "]";
    }



}
