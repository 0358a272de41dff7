/*
 * Base for a channel adapter. Every public call does nothing by default except exit, so a subclass
 * overrides only what its channel supports. It then reports each outcome through the protected
 * helpers, which pass a fixed code and message to the BeSdk singleton.
 */
package com.obmenia.third;

import android.app.Activity;

import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;

/**
 * BeSdk calls a channel through its adapter; the channel's answers go back through the reporters.
 */
public abstract class SDKAdapter {
    public Activity activity;
    protected SDKParams params;

    /**
     * Despite its name this stores the params rather than returning them; params stays null until
     * it is called, and a second call replaces the first set.
     */
    public void getParams(SDKParams params) {
        this.params = params;
    }

    public void init() {
    }

    public void login() {
    }

    public void logout() {
    }

    public void pay(PayParams params) {
    }

    /**
     * A channel without its own exit flow hands the choice to the game.
     */
    public void exit() {
        BeSdk.getInstance().onExitResult(true);
    }

    protected void submitExtraData(UserExtraData userExtraData) {
    }

    /**
     * Always forwards to the protected submitExtraData hook, so a subclass overrides that hook
     * rather than submit.
     */
    public void submit(UserExtraData userExtraData) {
        submitExtraData(userExtraData);
    }

    protected void initSucc() {
        BeSdk.getInstance().onResult(1, "init success");
    }

    protected void loginSucc() {
        // Unlike the other helpers this reports nothing to BeSdk; it only writes a log line.
        Log.i("channel login done, waiting for the account server");
    }

    protected void logoutSucc() {
        BeSdk.getInstance().onResult(8, "logout success");
    }

    protected void paySucc(PayParams params) {
        BeSdk.getInstance().onPayResult(10, "pay success", params);
    }

    protected void payFail(String msg, PayParams params) {
        BeSdk.getInstance().onPayResult(11, msg, params);
    }

    protected void payCancel(PayParams params) {
        BeSdk.getInstance().onPayResult(33, "pay cancel", params);
    }
}
