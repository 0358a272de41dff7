/*
 * Mutable bag of everything one request needs, filled through setters and read by RequestCall
 * through package-private fields. RequestCall reads url, headers, queryString, activity,
 * showProgressDialog and progressMessage.
 */
package com.obmenia.sdk.net.http;

import android.app.Activity;

import java.util.Map;

public class RequestParams {
    String url;
    Activity activity;
    Object tag;
    String requestId;
    Map<String, String> params;
    Map<String, String> headers;
    String connectType;
    boolean crashCallback;
    /**
     * RequestCall writes this as the POST body, so it must already be form-encoded; null sends an
     * empty body.
     */
    String queryString;
    boolean showProgressDialog;
    String progressMessage;

    public void setUrl(String url) { this.url = url; }
    public void setActivity(Activity activity) { this.activity = activity; }
    public void setTag(Object tag) { this.tag = tag; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public void setParams(Map<String, String> params) { this.params = params; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
    public void setConnectType(String connectType) { this.connectType = connectType; }
    public void setCrashCallback(boolean crashCallback) { this.crashCallback = crashCallback; }
    public void setQueryString(String queryString) { this.queryString = queryString; }
    public void setShowProgressDialog(boolean showProgressDialog) { this.showProgressDialog = showProgressDialog; }
    /**
     * Becomes the ProgressDialog's message when a dialog is shown.
     */
    public void setProgressMessage(String progressMessage) { this.progressMessage = progressMessage; }
}
