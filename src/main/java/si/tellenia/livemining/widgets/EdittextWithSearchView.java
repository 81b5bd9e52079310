/*
 * Composite search input that inflates a layout holding a text field and an image button into
 * itself and exposes both children, so callers can read or set the text and react to button taps.
 * Every constructor routes through init, so the children are bound however the view is created.
 */
package si.tellenia.livemining.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import si.tellenia.livemining.R;

public class EdittextWithSearchView extends LinearLayout {

    private EditText editText;
    private ImageButton imageButton;
    private Context context;


    public EdittextWithSearchView(Context context) {
        super(context);
        init(context);
    }

    public EdittextWithSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EdittextWithSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns the root passed in, which is this view,
        // so the cast holds and the lookups below search the freshly attached children.
        EdittextWithSearchView v = (EdittextWithSearchView)inflater.inflate(R.layout.custom_edittext_search_layout, this, true);
        this.context = context;

        editText = v.findViewById(R.id.ets_edittext);
        imageButton = v.findViewById(R.id.ets_imagebutton);
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    /**
     * Replaces any listener set earlier on the button.
     */
    public void setOnImageClickListener(View.OnClickListener listener){
        imageButton.setOnClickListener(listener);
    }

    public void setText(String tekst){
        editText.setText(tekst);
    }
}
