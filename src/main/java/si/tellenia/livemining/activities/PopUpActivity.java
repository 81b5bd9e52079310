/*
 * Shows a title and message passed as intent extras, with a close button that appears only one
 * second after creation. The layout and analytics tag are supplied to BaseActivity through the two
 * overrides.
 */
package si.tellenia.livemining.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import si.tellenia.livemining.R;

public class PopUpActivity extends BaseActivity {

    /**
     * Intent extra keys; callers must use these constants, since the exact stored strings are what
     * onCreate looks up.
     */
    public static final String MESSAGE = "messsage";
    public static final String TITLE = "title";
    ImageButton ibCloseDialog;
    TextView tvPopupTitle;
    TextView tvPopupMessage;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_popup;
    }

    @Override
    protected String getAnalyticsTag() {
        return "Dialog";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ibCloseDialog = findViewById(R.id.ib_close_dialog);
        tvPopupTitle = findViewById(R.id.tv_popup_title);
        tvPopupMessage = findViewById(R.id.tv_popup_message);


        String msg = getIntent().getStringExtra(MESSAGE);
        String title = getIntent().getStringExtra(TITLE);
        // An empty or missing extra leaves the text that the layout already set.
        if (!TextUtils.isEmpty(title)) {
            tvPopupTitle.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvPopupMessage.setText(msg);
        }


        // The Handler posts to the looper of the thread running onCreate, so the button becomes
        // visible 1000 ms later on that thread; tapping it then finishes the screen.
        new Handler().postDelayed(() -> {
            ibCloseDialog.setVisibility(View.VISIBLE);
        }, 1000);
        ibCloseDialog.setOnClickListener(view -> {
            finish();
        });
    }
}
