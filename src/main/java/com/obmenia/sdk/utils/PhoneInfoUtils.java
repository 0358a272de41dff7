/*
 * Static readers of the OS release, brand, model and network operator name, taken from Build and
 * TelephonyManager.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The mobile network's operator name, empty without one.
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only a missing telephony service is guarded; otherwise the manager's operator name is
        // returned as is.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
