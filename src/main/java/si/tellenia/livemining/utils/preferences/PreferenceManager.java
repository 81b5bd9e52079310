/*
 * Wraps one SharedPreferences file, opened in private mode when the manager is constructed, with
 * typed getters and setters keyed by strings such as those in PreferenceNames. Each setter opens a
 * fresh editor, writes one value and commits it synchronously before returning. Getters fall back
 * to zero, false or an empty string when a key is absent.
 */
package si.tellenia.livemining.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class PreferenceManager {
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    public PreferenceManager(Context context){
        this.context = context;
        sp = context.getSharedPreferences("", 0);
    }

    public void setBoolPrefs(String s, boolean b){
        editor = sp.edit();
        editor.putBoolean(s,b);
        editor.commit();
    }

    public boolean getBoolPres(String s){
        return sp.getBoolean(s, false);
    }

    public boolean getBoolPres(String s, boolean def){
        return sp.getBoolean(s, def);
    }

    public void setFloatPrefs(String s, float f){
        editor = sp.edit();
        editor.putFloat(s, f);
        editor.commit();
    }

    public float getFloatPrefs(String s){
        return sp.getFloat(s,0);
    }

    public void setDoublePrefs(String s, double d){
        editor = sp.edit();
        // Doubles are kept as text, so 46.05 is stored as "46.05"; getDoublePrefs parses it back,
        // and any non-numeric string under the key makes it throw NumberFormatException.
        editor.putString(s, d+"");
        editor.commit();
    }

    public double getDoublePrefs(String s){
        return Double.parseDouble(sp.getString(s, "0"));
    }

    public void setStringPrefs(String s, String value){
        editor = sp.edit();
        editor.putString(s, value);
        editor.commit();
    }

    public String getStringPrefs(String s){
        return sp.getString(s, "");
    }



    public void setIntPrefs(String s, int value){
        editor = sp.edit();
        editor.putInt(s, value);
        editor.commit();
    }
    public void setLongPrefs(String s, long value){
        editor = sp.edit();
        editor.putLong(s, value);
        editor.commit();
    }
    public long getLongPrefs(String s){
        return sp.getLong(s, 0);
    }
    /**
     * A stored negative value yields the current time instead; an absent key still yields 0,
     * because that default is not negative.
     */
    public long getCovidCreatedTime(String s) {
        if(sp.getLong(s, 0) < 0){
            return System.currentTimeMillis();
        }
        return sp.getLong(s, 0);
    }
    public int getIntPrefs(String s){
        return sp.getInt(s, 0);
    }

    public String getStoredLanguage() {
        // Without a stored choice this falls back to the device locale's language code, such as
        // "en".
        String lang = sp.getString(PreferenceNames.STORED_LANGUAGE, Locale.getDefault().getLanguage());
        return lang;
    }

    public void setCountry(String country){
        setStringPrefs(PreferenceNames.COUNTRY,country);
    }

    public void setLanguage(String language){
        setStringPrefs(PreferenceNames.STORED_LANGUAGE, language);
    }
}
