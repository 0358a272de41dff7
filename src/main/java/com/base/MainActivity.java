/*
 * Hosts the game screen as a single TextView and hands the whole Activity lifecycle to an
 * AccountSDK, here a BuerAccount created with the activity. onCreate wires the account before
 * anything else uses it: it sets the game activity and the listener, forwards onCreate, then calls
 * login, so login answers arrive in onLoginFinished and update the text. Every later lifecycle
 * callback calls the super method first and then passes the same arguments to the account, adding
 * this activity where the account's signature takes one. Back presses go to BeApi's exit.
 */
package com.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.lib.sdk.buer.BuerAccount;
import com.obmenia.sdk.BeApi;
import com.scx.lib.AccountSDK;

public class MainActivity extends Activity implements AccountSDK.AccountListener {
    /**
     * Created along with the activity object, so it already exists when onCreate forwards to it;
     * being final, every callback talks to the same instance.
     */
    private final AccountSDK account = new BuerAccount();
    private TextView accountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountView = new TextView(this);
        setContentView(accountView);
        account.setGameActivity(this);
        // Login results come back through onLoginFinished, so the listener must be registered
        // before login is called below.
        account.setListener(this);
        account.onCreate(savedInstanceState, this);
        account.login();
    }

    @Override
    public void onLoginFinished(String data) {
        // Shows the account's name and id joined by one space, both read back from the account
        // object.
        accountView.setText(account.getName() + " " + account.getAccountId());
    }

    @Override
    public void onLogoutFinished() {
        accountView.setText("");
    }

    public AccountSDK getAccount() {
        return account;
    }

    @Override
    public void onBackPressed() {
        // There is no call to super, so back does not finish the activity; BeApi.exit only reaches
        // the adapter once BeSdk has been initialised, and before that back does nothing.
        BeApi.getInstance().exit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        account.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        account.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        account.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        account.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        account.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        account.onDestroy(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        account.onWindowFocusChanged(hasFocus, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        account.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        account.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        account.onConfigurationChanged(newConfig, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        account.onActivityResult(requestCode, resultCode, data, this);
    }
}
