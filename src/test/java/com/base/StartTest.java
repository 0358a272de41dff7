package com.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmenia.BeSdk;
import com.obmenia.sdk.activity.SplashActivity;
import com.obmenia.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, played as a user plays it; prints what each screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheGameWhichLogsIn() throws Exception {
        GameDriver.startServer();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        int color = ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
        System.out.printf("SplashActivity shows a plain view in #%06X%n", color & 0xFFFFFF);
        assertEquals(Color.WHITE, color);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        String[] names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        System.out.println("MainActivity: the system asks for " + String.join(", ", names) + "; the user grants them");
        int[] granted = new int[names.length];
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TextView text = GameDriver.guideline(main).getDialog().findViewById(android.R.id.message);
        System.out.println("MainActivity: the protocol guideline shows \"" + text.getText() + "\"; the user agrees");
        assertEquals(BeSdk.getInstance().getSDKParams().getString("BUER_PROTOCOL_GUIDELINE"), text.getText().toString());
        GameDriver.click(main, android.R.id.button1);
        assertNull(GameDriver.guideline(main));
        assertEquals(true, SPUtils.get(main, "GUIDELINE", false));

        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
        System.out.println("MainActivity shows the account: " + GameDriver.shown(main));
        String id = main.getAccount().getAccountId();
        assertEquals("player" + id + " " + id, GameDriver.shown(main));
        assertTrue(Integer.parseInt(id) > 100000);
    }
}
