/*
 * Singleton entry point for the game; every method delegates to the BeSdk singleton, so initSDK
 * must run first. login, logout, pay and submitExtraData call the adapter without checking it, so
 * calling them before initSDK throws NullPointerException. The lifecycle methods forward to the
 * MainActivityCallback stored on BeSdk and do nothing while none is set.
 */
package com.obmenia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.obmenia.BeSdk;
import com.obmenia.MainActivityCallback;
import com.obmenia.PayParams;
import com.obmenia.SDKCallBack;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.net.status.BaseInfo;

/**
 * The SDK's facade for the game.
 */
public class BeApi {
    private static BeApi instance;

    public static BeApi getInstance() {
        if (instance == null) {
            instance = new BeApi();
        }
        return instance;
    }

    public static String getChannel() {
        // getSDKParams is null until init has run, so calling this earlier throws; it also returns
        // null when the config has no CHANNEL key.
        return BeSdk.getInstance().getSDKParams().getString("CHANNEL");
    }

    public static String getAppId() {
        // The value copied from APP_ID during init; null before init or when the key is missing.
        return BaseInfo.gAppId;
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, SDKCallBack callBack) {
        BeSdk.getInstance().init(activity, savedInstanceState, callBack);
    }

    public void login(Activity activity) {
        // The activity argument is not passed on; the adapter uses the activity that BeSdk.init
        // gave it.
        BeSdk.getInstance().getAdapter().login();
    }

    public void logout(Activity activity) {
        BeSdk.getInstance().getAdapter().logout();
    }

    public void pay(Activity activity, PayParams params) {
        BeSdk.getInstance().getAdapter().pay(params);
    }

    public void submitExtraData(UserExtraData data) {
        BeSdk.getInstance().getAdapter().submit(data);
    }

    public void exit(Activity activity) {
        // The one adapter call here that checks for a missing adapter, so exit before init does
        // nothing.
        if (BeSdk.getInstance().getAdapter() != null) BeSdk.getInstance().getAdapter().exit();
    }

    private MainActivityCallback callback() {
        // Looked up on every call, so a callback set later through BeSdk.setActivityCallback takes
        // effect at once.
        return BeSdk.getInstance().getActivityCallback();
    }

    public void onStart(Activity activity) { if (callback() != null) callback().onStart(activity); }
    public void onResume(Activity activity) { if (callback() != null) callback().onResume(activity); }
    public void onPause(Activity activity) { if (callback() != null) callback().onPause(activity); }
    public void onStop(Activity activity) { if (callback() != null) callback().onStop(activity); }
    public void onRestart(Activity activity) { if (callback() != null) callback().onRestart(activity); }
    public void onDestroy(Activity activity) { if (callback() != null) callback().onDestroy(activity); }
    public void onWindowFocusChanged(boolean hasFocus) { if (callback() != null) callback().onWindowFocusChanged(hasFocus); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { if (callback() != null) callback().onRequestPermissionsResult(requestCode, permissions, grantResults); }
    public void onNewIntent(Intent intent) { if (callback() != null) callback().onNewIntent(intent); }
    public void onConfigurationChanged(Configuration newConfig) { if (callback() != null) callback().onConfigurationChanged(newConfig); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { if (callback() != null) callback().onActivityResult(requestCode, resultCode, data); }
}
