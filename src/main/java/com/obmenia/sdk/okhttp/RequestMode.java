/*
 * Single-value enum passed to CallBuilder.mode, which returns the builder unchanged.
 */
package com.obmenia.sdk.okhttp;

/**
 * How a RequestCall sends its request.
 */
public enum RequestMode {
    POST_FORM
}
