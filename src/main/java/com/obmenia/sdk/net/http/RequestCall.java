/*
 * Runs one POST built from RequestParams. execute may show a ProgressDialog, sends the request on
 * a new thread, and posts the outcome to a Handler on the main looper. There the dialog is
 * dismissed and exactly one of onResponse or onError is called.
 */
package com.obmenia.sdk.net.http;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Sends the built request off the main thread and hands the answer back on it.
 */
public class RequestCall {
    public interface Callback {
        void onResponse(String body);

        void onError(String message);
    }

    final RequestParams params;

    RequestCall(RequestParams params) {
        this.params = params;
    }

    public void execute(final Callback callback) {
        // A dialog appears only when the flag is set and an activity was given;
        // ProgressDialog.show touches views, so execute has to be called on the UI thread.
        final ProgressDialog dialog = params.showProgressDialog && params.activity != null
                ? ProgressDialog.show(params.activity, null, params.progressMessage) : null;
        // Bound to the main looper, not the caller's thread, so callbacks always run on the main
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A final array lets the worker thread hand its result to the posted Runnable; a
                // non-null answer[1] marks failure, and send never returns null, so success always
                // carries a string.
                final String[] answer = new String[2]; // the body, or the failure
                try {
                    answer[0] = send();
                } catch (Exception e) {
                    // Every exception, including timeouts and refused connections, becomes onError
                    // with its toString text.
                    answer[1] = e.toString();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the callback runs, so any UI the callback opens is not
                        // left under the dialog.
                        if (dialog != null) dialog.dismiss();
                        if (answer[1] == null) {
                            callback.onResponse(answer[0]);
                        } else {
                            callback.onError(answer[1]);
                        }
                    }
                });
            }
        }).start();
    }

    private String send() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(params.url).openConnection();
        // Separate 10-second limits for connecting and for reading; a server that sends nothing
        // for ten seconds fails the call.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // With output enabled, HttpURLConnection sends the request as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Custom headers are set after the content type, so a Content-Type header in the map
        // replaces the form type.
        if (params.headers != null) {
            for (Map.Entry<String, String> header : params.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        OutputStream out = connection.getOutputStream();
        // Written as the body exactly as given, so queryString must already be form-encoded; null
        // sends an empty body.
        out.write((params.queryString == null ? "" : params.queryString).getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes the whole stream one token; an empty body has no token and
        // returns an empty string. getInputStream throws for HTTP error statuses, so those answers
        // go to onError.
        Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }
}
