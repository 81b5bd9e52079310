/*
 * Collects the string keys under which the app's settings and cached values are stored, grouped
 * loosely by feature, along with a few label strings for notification channels. PreferenceManager
 * reads STORED_LANGUAGE and COUNTRY directly; the other constants are passed in by callers. The
 * string value, not the constant's name, decides which entry is addressed, so two constants with
 * equal values share one stored entry.
 */
package si.tellenia.livemining.utils.preferences;

/**
 * A stored entry keeps the type it was written with, and SharedPreferences throws
 * ClassCastException when a key written as one type is read through a getter for another. Each key
 * must therefore be used with a single type throughout.
 */
public class PreferenceNames {

    public static final String TIMESTAMP = "timestamp";
    public static final String firstrun = "firstrun";
    public static final String GCM_ID = "gcm_id";
    public static final String FCM_ID = "fcm_id";
    public static final String CAN_I_SHOW_NO_DATA_DIALOG = "can_i_show_no_data_dialog";
    public static final String SHOW_LANG_DIALOG_SPLASH = "show_lang_dialog_splash";
    public static final String CHANGE_LANGUAGE = "changeLanguage";
    /**
     * LAST_TIME_UPDATED and LAST_TIME_UPDATED_FROM_MAIN have different values, so they track
     * separate times.
     */
    public static final String LAST_TIME_UPDATED = "last_timeupdateded";
    public static final String LAST_TIME_UPDATED_FROM_MAIN = "last_timeupdateded_from_main";
    public static final String lastUpodate = "last_safety_update";
    public static final String NOTIFICATIONS = "notifications";
    public static final String SELECTEDPILLSALARM = "selected_pills_alarm";
    public static final String setUpDB ="setUpDB" ;
    public static final String LIVE_MINING_GDPR = "live_mining_gdpr";



    public static final String TIPS_LATEST = "tips_latest";
    public static final String TIPS_LATEST_TIME = "tips_latest_time";

    /**
     * LOCATION_ID and IS_USER_VALIDATED use camel-case values, unlike most keys here; stored data
     * is found only by the exact string.
     */
    public static final String LOCATION_ID = "locationId";
    public static final String IS_USER_VALIDATED = "isUserValidated";

    public static final String SPORTS_TRACKER_ACTIVITY_TYPE_ID = "sports_tracker_activity_type_id";
    public static final String SPORTS_ACTIVITY_ID_RUNNING = "sports_activity_id_running";


    public static final String USER_CAN_TEST_UNLIMITED = "user_can_test_unlimited";

    public static final String EDIT = "edit";
    public static final String LAST_TIME_BLE_CALL = "last_time_ble_called";
    public static final String CLIENT_FULL_NAME = "client_full_name";
    public static final String CLIENT_PHONENUMBER = "client_phone";
    public static final String CLIENT_MAIL = "client_mail";
    public static final String NOTIFICATIONS_ALERT_RECEIVED_ID = "last_received_notification_id";
    public static final String FIRST_RUN_APPLICATION = "first_run_application";
    public static final String FIRST_VIVACOM_RUN = "first_vivacom_run";
    public static final String GDPR_ACCEPTED = "gdpr_accepeted";
    public static final String CLIENT_ID = "client_id";

    /**
     * Kept under its own key, apart from the AED and HC update times below, so each time is
     * tracked separately.
     */
    public static final String DEFAULT_OFFLINE_MAP_UPDATE_TIMESTAMP =
            "default_offline_map_update_timestamp";

    public static final String MEDICATION_FORM_START_TIME = "MEDICATION_FORM_START_TIME";

    //notification
    public static final String NOTIFICATION_CHANNEL_ID = "livemining_notification_channel";
    public static final String NOTIFICATION_CHANNEL_NAME = "Live Mining notifications channel";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "Notification channel for Live Mining";
    public static final String TIPS_NOTIFICATION_CHANNEL_ID = "tips_notifications_channel";
    public static final String TIPS_NOTIFICATIONS = "tips_notifications";
    public static final String NOTIFICATION_ID_CANCEL = "notification_id_cancel";

    public static final String SP_DIST_LIVEMINING_USERS = "sp_dist_livemining_users";
    public static final String SP_DIST_ER = "sp_dist_er";
    public static final String SP_DIST_ICE = "sp_dist_ice";
    public static final String SP_NO_LOCATIONS = "sp_number_of_locations";
    public static final String SP_DIST_AED = "sp_dist_aed";
    public static final String SP_NO_ICE = "sp_no_ice";



    public static final String LAST_LAT = "last_latitude";
    public static final String LAST_LON = "last_longtitude";




    /**
     * Has the same value as COUNTRY, so both constants address the one entry that setCountry
     * writes.
     */
    public static final String country_current = "country";

    //AED
    public static final String LAST_AED_UPDATE_TIME = "last_aed_update_time";

    //HC
    public static final String COUNT_HC_ELEMENTS = "count_hc_elements";
    public static final String LAST_HC_UPDATE_TIME = "last_hc_update_time";
    //OTHER
    public static final String STORED_LANGUAGE = "STORED_LANGUAGE";
    /**
     * A separate entry from COUNTRY; setCountry does not write this key.
     */
    public static final String STORED_COUNTRY = "STORED_COUNTRY";

    public static final String OFFLINE_MODE = "offline_mode";

    //help
    public static final String FIRST_AID_USER_CHECK = "fist_aid_user_check";
    public static final String USER_HELP_RANGE = "user_help_range";

    public static final String COUNTRY = "country";

    public static final String REVIEW_NOTE = "review_note";
    public static final String REVIEW_WHAT_HAPPENED = "what_happened";

}
