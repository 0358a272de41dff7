/*
 * Lets the tests drive the game as a user would under Robolectric. Each helper that triggers
 * posted work idles the main looper afterwards, so a test can assert right after the call. until
 * covers work that finishes on other threads, such as the account server's answers.
 */
package com.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmenia.sdk.permission.ProtocolDialog;
import com.obmenia.server.AccountServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.BindException;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class GameDriver {
    /**
     * answerPermissions pairs its results with these names by position, so this order matters.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * A BindException on the LOGIN_URL port is swallowed so every test class can call this; any
     * other failure, such as an unreadable config file, propagates.
     */
    public static void startServer() throws Exception {
        try {
            AccountServer.start(AccountServer.CONFIG);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    public static ActivityController<MainActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * results follow PERMISSIONS by position, 0 meaning granted and -1 denied, as in
     * PackageManager.
     */
    public static void answerPermissions(Activity activity, int... results) {
        // Robolectric records the permission request as an activity started for result, and this
        // replays the system's answer to it; with no pending request, ask is null and the next
        // line throws.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(getMainLooper()).idle();
    }

    public static ProtocolDialog guideline(Activity activity) {
        // Null when the dialog was never shown or has been dismissed, which the tests use to check
        // the guideline's state.
        return (ProtocolDialog) activity.getFragmentManager().findFragmentByTag("ProtocolGuideline");
    }

    public static void click(Activity activity, int buttonId) {
        shadowOf(getMainLooper()).idle();
        // Idling first lets a just-posted dialog appear; with no guideline showing, guideline
        // returns null and this throws.
        guideline(activity).getDialog().findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String shown(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the content view's first child is a TextView; the tests treat an empty text as
        // no account shown.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    public static void until(Callable<Boolean> done) throws Exception {
        // Polls at most 500 times with 20 ms sleeps, about ten seconds plus looper work, then
        // checks once more so a condition met in the last round still passes.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }
}
