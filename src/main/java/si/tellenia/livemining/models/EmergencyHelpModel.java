/*
 * Holds fire, ambulance and police entries for a country and continent, filled by Gson or built
 * through the constructor, and always reports the ITEM view type.
 */
package si.tellenia.livemining.models;

import com.google.gson.annotations.SerializedName;

public class EmergencyHelpModel extends EmergencyHelpBaseModel {

    /**
     * The JSON key State fills Country and Ambulance fills Medical, so the getter names differ
     * from the wire keys.
     */
    @SerializedName("State")
    private String Country;

    @SerializedName("Fire")
    private String Fire;

    @SerializedName("Ambulance")
    private String Medical;

    @SerializedName("Continent")
    private String Continent;

    @SerializedName("Police")
    private String Police;

    /**
     * Argument order is country, continent, then fire, medical, police, which differs from the
     * field order; all are Strings, so swapped arguments still compile.
     */
    public EmergencyHelpModel(String country, String continent, String fire, String medical, String police) {
        super();
        Country = country;
        Fire = fire;
        Medical = medical;
        Continent = continent;
        Police = police;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getFire() {
        return Fire;
    }

    public void setFire(String fire) {
        Fire = fire;
    }

    public String getMedical() {
        return Medical;
    }

    public void setMedical(String medical) {
        Medical = medical;
    }

    public String getContinent() {
        return Continent;
    }

    public void setContinent(String continent) {
        Continent = continent;
    }

    public String getPolice() {
        return Police;
    }

    public void setPolice(String police) {
        Police = police;
    }


    @Override
    public int getViewType() {
        return ITEM;
    }
}
