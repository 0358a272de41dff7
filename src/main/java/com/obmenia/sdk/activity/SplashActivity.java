/*
 * Shows the QuickSdk splash screen on a white background and, once the splash stops, opens the
 * game's main activity with no transition animation and closes the splash.
 */
package com.obmenia.sdk.activity;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startGameActivity();
    }

    private void startGameActivity() {
        try {
            // The target class is looked up by name at runtime; if it cannot be loaded, the
            // exception is only printed and finish() is never reached, so the splash stays open.
            Class<?> gameActivityClass = Class.forName("com.base.MainActivity");
            Intent intent = new Intent(this, gameActivityClass);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
