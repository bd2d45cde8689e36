/*
 * Wraps one private SharedPreferences file taken from ActivityTracker's context, so
 * ActivityTracker.init must run first or the constructor throws. Every getInstance call makes a
 * new wrapper, and writes use apply, which saves asynchronously.
 */
package com.to.base.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.to.base.ActivityTracker;

/**
 * SharedPreferences of one name in the application context.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = ActivityTracker.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public long getLong(String key) {
        // A missing key reads as -1.
        return sp.getLong(key, -1);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
