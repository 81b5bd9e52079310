package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the bundled country_codes resource: a dialling prefix and the country it belongs
 * to, named as in the countries resource.
 */
public class APIEmergencyPhoneNumberModel {

    @SerializedName("CountryCode")
    private String countryCode;

    @SerializedName("Country")
    private String country;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }
}
