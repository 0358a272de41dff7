/*
 * Adapts the BeApi SDK to the AccountSDK base class. It forwards the activity lifecycle and result
 * callbacks to the BeApi instance taken in onCreate. Login runs in three stages: login() first
 * asks for the storage and phone-state permissions, then initialises BeApi, then calls BeApi
 * login. The permission observer and the init callback each call login() again to move on, guarded
 * by the isPermiss, isInit and isLogined flags. Login and logout results update isLogined and
 * report to the base class, while pay results are only logged.
 */
package com.lib.sdk.buer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obmenia.PayParams;
import com.obmenia.SDKCallBack;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.model.ExtensionBean;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.net.status.BaseInfo;
import com.scx.lib.AccountSDK;
import com.u2020.sdk.permissions.Permission;
import com.u2020.sdk.permissions.Permissions;
import com.u2020.sdk.permissions.PermissionsObserver;

public class BuerAccount extends AccountSDK {
    /**
     * Assigned in onCreate; every forwarding method except onConfigurationChanged reads it, so
     * they need onCreate to have run first.
     */
    private BeApi sdkInstance;
    /**
     * Set only by an init callback with code 1 and never cleared; after a failed init it stays
     * false, so the next login() tries initSDK again.
     */
    private boolean isInit = false;
    private boolean isNeedLogin = false;
    /**
     * Set on login code 4 and cleared on logout code 8; it gates both login() and logout().
     */
    private boolean isLogined = false;
    private String Tag = "BuerAccount";
    /**
     * Gates the logs in the SDK callbacks; the permission observer logs regardless of it.
     */
    private boolean debug = false;
    /**
     * Kept from onCreate because BeApi init runs later, from login(), and is passed this bundle.
     */
    private Bundle savedInstanceState;
    /**
     * Becomes true once the permission request completes, whether or not every permission was
     * granted.
     */
    private boolean isPermiss = false;
    private Permissions mPermissions;
    /**
     * Request code for the settings screen opened by startSettingActivity; onActivityResult passes
     * every result to BeApi without checking it.
     */
    private final int APP_SETTINGS_RC = 7534;
    /**
     * Order matters: transPermissionNames maps indices 0 and 1 to the storage label and index 2 to
     * the phone-state label.
     */
    private String[] mPermissionGroup = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onCreate(Bundle savedInstanceState, final Activity context) {
        if (debug) Log.d(Tag, "===---onCreate ----> ");
        this.sdkInstance = BeApi.getInstance();
        this.savedInstanceState = savedInstanceState;
        this.setHasServiceCenter(false);
        this.setHasUserCenter(false);
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        this.sdkInstance.onStart(context);
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        this.sdkInstance.onResume(context);
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        this.sdkInstance.onStop(context);
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        this.sdkInstance.onDestroy(context);
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        this.sdkInstance.onPause(context);
    }

    @Override
    public void onRestart(Activity context) {
        super.onRestart(context);
        this.sdkInstance.onRestart(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus, Activity context) {
        super.onWindowFocusChanged(hasFocus, context);
        this.sdkInstance.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity context) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, context);
        this.sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.sdkInstance.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Activity context) {
        super.onConfigurationChanged(newConfig, context);
        BeApi.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity context) {
        super.onActivityResult(requestCode, resultCode, data, context);
        this.sdkInstance.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-entered by the permission observer and by the init callback. Example: the first call
     * requests permissions and returns; onComplete sets isPermiss and calls back here, which
     * starts initSDK; init code 1 sets isInit and calls here again, which opens BeApi login. Once
     * isLogined is true, further calls do nothing.
     */
    @Override
    public void login() {
        if (!isPermiss) {
            if (mPermissions == null) {
                // Created lazily with the game activity, which must be available by the first
                // login() call.
                mPermissions = new Permissions(getGameActivity());
            }
            // The outcome is handled in mObserver.onComplete, which calls login() again; each
            // login() call made before then issues the request again.
            mPermissions.ensureEach(mObserver, mPermissionGroup);
            return;
        }
        if (!this.isInit) {
            initSDK();
        } else if (!isLogined) {
            this.sdkInstance.login(getGameActivity());
        }
    }

    @Override
    public void logout() {
        // Forwards only after a successful login; isLogined is cleared later by the logout
        // callback, not here.
        if (isLogined) {
            this.sdkInstance.logout(getGameActivity());
        }
    }

    @Override
    public void swtichAccount() {

    }

    /**
     * Registers one SDKCallBack for init, login, pay, exit, extension and logout results; login()
     * calls this only while isInit is false.
     */
    private void initSDK() {
        this.sdkInstance.initSDK(getGameActivity(), savedInstanceState, new SDKCallBack() {
            @Override
            public void onInitResult(int resultCode, String message) {
                if (resultCode == 1) {// 初始化成功
                    if (BuerAccount.this.debug)
                        Log.d(Tag, "===---init success ----> ");
                    BuerAccount.this.isInit = true;
                    // Re-enters login(); with isPermiss and isInit now true, this call goes on to
                    // BeApi login.
                    BuerAccount.this.login();
                } else {
                    if (BuerAccount.this.debug)
                        Log.d(Tag, "===---init failed ----> " + message);
                }
            }

            @Override
            public void onLoginResult(int resultCode, String message, SDKUser user) {
                // Codes other than 4 leave isLogined unchanged and send no notification; 5 and 6
                // are only logged.
                if (resultCode == 4) { // 登录成功
                    BuerAccount.this.isLogined = true;
                    if (debug)
                        Log.d(Tag, "===---onLoginResult OK name = " + user.getUsername() + " uID=" + user.getUserID());
                    if (debug)
                        Log.d(Tag, "===---  UserID " + user.getUserID() + " Username " + user.getUsername() + " Channel "
                                + BeApi.getChannel() + " appId " + BaseInfo.gAppId);
                    // User id, token, name, channel and app id are stored on the base class before
                    // notifLoginFinished is called.
                    setAccountId(user.getUserID());
                    setSessionId(user.getToken());
                    setName(user.getUsername());
                    setChannelId(BeApi.getChannel());
                    setAppId(BaseInfo.gAppId);
                    notifLoginFinished(null);
                } else if (resultCode == 5) { // 登录失败
                    if (debug)
                        Log.d(Tag, "===---CODE_LOGIN_FAIL ----> " + message);
                } else if (resultCode == 6) { // 取消登录
                    if (debug)
                        Log.d(Tag, "===---CODE_LOGIN_CANCEL ----> " + message);
                }
            }

            @Override
            public void onPayResult(int resultCode, String message, PayParams params) {
                // Codes other than 10, 11 and 33 are ignored; the three handled codes only log
                // when debug is on.
                switch (resultCode) {
                    case 10:// 支付成功
                        if (BuerAccount.this.debug)
                            Log.d(Tag, "=============-----pay success " + message);
                        break;
                    case 11:// 支付失败
                        if (BuerAccount.this.debug)
                            Log.d(Tag, "=============-----pay fail " + message);
                        break;
                    case 33: // 支付取消
                        if (BuerAccount.this.debug)
                            Log.d(Tag, "=============-----pay cancel " + message);
                        break;
                }
            }

            // Shows the confirmation dialog whatever the result flag is; it is cancelable, so back
            // closes it like the continue button.
            @Override
            public void onExitResult(boolean result) {
                // 退出提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(getGameActivity());
                builder.setTitle("提示");
                builder.setMessage("确认退出游戏?");
                builder.setCancelable(true);
                // The continue button's listener is empty; pressing it only dismisses the dialog.
                builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes the activity, then System.exit(0) ends the whole process.
                        BuerAccount.this.getGameActivity().finish();
                        System.exit(0);
                    }
                });
                builder.show();
            }


            @Override
            public void onExtension(ExtensionBean obj) {

            }

            @Override
            public void onLogoutResult(int resultCode, String message) {
                // Only code 8 counts as a logout; clearing isLogined lets the next login() call
                // BeApi login again without a new init, since isInit stays true.
                if (resultCode == 8) {
                    BuerAccount.this.isLogined = false;
                    if (BuerAccount.this.debug)
                        Log.d(Tag, "===---onLogoutResult resultCode = " + resultCode + message);
                    BuerAccount.this.notifyLogoutFinished();
                }

            }

        });
    }

    /**
     * Receives the per-permission and final results of the ensureEach request made in login().
     */
    private PermissionsObserver mObserver = new PermissionsObserver() {
        @Override
        public void onNext(Permission permission) {
            // Each result is only logged, as granted, denied but askable again, or denied with no
            // further asking.
            if (permission.granted) {
                Log.i(Tag, "permission.name: " + permission.name + ", permission.granted: true");
            } else if (permission.shouldShowRequestPermissionRationale) {
                Log.i(Tag, "Denied permission without ask never again permission.name: " + permission.name + ", permission.shouldShowRequestPermissionRationale: true");
            } else {
                Log.i(Tag, "Denied permission with ask never again. Need to go to the settings. permission.name" + permission.name);
            }
        }

        @Override
        public void onDenied() {
            Log.i(Tag, "onDenied,部分权限未授予");
        }

        @Override
        public void onGranted() {
            Log.i(Tag, "onGranted,所申请的权限都授予");
        }

        @Override
        public void onComplete(String denyPermission) {
            // A non-empty denyPermission is only logged; login continues either way, because
            // isPermiss is set unconditionally before login() is re-entered.
            if (!TextUtils.isEmpty(denyPermission)) {
                Log.i(Tag, "onComplete,未授予的权限:" + denyPermission);
            }
            isPermiss = true;
            login();
        }
    };

    private void startSettingActivity() {
        // Opens the system details screen for this app's package; the result returns through
        // onActivityResult with APP_SETTINGS_RC.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                Uri.fromParts("package", getGameActivity().getPackageName(), null));
        getGameActivity().startActivityForResult(intent, APP_SETTINGS_RC);
    }

    /**
     * 用来转换，未授予的权限
     */
    private String transPermissionNames(String permissions) {
        String transCh[] = {"读写存储权限\t", "获取手机状态权限\t"};
        String transStr = "请在权限管理授予以下权限:";
        // The contains checks on transStr add each label at most once across the three passes.
        // Example: input holding READ_EXTERNAL_STORAGE and READ_PHONE_STATE adds the storage label
        // on pass 0, the phone-state label on pass 1, and nothing on pass 2.
        for (int i = 0; i < mPermissionGroup.length; i++) {
            // Either storage permission maps to the same label; the else branch is tried only when
            // this one does not apply, so each pass adds at most one label.
            if (!transStr.contains(transCh[0]) && (permissions.contains(mPermissionGroup[0]) || permissions.contains(mPermissionGroup[1]))) {
                transStr += transCh[0];
            } else if (!transStr.contains(transCh[1]) && (permissions.contains(mPermissionGroup[2]))) {
                transStr += transCh[1];
            }
        }
        return transStr;
    }
}
