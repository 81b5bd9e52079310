/*
 * Shows a dialog-style screen that renders an HTML help string resource in a WebView. It makes its
 * close button visible after a one-second delay and finishes itself when that button is pressed.
 */
package si.tellenia.livemining.medical.questions;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.BaseActivity;

public class QuestionsInfoActivity extends BaseActivity {

    public static final String TITLE = "title";
    public static final String MESSAGE = "messsage";

    ImageButton ibCloseDialog;

    @Override
    protected String getAnalyticsTag() {
        return "Dialog";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_medical_state_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ibCloseDialog = findViewById(R.id.ib_close_dialog);

        WebView wvContent = findViewById(R.id.webView);
        wvContent.loadDataWithBaseURL(null, getString(R.string.questions_help), "text/html", "utf-8", null);

        // The posted task runs on the main thread after 1000 ms. Until then the close button keeps
        // whatever visibility the layout gives it.
        new Handler().postDelayed(() -> {
            ibCloseDialog.setVisibility(View.VISIBLE);
        }, 1000);

        ibCloseDialog.setOnClickListener(view -> {
            finish();
        });
    }
}
