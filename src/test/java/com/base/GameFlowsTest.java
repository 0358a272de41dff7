/*
 * Runs the game's flows end to end under Robolectric against the local account server. It checks
 * that a failed init is retried by a later login and that login goes on with permissions partly
 * denied. It also checks that lifecycle calls reach the channel's Sdk and that both WX entry
 * activities are exported and close on opening.
 */
package com.base;

import android.app.Activity;
import android.content.ComponentName;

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
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameFlowsTest {
    /**
     * Each test needs the server, and calling this before every test is harmless because a server
     * already running is tolerated.
     */
    @Before
    public void startServer() throws Exception {
        GameDriver.startServer();
    }

    @Test
    public void failedInitIsTriedAgainByTheNextLogin() throws Exception {
        final MainActivity main = GameDriver.launch().get();
        // Blanking CODE before agreeing makes the first attempt show nothing; the later login must
        // then run init again for an account to appear.
        BeSdk.getInstance().getSDKParams().setProperty("CODE", "");
        GameDriver.click(main, android.R.id.button1);
        assertEquals("", GameDriver.shown(main));
        main.getAccount().login();
        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
    }

    @Test
    public void loginGoesOnWithSomePermissionsDenied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Grants only the first permission (0) and denies the other two (-1); the guideline still
        // appearing shows the flow went on.
        GameDriver.answerPermissions(main, 0, -1, -1);
        assertNotNull(GameDriver.guideline(main));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // A stored agreement keeps the guideline dialog out of the way, so only the lifecycle is
        // under test.
        SPUtils.put(RuntimeEnvironment.getApplication(), "GUIDELINE", true);
        ActivityController<MainActivity> game = GameDriver.launch();
        // Clearing drops the onCreate, onStart and onResume lines logged during launch, leaving
        // only the calls below.
        ShadowLog.clear();
        // restart() runs onRestart and then onStart, which is why onStart sits between onRestart
        // and onDestroy in the expected list.
        game.pause().stop().restart().destroy();
        assertEquals("[onPause, onStop, onRestart, onStart, onDestroy]", String.valueOf(
                ShadowLog.getLogsForTag(Sdk.TAG).stream().map(log -> log.msg).collect(Collectors.toList())));
    }

    @Test
    public void wechatEntriesOpenFromTheManifestAndHandOver() throws Exception {
        for (Class<? extends Activity> entry : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Activity app = Robolectric.setupActivity(entry);
            // Reads the merged manifest, so this fails if either entry is not declared exported.
            assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, entry), 0).exported);
            assertTrue(app.isFinishing());
        }
    }
}
