/*
 * Holds fixed app settings as static values: location and scan intervals, a client and hospital
 * search range, an API timeout, map padding and zoom levels, each read through a getter or the
 * public field. Most values are private, and no shown method changes them.
 */
package si.tellenia.livemining.utils;

public class Config {

    private static final double NEAREST_CLIENTS_RANGE = 0.5;

    public static double getNearestClientsRange() {
        return NEAREST_CLIENTS_RANGE;
    }

    // interval between location updates
    public static long TIME_BETWEEN_UPDATES_OF_LOCATION = 30000;

    /**
     * Like the location interval above, this is public and non-final, so any class can reassign it
     * at runtime.
     */
    public static long TIME_BETWEEN_ALARMBTSCAN = 30000;

    // Publicly available so that this can be shared across the project
    public static final String UUID = "2285c43c-4059-4384-aaa4-f22a197a3d30";



    // timeout for API call
    private static int DEFAULT_TIMEOUT = 500000;

    public static int getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    private static int MAP_PADDING = 50;

    public static int getMapPadding() {
        return MAP_PADDING;
    }

    private static int NEAREST_HOSPITAL_RANGE = 40;

    public static int getNearestHospitalRange() {
        return NEAREST_HOSPITAL_RANGE;
    }

    private static int APP_HOSPITAL_RANGE = 400000;

    /**
     * Returns APP_HOSPITAL_RANGE, the 400000 value, not NEAREST_HOSPITAL_RANGE.
     */
    public static int getAllHospitalRange() {
        return APP_HOSPITAL_RANGE;
    }

    private static int NEAREST_AEDS_RANGE = 10;

    private static final int ZOOM_LEVEL = (int) 18;

    public static int getZoomLevel() {
        return ZOOM_LEVEL;
    }

    /**
     * Both regional zoom levels equal the general ZOOM_LEVEL of 18, so the three getters currently
     * return the same number.
     */
    private static final int ZOOM_LEVEL_UK = (int) 18;
    private static final int ZOOM_LEVEL_SLOVENIA = (int) 18;

    public static int getZoomLevelEngland() {
        return ZOOM_LEVEL_UK;
    }

    public static int getZoomLevelSlovenia() {
        return ZOOM_LEVEL_SLOVENIA;
    }

}
