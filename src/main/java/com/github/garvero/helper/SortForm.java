package com.github.garvero.helper;

import com.github.garvero.model.FormModel;

import java.util.Comparator;

/**
 * Orders form rows by their annotated position.
 */
public class SortForm implements Comparator<FormModel> {
    @Override
    public int compare(FormModel a, FormModel b) {
        return Integer.compare(a.getPosition(), b.getPosition());
    }
}
