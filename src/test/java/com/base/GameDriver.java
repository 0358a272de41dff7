package com.base;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmenia.sdk.permission.ProtocolDialog;
import com.obmenia.server.AccountServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.BindException;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class GameDriver {
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Starts the account server stand-in where the config points, once for the whole run.
     */
    public static void startServer() throws Exception {
        try {
            AccountServer.start(AccountServer.CONFIG);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    /**
     * MainActivity started with the permissions granted beforehand.
     */
    public static ActivityController<MainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static ProtocolDialog guideline(Activity activity) {
        return (ProtocolDialog) activity.getFragmentManager().findFragmentByTag("ProtocolGuideline");
    }

    /**
     * Clicks a button of the guideline dialog: android.R.id.button1 agrees, button2 declines.
     */
    public static void click(Activity activity, int buttonId) {
        shadowOf(getMainLooper()).idle();
        guideline(activity).getDialog().findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * What the game's screen shows.
     */
    public static String shown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /**
     * Runs the main looper until done holds, for at most ten seconds.
     */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
