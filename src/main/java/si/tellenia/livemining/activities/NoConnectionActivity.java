/*
 * Offers phone calls to help lines and is meant to work without a connection. onCreate fills a
 * list of per-country entries from OfflineUtils; each entry's fire, medical and police choice
 * passes the digits of that value to OfflineUtils.callIntent. When session user details and a
 * session id exist and the stored client phone maps to a country, a my-country row and two buttons
 * offer that country's medical and police values; without a session they are hidden. Back
 * navigation depends on ConnectionUtils.hasConnection at the time. getPhoneNumber is shared by
 * every call path to reduce a stored value to its first run of digits.
 */
package si.tellenia.livemining.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import si.tellenia.livemining.R;
import si.tellenia.livemining.adapters.NoInternetAdapter;
import si.tellenia.livemining.callbacks.OnCountryHelpCodeSelected;
import si.tellenia.livemining.models.EmergencyHelpModel;
import si.tellenia.livemining.utils.ConnectionUtils;
import si.tellenia.livemining.utils.OfflineUtils;
import si.tellenia.livemining.utils.SessionManager;
import si.tellenia.livemining.utils.preferences.PreferenceManager;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public class NoConnectionActivity extends Activity implements View.OnClickListener {
    private static final int MY_PERMISSION_FOR_OFFLINE = 1221;
    private Button btn_livemining_offline_service;
    private RecyclerView lv_countires_help_calls;
    private ToolbarBackTitle toolbar_no_connection;
    private ArrayList<String> countries;
    private NoInternetAdapter noInternetAdapter;
    private SessionManager sessionManager;
    private HashMap<String, String> user;
    /**
     * Set only when a session exists and a client phone is stored; it stays null otherwise, and
     * onClick then ignores taps.
     */
    private EmergencyHelpModel usersCountry;
    private TextView tv_preselected_help_call;
    private LinearLayout ll_my_country;
    private Button ambulanceButton;
    private Button policeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        new PreferenceManager(getApplicationContext());

        btn_livemining_offline_service = findViewById(R.id.btn_livemining_offline_service);
        lv_countires_help_calls = findViewById(R.id.lv_countires_help_calls);
        toolbar_no_connection = findViewById(R.id.toolbar_no_connection);
        ll_my_country = findViewById(R.id.ll_my_country);
        tv_preselected_help_call = findViewById(R.id.tv_preselected_help_call);
        policeButton = findViewById(R.id.button_police);
        ambulanceButton = findViewById(R.id.button_ambulance);
        btn_livemining_offline_service.setOnClickListener(this);
        ll_my_country.setOnClickListener(this);
        // Offline the toolbar back button is disabled; online this activity is passed to the
        // toolbar as its back action.
        if (!ConnectionUtils.hasConnection()) {
            toolbar_no_connection.setBackButtonDisabled();
        } else {
            toolbar_no_connection.setBackButtonAction(this);
        }
        toolbar_no_connection.setTitle(R.string.assistance);
        noInternetAdapter = new NoInternetAdapter(getApplicationContext(), OfflineUtils.getEmergencyAdapterItems(getApplicationContext()),new OnCountryHelpCodeSelected() {
            @Override
            public void onFireSelected(EmergencyHelpModel model) {
                OfflineUtils.callIntent(NoConnectionActivity.this, getPhoneNumber(model.getFire()));
            }

            @Override
            public void onMedicalSelected(EmergencyHelpModel model) {
                OfflineUtils.callIntent(NoConnectionActivity.this, getPhoneNumber(model.getMedical()));
            }

            @Override
            public void onPoliceSelected(EmergencyHelpModel model) {
                OfflineUtils.callIntent(NoConnectionActivity.this, getPhoneNumber(model.getPolice()));
            }

            // Selecting a country row has no effect here; only the three service choices place
            // calls.
            @Override
            public void onCountrySelected(EmergencyHelpModel model) {

            }
        });
        lv_countires_help_calls.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        lv_countires_help_calls.setAdapter(noInternetAdapter);
        sessionManager = new SessionManager(this);
        user = sessionManager.getUserDetails();
        // Both user details and a session id are needed; if either is missing, the offline service
        // button and my-country row are hidden and usersCountry stays null.
        if (user == null || SessionManager.Companion.getSessionId() == null) {
            btn_livemining_offline_service.setVisibility(View.GONE);
            ll_my_country.setVisibility(View.GONE);
        } else {
            final String usersCountryPhone = new PreferenceManager(getApplicationContext()).getStringPrefs("client_phone");
            // With an empty stored phone none of the lookups, texts or visibility changes below
            // are made.
            if (!TextUtils.isEmpty(usersCountryPhone)) {

                // Looks up the help lines for the country of the stored phone; null means no
                // match.
                usersCountry = OfflineUtils.getHelpCentersForCountry(getApplicationContext(), usersCountryPhone);
                // A non-empty medical value decides whether the service button and my-country row
                // become visible; without it the ambulance button is made INVISIBLE, which keeps
                // its space in the layout, unlike GONE.
                if (usersCountry != null && !TextUtils.isEmpty(usersCountry.getMedical())) {
                    btn_livemining_offline_service.setVisibility(View.VISIBLE);
                    ll_my_country.setVisibility(View.VISIBLE);
                    tv_preselected_help_call.setText(usersCountry.getCountry());
                    ambulanceButton.setText((usersCountry.getMedical()));
                    ambulanceButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OfflineUtils.callIntent(NoConnectionActivity.this, getPhoneNumber(usersCountry.getMedical()));
                        }
                    });

                } else {
                    ambulanceButton.setVisibility(View.INVISIBLE);
                }
                // The police button is handled on its own, so a country with a police value but no
                // medical one still gets a working police button.
                if (usersCountry != null && !TextUtils.isEmpty(usersCountry.getPolice())) {
                    policeButton.setText(usersCountry.getPolice());
                    policeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OfflineUtils.callIntent(NoConnectionActivity.this, getPhoneNumber(usersCountry.getPolice()));

                        }
                    });
                } else {
                    policeButton.setVisibility(View.INVISIBLE);
                }
            }


        }
    }

    /**
     * Returns the first run of digits found in the text, or the whole text when it holds no
     * digits. Example: "abc 12 34" gives "12", because the loop returns on the first match; "none"
     * is returned unchanged.
     */
    private String getPhoneNumber(String text) {
        Pattern MY_PATTERN = Pattern.compile("\\d+");
        Matcher m = MY_PATTERN.matcher(text);
        while (m.find()) {
            return m.group();
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        // Both click targets use the looked-up country; with no session, no stored phone or no
        // match it is null and the tap does nothing.
        if (usersCountry == null) {
            return;
        }
        if (v.getId() == btn_livemining_offline_service.getId()) {
            // Passes the digits extracted from the medical value.
            OfflineUtils.callIntent(this, getPhoneNumber(usersCountry.getMedical()));

        }
        // The my-country row calls the same medical value as the service button.
        if (v.getId() == ll_my_country.getId()) {
            OfflineUtils.callIntent(this, getPhoneNumber(usersCountry.getMedical()));
        }
    }

    /**
     * Passes a fixed number string straight to callIntent, without going through getPhoneNumber.
     */
    public void sendSMS() {
        OfflineUtils.callIntent(this, "112");
    }

    @Override
    public void onBackPressed() {
        // With a connection the normal back behaviour runs; offline the activity simply finishes
        // itself.
        if (ConnectionUtils.hasConnection()) {
            super.onBackPressed();
        } else {
            this.finish();
        }
    }

}
