/*
 * Wraps the default shared preferences for boolean flags. getInstance builds a new wrapper on each
 * call, and every wrapper reads and writes the same store.
 */
package com.obdetro.actioroaster.utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, the store UrlDialog reads the server address from.
 */
public class SharedPreference {
    private final SharedPreferences preferences;

    private SharedPreference(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SharedPreference getInstance(Context context) {
        return new SharedPreference(context);
    }

    /**
     * A key that was never set reads as false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * apply() writes to disk in the background, but a read sees the new value at once.
     */
    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
