/*
 * Abstract fluent builder for HTTP requests: every setter returns the builder so calls can chain,
 * and build ends the chain with a RequestCall. The protected fields hold what an implementation
 * collects for build to pass on. BeSdk's login calls url, addParams, isShowprogressDia and build
 * on a PostFormBuilder, in that order.
 */
package com.obmenia.sdk.net.http;

import android.app.Activity;

import java.util.Map;

public abstract class HttpRequestBuilder {
    protected String requestUrl;
    protected String requestId;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected String connectionType;
    protected Activity activity;
    protected boolean crashCallback;
    protected boolean showProgressDialog;

    public abstract HttpRequestBuilder url(String requestUrl);

    public abstract HttpRequestBuilder tag(Object tag);

    public abstract HttpRequestBuilder params(Map<String, String> params);

    public abstract HttpRequestBuilder addMapParams(Map<String, String> extra);

    public abstract HttpRequestBuilder addParams(Map<String, String> params);

    public abstract HttpRequestBuilder addParams(String key, String val);

    public abstract HttpRequestBuilder addDo(String act);

    public abstract HttpRequestBuilder headers(Map<String, String> headers);

    public abstract HttpRequestBuilder addHeader(String key, String val);

    /**
     * The activity is where a progress dialog can appear; RequestCall shows none when no activity
     * is set, even with the flag on.
     */
    public abstract HttpRequestBuilder isShowprogressDia(Activity activity, boolean isShowprogressDia);

    public abstract HttpRequestBuilder isShowprogressDia(Activity activity, boolean isShowprogressDia, String message);

    /**
     * Ends the chain; the values set so far are what the returned call sends.
     */
    public abstract RequestCall build();
}
