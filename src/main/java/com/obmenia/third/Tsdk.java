/*
 * Connects the BeSdk adapter interface to the QuickSDK library. getParams() reads the product code
 * and key, and init() registers the QuickSDK notifiers, starts the library and forwards later
 * activity lifecycle events to it. Login, logout, pay, exit and role data calls are passed to
 * QuickSDK. Its asynchronous results come back through the notifiers, which turn them into BeSdk
 * login, auth, pay and logout callbacks. The notifiers use shared state: the last pay parameters
 * and the last submitted role data.
 */
package com.obmenia.third;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obmenia.BeSdk;
import com.obmenia.MainActivityCallback;
import com.obmenia.PayParams;
import com.obmenia.SDKParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.model.SDKUser;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.CommonUtils;
import com.obmenia.sdk.utils.ToastUtils;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Tsdk extends SDKAdapter {
    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static Tsdk instance;

    private String productCode;
    private String productKey;

    /**
     * Holds only the most recent order. Pay notifier callbacks report with whatever this holds
     * when they fire, so a second pay() before the first result overwrites it.
     */
    PayParams payParams;

    // 获取单实例
    public static Tsdk getInstance() {
        if (instance == null) {
            instance = new Tsdk();
        }
        return instance;
    }

    @Override
    public void getParams(SDKParams params) {
        super.getParams(params);
        // These must be read before init(), because init() passes them to Sdk.init.
        productCode = params.getString("CODE");
        productKey = params.getString("KEY");
    }

    @Override
    public void init() {
        super.init();
        Log.i("quick init");
        // Landscape is chosen for any screenOrientation other than 0.
        QuickSDK.getInstance().setIsLandScape(BaseInfo.screenOrientation != 0);
        // The notifiers are registered before Sdk.init so that its init success or failure
        // callback has a listener.
        initQkNotifiers();
        Sdk.getInstance().init(activity, productCode, productKey);

        // These three lifecycle calls are made directly for the current activity, because the
        // callback registered below forwards only events that happen after this point and its
        // onCreate does nothing.
        Sdk.getInstance().onCreate(activity);
        Sdk.getInstance().onStart(activity);
        Sdk.getInstance().onResume(activity);
        // Lifecycle events received after init are forwarded to QuickSDK's Sdk. Back press, state
        // saving, configuration, permission and focus events are ignored.
        BeSdk.getInstance().setActivityCallback(new MainActivityCallback() {
            @Override
            public void onCreate(Activity in_activity, Bundle savedInstanceState) {
            }

            @Override
            public void onStart(Activity in_activity) {
                Sdk.getInstance().onStart(in_activity);
            }

            @Override
            public void onPause(Activity in_activity) {
                Sdk.getInstance().onPause(in_activity);
            }

            @Override
            public void onResume(Activity in_activity) {
                Sdk.getInstance().onResume(in_activity);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Forwards with the adapter's stored activity, since this callback receives no
                // activity argument.
                Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public void onNewIntent(Intent intent) {
                Sdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void onStop(Activity in_activity) {
                Sdk.getInstance().onStop(in_activity);
            }

            @Override
            public void onDestroy(Activity in_activity) {
                Sdk.getInstance().onDestroy(in_activity);
            }

            @Override
            public void onRestart(Activity in_activity) {
                Sdk.getInstance().onRestart(in_activity);
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }
        });
    }

    @Override
    public void login() {
        super.login();
        Log.i("quick login");
        User.getInstance().login(activity);
    }

    @Override
    public void logout() {
        super.logout();
        User.getInstance().logout(activity);
    }

    @Override
    public void pay(PayParams params) {
        super.pay(params);
        Log.i("quick pay");
        // Stored so that the asynchronous pay notifier can report the result against this order.
        payParams = params;
        // The role data comes from the last submitExtraData call. If none has been made, it comes
        // from a default UserExtraData.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(beUserExtraData.getServerID());
        roleInfo.setServerName(beUserExtraData.getServerName());
        roleInfo.setGameRoleName(beUserExtraData.getRoleName());
        roleInfo.setGameRoleID(beUserExtraData.getRoleID());
        roleInfo.setGameUserLevel(beUserExtraData.getRoleLevel());
        roleInfo.setVipLevel("" + beUserExtraData.getVip());
        // An empty or null balance is sent as "0".
        roleInfo.setGameBalance(TextUtils.isEmpty(beUserExtraData.getBalance()) ? "0" : beUserExtraData.getBalance());
        roleInfo.setPartyName("" + beUserExtraData.getGuildName());

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(params.getOrderID());//支付序列号
        orderInfo.setGoodsName(params.getProductName());//商品名称
        // A single unit is always bought, so the total amount and the unit price are both set to
        // the order price.
        orderInfo.setCount(1);//玩家购买数量
        orderInfo.setAmount(params.getPrice());//总金额
        orderInfo.setPrice(params.getPrice());//商品价格
        orderInfo.setGoodsID(params.getProductId());//购买的商品id
        orderInfo.setGoodsDesc(params.getProductDesc() + "");
        // The order ID is also sent as the extras parameter.
        orderInfo.setExtrasParams(params.getOrderID());
        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    @Override
    public void exit() {
        Log.i("quick exit");
        // When QuickSDK shows its own exit dialog, exit is called directly. Otherwise a local
        // confirm dialog asks first, and cancelling just closes it.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            //安卓提供的退出
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Sdk.getInstance().exit(activity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * Starts as an empty object so that pay() has role data to read even before any role data is
     * submitted.
     */
    private UserExtraData beUserExtraData = new UserExtraData();

    @Override
    protected void submitExtraData(UserExtraData userExtraData) {
        // Saved first so that later pay() calls use the latest role details.
        beUserExtraData = userExtraData;
        super.submitExtraData(beUserExtraData);
        Log.i("quick sumitData");
        // Only data types 2, 3 and 4 are passed on to QuickSDK. Type 2 passes true as the last
        // argument and types 3 and 4 pass false. Any other type is only handled by the superclass.
        if (3 == userExtraData.getDataType()) {
            User.getInstance().setGameRoleInfo(activity, getGameRoleInfo(userExtraData), false);
        } else if (2 == userExtraData.getDataType()) {
            User.getInstance().setGameRoleInfo(activity, getGameRoleInfo(userExtraData), true);
        } else if (4 == userExtraData.getDataType()) {
            User.getInstance().setGameRoleInfo(activity, getGameRoleInfo(userExtraData), false);
        }
    }

    @NonNull
    private GameRoleInfo getGameRoleInfo(UserExtraData userExtraData) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(userExtraData.getServerID());
        roleInfo.setServerName(userExtraData.getServerName());
        roleInfo.setGameRoleName(userExtraData.getRoleName());
        roleInfo.setGameRoleID(userExtraData.getRoleID());
        roleInfo.setGameBalance(TextUtils.isEmpty(userExtraData.getBalance()) ? "0" : userExtraData.getBalance());
        roleInfo.setVipLevel("" + userExtraData.getVip());
        roleInfo.setGameUserLevel(userExtraData.getRoleLevel());
        roleInfo.setPartyName("" + userExtraData.getGuildName()); //工会，帮派

        // The integer division by 1000 drops the last three digits. For example, 1700000000123
        // becomes "1700000000".
        roleInfo.setRoleCreateTime("" + userExtraData.getRoleCreateTime() / 1000); //角色创建时间

        roleInfo.setPartyId(TextUtils.isEmpty(userExtraData.getGuildId()) ? "0" : userExtraData.getGuildId());//公会id
        // Any value other than exactly "FEMALE", null included, maps to "男".
        roleInfo.setGameRoleGender(!("FEMALE".equals(userExtraData.getSex())) ? "男" : "女"); // 性别
        roleInfo.setGameRolePower("" + userExtraData.getPower());//战力信息
        roleInfo.setPartyRoleId("0"); //公会
        roleInfo.setPartyRoleName("无"); //公会名称
        roleInfo.setProfessionId(TextUtils.isEmpty(userExtraData.getOccupationId()) ? "0" : userExtraData.getOccupationId()); //职业ID
        roleInfo.setProfession("" + userExtraData.getOccupationName()); //职业名称
        roleInfo.setFriendlist("无"); //好友
        return roleInfo;
    }

    /**
     * Packs the token, uid, device uuid, agent id and site id into JSON and URL-encodes it as
     * UTF-8. If anything throws, the exception is swallowed and null is returned.
     */
    private String getThirdLoginParam(String uid, String access_token) {
        Context context = BeSdk.getInstance().getApplication();
        String param = null;
        try {
            JSONObject json = new JSONObject();
            json.put("token", access_token);
            json.put("uid", uid);
            json.put("uuid", CommonUtils.getDeviceParams(context));
            json.put("agent_id", CommonUtils.getAgentId(context));
            json.put("site_id", CommonUtils.getSiteId(context));
            param = URLEncoder.encode(json.toString(), "utf-8");
        } catch (Exception e) {
        }
        return param;
    }

    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.i("quick InitNotifier onSuccess");
                // Only a successful init reaches initSucc(). A failed init is reported to BeSdk
                // with code 2 and the message.
                initSucc();
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.i("quick InitNotifier onFailed " + msg + " " + trace);
                BeSdk.getInstance().onResult(2, msg);
            }
        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo result) {
                Log.i("quick login onSuccess");
                // A success with a null UserInfo reports nothing, so the game receives neither a
                // login result nor an auth failure.
                if (result != null) {
                    String param = getThirdLoginParam(result.getUID(), result.getToken());
                    BeSdk.getInstance().onLoginResult(activity, param, true);
                    loginSucc();
                }
            }

            // A cancelled login is reported with code 6 and a failed one with code 5, each with an
            // empty SDKUser.
            @Override
            public void onCancel() {
                //登录取消
                BeSdk.getInstance().onAuthResult(6, "cancel", new SDKUser(), true);
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.i("quick LoginNotifier onFailed " + msg + " " + trace);
                ToastUtils.toastShow(activity, msg);
                BeSdk.getInstance().onAuthResult(5, msg, new SDKUser(), true);
            }
        })
                .setLogoutNotifier(new LogoutNotifier() {

                    @Override
                    public void onSuccess() {
                        logoutSucc();
                    }

                    @Override
                    public void onFailed(String msg, String trace) {
                    }
                }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // An account switch is reported as a logout of the old account followed by the
                    // same login steps used for a fresh login.
                    logoutSucc();
                    String param = getThirdLoginParam(userInfo.getUID(), userInfo.getToken());
                    BeSdk.getInstance().onLoginResult(activity, param, true);
                    loginSucc();
                }
            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onCancel() {

            }
        }).setPayNotifier(new PayNotifier() {
            //支付结果
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // The order ids from QuickSDK are ignored, and the result is tied to the stored
                // payParams instead.
                paySucc(payParams);
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String trace) {
                ToastUtils.toastShow(activity, msg);
                payFail(msg, payParams);
            }

            @Override
            public void onCancel(String cpOrderID) {
                payCancel(payParams);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // A successful exit ends the whole process at once with status 0.
                System.exit(0);
            }

            @Override
            public void onFailed(String msg, String trace) {
            }
        });

    }
}
