/*
 * Row view that shows a title, a subtitle and a value text built from an integer, and remembers
 * that integer in weight_value. The integer starts at -1, which isSetted treats as not yet set;
 * setWeight_value and setPoints both store it and differ only in how the shown text is formatted.
 */
package si.tellenia.livemining.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import si.tellenia.livemining.R;

public class SafetyRow extends LinearLayout {

    private static final String TAG = "SafetyRow";
    private Context con;
    private TextView tv_sv_percentnage;
    private TextView tv_sv_title;
    private TextView tv_sv_subtitle;
    private LinearLayout ll_sv_layout;
    private int weight_value = -1;

    public SafetyRow(Context context) {
        super(context);
    }
    /**
     * Child views are inflated and bound only in this constructor, so the row has to be created
     * from XML attributes before any setter runs.
     */
    public SafetyRow(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SafetyRow v = (SafetyRow) inflater.inflate(R.layout.custom_safety_layout, this, true);

        con = context;
        tv_sv_percentnage = v.findViewById(R.id.tv_sv_percentnage);
        tv_sv_title = v.findViewById(R.id.tv_sv_title);
        tv_sv_subtitle = v.findViewById(R.id.tv_sv_subtitle);
        ll_sv_layout = v.findViewById(R.id.ll_sv_layout);
    }



    public void setTitle(String naziv){
        tv_sv_title.setText(naziv);
    }
    public void setTitle(int textResId){
        tv_sv_title.setText(textResId);
    }
    public void setSubTitle(String naziv){
        tv_sv_subtitle.setText(naziv);
    }

    public void setSubTitle(int textResId) {
        tv_sv_subtitle.setText(textResId);
    }

    private void setPercentage(String value){
        tv_sv_percentnage.setText(value);
    }

    public int getWeight_value() {
        return weight_value;
    }

    /**
     * -1 is the unset marker, so storing -1 through either setter makes this false again.
     */
    public boolean isSetted() {
        return getWeight_value() != -1;
    }

    public void setWeight_value(int weight_value) {
        this.weight_value = weight_value;
        // The stored number is shown with a percent sign, for example 40 is displayed as "40%".
        setPercentage(weight_value + "%");
    }

    public void setPoints(int weight_value) {
        this.weight_value = weight_value;
        // The value is passed as the format argument of the points_amount string resource.
        setPercentage(getContext().getString(R.string.points_amount, weight_value));
    }
}
