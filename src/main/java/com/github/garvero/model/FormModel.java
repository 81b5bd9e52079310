/*
 * Carries one form row from reflection to the screen and back. ObjectReader produces these rows,
 * SortForm orders them by position, and FormViewHolder picks the input from viewType and writes
 * entries into value. GarveroForm.toJson reads name and value at submit.
 */
package com.github.garvero.model;

import java.util.List;

/**
 * One form row as read from a Form-annotated field; the row's input writes its value back here.
 */
public class FormModel {
    private int viewType;
    private boolean require;
    private int position;
    private String dateFormat;
    private String fileType;
    private int background;
    private int color;
    private Class<?> customForm;
    private String label;
    private String hint;
    private String name;
    private String fieldType;
    /**
     * After binding this is a List of strings for check-box rows and a String for text, date and
     * chosen radio rows; before that it is whatever the reader stored, possibly null.
     */
    private Object value;
    private List<List<FormModel>> childFieldModel;

    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public void setRequire(boolean require) { this.require = require; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getDateFormat() { return dateFormat; }
    public void setDateFormat(String dateFormat) { this.dateFormat = dateFormat; }
    public void setFileType(String fileType) { this.fileType = fileType; }
    public void setBackground(int background) { this.background = background; }
    public void setColor(int color) { this.color = color; }
    public void setCustomForm(Class<?> customForm) { this.customForm = customForm; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    /**
     * Serves as the JSON key at submit and as the key into GarveroForm's option map, so it must
     * match the name passed to fillData.
     */
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setFieldType(String fieldType) { this.fieldType = fieldType; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
    public void setChildFieldModel(List<List<FormModel>> childFieldModel) { this.childFieldModel = childFieldModel; }
}
