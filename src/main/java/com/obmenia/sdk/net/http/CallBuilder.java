/*
 * Last step of the builder chain: build wraps the collected RequestParams in a new RequestCall
 * each time it is called.
 */
package com.obmenia.sdk.net.http;

import com.obmenia.sdk.okhttp.RequestMode;

import java.util.List;

/**
 * POST_FORM is the only mode, and no builder adds files.
 */
public class CallBuilder {
    private final RequestParams params;

    public CallBuilder(RequestParams params, List<PostFormBuilder.FileParam> files) {
        this.params = params;
    }

    public CallBuilder mode(RequestMode mode) {
        // Returns the same builder so the call can sit inside a fluent chain.
        return this;
    }

    public RequestCall build() {
        return new RequestCall(params);
    }
}
