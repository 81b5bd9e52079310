/*
 * Holds the property keys written into map features, so the model classes that build features and
 * any code reading their properties share one spelling for each key.
 */
package si.tellenia.livemining.enums;

public enum FeatureField {
    AED_ID_KEY("aed_id"),
    AED_TITLE_KEY("aed_title"),
    AED_SNIPPET_KEY("aed_snippet"),
    AED_PHONE_KEY("aed_phone"),
    POI_SELECTED_KEY("selected"),
    HELP_CENTER_ID_KEY("help_center_id"),
    HELP_CENTER_TITLE_KEY("help_center_title"),
    HELP_CENTER_SNIPPET_KEY("help_center_snippet"),
    HELP_CENTER_TYPE_ID_KEY("help_center_type_id"),
    HELP_CENTER_ADDRESS_KEY("help_center_address")
    ;

    private final String fieldName;

    FeatureField(String name) {
        fieldName = name;
    }

    public String getFieldName() {
        return fieldName;
    }
}
