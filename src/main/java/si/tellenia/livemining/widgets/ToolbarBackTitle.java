/*
 * Toolbar row with a back button, a title and an optional right-hand icon button, inflated from a
 * layout when created from XML attributes. The right button starts hidden and appears only once
 * setRightButton gives it an icon and a listener. The back button can be wired to finish an
 * activity, given a custom listener, or hidden.
 */
package si.tellenia.livemining.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import si.tellenia.livemining.R;

public class ToolbarBackTitle extends LinearLayout {

    private TextView tvTitle;
    private ImageButton imgBack;
    private ImageButton btnRight;


    public ToolbarBackTitle(Context context) {
        super(context);
    }
    public ToolbarBackTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ToolbarBackTitle v = (ToolbarBackTitle)inflater.inflate(R.layout.toolbar_back_title, this, true);

        tvTitle = v.findViewById(R.id.toolbar_title);
        imgBack = v.findViewById(R.id.btn_back_home);
        btnRight = v.findViewById(R.id.btn_right);
        // Hidden by default so screens without a right action show nothing there.
        btnRight.setVisibility(GONE);
    }

    public void setTitle(String naziv) {
        tvTitle.setText(naziv);
    }

    public void setTitleTextColor(int titleTextColor) {
        tvTitle.setTextColor(titleTextColor);
    }

    public void setTitle(int textResId) {
        tvTitle.setText(textResId);
    }

    public void setBackButtonAction(Activity ctx) {
        // Clicking back closes the given activity.
        imgBack.setOnClickListener(v -> ctx.finish());
    }

    public void setBackButtonClickAction(View.OnClickListener l) {
        // Made visible again, so this undoes an earlier setBackButtonDisabled.
        imgBack.setVisibility(VISIBLE);
        imgBack.setOnClickListener(l);
    }

    public void setRightButton(int ikona, View.OnClickListener clicker) {
        btnRight.setVisibility(VISIBLE);
        btnRight.setImageDrawable(getResources().getDrawable(ikona));
        btnRight.setOnClickListener(clicker);
    }

    public void setBackButtonDisabled() {
        imgBack.setVisibility(GONE);
    }
}
