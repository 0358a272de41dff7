/*
 * Checks ProtocolGuideline.show and showOnlyBySdk against a counter. The runnable runs only after
 * the user agrees, and it runs at once when the guideline text is empty. Declining finishes the
 * activity.
 */
package com.base;

import com.obmenia.BeSdk;
import com.obmenia.sdk.permission.ProtocolGuideline;
import com.obmenia.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The first start's agreement is in StartTest, the next start in SdkFlowsTest.
@RunWith(RobolectricTestRunner.class)
public class ProtocolGuidelineTest {
    private final AtomicInteger runs = new AtomicInteger();
    /**
     * Counts runs so each test can tell whether, and how often, the guideline let the game go on.
     */
    private final Runnable runnable = runs::incrementAndGet;

    @Test
    public void showShowsItEvenAfterAgreeing() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "GUIDELINE", true);
        MainActivity main = GameDriver.launch().get();
        // With the agreement stored, launch showed no dialog, so the one clicked below is the one
        // show() opened.
        ProtocolGuideline.show(main, runnable);
        assertEquals(0, runs.get());
        GameDriver.click(main, android.R.id.button1);
        assertEquals(1, runs.get());
    }

    @Test
    public void withoutTextBothRunAtOnce() {
        MainActivity main = GameDriver.launch().get();
        BeSdk.getInstance().getSDKParams().setProperty("BUER_PROTOCOL_GUIDELINE", "");
        ProtocolGuideline.show(main, runnable);
        ProtocolGuideline.showOnlyBySdk(main, runnable);
        assertEquals(2, runs.get());
    }

    @Test
    public void declineClosesTheGame() {
        MainActivity main = GameDriver.launch().get();
        // With no stored agreement, launch opens the guideline itself; button2 is the one that
        // declines.
        GameDriver.click(main, android.R.id.button2);
        assertTrue(main.isFinishing());
    }
}
