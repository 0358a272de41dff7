/*
 * Resolves the application label through the package manager and returns it as a plain String.
 */
package com.obmenia.sdk.utils;

import android.content.Context;

public class AppNameUtils {
    /**
     * The app's label as the launcher shows it.
     */
    public static String getDisplayName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
