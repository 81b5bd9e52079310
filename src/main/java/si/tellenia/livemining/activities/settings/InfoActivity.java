/*
 * Shows the terms of use in a WebView loaded from the address cultureManager gives for the current
 * language. On API 24 and above the stored language locale is read and applied again before the
 * page address is taken. The accept and cancel buttons would open WelcomeActivity or LoginActivity
 * and finish this screen, but initUI hides their container, so only the page is shown.
 */
package si.tellenia.livemining.activities.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.loopj.android.http.AsyncHttpClient;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.BaseActivity;
import si.tellenia.livemining.activities.LoginActivity;
import si.tellenia.livemining.activities.WelcomeActivity;
import si.tellenia.livemining.utils.Config;

public class InfoActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; both read as false when the extra is absent.
     */
    public static final String IS_REGISTER_SCREEN = "is_register_screen";
    public static final String IS_REGISTER = "is_register";

    private WebView webView;
    private LinearLayout buttons;
    private Button accept;
    private Button cancel;
    private boolean isRegister = false;
    private boolean isRegisterScreen;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info;
    }

    @Override
    protected String getAnalyticsTag() {
        return "Info";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionbarTitle(R.drawable.logo, false);
        client = new AsyncHttpClient();
        client.setTimeout(Config.getDefaultTimeout());
        tb_main_view.setTitle(R.string.info);
        isRegister = getIntent().getBooleanExtra(IS_REGISTER, false);
        isRegisterScreen = getIntent().getBooleanExtra(IS_REGISTER_SCREEN, false);
        initUI();
    }

    private void initUI() {
        // From API 24 the stored language locale is set again through cultureManager before the
        // terms address is requested.
        if (Build.VERSION.SDK_INT >= 24) {
            String lang = cultureManager.getLanguageLocale();
            cultureManager.setLanguageLocale(lang);
        }
        webView = (WebView) findViewById(R.id.info);
        buttons = (LinearLayout) findViewById(R.id.info_buttons);
        accept = (Button) findViewById(R.id.accept);
        cancel = (Button) findViewById(R.id.cancel);

        // Each button starts the next screen and finishes this one, so going back does not return
        // to the terms.
        accept.setOnClickListener(l -> {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        });
        cancel.setOnClickListener(l -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        // GONE hides the accept and cancel row and also removes its space from the layout.
        buttons.setVisibility(View.GONE);
        setActionbarTitleText(R.string.terms_of_use);
        webView.loadUrl(cultureManager.getTermsAndConditions());
    }

}
