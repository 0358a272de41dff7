/* Stand-in for the channel SDK (sign-in and billing service). */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in one guest per run with a fresh token each time, and keeps the role data it gets.
 */
public class User {
    private static final User instance = new User();
    private final String guestUid = "guest" + UUID.randomUUID().toString().substring(0, 8);
    public GameRoleInfo roleInfo;
    public boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserInfo user = new UserInfo();
        user.setUID(guestUid);
        user.setToken(UUID.randomUUID().toString());
        QuickSDK.getInstance().loginNotifier.onSuccess(user);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        this.roleInfo = roleInfo;
        this.createRole = createRole;
    }
}
