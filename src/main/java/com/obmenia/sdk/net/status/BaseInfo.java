/*
 * Static fields shared across the SDK; BeSdk.init sets app id, key and orientation, and every
 * field stays null or 0 until something assigns it.
 */
package com.obmenia.sdk.net.status;

/**
 * What the SDK knows of the app for its requests; BeSdk fills it from the config.
 */
public class BaseInfo {
    public static String gAppId;
    public static String gAppKey;
    /**
     * 0 portrait, otherwise landscape.
     */
    public static int screenOrientation;
    public static String gOAId;
    public static String gMSId;
    public static String tempPhpsessid;
}
