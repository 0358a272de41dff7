package com.obmenia.sdk.net.http;

import com.obmenia.sdk.okhttp.RequestMode;

import java.util.List;

public class CallBuilder {
    private final RequestParams params;
    private final List<PostFormBuilder.FileParam> files;
    private RequestMode mode;

    public CallBuilder(RequestParams params, List<PostFormBuilder.FileParam> files) {
        this.params = params;
        this.files = files;
    }

    public CallBuilder mode(RequestMode mode) {
        this.mode = mode;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(params, files, mode);
    }
}
