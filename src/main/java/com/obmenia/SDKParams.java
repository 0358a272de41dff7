/*
 * Because this is a java.util.Properties, keys and values are read from a properties stream, and
 * getString returns null for a missing key.
 */
package com.obmenia;

import java.util.Properties;

/**
 * The SDK's config, read from assets by BeSdk.
 */
public class SDKParams extends Properties {
    public String getString(String key) {
        return getProperty(key);
    }

    /**
     * Seconds since the epoch, as the server's sign check takes them.
     */
    public static long getCurrentTime() {
        // Integer division truncates: 2500 ms gives 2.
        return System.currentTimeMillis() / 1000;
    }
}
