package com.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mibelia.lywz.wxapi.WXEntryActivity;
import com.mibelia.lywz.wxapi.WXPayEntryActivity;
import com.obmenia.BeSdk;
import com.obmenia.sdk.utils.SPUtils;
import com.quicksdk.Sdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's account through BuerAccount, and the manifest's other entries.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowsTest {
    @Before
    public void startServer() throws Exception {
        GameDriver.startServer();
    }

    @Test
    public void logoutTellsTheGame() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "GUIDELINE", true);
        final MainActivity main = GameDriver.launch().get();
        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
        main.getAccount().logout();
        assertEquals("", GameDriver.shown(main));
        assertEquals(null, BeSdk.getInstance().getUser());
    }

    @Test
    public void failedInitIsTriedAgainByTheNextLogin() throws Exception {
        final MainActivity main = GameDriver.launch().get();
        BeSdk.getInstance().getSDKParams().setProperty("CODE", "");
        GameDriver.click(main, android.R.id.button1);
        assertEquals("", GameDriver.shown(main));
        main.getAccount().login();
        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
    }

    @Test
    public void loginGoesOnWithSomePermissionsDenied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, GameDriver.PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, -1, -1}));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(GameDriver.guideline(main));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "GUIDELINE", true);
        ActivityController<MainActivity> game = GameDriver.launch();
        ShadowLog.clear();
        game.pause().stop().restart().destroy();
        assertEquals("[onPause, onStop, onRestart, onStart, onDestroy]", String.valueOf(
                ShadowLog.getLogsForTag(Sdk.TAG).stream().map(log -> log.msg).collect(java.util.stream.Collectors.toList())));
    }

    @Test
    public void wechatEntriesOpenFromTheManifestAndHandOver() throws Exception {
        for (Class<? extends Activity> entry : java.util.Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Activity app = Robolectric.setupActivity(entry);
            assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, entry), 0).exported);
            assertTrue(app.isFinishing());
        }
    }
}
