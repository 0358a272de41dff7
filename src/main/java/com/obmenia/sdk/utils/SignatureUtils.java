/*
 * Hashes the app's first signing certificate with the named algorithm and renders it as lowercase
 * hex through MD5.toHex. MD5 gives 32 characters, SHA-1 40 and SHA-256 64.
 */
package com.obmenia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obmenia.sdk.net.utilss.MD5;

import java.security.MessageDigest;

/**
 * Digests of the app's signing certificate, empty when it has none.
 */
public class SignatureUtils {
    public static String getSignatureMd5(Context context) {
        return digest(context, "MD5");
    }

    public static String getSignatureSha1(Context context) {
        return digest(context, "SHA-1");
    }

    public static String getSignatureSha256(Context context) {
        return digest(context, "SHA-256");
    }

    private static String digest(Context context, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            // Only the first certificate is hashed, so an app with several certificates reports
            // just one of them.
            return MD5.toHex(MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            // Any failure, including an empty signatures array or an unknown algorithm, gives an
            // empty string instead of an exception.
            return "";
        }
    }
}
