/*
 * Looks up named values by reflection on a wrapped object, or in a map filled from a JSON string.
 * runGetter chooses the source by whether an object was passed to the constructor. getList
 * flattens a collection or an array into an ArrayList.
 */
package com.github.garvero.helper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads field values of an object (through its getter, else the field itself) or of a JSON object.
 */
public class ObjectGetter {
    private Object object;
    public Map<String, Object> myMap = new HashMap<>();

    public ObjectGetter() {
    }

    public ObjectGetter(Object object) {
        this.object = object;
    }

    /**
     * A parse error is logged and leaves myMap empty, so runGetter then returns null for every
     * name.
     */
    public ObjectGetter(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                myMap.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            Logger.getLogger(ObjectGetter.class.getName()).log(Level.WARNING, "Could not parse JSON object", e);
        }
    }

    public Object runGetter(String name) {
        if (object == null) return myMap.get(name);
        // Underscores are dropped and the match ignores case, so first_name finds getFirstName().
        // Only public methods without parameters count, and a call that fails gives null.
        String getter = "get" + name.replace("_", "");
        for (Method method : object.getClass().getMethods()) {
            if (method.getParameterTypes().length == 0 && method.getName().equalsIgnoreCase(getter)) {
                try {
                    return method.invoke(object);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        try {
            // Without such a getter, the field declared on the object's own class is read.
            // Inherited fields are not found, and any failure gives null.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null or any other kind of value gives an empty list.
     */
    public ArrayList<Object> getList(Object list) {
        ArrayList<Object> result = new ArrayList<>();
        if (list instanceof Collection) {
            result.addAll((Collection<?>) list);
        } else if (list != null && list.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(list); i++) result.add(Array.get(list, i));
        }
        return result;
    }
}
