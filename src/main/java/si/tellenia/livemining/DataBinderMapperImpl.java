/*
 * Maps Android layout resources to their data-binding classes so the androidx data-binding
 * framework can build a binding object for an inflated layout root. A static table turns each
 * R.layout id into a local index from 1 to 58. getDataBinder looks that index up, requires the
 * root view to carry a tag, and hands off to one of two helpers. Each helper switches on a block
 * of indices, checks the tag against the expected "layout/<name>_0" string and constructs the
 * matching BindingImpl. Layout ids missing from the table give null, while a missing or mismatched
 * tag raises an exception. Two nested holders keep reverse lookups, tag string to layout id for
 * getLayoutId and variable index to name for convertBrIdToString, and collectDependencies returns
 * one further mapper from the androidx base adapters library.
 */
package si.tellenia.livemining;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import si.tellenia.livemining.databinding.ActivityAddChallengeBindingImpl;
import si.tellenia.livemining.databinding.ActivityAddChallengeFriendBindingImpl;
import si.tellenia.livemining.databinding.ActivityAddChallengeSettingsBindingImpl;
import si.tellenia.livemining.databinding.ActivityAddMedicalConditionBindingImpl;
import si.tellenia.livemining.databinding.ActivityBloodPressureHistoryBindingImpl;
import si.tellenia.livemining.databinding.ActivityBloodSugarInputBindingImpl;
import si.tellenia.livemining.databinding.ActivityBmiInputBindingImpl;
import si.tellenia.livemining.databinding.ActivityBreatheCounterBindingImpl;
import si.tellenia.livemining.databinding.ActivityBuyPremiumBindingImpl;
import si.tellenia.livemining.databinding.ActivityCameraBindingImpl;
import si.tellenia.livemining.databinding.ActivityChallengeDetailBindingImpl;
import si.tellenia.livemining.databinding.ActivityChallengesBindingImpl;
import si.tellenia.livemining.databinding.ActivityClubCreateBindingImpl;
import si.tellenia.livemining.databinding.ActivityClubJoinConfirmBindingImpl;
import si.tellenia.livemining.databinding.ActivityClubMembershipBindingImpl;
import si.tellenia.livemining.databinding.ActivityClubsBindingImpl;
import si.tellenia.livemining.databinding.ActivityClubsDetailBindingImpl;
import si.tellenia.livemining.databinding.ActivityFeelsSelectionBindingImpl;
import si.tellenia.livemining.databinding.ActivityForgotPasswordBindingImpl;
import si.tellenia.livemining.databinding.ActivityFriendSuggestionBindingImpl;
import si.tellenia.livemining.databinding.ActivityHeartRateBindingImpl;
import si.tellenia.livemining.databinding.ActivityInviteFriendsViaEmailsBindingImpl;
import si.tellenia.livemining.databinding.ActivityLanguageBindingImpl;
import si.tellenia.livemining.databinding.ActivityLiveMiningGdprBindingImpl;
import si.tellenia.livemining.databinding.ActivityLoginBindingImpl;
import si.tellenia.livemining.databinding.ActivityMainSportsTrackerBindingImpl;
import si.tellenia.livemining.databinding.ActivityMedicalStateResponseBindingImpl;
import si.tellenia.livemining.databinding.ActivityMyfriendsBindingImpl;
import si.tellenia.livemining.databinding.ActivityNewsBindingImpl;
import si.tellenia.livemining.databinding.ActivityNfcHistoryBindingImpl;
import si.tellenia.livemining.databinding.ActivityNfcReadBindingImpl;
import si.tellenia.livemining.databinding.ActivityPersonalInformationBindingImpl;
import si.tellenia.livemining.databinding.ActivityRegisterBindingImpl;
import si.tellenia.livemining.databinding.ActivityResendConfirmationEmailBindingImpl;
import si.tellenia.livemining.databinding.ActivitySelectActivityTypeBindingImpl;
import si.tellenia.livemining.databinding.ActivitySportsTrackerBindingImpl;
import si.tellenia.livemining.databinding.ActivityStepCounterBindingImpl;
import si.tellenia.livemining.databinding.ActivityStepCounterHistoryBindingImpl;
import si.tellenia.livemining.databinding.ActivityTrackDisplayBindingImpl;
import si.tellenia.livemining.databinding.ActivityValidatorBindingImpl;
import si.tellenia.livemining.databinding.ActivityWalletBindingImpl;
import si.tellenia.livemining.databinding.ActivityWastePointsDetailBindingImpl;
import si.tellenia.livemining.databinding.ActivityWastePointsListBindingImpl;
import si.tellenia.livemining.databinding.ActivityWastePointsReportBindingImpl;
import si.tellenia.livemining.databinding.ActivityWeightInputBindingImpl;
import si.tellenia.livemining.databinding.FragmentMainChallengeBindingImpl;
import si.tellenia.livemining.databinding.FragmentMainSportsActivityBindingImpl;
import si.tellenia.livemining.databinding.FragmentMainStoreBindingImpl;
import si.tellenia.livemining.databinding.FragmentProgressBindingImpl;
import si.tellenia.livemining.databinding.FragmentRewardsBindingImpl;
import si.tellenia.livemining.databinding.ViewFragmentMainContentLastActivityStatsBindingImpl;
import si.tellenia.livemining.databinding.ViewFragmentMainContentPointsBindingImpl;
import si.tellenia.livemining.databinding.ViewFragmentMainHealthBindingImpl;
import si.tellenia.livemining.databinding.ViewFragmentMainSafetyBindingImpl;
import si.tellenia.livemining.databinding.ViewFragmentMainSportsBindingImpl;
import si.tellenia.livemining.databinding.WalletAddressBindingImpl;
import si.tellenia.livemining.databinding.WalletCurrentValueBindingImpl;
import si.tellenia.livemining.databinding.WalletExchangeBindingImpl;

/**
 * Overrides the abstract methods of the androidx DataBinderMapper. Instances have no fields of
 * their own, so all state lives in static tables. Each table is filled once in a static
 * initializer, either when this class loads or when a nested holder is first touched, and is only
 * read after that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 58 with no gaps. Zero is left unused because SparseIntArray.get
   * returns 0 for a missing key, so a zero result in getDataBinder means the layout is not handled
   * here. Keep new indices positive and contiguous, because getDataBinder divides by them to
   * choose a helper.
   */
  private static final int LAYOUT_ACTIVITYADDCHALLENGE = 1;

  private static final int LAYOUT_ACTIVITYADDCHALLENGEFRIEND = 2;

  private static final int LAYOUT_ACTIVITYADDCHALLENGESETTINGS = 3;

  private static final int LAYOUT_ACTIVITYADDMEDICALCONDITION = 4;

  private static final int LAYOUT_ACTIVITYBLOODPRESSUREHISTORY = 5;

  private static final int LAYOUT_ACTIVITYBLOODSUGARINPUT = 6;

  private static final int LAYOUT_ACTIVITYBMIINPUT = 7;

  private static final int LAYOUT_ACTIVITYBREATHECOUNTER = 8;

  private static final int LAYOUT_ACTIVITYBUYPREMIUM = 9;

  private static final int LAYOUT_ACTIVITYCAMERA = 10;

  private static final int LAYOUT_ACTIVITYCHALLENGEDETAIL = 11;

  private static final int LAYOUT_ACTIVITYCHALLENGES = 12;

  private static final int LAYOUT_ACTIVITYCLUBCREATE = 13;

  private static final int LAYOUT_ACTIVITYCLUBJOINCONFIRM = 14;

  private static final int LAYOUT_ACTIVITYCLUBMEMBERSHIP = 15;

  private static final int LAYOUT_ACTIVITYCLUBS = 16;

  private static final int LAYOUT_ACTIVITYCLUBSDETAIL = 17;

  private static final int LAYOUT_ACTIVITYFEELSSELECTION = 18;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 19;

  private static final int LAYOUT_ACTIVITYFRIENDSUGGESTION = 20;

  private static final int LAYOUT_ACTIVITYHEARTRATE = 21;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDSVIAEMAILS = 22;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 23;

  private static final int LAYOUT_ACTIVITYLIVEMININGGDPR = 24;

  private static final int LAYOUT_ACTIVITYLOGIN = 25;

  private static final int LAYOUT_ACTIVITYMAINSPORTSTRACKER = 26;

  private static final int LAYOUT_ACTIVITYMEDICALSTATERESPONSE = 27;

  private static final int LAYOUT_ACTIVITYMYFRIENDS = 28;

  private static final int LAYOUT_ACTIVITYNEWS = 29;

  private static final int LAYOUT_ACTIVITYNFCHISTORY = 30;

  private static final int LAYOUT_ACTIVITYNFCREAD = 31;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATION = 32;

  private static final int LAYOUT_ACTIVITYREGISTER = 33;

  private static final int LAYOUT_ACTIVITYRESENDCONFIRMATIONEMAIL = 34;

  private static final int LAYOUT_ACTIVITYSELECTACTIVITYTYPE = 35;

  private static final int LAYOUT_ACTIVITYSPORTSTRACKER = 36;

  private static final int LAYOUT_ACTIVITYSTEPCOUNTER = 37;

  private static final int LAYOUT_ACTIVITYSTEPCOUNTERHISTORY = 38;

  private static final int LAYOUT_ACTIVITYTRACKDISPLAY = 39;

  private static final int LAYOUT_ACTIVITYVALIDATOR = 40;

  private static final int LAYOUT_ACTIVITYWALLET = 41;

  private static final int LAYOUT_ACTIVITYWASTEPOINTSDETAIL = 42;

  private static final int LAYOUT_ACTIVITYWASTEPOINTSLIST = 43;

  private static final int LAYOUT_ACTIVITYWASTEPOINTSREPORT = 44;

  /**
   * Indices 1 to 45 cover the layouts whose names begin with activity_.
   */
  private static final int LAYOUT_ACTIVITYWEIGHTINPUT = 45;

  /**
   * Indices 46 to 50 are the five fragment_ layouts. Together with 1 to 45 they fill the first
   * block of 50 that internalGetViewDataBinding0 handles.
   */
  private static final int LAYOUT_FRAGMENTMAINCHALLENGE = 46;

  private static final int LAYOUT_FRAGMENTMAINSPORTSACTIVITY = 47;

  private static final int LAYOUT_FRAGMENTMAINSTORE = 48;

  private static final int LAYOUT_FRAGMENTPROGRESS = 49;

  /**
   * Fifty is the last index of the first block: (50 - 1) / 50 = 0, so it is routed to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTREWARDS = 50;

  /**
   * Fifty-one starts the second block: (51 - 1) / 50 = 1, which routes it to
   * internalGetViewDataBinding1. If an index is moved across this boundary, its case must move
   * between the two helpers as well.
   */
  private static final int LAYOUT_VIEWFRAGMENTMAINCONTENTLASTACTIVITYSTATS = 51;

  private static final int LAYOUT_VIEWFRAGMENTMAINCONTENTPOINTS = 52;

  private static final int LAYOUT_VIEWFRAGMENTMAINHEALTH = 53;

  private static final int LAYOUT_VIEWFRAGMENTMAINSAFETY = 54;

  private static final int LAYOUT_VIEWFRAGMENTMAINSPORTS = 55;

  private static final int LAYOUT_WALLETADDRESS = 56;

  private static final int LAYOUT_WALLETCURRENTVALUE = 57;

  /**
   * Fifty-eight is the highest index: (58 - 1) / 50 = 1, so the second block is only partly
   * filled. A new layout given index 59 would still land in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_WALLETEXCHANGE = 58;

  /**
   * Keyed by Android R.layout resource id and valued by the local index above. Its initial
   * capacity matches the 58 entries put into it; it is written only in the static block below and
   * read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each put pairs a resource id with its local index. Layout resource ids are distinct, so no
    // put here overwrites another. If two entries ever shared a key, the later put would win and
    // the earlier layout would stop resolving.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_challenge, LAYOUT_ACTIVITYADDCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_challenge_friend, LAYOUT_ACTIVITYADDCHALLENGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_challenge_settings, LAYOUT_ACTIVITYADDCHALLENGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_medical_condition, LAYOUT_ACTIVITYADDMEDICALCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_pressure_history, LAYOUT_ACTIVITYBLOODPRESSUREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blood_sugar_input, LAYOUT_ACTIVITYBLOODSUGARINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi_input, LAYOUT_ACTIVITYBMIINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_breathe_counter, LAYOUT_ACTIVITYBREATHECOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_premium, LAYOUT_ACTIVITYBUYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_detail, LAYOUT_ACTIVITYCHALLENGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenges, LAYOUT_ACTIVITYCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_create, LAYOUT_ACTIVITYCLUBCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_join_confirm, LAYOUT_ACTIVITYCLUBJOINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_membership, LAYOUT_ACTIVITYCLUBMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clubs, LAYOUT_ACTIVITYCLUBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clubs_detail, LAYOUT_ACTIVITYCLUBSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feels_selection, LAYOUT_ACTIVITYFEELSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_suggestion, LAYOUT_ACTIVITYFRIENDSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heart_rate, LAYOUT_ACTIVITYHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends_via_emails, LAYOUT_ACTIVITYINVITEFRIENDSVIAEMAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_mining_gdpr, LAYOUT_ACTIVITYLIVEMININGGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_sports_tracker, LAYOUT_ACTIVITYMAINSPORTSTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medical_state_response, LAYOUT_ACTIVITYMEDICALSTATERESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myfriends, LAYOUT_ACTIVITYMYFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_history, LAYOUT_ACTIVITYNFCHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nfc_read, LAYOUT_ACTIVITYNFCREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_information, LAYOUT_ACTIVITYPERSONALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resend_confirmation_email, LAYOUT_ACTIVITYRESENDCONFIRMATIONEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_activity_type, LAYOUT_ACTIVITYSELECTACTIVITYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sports_tracker, LAYOUT_ACTIVITYSPORTSTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_counter, LAYOUT_ACTIVITYSTEPCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_counter_history, LAYOUT_ACTIVITYSTEPCOUNTERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_track_display, LAYOUT_ACTIVITYTRACKDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validator, LAYOUT_ACTIVITYVALIDATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waste_points_detail, LAYOUT_ACTIVITYWASTEPOINTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waste_points_list, LAYOUT_ACTIVITYWASTEPOINTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waste_points_report, LAYOUT_ACTIVITYWASTEPOINTSREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weight_input, LAYOUT_ACTIVITYWEIGHTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_challenge, LAYOUT_FRAGMENTMAINCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_sports_activity, LAYOUT_FRAGMENTMAINSPORTSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_store, LAYOUT_FRAGMENTMAINSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards, LAYOUT_FRAGMENTREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_main_content_last_activity_stats, LAYOUT_VIEWFRAGMENTMAINCONTENTLASTACTIVITYSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_main_content_points, LAYOUT_VIEWFRAGMENTMAINCONTENTPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_main_health, LAYOUT_VIEWFRAGMENTMAINHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_main_safety, LAYOUT_VIEWFRAGMENTMAINSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_main_sports, LAYOUT_VIEWFRAGMENTMAINSPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_address, LAYOUT_WALLETADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_current_value, LAYOUT_WALLETCURRENTVALUE);
    // With this last entry the table holds 58 pairs, each valued between 1 and 58, which is the
    // range the branching in getDataBinder relies on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_exchange, LAYOUT_WALLETEXCHANGE);
  }

  /**
   * Resolves the binding for one inflated root view. Example: R.layout.wallet_exchange maps to 58,
   * and (58 - 1) / 50 = 1. internalGetViewDataBinding1 then compares the view's tag with
   * "layout/wallet_exchange_0" and builds WalletExchangeBindingImpl when they match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id not put in the static block comes back as 0 here, because that is
    // SparseIntArray's default for an absent key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The greater-than-zero test works only because index 0 is never assigned; it is what
    // separates a missing key from a real index.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in and checked before dispatch, so neither
      // helper has to handle a null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root has no tag is treated as an error, not as "not handled", so
        // the caller gets an exception instead of a null binding.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only the values 0 and 1 can arise from indices 1 to 58. Any other quotient would match
      // neither case and end at the return null below.
      switch(methodIndex) {
        case 0: {
          // Covers indices 1 to 50. For example, LAYOUT_ACTIVITYLOGIN = 25 gives (25 - 1) / 50 =
          // 0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Covers indices 51 to 58, the view_fragment_ and wallet_ layouts.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids that are missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null before
   * any lookup. For a known layout, the first view's tag must be non-null, but the switch below
   * has no cases, so every layout that passes the tag check also ends at return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is inspected; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a handled layout whose first view has no tag
        // throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // No local index has a case in this switch, so control falls through to the return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_login_0" to its R.layout id. Both a
   * null tag and an unrecognised tag return 0, so callers test a single value for "no layout". The
   * first call loads InnerLayoutIdLookup and builds its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null case returns 0 without consulting the map, giving the same result as an unknown tag
    // below.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, and the value is a boxed Integer. The null check
    // on the next line must run before unboxing, because unboxing null would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable index into its name through InnerBrLookup. Index 0 gives "_all"
   * and index 1 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an index with no entry, so any id other than 0 or 1 yields
    // null, which is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new instance of the base adapters mapper from the
   * androidx data-binding library. The list is sized for that single entry, and since callers get
   * their own ArrayList, changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // so it cannot be imported alongside it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the index-to-name table used by convertBrIdToString. As a static nested class it is
   * initialised on first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Index 0 maps to "_all" and index 1 to "viewModel". A variable added without an entry here
      // would make convertBrIdToString return null for its index.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Builds the binding for local indices 1 to 50. Each case compares the tag with the single
   * string its layout expects, "layout/" plus the layout name plus "_0", and constructs the
   * matching BindingImpl from the component and view. Any other tag throws an
   * IllegalArgumentException whose message includes the tag received. The string literal is the
   * receiver of equals, so a tag of another type simply fails the comparison instead of throwing
   * ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: getDataBinder passes index 1 here for R.layout.activity_add_challenge. A root
      // tagged "layout/activity_add_challenge_0" yields ActivityAddChallengeBindingImpl, while a
      // root tagged for any other layout reaches the throw.
      case  LAYOUT_ACTIVITYADDCHALLENGE: {
        if ("layout/activity_add_challenge_0".equals(tag)) {
          return new ActivityAddChallengeBindingImpl(component, view);
        }
        // Failing here keeps a binding class from being attached to a view whose tag names a
        // different layout.
        throw new IllegalArgumentException("The tag for activity_add_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCHALLENGEFRIEND: {
        if ("layout/activity_add_challenge_friend_0".equals(tag)) {
          return new ActivityAddChallengeFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_challenge_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCHALLENGESETTINGS: {
        if ("layout/activity_add_challenge_settings_0".equals(tag)) {
          return new ActivityAddChallengeSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_challenge_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDMEDICALCONDITION: {
        if ("layout/activity_add_medical_condition_0".equals(tag)) {
          return new ActivityAddMedicalConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_medical_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODPRESSUREHISTORY: {
        if ("layout/activity_blood_pressure_history_0".equals(tag)) {
          return new ActivityBloodPressureHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_pressure_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOODSUGARINPUT: {
        if ("layout/activity_blood_sugar_input_0".equals(tag)) {
          return new ActivityBloodSugarInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blood_sugar_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBMIINPUT: {
        if ("layout/activity_bmi_input_0".equals(tag)) {
          return new ActivityBmiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bmi_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBREATHECOUNTER: {
        if ("layout/activity_breathe_counter_0".equals(tag)) {
          return new ActivityBreatheCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_breathe_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYPREMIUM: {
        if ("layout/activity_buy_premium_0".equals(tag)) {
          return new ActivityBuyPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGEDETAIL: {
        if ("layout/activity_challenge_detail_0".equals(tag)) {
          return new ActivityChallengeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenge_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGES: {
        if ("layout/activity_challenges_0".equals(tag)) {
          return new ActivityChallengesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenges is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBCREATE: {
        if ("layout/activity_club_create_0".equals(tag)) {
          return new ActivityClubCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBJOINCONFIRM: {
        if ("layout/activity_club_join_confirm_0".equals(tag)) {
          return new ActivityClubJoinConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club_join_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBMEMBERSHIP: {
        if ("layout/activity_club_membership_0".equals(tag)) {
          return new ActivityClubMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club_membership is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBS: {
        if ("layout/activity_clubs_0".equals(tag)) {
          return new ActivityClubsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clubs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUBSDETAIL: {
        if ("layout/activity_clubs_detail_0".equals(tag)) {
          return new ActivityClubsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clubs_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEELSSELECTION: {
        if ("layout/activity_feels_selection_0".equals(tag)) {
          return new ActivityFeelsSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feels_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDSUGGESTION: {
        if ("layout/activity_friend_suggestion_0".equals(tag)) {
          return new ActivityFriendSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEARTRATE: {
        if ("layout/activity_heart_rate_0".equals(tag)) {
          return new ActivityHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDSVIAEMAILS: {
        if ("layout/activity_invite_friends_via_emails_0".equals(tag)) {
          return new ActivityInviteFriendsViaEmailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends_via_emails is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEMININGGDPR: {
        if ("layout/activity_live_mining_gdpr_0".equals(tag)) {
          return new ActivityLiveMiningGdprBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_mining_gdpr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINSPORTSTRACKER: {
        if ("layout/activity_main_sports_tracker_0".equals(tag)) {
          return new ActivityMainSportsTrackerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_sports_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDICALSTATERESPONSE: {
        if ("layout/activity_medical_state_response_0".equals(tag)) {
          return new ActivityMedicalStateResponseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_medical_state_response is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFRIENDS: {
        if ("layout/activity_myfriends_0".equals(tag)) {
          return new ActivityMyfriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myfriends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWS: {
        if ("layout/activity_news_0".equals(tag)) {
          return new ActivityNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNFCHISTORY: {
        if ("layout/activity_nfc_history_0".equals(tag)) {
          return new ActivityNfcHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNFCREAD: {
        if ("layout/activity_nfc_read_0".equals(tag)) {
          return new ActivityNfcReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nfc_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFORMATION: {
        if ("layout/activity_personal_information_0".equals(tag)) {
          return new ActivityPersonalInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESENDCONFIRMATIONEMAIL: {
        if ("layout/activity_resend_confirmation_email_0".equals(tag)) {
          return new ActivityResendConfirmationEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resend_confirmation_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTACTIVITYTYPE: {
        if ("layout/activity_select_activity_type_0".equals(tag)) {
          return new ActivitySelectActivityTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_activity_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPORTSTRACKER: {
        if ("layout/activity_sports_tracker_0".equals(tag)) {
          return new ActivitySportsTrackerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sports_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPCOUNTER: {
        if ("layout/activity_step_counter_0".equals(tag)) {
          return new ActivityStepCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPCOUNTERHISTORY: {
        if ("layout/activity_step_counter_history_0".equals(tag)) {
          return new ActivityStepCounterHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_counter_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRACKDISPLAY: {
        if ("layout/activity_track_display_0".equals(tag)) {
          return new ActivityTrackDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_track_display is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALIDATOR: {
        if ("layout/activity_validator_0".equals(tag)) {
          return new ActivityValidatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_validator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWASTEPOINTSDETAIL: {
        if ("layout/activity_waste_points_detail_0".equals(tag)) {
          return new ActivityWastePointsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_waste_points_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWASTEPOINTSLIST: {
        if ("layout/activity_waste_points_list_0".equals(tag)) {
          return new ActivityWastePointsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_waste_points_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWASTEPOINTSREPORT: {
        if ("layout/activity_waste_points_report_0".equals(tag)) {
          return new ActivityWastePointsReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_waste_points_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTINPUT: {
        if ("layout/activity_weight_input_0".equals(tag)) {
          return new ActivityWeightInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_input is invalid. Received: " + tag);
      }
      // Fragment layouts use the same tag pattern and take indices 46 to 50.
      case  LAYOUT_FRAGMENTMAINCHALLENGE: {
        if ("layout/fragment_main_challenge_0".equals(tag)) {
          return new FragmentMainChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_challenge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSPORTSACTIVITY: {
        if ("layout/fragment_main_sports_activity_0".equals(tag)) {
          return new FragmentMainSportsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_sports_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSTORE: {
        if ("layout/fragment_main_store_0".equals(tag)) {
          return new FragmentMainStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESS: {
        if ("layout/fragment_progress_0".equals(tag)) {
          return new FragmentProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
      }
      // Index 50 is the last case in this helper. A layout added with index 51 or above belongs in
      // internalGetViewDataBinding1 instead.
      case  LAYOUT_FRAGMENTREWARDS: {
        if ("layout/fragment_rewards_0".equals(tag)) {
          return new FragmentRewardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
      }
    }
    // Reached only by an index that has no case here. Every index getDataBinder routes to this
    // method (1 to 50) has one, so with the current tables this line is not reached.
    return null;
  }

  /**
   * Same check-then-construct pattern for local indices 51 to 58. The cases must stay in the block
   * that getDataBinder computes: a case for 51 placed in the first helper would never match,
   * because 51 is always routed here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 lands here because (51 - 1) / 50 = 1.
      case  LAYOUT_VIEWFRAGMENTMAINCONTENTLASTACTIVITYSTATS: {
        if ("layout/view_fragment_main_content_last_activity_stats_0".equals(tag)) {
          return new ViewFragmentMainContentLastActivityStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_main_content_last_activity_stats is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTMAINCONTENTPOINTS: {
        if ("layout/view_fragment_main_content_points_0".equals(tag)) {
          return new ViewFragmentMainContentPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_main_content_points is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTMAINHEALTH: {
        if ("layout/view_fragment_main_health_0".equals(tag)) {
          return new ViewFragmentMainHealthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_main_health is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTMAINSAFETY: {
        if ("layout/view_fragment_main_safety_0".equals(tag)) {
          return new ViewFragmentMainSafetyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_main_safety is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTMAINSPORTS: {
        if ("layout/view_fragment_main_sports_0".equals(tag)) {
          return new ViewFragmentMainSportsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_main_sports is invalid. Received: " + tag);
      }
      // The wallet_ layouts take indices 56 to 58, and their tags follow the same
      // "layout/<name>_0" form as the others.
      case  LAYOUT_WALLETADDRESS: {
        if ("layout/wallet_address_0".equals(tag)) {
          return new WalletAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_address is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETCURRENTVALUE: {
        if ("layout/wallet_current_value_0".equals(tag)) {
          return new WalletCurrentValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_current_value is invalid. Received: " + tag);
      }
      // Index 58, the highest local index, is the last case of the last helper.
      case  LAYOUT_WALLETEXCHANGE: {
        if ("layout/wallet_exchange_0".equals(tag)) {
          return new WalletExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_exchange is invalid. Received: " + tag);
      }
    }
    // As in the first helper, indices 51 to 58 all have cases, so this null return is reached only
    // by an index outside that range.
    return null;
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. It is initialised on first access,
   * so a process that never calls getLayoutId never builds it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the two helpers compare against, and values are R.layout ids.
     * This makes the map the inverse of the tag checks: a tag that a helper accepts resolves here
     * to that helper's layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key must match, character for character, the literal checked in the corresponding
      // helper case. Changing one without the other would make getLayoutId and getDataBinder
      // disagree about which layout a tag belongs to.
      sKeys.put("layout/activity_add_challenge_0", R.layout.activity_add_challenge);
      sKeys.put("layout/activity_add_challenge_friend_0", R.layout.activity_add_challenge_friend);
      sKeys.put("layout/activity_add_challenge_settings_0", R.layout.activity_add_challenge_settings);
      sKeys.put("layout/activity_add_medical_condition_0", R.layout.activity_add_medical_condition);
      sKeys.put("layout/activity_blood_pressure_history_0", R.layout.activity_blood_pressure_history);
      sKeys.put("layout/activity_blood_sugar_input_0", R.layout.activity_blood_sugar_input);
      sKeys.put("layout/activity_bmi_input_0", R.layout.activity_bmi_input);
      sKeys.put("layout/activity_breathe_counter_0", R.layout.activity_breathe_counter);
      sKeys.put("layout/activity_buy_premium_0", R.layout.activity_buy_premium);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_challenge_detail_0", R.layout.activity_challenge_detail);
      sKeys.put("layout/activity_challenges_0", R.layout.activity_challenges);
      sKeys.put("layout/activity_club_create_0", R.layout.activity_club_create);
      sKeys.put("layout/activity_club_join_confirm_0", R.layout.activity_club_join_confirm);
      sKeys.put("layout/activity_club_membership_0", R.layout.activity_club_membership);
      sKeys.put("layout/activity_clubs_0", R.layout.activity_clubs);
      sKeys.put("layout/activity_clubs_detail_0", R.layout.activity_clubs_detail);
      sKeys.put("layout/activity_feels_selection_0", R.layout.activity_feels_selection);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_friend_suggestion_0", R.layout.activity_friend_suggestion);
      sKeys.put("layout/activity_heart_rate_0", R.layout.activity_heart_rate);
      sKeys.put("layout/activity_invite_friends_via_emails_0", R.layout.activity_invite_friends_via_emails);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_live_mining_gdpr_0", R.layout.activity_live_mining_gdpr);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_sports_tracker_0", R.layout.activity_main_sports_tracker);
      sKeys.put("layout/activity_medical_state_response_0", R.layout.activity_medical_state_response);
      sKeys.put("layout/activity_myfriends_0", R.layout.activity_myfriends);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_nfc_history_0", R.layout.activity_nfc_history);
      sKeys.put("layout/activity_nfc_read_0", R.layout.activity_nfc_read);
      sKeys.put("layout/activity_personal_information_0", R.layout.activity_personal_information);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_resend_confirmation_email_0", R.layout.activity_resend_confirmation_email);
      sKeys.put("layout/activity_select_activity_type_0", R.layout.activity_select_activity_type);
      sKeys.put("layout/activity_sports_tracker_0", R.layout.activity_sports_tracker);
      sKeys.put("layout/activity_step_counter_0", R.layout.activity_step_counter);
      sKeys.put("layout/activity_step_counter_history_0", R.layout.activity_step_counter_history);
      sKeys.put("layout/activity_track_display_0", R.layout.activity_track_display);
      sKeys.put("layout/activity_validator_0", R.layout.activity_validator);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_waste_points_detail_0", R.layout.activity_waste_points_detail);
      sKeys.put("layout/activity_waste_points_list_0", R.layout.activity_waste_points_list);
      sKeys.put("layout/activity_waste_points_report_0", R.layout.activity_waste_points_report);
      sKeys.put("layout/activity_weight_input_0", R.layout.activity_weight_input);
      sKeys.put("layout/fragment_main_challenge_0", R.layout.fragment_main_challenge);
      sKeys.put("layout/fragment_main_sports_activity_0", R.layout.fragment_main_sports_activity);
      sKeys.put("layout/fragment_main_store_0", R.layout.fragment_main_store);
      sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
      sKeys.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
      // The view_fragment_ and wallet_ entries mirror the cases in internalGetViewDataBinding1.
      sKeys.put("layout/view_fragment_main_content_last_activity_stats_0", R.layout.view_fragment_main_content_last_activity_stats);
      sKeys.put("layout/view_fragment_main_content_points_0", R.layout.view_fragment_main_content_points);
      sKeys.put("layout/view_fragment_main_health_0", R.layout.view_fragment_main_health);
      sKeys.put("layout/view_fragment_main_safety_0", R.layout.view_fragment_main_safety);
      sKeys.put("layout/view_fragment_main_sports_0", R.layout.view_fragment_main_sports);
      sKeys.put("layout/wallet_address_0", R.layout.wallet_address);
      sKeys.put("layout/wallet_current_value_0", R.layout.wallet_current_value);
      // This is the last of 58 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so both
      // tables cover the same set of layouts.
      sKeys.put("layout/wallet_exchange_0", R.layout.wallet_exchange);
    }
  }
}
