/*
 * Reads and writes typed values in one private preferences file, iAudit_Prefs. Every instance
 * opens that file by the same name, so a value set through one instance can be read through any
 * other. Each setter opens its own editor and applies exactly one change.
 */
package com.priraria.i2i.priraria.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, apart from the default shared preferences. An absent string
 * reads "", an absent number 0 and an absent flag false.
 */
public class Preferences {
    private static final String PREFS_NAME = "iAudit_Prefs";
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get made right after a set already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public void setFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
