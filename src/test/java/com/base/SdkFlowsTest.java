/*
 * Exercises the logged-in game against the channel classes. Each test starts with an account
 * shown, then plays the channel by calling its notifiers or setting its answers directly. It
 * checks what the game shows, or what results BeSdk logs under Log.TAG, matched by their leading
 * method name.
 */
package com.base;

import android.app.AlertDialog;

import com.obmenia.BeSdk;
import com.obmenia.PayParams;
import com.obmenia.UserExtraData;
import com.obmenia.sdk.BeApi;
import com.obmenia.sdk.log.Log;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.utils.SPUtils;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SdkFlowsTest {
    private MainActivity main;

    /**
     * The stored agreement keeps the guideline closed, so launch goes straight to channel login
     * and the account server; the wait ends once the shown text is non-empty.
     */
    @Before
    public void logIn() throws Exception {
        GameDriver.startServer();
        SPUtils.put(RuntimeEnvironment.getApplication(), "GUIDELINE", true);
        main = GameDriver.launch().get();
        assertNull(GameDriver.guideline(main));
        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
    }

    /**
     * Keeps, in logged order, only the messages that begin with the given name, such as
     * onAuthResult or onPayResult.
     */
    private List<String> results(String kind) {
        return ShadowLog.getLogsForTag(Log.TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(kind)).collect(Collectors.toList());
    }

    @Test
    public void switchLogsInAnotherAccountAndLogoutTellsTheGame() throws Exception {
        final String first = GameDriver.shown(main);
        UserInfo other = new UserInfo();
        other.setUID("other");
        other.setToken("token");
        // Calls the switch notifier the game registered, as the channel would. The game first
        // clears the shown account, then logs in uid other, which the server numbers apart from
        // the first account.
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(other);
        assertEquals("", GameDriver.shown(main));
        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
        assertNotEquals(first, GameDriver.shown(main));
        // Logout clears both the shown text and BeSdk's user without any wait, so here it
        // completes within the call.
        main.getAccount().logout();
        assertEquals("", GameDriver.shown(main));
        assertNull(BeSdk.getInstance().getUser());
    }

    @Test
    public void channelCancelAndFailureAndServerRefusal() throws Exception {
        ShadowLog.clear();
        // Cancel and failure come straight from the notifier. The third result needs a real round
        // trip, made to fail by signing with a key the server does not hold.
        QuickSDK.getInstance().loginNotifier.onCancel();
        QuickSDK.getInstance().loginNotifier.onFailed("channel down", "");
        BaseInfo.gAppKey = "wrong";
        User.getInstance().login(main);
        // until is needed because the server's answer is handled off the test thread.
        GameDriver.until(() -> results("onAuthResult").size() == 3);
        assertEquals(asList("onAuthResult 6 cancel", "onAuthResult 5 channel down", "onAuthResult 5 sign error"),
                results("onAuthResult"));
    }

    @Test
    public void roleDataOfTypes2To4ReachesTheChannelAndPayUsesIt() {
        // This first pay comes before any role data and without setNextAnswer, so the channel
        // gives its default unpaid answer, the first result expected below.
        PayParams order = new PayParams();
        order.setOrderID("o1");
        order.setPrice(6);
        BeApi.getInstance().pay(main, order);
        UserExtraData role = new UserExtraData();
        role.setRoleID("r1");
        for (int type = 1; type <= 5; type++) {
            // Cleared each round so that a non-null roleInfo proves this round's submit reached
            // the channel.
            User.getInstance().roleInfo = null;
            role.setDataType(type);
            BeApi.getInstance().submitExtraData(role);
            // Types 2 to 4 reach setGameRoleInfo and only type 2 sets createRole; e.g. type 3
            // gives roleInfo set with createRole false, while types 1 and 5 leave roleInfo null.
            assertEquals(type >= 2 && type <= 4, User.getInstance().roleInfo != null);
            assertEquals(type == 2, User.getInstance().roleInfo != null && User.getInstance().createRole);
        }
        // Each answer is used by one pay only, since Payment falls back to its failing answer
        // after every call.
        for (int answer : new int[]{Payment.SUCCESS, Payment.CANCEL}) {
            Payment.getInstance().setNextAnswer(answer);
            BeApi.getInstance().pay(main, order);
        }
        assertEquals(asList("onPayResult 11 not paid", "onPayResult 10 pay success", "onPayResult 33 pay cancel"),
                results("onPayResult"));
        assertEquals("o1", Payment.getInstance().orderInfo.get("CpOrderID"));
        // The price set as 6 arrives as the Double 6.0; assertEquals compares objects here, so an
        // Integer 6 would fail.
        assertEquals(6.0, Payment.getInstance().orderInfo.get("Amount"));
        assertEquals("r1", Payment.getInstance().roleInfo.get("GameRoleID"));
    }

    @Test
    public void backConfirmedCallsTheChannelsExit() throws Exception {
        final boolean[] exited = {false};
        // Setting the notifier after the back press replaces the one the game registered, so the
        // flag shows that the positive button reached the channel's exit.
        main.onBackPressed();
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                exited[0] = true;
            }

            @Override
            public void onFailed(String msg, String trace) {
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameDriver.until(() -> exited[0]);
    }
}
