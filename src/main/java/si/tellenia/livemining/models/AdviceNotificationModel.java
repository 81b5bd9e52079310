/*
 * Carries an advice notification as Gson maps it from JSON: text for the advice itself, its sender
 * and recipient, plus a location, a type and an id. Every field is a String, the coordinates,
 * iType and iID included, and each getter returns the stored value as is, with no decoding or
 * "undefined" filtering.
 */
package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;

/**
 * Has no explicit constructor, so Gson and callers use the implicit no-arg one and fill fields by
 * reflection or through setters.
 */
public class AdviceNotificationModel {

    @SerializedName("szName")
    private String szName;

    @SerializedName("szAuthor")
    private String szAuthor;

    @SerializedName("szDescription")
    private String szDescription;

    @SerializedName("szDetails")
    private String szDetails;

    @SerializedName("szURL")
    private String szURL;

    @SerializedName("szSenderName")
    private String szSenderName;

    @SerializedName("szSenderSurname")
    private String szSenderSurname;

    @SerializedName("language")
    private String language;

    @SerializedName("szToMobile")
    private String szToMobile;

    /**
     * Latitude and longitude stay strings from the keys lastKnownLat and lastKnownLon; this class
     * does no parsing, so a null or non-numeric value is passed on unchanged.
     */
    @SerializedName("lastKnownLat")
    private String lastKnownLat;

    @SerializedName("lastKnownLon")
    private String lastKnownLon;

    /**
     * The i prefix does not make this an int: the key iType is read into a String, so a JSON
     * number or string both end up as text, and the same holds for iID.
     */
    @SerializedName("iType")
    private String iType;

    @SerializedName("iID")
    private String iID;

    public String getSzName() {
        return szName;
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    public String getSzAuthor() {
        return szAuthor;
    }

    public void setSzAuthor(String szAuthor) {
        this.szAuthor = szAuthor;
    }

    public String getSzDescription() {
        return szDescription;
    }

    public void setSzDescription(String szDescription) {
        this.szDescription = szDescription;
    }

    public String getSzDetails() {
        return szDetails;
    }

    public void setSzDetails(String szDetails) {
        this.szDetails = szDetails;
    }

    public String getSzURL() {
        return szURL;
    }

    public void setSzURL(String szURL) {
        this.szURL = szURL;
    }

    public String getSzSenderName() {
        return szSenderName;
    }

    public void setSzSenderName(String szSenderName) {
        this.szSenderName = szSenderName;
    }

    public String getSzSenderSurname() {
        return szSenderSurname;
    }

    public void setSzSenderSurname(String szSenderSurname) {
        this.szSenderSurname = szSenderSurname;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSzToMobile() {
        return szToMobile;
    }

    public void setSzToMobile(String szToMobile) {
        this.szToMobile = szToMobile;
    }

    public String getLastKnownLat() {
        return lastKnownLat;
    }

    public void setLastKnownLat(String lastKnownLat) {
        this.lastKnownLat = lastKnownLat;
    }

    public String getLastKnownLon() {
        return lastKnownLon;
    }

    public void setLastKnownLon(String lastKnownLon) {
        this.lastKnownLon = lastKnownLon;
    }

    public String getiType() {
        return iType;
    }

    public void setiType(String iType) {
        this.iType = iType;
    }

    public String getiID() {
        return iID;
    }

    public void setiID(String iID) {
        this.iID = iID;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields with their raw values.
        return "AdviceNotificationModel [szName=" + szName + ", szAuthor="
                + szAuthor + ", szDescription=" + szDescription
                + ", szDetails=" + szDetails + ", szURL=" + szURL
                + ", szSenderName=" + szSenderName + ", szSenderSurname="
                + szSenderSurname + ", language=" + language + ", szToMobile="
                + szToMobile + ", lastKnownLat=" + lastKnownLat
                + ", lastKnownLon=" + lastKnownLon + ", iType=" + iType
                + ", iID=" + iID + "]";
    }

}
