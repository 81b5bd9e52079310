/*
 * Builds an input form at run time from a model object. setModels turns the object into FormModel
 * rows, fillData supplies choice lists by field name, and setConfig sets the look. buildForm then
 * lays out an optional title, a RecyclerView of rows and a submit button. Rows write their entries
 * into the same FormModel objects, so at submit toJson reads the current values and hands them to
 * the listener as a JSON string.
 */
package com.github.garvero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.garvero.adapter.FormAdapter;
import com.github.garvero.helper.ObjectReader;
import com.github.garvero.model.FormModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A form built from a model's Form-annotated fields: a title, a list of rows and a submit button
 * that hands the entered values on as a JSON object keyed by field name.
 */
public class GarveroForm extends LinearLayout {

    public interface OnSubmitListener {
        void onSubmit(String json);
    }

    private List<FormModel> models;
    /**
     * Shared by reference with the FormAdapter, so an entry added after buildForm appears on rows
     * bound later.
     */
    private final Map<String, String[]> options = new HashMap<>();
    private FormConfig config = new FormConfig();
    private OnSubmitListener listener;

    public GarveroForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setModels(Object model) {
        models = ObjectReader.getField(model);
    }

    public void fillData(String name, String[] data) {
        options.put(name, data);
    }

    public void setConfig(FormConfig config) {
        this.config = config;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Needs setModels first, because the adapter and toJson read models directly; it clears all
     * children, so a second call rebuilds the form with the current config.
     */
    public void buildForm() {
        removeAllViews();
        // A resource id of 0 stays 0, which FormViewHolder treats as leaving the default colour;
        // any other id is resolved to a colour value.
        int textColor = config.getTextColor() == 0 ? 0 : ContextCompat.getColor(getContext(), config.getTextColor());
        if (config.getUseTitle()) {
            TextView title = new TextView(getContext());
            title.setText(config.getTitle());
            addView(title);
        }
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new FormAdapter(models, options, textColor));
        // Zero height with weight 1 lets the list take the space left between the title and the
        // button.
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button submit = new Button(getContext());
        submit.setText(config.getSubmitText());
        if (config.getButtonBackground() != 0) {
            submit.setBackgroundColor(ContextCompat.getColor(getContext(), config.getButtonBackground()));
        }
        submit.setOnClickListener(v -> {
            if (listener != null) listener.onSubmit(toJson());
        });
        addView(submit);
    }

    private String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (FormModel model : models) {
                Object value = model.getValue();
                // Lists become JSON arrays and null becomes an empty string, so a check-box row
                // holding [a, b] gives "name":["a","b"].
                json.put(model.getName(), value instanceof List ? new JSONArray((List<?>) value) : value == null ? "" : value);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
