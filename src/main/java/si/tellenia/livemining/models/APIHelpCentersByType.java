/*
 * Holds one help-center record filled by Gson from the API's JSON keys, and turns it into a Mapbox
 * GeoJSON point feature. getMarkerTitle gives the name with an optional phone number.
 * getMarkerSnippet builds a multi-line text from the address, the additional description and the
 * opening hours. toFeature stores both texts, together with the ids, the raw address and an
 * unselected flag, under FeatureField keys.
 */
package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import java.io.Serializable;

import si.tellenia.livemining.enums.FeatureField;

public class APIHelpCentersByType implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("ClientID")
	private int clientId;
	@SerializedName("HelpCenterID")
	private int helpCenterId;
	@SerializedName("HelpCenterTypeID")
	private int helpCenterTypeId;
	@SerializedName("LocationID")
	private int locationId;
	@SerializedName("PhotoURI")
	private String photoUri;
	@SerializedName("bValidated")
	private int validated;
	@SerializedName("szName")
	private String name;
	@SerializedName("dtCloseTime")
	private String closeTime;
	@SerializedName("dtCreated")
	private String dtCreated;
	@SerializedName("dtOpenTime")
	private String openTime;
	@SerializedName("rAltitude")
	private double altitude;
	@SerializedName("rLatitude")
	private double latitude;
	@SerializedName("rLongitude")
	private double longitude;
	@SerializedName("szAdditionalDescription")
	private String aditionalDescription;
	@SerializedName("szAddress")
	private String address;
	@SerializedName("szCity")
	private String city;
	@SerializedName("szDescription")
	private String description;
	@SerializedName("szEmail")
	private String email;
	@SerializedName("szLanguage")
	private String language;
	/**
	 * szMobileNumber and mobileNumber are read from different JSON keys (szMobileNumber and
	 * szPhoneNumber1) and are kept separately.
	 */
	@SerializedName("szMobileNumber")
	private String szMobileNumber;
	
	@SerializedName("szPhoneNumber")
	private String phoneNumber;
	@SerializedName("szPhoneNumber1")
	private String mobileNumber;
	@SerializedName("szPostalCode")
	private String postalCode;
	
	
	public int getClientId() {
		return clientId;
	}
	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
	
	
	
	public int getHelpCenterId() {
		return helpCenterId;
	}
	public void setHelpCenterId(int helpCenterId) {
		this.helpCenterId = helpCenterId;
	}
	public int getHelpCenterTypeId() {
		return helpCenterTypeId;
	}
	public void setHelpCenterTypeId(int helpCenterTypeId) {
		this.helpCenterTypeId = helpCenterTypeId;
	}
	public int getLocationId() {
		return locationId;
	}
	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}
	public String getPhotoUri() {
		return photoUri;
	}
	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}
	public int getValidated() {
		return validated;
	}
	public void setValidated(int validated) {
		this.validated = validated;
	}
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getDtCreated() {
		return dtCreated;
	}
	public void setDtCreated(String dtCreated) {
		this.dtCreated = dtCreated;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public double getAltitude() {
		return altitude;
	}
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getAditionalDescription() {
		return aditionalDescription;
	}
	public void setAditionalDescription(String aditionalDescription) {
		this.aditionalDescription = aditionalDescription;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	
	
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public String getSzMobileNumber() {
		return szMobileNumber;
	}
	public void setSzMobileNumber(String szMobileNumber) {
		this.szMobileNumber = szMobileNumber;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * Builds "address, city", then the additional description, then a blank line, then the hours.
	 * A null address, city or additional description is concatenated as the text "null".
	 */
	public String getMarkerSnippet() {
		String addr = getAddress() + ", " + getCity();
		String add1 = getAditionalDescription();
		addr += "\n" + add1 + "\n";
		String time = "";
		try {
			// Strips every character except digits and dots, so "8:00" becomes "800" and "8h"
			// becomes "8". A one-character result is then zero-padded to two characters.
			String open = getOpenTime().replaceAll("[^\\d.]", "");
			String close = getCloseTime().replaceAll("[^\\d.]", "");
			if (open.length() == 1) {
				open = "0" + open;
			}
			if (close.length() == 1) {
				close = "0" + close;
			}
			// The range is shown as 24h only when both sides reduce to "00", for example open "0"
			// and close "00". Otherwise open "8" and close "16" give "08 - 16".
			if ("00".equalsIgnoreCase(open) && "00".equalsIgnoreCase(close)) {
				time = "24h";
			} else {
				time = open + " - " + close;
			}
		} catch (Exception e) {

		}
		// If either time is null, replaceAll throws and the empty catch swallows the exception, so
		// time stays "". The snippet then ends with a newline and nothing after it.
		addr += "\n" + time;
		return addr;
	}

	@Override
	public String toString() {
		// Reports only the ids and the name, not the location or contact fields.
		return "APIHelpCentersByType [clientId=" + clientId + ", helpCenterId="
				+ helpCenterId + ", helpCenterTypeId=" + helpCenterTypeId
				+  ", name=" + name
				+ "]";
	}

	/**
	 * Returns just the name when the phone is null or "0" (ignoring case), otherwise "name,
	 * phone". In that last case a null name is concatenated as "null".
	 */
	public String getMarkerTitle() {
		if (getPhoneNumber() == null) {
			return getName();
		} else if (getPhoneNumber().equalsIgnoreCase("0")) {
			return getName();
		} else
			return getName() + ", " + getPhoneNumber();
	}

    public Feature toFeature() {
        Feature feature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));

        // Unlike the AED feature, the title key here holds getMarkerTitle and the snippet key
        // holds getMarkerSnippet. The type id is stored as a separate number property next to the
        // id.
        feature.addNumberProperty(FeatureField.HELP_CENTER_ID_KEY.getFieldName(), helpCenterId);
        feature.addStringProperty(FeatureField.HELP_CENTER_TITLE_KEY.getFieldName(), getMarkerTitle());
        feature.addStringProperty(FeatureField.HELP_CENTER_SNIPPET_KEY.getFieldName(), getMarkerSnippet());
        feature.addNumberProperty(FeatureField.HELP_CENTER_TYPE_ID_KEY.getFieldName(), helpCenterTypeId);
        // The address goes in as stored, without the city and without any decoding.
        feature.addStringProperty(FeatureField.HELP_CENTER_ADDRESS_KEY.getFieldName(), address);
        // Starts unselected, under the same selected key that AED features use.
        feature.addBooleanProperty(FeatureField.POI_SELECTED_KEY.getFieldName(), false);

        return feature;
    }
}
