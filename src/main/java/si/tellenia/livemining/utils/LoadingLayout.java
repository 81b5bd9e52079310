/*
 * Full-size loading overlay: the constructors inflate loading_layout into this LinearLayout, and
 * setText changes its message. Every touch is consumed, so views beneath get no touch input while
 * it is shown.
 */
package si.tellenia.livemining.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import si.tellenia.livemining.R;

/**
 * Layout that is shown during loading.
 * 
 */
public class LoadingLayout extends LinearLayout {

    private TextView text;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.loading_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The message view is looked up by android.R.id.text1, so loading_layout must contain a
        // TextView with that id or both setText methods fail.
        text = (TextView) view.findViewById(android.R.id.text1);

        addView(view, params);
    }

    public void setText(int text_res) {
        text.setText(text_res);
    }

    public void setText(String text_str) {
        text.setText(text_str);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
