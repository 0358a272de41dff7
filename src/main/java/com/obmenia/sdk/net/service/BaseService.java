/*
 * Supplies one random 32-character hex trace id: a UUID's 36 characters minus its four dashes. It
 * is created when the class first loads and stays the same for every call until the process ends.
 */
package com.obmenia.sdk.net.service;

import java.util.UUID;

public class BaseService {
    /**
     * One trace id for the app's run, so the server can join its requests.
     */
    private static final String TRACE_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getTrace_id() {
        return TRACE_ID;
    }
}
