/*
 * Holds the SDK's shared state in a lazily created singleton: the application, the config read
 * from assets, the game's SDKCallBack, the channel adapter, the activity callback and the
 * logged-in user. init must run before anything else here. It loads the properties, copies app id,
 * key and orientation into BaseInfo's static fields, gives the adapter the activity, and passes
 * the adapter's setup as a Runnable to ProtocolGuideline.showOnlyBySdk. Adapter results come back
 * through onResult, onAuthResult, onPayResult and onExitResult, which update the stored user and
 * forward to the game's callback. onLoginResult posts the channel's login param to the configured
 * login URL and turns the server's answer into a login result.
 */
package com.obmenia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.net.http.PostFormBuilder;
import com.obmenia.sdk.net.http.RequestCall;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.permission.ProtocolGuideline;
import com.obmenia.third.SDKAdapter;
import com.obmenia.third.Tsdk;

import org.json.JSONObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class BeSdk {
    public static final String CONFIG_FILE = "be_sdk_config.properties";
    private static BeSdk instance;

    private Application application;
    private SDKParams sdkParams;
    private SDKCallBack callBack;
    private SDKAdapter adapter;
    private MainActivityCallback activityCallback;
    private SDKUser user;

    public static BeSdk getInstance() {
        if (instance == null) {
            instance = new BeSdk();
        }
        return instance;
    }

    public void init(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        this.application = activity.getApplication();
        this.callBack = callBack;
        // Clears any user left from an earlier init, so getUser returns null until a login
        // succeeds.
        this.user = null;
        sdkParams = new SDKParams();
        try (Reader reader = new InputStreamReader(activity.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            sdkParams.load(reader);
        } catch (Exception e) {
            Log.i("no SDK config " + e);
        }
        BaseInfo.gAppId = sdkParams.getString("APP_ID");
        BaseInfo.gAppKey = sdkParams.getString("APP_KEY");
        // Falls back to "0" when the key is missing; a value that is not an integer throws
        // NumberFormatException out of init.
        BaseInfo.screenOrientation = Integer.parseInt(sdkParams.getProperty("SCREEN_ORIENTATION", "0"));
        adapter = Tsdk.getInstance();
        // Set before the Runnable is handed over, so the adapter already has its activity whenever
        // init runs.
        adapter.activity = activity;
        ProtocolGuideline.showOnlyBySdk(activity, new Runnable() {
            @Override
            public void run() {
                // The adapter reads the params loaded above before its own init, so the config
                // must be loaded before this Runnable runs.
                adapter.getParams(sdkParams);
                adapter.init();
            }
        });
    }

    public SDKAdapter getAdapter() {
        return adapter;
    }

    // init: 1 success, 2 failure; logout: 8
    public void onResult(int code, String msg) {
        Log.i("onResult " + code + " " + msg);
        // Code 8 is logout and also drops the stored user; every other code goes to onInitResult
        // unchanged.
        if (code == 8) {
            user = null;
            callBack.onLogoutResult(code, msg);
        } else {
            callBack.onInitResult(code, msg);
        }
    }

    // the account server checks the channel's login param
    public void onLoginResult(Activity activity, String param, final boolean show) {
        // The request carries one form field named param; show controls the progress dialog and is
        // also passed through to onAuthResult.
        new PostFormBuilder().url(sdkParams.getString("LOGIN_URL")).addParams("param", param)
                .isShowprogressDia(activity, show).build().execute(new RequestCall.Callback() {
                    @Override
                    public void onResponse(String body) {
                        try {
                            JSONObject answer = new JSONObject(body);
                            // Any non-zero code is a failure; onError here is the callback's own
                            // method, so it reports code 5 with the server's msg, or an empty
                            // string when msg is absent.
                            if (answer.getInt("code") != 0) {
                                onError(answer.optString("msg"));
                                return;
                            }
                            JSONObject data = answer.getJSONObject("data");
                            // An answer with code 0 and a data object that has user_id, user_name
                            // and token gives code 4 and an SDKUser built from those three fields;
                            // if any of them is missing, getString throws and the catch reports a
                            // failure.
                            onAuthResult(4, "login success", new SDKUser(data.getString("user_id"),
                                    data.getString("user_name"), data.getString("token")), show);
                        } catch (Exception e) {
                            onError(e.toString());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Failures pass an empty SDKUser rather than null, so on this path the
                        // game's callback always receives a user object.
                        onAuthResult(5, message, new SDKUser(), show);
                    }
                });
    }

    // 4 success, 5 failure, 6 cancel
    public void onAuthResult(int code, String msg, SDKUser user, boolean show) {
        Log.i("onAuthResult " + code + " " + msg);
        // Only success replaces the stored user; failures and cancels keep any earlier user, but
        // the game still receives whatever user was passed in.
        if (code == 4) {
            this.user = user;
        }
        callBack.onLoginResult(code, msg, user);
    }

    public void onPayResult(int code, String msg, PayParams params) {
        Log.i("onPayResult " + code + " " + msg);
        callBack.onPayResult(code, msg, params);
    }

    public void onExitResult(boolean result) {
        callBack.onExitResult(result);
    }

    public void setActivityCallback(MainActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    public MainActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public SDKUser getUser() {
        return user;
    }
}
