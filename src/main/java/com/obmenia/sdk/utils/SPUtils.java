/*
 * Reads and writes one private preferences file for the SDK, choosing the stored type from the
 * value's class.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values in the app's shared preferences: booleans as booleans, the rest as text.
 */
public class SPUtils {
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything other than Boolean is stored through String.valueOf, so an Integer 5 reads
            // back as "5", and null is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; the new value is readable in memory at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // The default decides the type read: a Boolean default reads a boolean, and anything else
        // is cast to String. A default that is neither throws ClassCastException, and so does
        // reading a key that was stored with the other type.
        if (defaultValue instanceof Boolean) {
            return preferences(context).getBoolean(key, (Boolean) defaultValue);
        }
        return preferences(context).getString(key, (String) defaultValue);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("be_sdk", Context.MODE_PRIVATE);
    }
}
