/*
 * Holds the endpoint addresses the app calls as string constants, plus one method that returns a
 * server base taken from Utilities. Most entries are complete absolute URLs. Two are bare relative
 * paths, and the first sports group is built by joining paths onto one shared root. Entries
 * containing %s, %d or %f are templates that callers fill with String.format, so each argument's
 * type must suit its placeholder. Nothing here encodes or checks the values that get inserted.
 */
package si.tellenia.livemining.utils;

/**
 * All API calls
 * */
public class APICalls {

    /**
     * Calls Utilities.getServerUrl each time it runs, so any change in what that method returns
     * shows up on the next call.
     */
    public static String getServerUrl() {
        return Utilities.getServerUrl();
    }

    /**
     * Unlike the absolute URLs below, these two are relative fragments ending in a slash, so a
     * caller must prefix them with a base such as getServerUrl().
     */
    public static final String ACTIVATE_CLIENT = "ValidateUserWithMagicCode/";
    public static final String RESEND_ACTIVATION_CODE = "SendResetSMSMagicCode/";

    public static final String LOGIN_URL = "https://api.example/api/account/login";
    public static final String RESEND_CONFIRMATION_EMAIL = "https://api.example/api/account/ResendConfirmationEmail";
    public static final String REGISTER_USER = "https://api.example/api/account/register";
    public static final String LOGOUT_URL = "https://api.example/api/account/logout";
    public static final String FORGOT_PASSWORD_URL = "https://api.example/api/Account/ForgotPassword";

    public static final String DELETE_ACCOUNT = "https://api.example/api/Account/Delete";
    public static final String REFRESH_TOKEN = "https://api.example/api/Account/RefreshToken";
    public static final String REVOKE_REFRESH_TOKEN = "https://api.example/api/Account/RevokeToken";

    public static final String METAMASK_ETH_ADDRESS = "https://api.example/api/Wallet/MetamaskEthAddress";

    // Sports
    public static final String SPORTS_ACTIVITY_ROOT = "https://api.example/api/";
    /**
     * Every constant from here through SPORTS_ACTIVITY_GET_HISTORY_ITEM is the root plus a path.
     * Java joins constant strings at compile time, so changing the root changes all of them
     * together.
     */
    public static final String SPORTS_ACTIVITY_START = SPORTS_ACTIVITY_ROOT + "SportActivities/Start";
    /**
     * Resolves to the same string as HEART_ACTIVITY and GET_HEART_ACTIVITY further down.
     */
    public static final String SPORTS_ACTIVITY_GET_HEART_RATE_HISTORY = SPORTS_ACTIVITY_ROOT + "HeartActivities";
    public static final String SPORTS_ACTIVITY_GET_HISTORY = SPORTS_ACTIVITY_ROOT + "SportActivities";
    /**
     * Both %d placeholders need integral arguments, and a String argument throws
     * IllegalFormatConversionException. For example, format(SPORTS_ACTIVITY_GET_PROGRESS, 100L,
     * 200L) ends in "GetPointsProgression?fromTime=100&toTime=200".
     */
    public static final String SPORTS_ACTIVITY_GET_PROGRESS = SPORTS_ACTIVITY_ROOT + "Users/GetPointsProgression?fromTime=%d&toTime=%d";
    public static final String SPORTS_ACTIVITY_POST_ACTIVITY1 = SPORTS_ACTIVITY_ROOT + "SportActivities/PostSportActivityV1/%s";
    /**
     * %d takes a numeric id that becomes the last path segment, so 42 gives
     * ".../SportActivities/GetLocalized/42".
     */
    public static final String SPORTS_ACTIVITY_GET_HISTORY_ITEM = SPORTS_ACTIVITY_ROOT + "SportActivities/GetLocalized/%d";
    public static final String SPORTS_ACTIVITY_GET_SENSATION_ACTIVITIES_HISTORY = "https://api.example/api/SensationActivities";
    public static final String SENSATIONS_ARRAY_ACTIVITIES = "https://api.example/api/SensationActivities/PostSensationActivities";
    public static final String POST_CHALLENGE = "https://api.example/api/Challenges/SportActivityChallenge";
    /**
     * %s follows the path directly with no "?", so the argument must carry its own separator. For
     * example, "?page=1" gives ".../GetDelegatedChallenges?page=1". CONTENDING_CHALLENGES works
     * the same way.
     */
    public static final String DELEGATED_CHALLENGES = "https://api.example/api/Challenges/GetDelegatedChallenges%s";
    public static final String CONTENDING_CHALLENGES = "https://api.example/api/Challenges/GetContendingChallenges%s";

    /**
     * %s is filled with the language value that is sent as the query parameter.
     * SENSATION_GET_TYPES and GET_FRIENDS are filled the same way.
     */
    public static final String EVENT_ACTIVITY_GET_TYPES = "https://api.example/api/EventActivityTypes/GetLocalizedTypes?language=%s";
    public static final String EVENT_ACTIVITY_GET_HISTORY = "https://api.example/api/EventActivities/GetLocalized?fromTime=%d&toTime=%d";
    public static final String EVENT_ACTIVITY_POST = "https://api.example/api/EventActivities";
    public static final String SPORTS_ACTIVITY_GET_TYPES = "https://api.example/api/SportActivityTypes";


    public static final String SENSATION_GET_TYPES = "https://api.example/api/SensationTypes/GetLocalizedTypes?language=%s";

    public static final String GET_FRIENDS = "https://api.example/api/Friends?language=%s";
    public static final String FIND_ALL_USERS = "https://api.example/api/Users/Search";
    public static final String ADD_FRIEND = "https://api.example/api/Friends/Add";
    public static final String REMOVE_FRIEND = "https://api.example/api/Friends/Remove";
    public static final String ACCEPT_FRIEND = "https://api.example/api/Friends/Accept";
    /**
     * Holds exactly the same string as ADD_FRIEND.
     */
    public static final String ADD_FRIENDS = "https://api.example/api/Friends/Add";
    public static final String INVITE_FRIENDS = "https://api.example/api/Friends/Invite";

    public static final String CHANGELOG = "https://api.example/api/Changelogs/android";

    public static final String HEART_ACTIVITY = "https://api.example/api/HeartActivities";
    public static final String GET_HEART_ACTIVITY = "https://api.example/api/HeartActivities";

    public static final String REWARDS = "https://api.example/api/Achievements";

    /**
     * GET_CLUBS and POST_CLUBS are identical strings.
     */
    public static final String GET_CLUBS = "https://api.example/api/Clubs";
    public static final String POST_CLUBS = "https://api.example/api/Clubs";

    public static final String STORE_ITEMS = "https://api.example/api/StoreItems";

    /**
     * %s becomes the final path segment, as in JOIN_CLUB, GET_CLUB and CLUB_MEMBERSHIP_SCAN.
     */
    public static final String CLUB_MEMBERSHIP_VALIDATE_VIA_QR_SCAN = "https://api.example/api/Clubs/Validate/%s";
    public static final String CLUB_MEMBERSHIP_MODERATOR_APPROVE = "https://api.example/api/ClubMemberships/Moderator/Approve";
    public static final String CLUB_MEMBERSHIP_MODERATOR_BAN = "https://api.example/api/ClubMemberships/Moderator/Ban";
    public static final String CLUB_MEMBERSHIP_MODERATOR_BLOCK = "https://api.example/api/ClubMemberships/Moderator/Block";
    public static final String CLUB_MEMBERSHIP_MODERATOR_REMOVE = "https://api.example/api/ClubMemberships/Moderator/Remove";
    public static final String CLUB_MEMBERSHIP_OWNER_ASSIGN_MODERATOR = "https://api.example/api/ClubMemberships/Owner/AssignModerator";
    public static final String CLUB_MEMBERSHIP_OWNER_WITHHOLD_MODERATOR = "https://api.example/api/ClubMemberships/Owner/WitholdModerator";
    public static final String CLUB_MEMBERSHIP_SCAN = "https://api.example/api/Clubs/Scan/%s";


    public static final String LIVEMINING_CATEGORY_TYPES = "https://api.example/api/LiveMiningCategories";

    public static final String CLUBS_TYPES = "https://api.example/api/ClubTypes";
    public static final String GET_CLUB = "https://api.example/api/Clubs/%s";
    public static final String GET_USER = "https://api.example/api/Users/GetUser";
    public static final String UPDATE_USER = "https://api.example/api/Users/UpdateUser";
    /**
     * The name is inserted unencoded, so spaces or "&" in it change the query unless the caller
     * URL-encodes it first. Paging is fixed at page 1 with up to 1000 items.
     */
    public static final String SEARCH_CLUBS = "https://api.example/api/Clubs/Search?name=%s&page=1&itemsPerPage=1000";
    public static final String UPDATE_USER_IMAGE = "https://api.example/api/Users/UpdateImageUrl";

    public static final String ADS = "https://api.example/api/Advertisements/Random";

    public static final String JOIN_CLUB = "https://api.example/api/Clubs/Join/%s";

    public static final String POINTS_CONVERSION = "https://api.example/api/Wallet/ConvertPoints";
    public static final String NEWS = "https://api.example/api/News";
    public static final String REPORTS = "https://api.example/api/reports/Submit";
    public static final String SUBSCRIPTIONS = "https://api.example/api/SubscriptionLevels";

    /**
     * The argument must begin the query string, for example "?fromTime=1&toTime=2". That gives
     * "...GetSportsHistory?fromTime=1&toTime=2&geoData=false&elevationData=false".
     */
    public static final String SPORTS_LOCALIZED_HISTORY = "https://api.example/api/Users/GetSportsHistory%s&geoData=false&elevationData=false";

    public static final String WASTE_SITES = "https://api.example/api/WasteSites";
    public static final String WASTE_SITE = "https://api.example/api/WasteSites/%s";
    public static final String TRACKED_ACTIVITY_RECORDS_POST = "https://api.example/api/TrackedActivities";
    /**
     * Takes one %s for the type id, then two integral %d values for the time range, in that order.
     */
    public static final String TRACKED_ACTIVITY_RECORDS_GET = "https://api.example/api/TrackedActivities/GetLocalized?typeId=%s&fromTime=%d&toTime=%d";

    public static final String VALIDATION_REQUEST = "https://api.example/api/Validations";
    public static final String VALIDATION_RESPONSE = "https://api.example/api/Validations/%s"; // id
    /**
     * %s accepts any object through its toString, so either 10 or "10" yields "maxItems=10".
     */
    public static final String USER_LAST_DATA = "https://api.example/api/Users/GetLatestUserData?maxItems=%s";

    public static final String NFC_READ_URL = "https://api.example/api/NfcTags/Read/%s";
    public static final String NFC_ACTIVITY_HISTORY = "https://api.example/api/NfcTags/GetNfcTagActivities";

    public static final String USER_WALLET_STATUS = "https://api.example/api/Wallet";
    public static final String STORE_ITEM_ID = "https://api.example/api/StoreItems/%s";

    /**
     * Takes latitude then longitude. %f prints six decimals in the default locale unless
     * String.format gets a Locale. With Locale.US, 46.05 and 14.5 give
     * "latlng=46.050000,14.500000".
     */
    public static final String GOOGLE_REVERSE_GEOCODE_API =
            "https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_API_KEY&sensor=false&latlng=%f,%f";

    public static final String WEATHER_CONDITION_ICON = "http://openweathermap.org/img/wn/%s@4x.png";
    /**
     * %s is the bare file name, because ".png" is appended by the template.
     */
    public static final String WASTE_SITE_IMAGE = "https://media.example/images/wastesites/%s.png";
    public static final String WASTE_SITE_IMAGE_UPLOAD = "https://www.media.example/image/wastesite";
    public static final String PROFILE_IMAGE_UPLOAD = "https://www.media.example/image/userimage";
    public static final String PROFILE_IMAGE_REMOVE = "https://www.media.example/image/removeuserimage";
    /**
     * The four icon templates that follow use the same host and put %s as the last path segment.
     */
    public static final String CLUB_STATUS_ICON = "https://media.example/icons/sat/club_status/%s";
    public static final String MEMBER_STATUS_ICON = "https://media.example/icons/sat/member/%s";
    public static final String CLUB_TYPE_ICON = "https://media.example/icons/sat/club_type/%s";
    public static final String SPORTS_HISTORY_ITEM_ICON = "https://media.example/icons/sat/type/%s";
    public static final String REWARDS_ITEM_ICON = "https://media.example/icons/sat/badge/%s";

    /**
     * Private base that only the terms-of-service and about-page URLs below are built from.
     */
    private static final String TOS_AND_ABOUT_BASE_URL = "https://web.example";

    /**
     * Each language uses its own folder and file suffix, and they do not always match: "slo" and
     * "hr" folders with "_slo" and "_hr" files.
     */
    public static final String TOS_ENG = TOS_AND_ABOUT_BASE_URL + "/en/tos_en.html";
    public static final String TOS_SLO = TOS_AND_ABOUT_BASE_URL + "/slo/tos_slo.html";
    public static final String TOS_CRO = TOS_AND_ABOUT_BASE_URL + "/hr/tos_hr.html";
    public static final String TOS_DE = TOS_AND_ABOUT_BASE_URL + "/de/tos_de.html";
    public static final String TOS_IT = TOS_AND_ABOUT_BASE_URL + "/it/tos_it.html";

    public static final String ABOUT_ENG_URL = TOS_AND_ABOUT_BASE_URL + "/en/about_en.html";
    public static final String ABOUT_SLO_URL = TOS_AND_ABOUT_BASE_URL + "/slo/about_slo.html";
    public static final String ABOUT_CRO_URL = TOS_AND_ABOUT_BASE_URL + "/hr/about_hr.html";
    public static final String ABOUT_DE_URL = TOS_AND_ABOUT_BASE_URL + "/de/about_de.html";
    public static final String ABOUT_IT_URL = TOS_AND_ABOUT_BASE_URL + "/it/about_it.html";


}
