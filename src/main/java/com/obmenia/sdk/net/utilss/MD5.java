/*
 * Hex digest helpers: getMD5String hashes UTF-8 text, and toHex renders any digest, including the
 * ones SignatureUtils computes with other algorithms.
 */
package com.obmenia.sdk.net.utilss;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String getMD5String(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is not expected to occur;
            // wrapping it as unchecked spares callers a checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff, not ffffffff; %02x
            // pads to two digits, so 10 prints as 0a.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
