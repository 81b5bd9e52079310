/*
 * Feeds the FormModel rows to the list. Each row gets an empty vertical LinearLayout holder, and
 * binding fills it through FormViewHolder.bind with the row's model, its choice list and the
 * resolved text colour.
 */
package com.github.garvero.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.garvero.model.FormModel;
import com.github.garvero.model.FormViewHolder;

import java.util.List;
import java.util.Map;

/**
 * One row per form field; option lists come from GarveroForm.fillData by field name.
 */
public class FormAdapter extends RecyclerView.Adapter<FormViewHolder> {
    private final List<FormModel> models;
    private final Map<String, String[]> options;
    private final int textColor;

    public FormAdapter(List<FormModel> models, Map<String, String[]> options, int textColor) {
        this.models = models;
        this.options = options;
        this.textColor = textColor;
    }

    /**
     * There is only one view type, so any holder can be reused for any row; bind rebuilds its
     * children every time.
     */
    @NonNull
    @Override
    public FormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FormViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull FormViewHolder holder, int position) {
        FormModel model = models.get(position);
        // A field with no entry in options gets an empty array, so its choice rows show only the
        // label.
        String[] choices = options.get(model.getName());
        holder.bind(model, choices == null ? new String[0] : choices, textColor);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
