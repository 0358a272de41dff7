package com.obmenia.sdk.net.http;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.obmenia.sdk.okhttp.RequestMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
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
    final List<PostFormBuilder.FileParam> files;
    final RequestMode mode;

    RequestCall(RequestParams params, List<PostFormBuilder.FileParam> files, RequestMode mode) {
        this.params = params;
        this.files = files;
        this.mode = mode;
    }

    public void execute(final Callback callback) {
        final ProgressDialog dialog = params.showProgressDialog && params.activity != null
                ? ProgressDialog.show(params.activity, null, params.progressMessage) : null;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = send();
                } catch (Exception e) {
                    error = e;
                }
                final String answer = body;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) dialog.dismiss();
                        if (failure == null) {
                            callback.onResponse(answer);
                        } else {
                            callback.onError(failure.toString());
                        }
                    }
                });
            }
        }).start();
    }

    private String send() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(params.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (params.headers != null) {
            for (Map.Entry<String, String> header : params.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        OutputStream out = connection.getOutputStream();
        out.write((params.queryString == null ? "" : params.queryString).getBytes("UTF-8"));
        out.close();
        Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }
}
