/* Stand-in for the channel SDK (sign-in and billing service). */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Shows a plain view in getBackgroundColor() for SHOW_MILLIS, then calls onSplashStop().
 */
public abstract class QuickSdkSplashActivity extends Activity {
    public static final long SHOW_MILLIS = 1500;

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SHOW_MILLIS);
    }
}
