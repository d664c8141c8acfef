/*
 * A static wrapper over one SharedPreferences file. init must run first, and
 * BFYBaseActivity.onCreate does this; until then every getter and put throws NullPointerException
 * on the null field. A read returns the given default when the key is absent. A write goes through
 * apply(), which updates memory at once and saves to disk in the background.
 */
package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences, so they last across launches.
 */
public class PreferenceUtil {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // Holding the application context rather than the activity keeps this static field from
        // holding on to a finished screen. Calling init again gets the same file under the same
        // name.
        preferences = context.getApplicationContext().getSharedPreferences("bafenyi", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return preferences.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
