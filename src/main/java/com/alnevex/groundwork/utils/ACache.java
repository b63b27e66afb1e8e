/*
 * Keeps strings in one private SharedPreferences file that every instance shares. get() uses the
 * application context, so no activity is retained.
 */
package com.alnevex.groundwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small persistent key/value cache.
 */
public class ACache {

    private final SharedPreferences preferences;

    private ACache(Context context) {
        preferences = context.getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static ACache get(Context context) {
        return new ACache(context.getApplicationContext());
    }

    public String getAsString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply saves asynchronously and returns at once; remove instead uses commit, which blocks
        // and reports success.
        preferences.edit().putString(key, value).apply();
    }

    public boolean remove(String key) {
        return preferences.edit().remove(key).commit();
    }
}
