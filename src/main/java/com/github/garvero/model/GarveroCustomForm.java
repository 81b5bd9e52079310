/*
 * Custom form element: supplies a layout and is called once its view holder is created.
 */
package com.github.garvero.model;

import com.github.garvero.adapter.FormAdapter;

public interface GarveroCustomForm {
    int getLayout();
    void onCreated(FormViewHolder holder, FormAdapter mAdapter);
}
