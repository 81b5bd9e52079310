/*
 * Turns one FormModel into views and keeps the model in step with what the user enters. bind
 * clears the recycled layout, adds the label and one kind of input, and each input's listener
 * writes into the model, which GarveroForm reads at submit. Date rows reuse the text path and open
 * pickDate on tap.
 */
package com.github.garvero.model;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A form row: the label and an input chosen by the row's type (185 check boxes, 194 radio
 * buttons, 187 a date picked in a dialog, otherwise a text field).
 */
public class FormViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout layout;

    public FormViewHolder(@NonNull LinearLayout layout) {
        super(layout);
        this.layout = layout;
    }

    public void bind(final FormModel model, String[] options, int textColor) {
        layout.removeAllViews();
        TextView label = new TextView(layout.getContext());
        label.setText(model.getLabel());
        if (textColor != 0) label.setTextColor(textColor);
        layout.addView(label);
        Object value = model.getValue();
        if (model.getViewType() == 185) {
            final List<String> checked = new ArrayList<>();
            // Each stored entry becomes a string, so [a, 2] becomes ["a", "2"]; a value that is
            // not a list starts with nothing ticked.
            if (value instanceof List) for (Object o : (List<?>) value) checked.add(String.valueOf(o));
            // The model now holds this very list, so the listeners below only edit the list and
            // never call setValue.
            model.setValue(checked);
            for (final String option : options) {
                CheckBox box = new CheckBox(layout.getContext());
                box.setText(option);
                box.setChecked(checked.contains(option));
                box.setOnCheckedChangeListener((b, isChecked) -> {
                    if (isChecked) checked.add(option); else checked.remove(option);
                });
                layout.addView(box);
            }
        } else if (model.getViewType() == 194) {
            RadioGroup group = new RadioGroup(layout.getContext());
            for (final String option : options) {
                RadioButton button = new RadioButton(layout.getContext());
                button.setText(option);
                group.addView(button);
                // Checked before its listener is attached, so restoring the saved choice writes
                // nothing; a value that is not a String matches no option.
                button.setChecked(option.equals(value));
                // Unchecking never clears the value, so the last chosen option stays.
                button.setOnCheckedChangeListener((b, isChecked) -> { if (isChecked) model.setValue(option); });
            }
            layout.addView(group);
        } else {
            final EditText input = new EditText(layout.getContext());
            input.setHint(model.getHint());
            // Filled before the watcher is added, so the initial text is not written back; after
            // any edit the value is a String.
            if (value != null) input.setText(String.valueOf(value));
            input.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) { model.setValue(s.toString()); }
            });
            if (model.getViewType() == 187) {
                // Not focusable, so a tap opens the date dialog instead of the keyboard; the
                // picked text still reaches the model through the watcher.
                input.setFocusable(false);
                input.setOnClickListener(v -> pickDate(input, model.getDateFormat()));
            }
            layout.addView(input);
        }
    }

    private void pickDate(final EditText input, final String format) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(input.getContext(), (picker, year, month, day) -> {
            calendar.set(year, month, day);
            // The dialog gives a zero-based month, which is what Calendar.set expects; an empty
            // format falls back to dd-MM-yyyy.
            input.setText(new SimpleDateFormat(format.isEmpty() ? "dd-MM-yyyy" : format, Locale.getDefault()).format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
