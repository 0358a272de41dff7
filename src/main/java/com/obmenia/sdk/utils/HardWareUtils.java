/*
 * Joins the device's supported ABIs with commas, most preferred first, for example
 * arm64-v8a,armeabi-v7a.
 */
package com.obmenia.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

public class HardWareUtils {
    public static String getCpuInfo() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}
