/*
 * Shared base for the app's activities. onCreate creates the session, preference and culture
 * helpers, may paint a gradient window background, and inflates getLayoutResource with the
 * ToolbarBackTitle set to go back. Between onStart and onStop the activity is registered on the
 * default EventBus, and that is how a session-expired event from Network reaches the screen that
 * is showing. The remaining methods are helpers for subclasses: a full-screen loading overlay, OK
 * dialogs, toasts, analytics events tagged with getAnalyticsTag, action bar setup and the last
 * known location.
 */
package si.tellenia.livemining.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import si.tellenia.livemining.R;
import si.tellenia.livemining.models.APIJSONResponseModel;
import si.tellenia.livemining.networking.Network;
import si.tellenia.livemining.utils.ConnectionUtils;
import si.tellenia.livemining.utils.LoadingLayout;
import si.tellenia.livemining.utils.SessionManager;
import si.tellenia.livemining.utils.analytics.AnalyticsUtils;
import si.tellenia.livemining.utils.preferences.CultureManager;
import si.tellenia.livemining.utils.preferences.PreferenceManager;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

/**
 * Base of the app's screens: inflates the subclass's layout, holds the session, preferences and
 * culture helpers, the optional toolbar, a loading overlay and the common dialogs, and ends at
 * login when the server reports the session expired.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    public SessionManager session;
    public PreferenceManager prefsMan;
    public CultureManager cultureManager;
    public ToolbarBackTitle tb_main_view;
    /**
     * Read once in onCreate, so a subclass must set it in an initializer or before it calls
     * super.onCreate.
     */
    public boolean useGradient = false;
    protected AsyncHttpClient client = new AsyncHttpClient();
    protected HashMap<String, String> user;
    protected APIJSONResponseModel response;

    /**
     * Non-null exactly while the overlay is attached, so show and hide can be called repeatedly.
     */
    private LoadingLayout loadingLayout;

    /** The layout to inflate, or 0 for none. */
    protected abstract int getLayoutResource();

    protected abstract String getAnalyticsTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        prefsMan = new PreferenceManager(this);
        cultureManager = new CultureManager(this);
        if (useGradient) {
            getWindow().setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorPrimaryDark)}));
        }
        // With 0, no content view is set and tb_main_view stays null.
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
            tb_main_view = findViewById(R.id.tb_main_view);
            // A layout without this id simply gets no back action.
            if (tb_main_view != null) {
                tb_main_view.setBackButtonAction(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering also delivers a pending sticky event, so an expiry posted while this screen
        // was stopped is handled when it starts again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Only started screens receive events, so an activity in the back stack does not also open
        // login.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** Network posts this when the server answers 466: the stored login is dropped and login shown. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSessionExpired(Network.SessionExpiredEvent event) {
        // Removed first so that the next screen to register does not handle the same expiry again.
        EventBus.getDefault().removeStickyEvent(event);
        SessionManager.Companion.clearSessionId();
        SessionManager.Companion.clearUserData();
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from login cannot
        // return to a logged-in screen.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /** Starts the screen when a connection is available, else the offline screen. */
    public void startOnlineActivity(Intent intent) {
        startActivity(ConnectionUtils.hasConnection() ? intent : new Intent(this, NoConnectionActivity.class));
    }

    public void showLoadingOverlay() {
        // A second call while the overlay is showing adds nothing.
        if (loadingLayout == null) {
            loadingLayout = new LoadingLayout(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideLoadingOverlay() {
        if (loadingLayout != null) {
            ((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
            // Cleared so the next show builds a fresh overlay.
            loadingLayout = null;
        }
    }

    public void buildAlertDialog(String message) {
        buildAlertDialogWithTitleAndAction(null, message, null);
    }

    public void buildAlertDialogWithTitle(String title, String message) {
        buildAlertDialogWithTitleAndAction(title, message, null);
    }

    /**
     * A null title shows no title, and a null action lets OK just close the dialog.
     */
    public void buildAlertDialogWithTitleAndAction(String title, String message, DialogInterface.OnClickListener action) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, action).show();
    }

    /** An OK dialog that, when asked, also closes the given screen. */
    public void buildOkDialog(String message, Activity activity, boolean finishActivity) {
        // Not cancelable, so only OK closes it; the activity it finishes may be a different one
        // from this.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (finishActivity) activity.finish();
                }).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void trackCount(String event) {
        // The event name gets the screen's tag as a prefix, so tag Welcome with event Login gives
        // WelcomeLogin.
        AnalyticsUtils.trackCountEvent(SessionManager.Companion.getSessionId(), getAnalyticsTag() + event, getApplicationContext());
    }

    public void trackKeyValue(String key, String value) {
        AnalyticsUtils.trackKeyEvent(SessionManager.Companion.getSessionId(), key, value, getApplicationContext());
    }

    public void setActionbarTitle(@DrawableRes int icon, boolean showTitle) {
        ActionBar actionBar = getSupportActionBar();
        // Without a support action bar, for example under a no-action-bar theme, nothing changes.
        if (actionBar != null) {
            actionBar.setIcon(icon);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    public void setActionbarTitleText(@StringRes int title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /** The newest fix the device has, or null without a location permission or fix. */
    @SuppressLint("MissingPermission")
    protected Location getLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix wins, and the network fix is used only when GPS has none; either one may
            // be old, because both are cached fixes.
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
