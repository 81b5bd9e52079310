/*
 * Turns an object's Form-annotated fields into a sorted list of FormModel descriptors for building
 * a form. getField walks the declared fields, and extractField copies each annotation's settings,
 * fills in a default label and hint, and reads the current value through ObjectGetter. A List
 * field whose form type is 193 gets one nested model list per element, built from the annotation's
 * relation class. combineModelWithJson later refills the values of an existing model list from a
 * JSON string.
 */
package com.github.garvero.helper;

import com.github.garvero.annotation.Form;
import com.github.garvero.model.FormModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectReader {

    /**
     * A label left at "field name" becomes the field name with its first letter upper-cased, so
     * "email" gives "Email". A hint left at "..." falls back to the custom label, or else to the
     * field name with underscores removed, so "first_name" gives "firstname".
     */
    private static FormModel extractField(ObjectGetter reader, Field field, Form form){
        FormModel f = new FormModel();
        f.setViewType(form.type());
        f.setRequire(form.required());
        f.setPosition(form.position());
        f.setDateFormat(form.format());
        f.setFileType(form.fileType());
        f.setBackground(form.background());
        f.setColor(form.color());
        f.setCustomForm(form.custom_class());
        if(!form.label().equals("field name")) {
            f.setLabel(form.label());
        } else {
            f.setLabel(
                    field.getName().substring(0, 1).toUpperCase()
                            + field.getName().substring(1)
            );
        }
        if(!form.hint().equals("...")) {
            f.setHint(form.hint());
        } else if(!form.label().equals("field name")){
            f.setHint(form.label());
        } else {
            f.setHint(field.getName().replace("_", ""));
        }
        f.setName(field.getName());
        f.setFieldType(field.getType().getName());
        // The value is read through the getter lookup keyed by the raw field name, not by the
        // label.
        f.setValue(reader.runGetter(field.getName()));
        return f;
    }

    /**
     * Updates the given models in place and returns the same list. Each value is replaced by the
     * entry under the model's name in the map parsed from the JSON.
     */
    public static List<FormModel> combineModelWithJson(List<FormModel> formModel, String json){
        ObjectGetter reader = new ObjectGetter(json);
        for(int i=0; i<formModel.size(); i++){
            formModel.get(i).setValue(reader.myMap.get(formModel.get(i).getName()));
        }
        return formModel;
    }

    public static List<FormModel> getField(Object object){
        List<FormModel> listF = new ArrayList<>();
        // getDeclaredFields skips inherited fields, so annotated fields on a superclass never
        // appear in the form.
        Field[] fields = object.getClass().getDeclaredFields();
        ObjectGetter reader = new ObjectGetter(object);
        for(Field field : fields){
            if (field.getAnnotation(Form.class) != null) {
                Form anno = field.getAnnotation(Form.class);
                FormModel f = extractField(reader, field, anno);
                // List fields of form type 193 hold nested forms built from the related class
                if(field.getGenericType().toString().contains("List") && anno.type() == 193) {
                    // Child fields come from the annotation's relation class, not from each
                    // element's runtime class.
                    Field[] objs = anno.relation().getDeclaredFields();
                    List<List<FormModel>> obj1 = new ArrayList<>();
                    Object o = reader.runGetter(field.getName());
                    ObjectGetter reader2ll = new ObjectGetter();
                    ArrayList<Object> l = reader2ll.getList(o);
                    for (Object objInner : l) {
                        ObjectGetter reader2 = new ObjectGetter(objInner);
                        List<FormModel> objf = new ArrayList<>();
                        for (Field field2 : objs) {
                            if (field2.getAnnotation(Form.class) != null) {
                                Form anno2 = field2.getAnnotation(Form.class);
                                FormModel f2 = extractField(reader2, field2, anno2);
                                objf.add(f2);
                            }
                        }
                        obj1.add(objf);
                    }
                    f.setChildFieldModel(obj1);
                }
                listF.add(f);
            }
        }
        // Only the top-level list is sorted. Nested child lists keep getDeclaredFields order.
        Collections.sort(listF, new SortForm());
        return listF;
    }

}
