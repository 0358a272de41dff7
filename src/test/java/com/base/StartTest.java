/*
 * Plays the first start from the launcher, printing what each screen shows: splash, permission
 * prompt, guideline agreement, then automatic login. Each step hands over to the next through
 * Robolectric's record of started activities and shown dialogs. The last check ties the shown text
 * to the id the account server assigned.
 */
package com.base;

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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The README's start command: the start as a user plays it, printing each screen.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheGameWhichLogsIn() throws Exception {
        GameDriver.startServer();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's content is one plain view, so its background is a ColorDrawable; masking
        // with 0xFFFFFF drops alpha for printing, e.g. white 0xFFFFFFFF prints #FFFFFF.
        int color = ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
        System.out.printf("SplashActivity shows a plain view in #%06X%n", color & 0xFFFFFF);
        assertEquals(Color.WHITE, color);
        // Two seconds passes the splash's delay, after which the splash starts MainActivity and
        // finishes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        // Builds MainActivity from the intent the splash started, so it receives whatever the
        // splash put in it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("MainActivity: the system asks for " + String.join(", ", GameDriver.PERMISSIONS) + "; granted");
        GameDriver.answerPermissions(main, 0, 0, 0);
        TextView text = GameDriver.guideline(main).getDialog().findViewById(android.R.id.message);
        System.out.println("MainActivity: the protocol guideline shows \"" + text.getText() + "\"; the user agrees");
        assertEquals(BeSdk.getInstance().getSDKParams().getString("BUER_PROTOCOL_GUIDELINE"), text.getText().toString());
        GameDriver.click(main, android.R.id.button1);
        assertNull(GameDriver.guideline(main));
        // The stored agreement is what lets later starts skip the guideline, as SdkFlowsTest
        // relies on.
        assertEquals(true, SPUtils.get(main, "GUIDELINE", false));

        GameDriver.until(() -> !GameDriver.shown(main).isEmpty());
        System.out.println("MainActivity shows the account: " + GameDriver.shown(main));
        String id = main.getAccount().getAccountId();
        // The server names an account "player" plus its id, so the shown text is that name, a
        // space and the id, e.g. "player100001 100001".
        assertEquals("player" + id + " " + id, GameDriver.shown(main));
    }
}
