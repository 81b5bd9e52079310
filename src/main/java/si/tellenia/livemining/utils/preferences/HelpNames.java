/*
 * Holds twelve fixed string constants, each beginning with help_, that name stored values kept
 * apart from the keys in PreferenceNames.
 */
package si.tellenia.livemining.utils.preferences;

/**
 * Every value here is distinct and none matches a PreferenceNames value, so when used as storage
 * keys each constant addresses its own entry.
 */
public class HelpNames {
    public static final String HELP_FIST_PAGE = "help_first_page";
    public static final String HELP_FIST_PAGE_ME_HIM = "help_first_page_me_or_other";
    public static final String HELP_FIST_PAGE_SEND = "help_first_page_display";
    public static final String HELP_FIST_PAGE_OFFLINE_KEY = "help_first_page_offline_key";
    public static final String HELP_IS_TEST_CALL = "help_is_test_call";
    public static final String HELP_IS_SECURITY_CALL = "help_is_security_call";
    public static final String HELP_PRESELECTION_CALL = "help_preselection_call";
    public static final String HELP_USER_DISABILITES = "help_user_disabilites";
    public static final String HELP_PRESELECTION_PAGE = "help_preselection_page";
    public static final String HELP_SECOND_PAGE_LAT = "help_second_page_lat";
    public static final String HELP_SECOND_PAGE_LNG = "help_second_page_lng";
    public static final String HELP_SECOND_PAGE_ADDRESS = "help_second_page_address";



}
