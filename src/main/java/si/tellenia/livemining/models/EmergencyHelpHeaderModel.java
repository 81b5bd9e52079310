/*
 * Holds one continent name, set only in the constructor, and always reports the HEADER view type
 * from EmergencyHelpBaseModel.
 */
package si.tellenia.livemining.models;

/**
 * A continent header in the emergency numbers list.
 */
public class EmergencyHelpHeaderModel extends EmergencyHelpBaseModel {

    private String continent;

    public EmergencyHelpHeaderModel(String continent) {
        this.continent = continent;
    }

    public String getContinent() {
        return continent;
    }

    @Override
    public int getViewType() {
        return HEADER;
    }
}
