/*
 * Holds the account state a game-side plug-in keeps for one game activity (ids, name, flags) and
 * relays login and logout results to a single listener. Subclasses implement login, logout and
 * swtichAccount, then call notifLoginFinished or notifyLogoutFinished. The lifecycle hooks are
 * empty defaults into which the game activity can forward its callbacks; only onCreate does
 * anything, recording the activity.
 */
package com.scx.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game's account plug-in; the game learns of the account through its listener.
 */
public abstract class AccountSDK {
    /**
     * Implemented by the game; onLoginFinished receives whatever data string the subclass passes
     * to notifLoginFinished, unparsed.
     */
    public interface AccountListener {
        void onLoginFinished(String data);

        void onLogoutFinished();
    }

    /**
     * Set by onCreate and by setGameActivity, whichever ran last, and null until either runs.
     */
    private Activity gameActivity;
    private AccountListener listener;
    private boolean hasServiceCenter;
    private boolean hasUserCenter;
    private String accountId;
    private String sessionId;
    private String name;
    private String channelId;
    private String appId;

    public void onCreate(Bundle savedInstanceState, Activity context) { this.gameActivity = context; }
    public void onStart(Activity context) { }
    public void onResume(Activity context) { }
    public void onStop(Activity context) { }
    public void onDestroy(Activity context) { }
    public void onPause(Activity context) { }
    public void onRestart(Activity context) { }
    public void onWindowFocusChanged(boolean hasFocus, Activity context) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity context) { }
    public void onNewIntent(Intent intent) { }
    public void onConfigurationChanged(Configuration newConfig, Activity context) { }
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity context) { }

    public abstract void login();

    public abstract void logout();

    public abstract void swtichAccount();

    public void setGameActivity(Activity gameActivity) { this.gameActivity = gameActivity; }
    public Activity getGameActivity() { return gameActivity; }
    public void setListener(AccountListener listener) { this.listener = listener; }
    public void setHasServiceCenter(boolean hasServiceCenter) { this.hasServiceCenter = hasServiceCenter; }
    public void setHasUserCenter(boolean hasUserCenter) { this.hasUserCenter = hasUserCenter; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setAppId(String appId) { this.appId = appId; }
    /**
     * With no listener set the result is dropped, not queued, so a login that finishes before
     * setListener is never seen by the game.
     */
    public void notifLoginFinished(String data) { if (listener != null) listener.onLoginFinished(data); }
    public void notifyLogoutFinished() { if (listener != null) listener.onLogoutFinished(); }
}
