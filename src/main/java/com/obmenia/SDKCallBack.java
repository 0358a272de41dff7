/*
 * The game implements this and hands it to BeSdk.init. BeSdk calls each method from its matching
 * result method and picks onLogoutResult over onInitResult only for code 8.
 */
package com.obmenia;

import com.obmenia.sdk.model.ExtensionBean;
import com.obmenia.sdk.model.SDKUser;

/**
 * The game's answers from the SDK. Init: 1 success, 2 failure. Login: 4 success, 5 failure,
 * 6 cancel. Logout: 8. Pay: 10 success, 11 failure, 33 cancel.
 */
public interface SDKCallBack {
    void onInitResult(int resultCode, String message);

    void onLoginResult(int resultCode, String message, SDKUser user);

    void onPayResult(int resultCode, String message, PayParams params);

    void onExitResult(boolean result);

    void onExtension(ExtensionBean obj);

    void onLogoutResult(int resultCode, String message);
}
