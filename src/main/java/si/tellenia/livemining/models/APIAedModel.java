/*
 * Holds one AED record whose fields Gson fills from the API's JSON keys, and turns it into a
 * Mapbox GeoJSON point feature. Address and description are passed through Utilities.decodeUrl
 * when read, and each '+' is then replaced by a space. toFeature feeds the marker snippet and
 * marker title builders, plus a phone-number filter, into feature properties keyed by
 * FeatureField, and marks each new feature as not selected.
 */
package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

import java.io.Serializable;

import si.tellenia.livemining.enums.FeatureField;
import si.tellenia.livemining.utils.Utilities;

public class APIAedModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each SerializedName value binds a field to its JSON key. Renaming a Java field leaves
	 * parsing unchanged, but changing an annotation value stops that key being read into the
	 * field.
	 */
	@SerializedName("AEDID")
	private int id;
	@SerializedName("ClientID")
	private int clientId;
	@SerializedName("LocationID")
	private int locationId;
	@SerializedName("PhotoURI")
	private String photoUri;
	@SerializedName("bValidated")
	private int validated;
	@SerializedName("dtAdded")
	private String dateAdded;
	@SerializedName("dtCloseTime")
	private String closeTime;
	@SerializedName("dtCreated")
	private String created;
	@SerializedName("dtLastCheck")
	private String lastChecked;
	@SerializedName("dtOpenTime")
	private String openTime;
	@SerializedName("rAltitude")
	private double altitude;
	@SerializedName("rLatitude")
	private double latitude;
	@SerializedName("rLongitude")
	private double longitude;
	@SerializedName("szAddress")
	private String address;
	@SerializedName("szCity")
	private String city;
	@SerializedName("szContact")
	private String contact;
	@SerializedName("szDescription")
	private String description;
	@SerializedName("szDostopnostH")
	private String timeAvaiable;
	@SerializedName("szEmail")
	private String email;
	@SerializedName("szJavnoDostopen")
	private String publicAvaiable;
	@SerializedName("szLokacija")
	private String location;
	@SerializedName("szModel")
	private String model;
	@SerializedName("szPhoneNumber")
	private String phoneNumber;
	@SerializedName("szPhoneNumber1")
	private String mobileNumber;
	@SerializedName("szPostalCode")
	private String postalCode;
	@SerializedName("szOpisLokacije")
	private String szOpisLokacije; //initial opisLokacijeproperty is "null" string

	@SerializedName("szSkrbnikOseba")
	private String guardian;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getClientId() {
		return clientId;
	}
	public void setClientId(int clientId) {
		this.clientId = clientId;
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
	public String getDateAdded() {
		return dateAdded;
	}
	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getLastChecked() {
		return lastChecked;
	}
	public void setLastChecked(String lastChecked) {
		this.lastChecked = lastChecked;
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
	/**
	 * Returns "" for a null address. Otherwise it returns the result of Utilities.decodeUrl with
	 * each '+' then replaced by a space.
	 */
	public String getAddress() {
		if (address != null) {
			return Utilities.decodeUrl(address).replace("+", " ");
		} else {
			return "";
		}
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
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getDescription() {
		return Utilities.decodeUrl(description).replace("+", " ");
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getTimeAvaiable() {
		return timeAvaiable;
	}
	public void setTimeAvaiable(String timeAvaiable) {
		this.timeAvaiable = timeAvaiable;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPublicAvaiable() {
		return publicAvaiable;
	}
	public void setPublicAvaiable(String publicAvaiable) {
		this.publicAvaiable = publicAvaiable;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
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
	
	public String getGuardian() {
		return guardian;
	}
	public String getSzOpisLokacije() {
		return szOpisLokacije;
	}
	public void setSzOpisLokacije(String szOpisLokacije) {
		this.szOpisLokacije = szOpisLokacije;
	}
	public void setGuardian(String guardian) {
		this.guardian = guardian;
	}

	/**
	 * Joins the decoded address and the city with a comma and a space. A null address has already
	 * become "", while a null city is appended as the text "null" by string concatenation.
	 */
	public String getMarkerSnippet() {
		return getAddress() + ", " + getCity() ;
	}

	@Override
	public String toString() {
		// Prints every field by its raw stored value, so address and description appear here
		// without the decoding their getters apply.
		return "APIAedModel [id=" + id + ", clientId=" + clientId
				+ ", locationId=" + locationId + ", photoUri=" + photoUri
				+ ", validated=" + validated + ", dateAdded=" + dateAdded
				+ ", closeTime=" + closeTime + ", created=" + created
				+ ", lastChecked=" + lastChecked + ", openTime=" + openTime
				+ ", altitude=" + altitude + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", address=" + address
				+ ", city=" + city + ", contact=" + contact + ", description="
				+ description + ", timeAvaiable=" + timeAvaiable + ", email="
				+ email + ", publicAvaiable=" + publicAvaiable + ", location="
				+ location + ", model=" + model + ", phoneNumber="
				+ phoneNumber + ", mobileNumber=" + mobileNumber
				+ ", postalCode=" + postalCode + ", guardian=" + guardian
				 + ", szOpisLokacije=" + szOpisLokacije + "]";
	}

	/**
	 * Builds "<first part>, <second part>". The first part is the decoded description unless a
	 * location description is set, and the second part is only filled in when no location
	 * description is set.
	 */
	public String getMarkerTitle() {
        String description = getDescription();
        String markerTitle = "";

        if (szOpisLokacije == null) {
            // without a location description show the phone number, or else the opening hours
            if (getPhoneNumber() == null || getPhoneNumber().equalsIgnoreCase("0") || getPhoneNumber().equalsIgnoreCase("NA+telefon")) {
                if (getTimeAvaiable() != null && !getTimeAvaiable().equalsIgnoreCase("0")
                        && !getTimeAvaiable().equalsIgnoreCase("undefined")) {
                    markerTitle = getTimeAvaiable();
                } else
                    markerTitle = "";
            } else {
                markerTitle = getPhoneNumber();
            }
        } else {
            // The text "null" in any letter case counts as absent and gives an empty first part.
            // Whenever a location description is set, it replaces the server description entirely.
            description = getSzOpisLokacije().equalsIgnoreCase("null") ? "" : getSzOpisLokacije();

        }

        // Example: decoded description "Lobby", no location description, phone "0" and time "0-24"
        // give "Lobby, 0-24". A location description "Gate 2" gives "Gate 2, " because markerTitle
        // stays empty.
        return description + ", " + markerTitle;
    }

    /**
     * Point.fromLngLat takes longitude first. In this code the title key receives getMarkerSnippet
     * (address and city) and the snippet key receives getMarkerTitle, so readers of these
     * properties must expect that pairing.
     */
    public Feature toFeature() {
        Feature feature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));

        feature.addNumberProperty(FeatureField.AED_ID_KEY.getFieldName(), id);
        feature.addStringProperty(FeatureField.AED_TITLE_KEY.getFieldName(), getMarkerSnippet());
        feature.addStringProperty(FeatureField.AED_SNIPPET_KEY.getFieldName(), getMarkerTitle());

        // Applies the same missing-phone test as getMarkerTitle. When the test fails, the phone
        // key is left out of the feature entirely rather than set empty, so readers must handle
        // its absence.
        if (getPhoneNumber() != null && !getPhoneNumber().equalsIgnoreCase("0") && !getPhoneNumber().equalsIgnoreCase("NA+telefon")) {
            feature.addStringProperty(FeatureField.AED_PHONE_KEY.getFieldName(), phoneNumber);
        }

        // Every new feature starts unselected, under the same selected key that help-center
        // features use.
        feature.addBooleanProperty(FeatureField.POI_SELECTED_KEY.getFieldName(), false);

        return feature;
    }
}
