/*
 * Sends info-level messages to the platform log under one fixed tag, so all SDK output can be
 * filtered together.
 */
package com.obmenia.sdk.log;

/**
 * The SDK's log, under one tag.
 */
public class Log {
    public static final String TAG = "BeSdk";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }
}
