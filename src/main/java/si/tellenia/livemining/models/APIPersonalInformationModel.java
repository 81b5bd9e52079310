/*
 * Holds a user's profile as Gson maps it to and from fixed JSON keys, and derives two completion
 * percentages from it. The getters for name, surname, address and city pass the stored text
 * through Utilities.decodeUrl and turn the literal "undefined" into an empty string, while postal
 * code and region only do the "undefined" check. Both percentage methods read fields through these
 * getters and count non-empty results with isSetted, so the getter rules decide what counts as
 * filled.
 */
package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;

import si.tellenia.livemining.utils.Utilities;

public class APIPersonalInformationModel {

    @SerializedName("szName")
    private String szName;

    @SerializedName("szSurname")
    private String szSurname;

    @SerializedName("dtBirthDate")
    private String dtBirthDate;

    @SerializedName("szEmail")
    private String szEmail;

    @SerializedName("szMobileNumber")
    private String szMobileNumber;

    @SerializedName("szAddress")
    private String szAddress;

    @SerializedName("szCity")
    private String szCity;

    @SerializedName("szPostalCode")
    private String szPostalCode;

    /**
     * The JSON key is iIncludePersonalData while the Java field drops the prefix; Gson goes by the
     * SerializedName value, so renaming the field keeps the wire format but editing the annotation
     * string changes it.
     */
    @SerializedName("iIncludePersonalData")
    private int includePersonalData;

    @SerializedName("szRegion")
    private String szRegion;

    @SerializedName("szGender")
    private String szGender;

    @SerializedName("szBloodType")
    private String szBloodType;

    @SerializedName("iIncludeHealthData")
    private int includeHealthData;

    /**
     * Read from the key bHasPeacemaker into an int, so getHasPeacemaker hands back a number, not a
     * boolean.
     */
    @SerializedName("bHasPeacemaker")
    private int hasPeacemaker;

    @SerializedName("szQualificationLevel")
    private String szQualificationLevel;

    /**
     * Weight and height feed getPercentageHealthInfoCompleted, which counts each only when above
     * zero, so the int default of 0 counts as not filled.
     */
    @SerializedName("iWeight")
    private int weight;

    @SerializedName("iHeight")
    private int height;

    /**
     * The four disability values and the accept flags below are plain ints passed straight through
     * their getters and setters; no method in this class reads them.
     */
    @SerializedName("iCognitiveDisabilities")
    private int iCognitiveDisabilities;

    @SerializedName("iHearingSensoryDisabilities")
    private int iHearingSensoryDisabilities;

    @SerializedName("iPhysicallyDisabled")
    private int iPhysicallyDisabled;

    @SerializedName("iVisualSensoryDisabilities")
    private int iVisualSensoryDisabilities;

    @SerializedName("rScore")
    private int rScore;

    @SerializedName("iUserValidated")
    private int iUserValidated;

    @SerializedName("szFaceBookTag")
    private String szFaceBookTag;

    @SerializedName("iAcceptAlarmNotifications")
    private int iAcceptAlarmNotifications;

    @SerializedName("iAcceptAlarmSMS")
    private int iAcceptAlarmSMS;

    @SerializedName("iAcceptReminders")
    private int iAcceptReminders;

    @SerializedName("iAcceptNews")
    private int iAcceptNews;

    @SerializedName("iAcceptTips")
    private int iAcceptTips;

    @SerializedName("iAcceptPrizes")
    private int iAcceptPrizes;

    @SerializedName("iAcceptAds")
    private int iAcceptAds;

    @SerializedName("iSubscriptionHELPRange")
    private int iSubscriptionHELPRange;

    /**
     * Exposed only through getClientID and setClientID at the end of the class and left out of
     * toString.
     */
    @SerializedName("ClientID")
    private int ClientID;

    public String getSzName() {
        // decodeUrl runs once for the comparison and again for the return value; the test ignores
        // case, so "Undefined" or "UNDEFINED" also yield an empty string.
        if(Utilities.decodeUrl(szName).equalsIgnoreCase("undefined")) return "";
        return Utilities.decodeUrl(szName);
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    public String getSzSurname() {
        if(Utilities.decodeUrl(szSurname).equalsIgnoreCase("undefined")) return "";
        return Utilities.decodeUrl(szSurname);
    }

    public void setSzSurname(String szSurname) {
        this.szSurname = szSurname;
    }

    public String getDtBirthDate() {
        // Returned raw with no "undefined" filtering, so such a value still counts as filled in
        // getPercentagePersonalInfoCompleted.
        return dtBirthDate;
    }

    public int getISubscriptionHELPRange() {
        return iSubscriptionHELPRange;
    }

    public void setISubscriptionHELPRange(int iSubscriptionHELPRange) {
        this.iSubscriptionHELPRange = iSubscriptionHELPRange;
    }

    public void setDtBirthDate(String dtBirthDate) {
        this.dtBirthDate = dtBirthDate;
    }

    public String getSzEmail() {
        return szEmail;
    }

    public void setSzEmail(String szEmail) {
        this.szEmail = szEmail;
    }

    public String getSzMobileNumber() {
        return szMobileNumber;
    }

    public void setSzMobileNumber(String szMobileNumber) {
        this.szMobileNumber = szMobileNumber;
    }

    public String getSzAddress() {
        if(Utilities.decodeUrl(szAddress).equalsIgnoreCase("undefined")) return "";
        return Utilities.decodeUrl(szAddress);
    }

    public void setSzAddress(String szAddress) {
        this.szAddress = szAddress;
    }

    public String getSzCity() {
        if(Utilities.decodeUrl(szCity).equalsIgnoreCase("undefined")) return "";
        return Utilities.decodeUrl(szCity);
    }

    public void setSzCity(String szCity) {
        this.szCity = szCity;
    }

    public String getSzPostalCode() {
        // Unlike the name and city getters this checks the raw field with no decoding; calling
        // equalsIgnoreCase on the literal means a null field gives false, so null is returned as
        // is.
        if("undefined".equalsIgnoreCase(szPostalCode)) return "";
        return szPostalCode;
    }

    public void setSzPostalCode(String szPostalCode) {
        this.szPostalCode = szPostalCode;
    }

    public int getIncludePersonalData() {
        return includePersonalData;
    }

    public void setIncludePersonalData(int includePersonalData) {
        this.includePersonalData = includePersonalData;
    }

    public String getSzRegion() {
        // Same raw, non-decoding check as getSzPostalCode.
        if("undefined".equalsIgnoreCase(szRegion)) return "";
        return szRegion;
    }

    public void setSzRegion(String szRegion) {
        this.szRegion = szRegion;
    }

    public String getSzGender() {
        return szGender;
    }

    public void setSzGender(String szGender) {
        this.szGender = szGender;
    }

    public String getSzBloodType() {
        return szBloodType;
    }

    public void setSzBloodType(String szBloodType) {
        this.szBloodType = szBloodType;
    }

    public int getIncludeHealthData() {
        return includeHealthData;
    }

    public void setIncludeHealthData(int includeHealthData) {
        this.includeHealthData = includeHealthData;
    }

    public int getHasPeacemaker() {
        return hasPeacemaker;
    }

    public void setHasPeacemaker(int hasPeacemaker) {
        this.hasPeacemaker = hasPeacemaker;
    }

    public String getSzQualificationLevel() {
        return szQualificationLevel;
    }

    public void setSzQualificationLevel(String szQualificationLevel) {
        this.szQualificationLevel = szQualificationLevel;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getICognitiveDisabilities() {
        return iCognitiveDisabilities;
    }

    public void setICognitiveDisabilities(int iCognitiveDisabilities) {
        this.iCognitiveDisabilities = iCognitiveDisabilities;
    }

    public int getIHearingSensoryDisabilities() {
        return iHearingSensoryDisabilities;
    }

    public void setIHearingSensoryDisabilities(int iHearingSensoryDisabilities) {
        this.iHearingSensoryDisabilities = iHearingSensoryDisabilities;
    }

    public int getIPhysicallyDisabled() {
        return iPhysicallyDisabled;
    }

    public void setIPhysicallyDisabled(int iPhysicallyDisabled) {
        this.iPhysicallyDisabled = iPhysicallyDisabled;
    }

    public int getIVisualSensoryDisabilities() {
        return iVisualSensoryDisabilities;
    }

    public void setIVisualSensoryDisabilities(int iVisualSensoryDisabilities) {
        this.iVisualSensoryDisabilities = iVisualSensoryDisabilities;
    }

    public int getRScore() {
        return rScore;
    }

    public void setRScore(int rScore) {
        this.rScore = rScore;
    }

    public int getIUserValidated() {
        return iUserValidated;
    }

    public void setIUserValidated(int iUserValidated) {
        this.iUserValidated = iUserValidated;
    }

    public String getSzFaceBookTag() {
        return szFaceBookTag;
    }

    public void setSzFaceBookTag(String szFaceBookTag) {
        this.szFaceBookTag = szFaceBookTag;
    }

    public int getIAcceptAlarmNotifications() {
        return iAcceptAlarmNotifications;
    }

    public void setIAcceptAlarmNotifications(int iAcceptAlarmNotifications) {
        this.iAcceptAlarmNotifications = iAcceptAlarmNotifications;
    }

    public int getIAcceptAlarmSMS() {
        return iAcceptAlarmSMS;
    }

    public void setIAcceptAlarmSMS(int iAcceptAlarmSMS) {
        this.iAcceptAlarmSMS = iAcceptAlarmSMS;
    }

    public int getIAcceptReminders() {
        return iAcceptReminders;
    }

    public void setIAcceptReminders(int iAcceptReminders) {
        this.iAcceptReminders = iAcceptReminders;
    }

    public int getIAcceptNews() {
        return iAcceptNews;
    }

    public void setIAcceptNews(int iAcceptNews) {
        this.iAcceptNews = iAcceptNews;
    }

    public int getIAcceptTips() {
        return iAcceptTips;
    }

    public void setIAcceptTips(int iAcceptTips) {
        this.iAcceptTips = iAcceptTips;
    }

    public int getIAcceptPrizes() {
        return iAcceptPrizes;
    }

    public void setIAcceptPrizes(int iAcceptPrizes) {
        this.iAcceptPrizes = iAcceptPrizes;
    }

    public int getIAcceptAds() {
        return iAcceptAds;
    }

    public void setIAcceptAds(int iAcceptAds) {
        this.iAcceptAds = iAcceptAds;
    }

    @Override
    public String toString() {
        // Prints raw field values rather than the decoded getter results and stops at height; the
        // disability, score, notification and subscription fields and ClientID are not included.
        return "APIPersonalInformationModel [szName=" + szName
                + ", szSurname=" + szSurname + ", dtBirthDate=" + dtBirthDate
                + ", szEmail=" + szEmail + ", szMobileNumber=" + szMobileNumber
                + ", szAddress=" + szAddress + ", szCity=" + szCity
                + ", szPostalCode=" + szPostalCode + ", includePersonalData="
                + includePersonalData + ", szRegion=" + szRegion + ", szGender="
                + szGender + ", szBloodType=" + szBloodType
                + ", includeHealthData=" + includeHealthData
                + ", hasPeacemaker=" + hasPeacemaker + ", szQualificationLevel="
                + szQualificationLevel + ", weight=" + weight + ", height="
                + height + "]";
    }

    /**
     * Runs 10 checks over the getters and scales the result to 0..100 with integer division. For
     * example, 5 passing checks give 500/10 = 50. Values read as "undefined" come
     * back empty from the getters, so they do not count.
     */
    public int getPercentagePersonalInfoCompleted(){
        // The count runs from 0 to 10, and since 100 times the count is a multiple of 10 the final
        // division is exact, e.g. 7 filled gives 70.
        int numberOfFieldsCompleted = 0;

        if(isSetted(getSzName())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzSurname())) numberOfFieldsCompleted += 1;
        // Birth date, email, mobile number and qualification level come back unfiltered from their
        // getters, so the text "undefined" in those fields passes isSetted.
        if(isSetted(getDtBirthDate())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzEmail())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzMobileNumber())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzAddress())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzCity())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzPostalCode())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzRegion())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzQualificationLevel())) numberOfFieldsCompleted += 1;

        // Writes the count to standard error on every call, before the percentage is returned.
        System.err.println("Imamo :: "+numberOfFieldsCompleted+"  + filedov zapolnjenjih");
        return (100 * numberOfFieldsCompleted)/10;
    }

    /**
     * Counts gender and blood type when non-empty and height and weight when above zero, then
     * scales over 4 checks: gender and height set give 200/4 = 50, three checks give 300/4 = 75,
     * so results are 0, 25, 50, 75 or 100. Gender and blood type are read raw, so "undefined"
     * there counts as filled.
     */
    public int getPercentageHealthInfoCompleted(){
        int numberOfFieldsCompleted = 0;
        if(isSetted(getSzGender())) numberOfFieldsCompleted += 1;
        if(isSetted(getSzBloodType())) numberOfFieldsCompleted += 1;
        if(getHeight() > 0) numberOfFieldsCompleted += 1;
        if(getWeight() > 0) numberOfFieldsCompleted += 1;

        return (100 * numberOfFieldsCompleted)/4;
    }

    /**
     * True only for a non-null string of length one or more; whitespace-only text such as " "
     * counts as set.
     */
    private boolean isSetted(String input){
        if(input != null && input.length()>0) return true;
        else return false;
    }

    public int getClientID() {
        return ClientID;
    }

    public void setClientID(int clientID) {
        ClientID = clientID;
    }

}
