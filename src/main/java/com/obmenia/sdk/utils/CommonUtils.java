/*
 * Static helpers that return device, config and version strings. The agent and site ids come from
 * BeSdk's loaded params, so those two throw if init has not run, and they return null when the key
 * is missing.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.obmenia.BeSdk;

public class CommonUtils {
    public static String getDeviceParams(Context context) {
        // Android ID; on newer platform versions its value depends on the app's signing key and
        // the user, not only the device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAgentId(Context context) {
        return BeSdk.getInstance().getSDKParams().getString("AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return BeSdk.getInstance().getSDKParams().getString("SITE_ID");
    }

    public static String getVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getVersionInt(Context context) {
        // versionCode as decimal text, for example 12 becomes "12".
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    /**
     * This SDK's version, 1.0.6.
     */
    public static String getSdkVersionInt() {
        return "106";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
