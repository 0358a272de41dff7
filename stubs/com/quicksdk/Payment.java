/* Stand-in for the channel SDK (sign-in and billing service). */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Billing: answers unpaid unless a test's own call set the next answer; keeps the last order.
 */
public class Payment {
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;
    public static final int CANCEL = 2;
    private static final Payment instance = new Payment();
    private int nextAnswer = FAIL;
    public OrderInfo orderInfo;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void setNextAnswer(int answer) {
        nextAnswer = answer;
    }

    /**
     * Unlike the channel SDK, which opens a payment screen, this stub calls payNotifier at once
     * with the preset answer.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        String cpOrderID = (String) orderInfo.get("CpOrderID");
        int answer = nextAnswer;
        nextAnswer = FAIL;
        if (answer == SUCCESS) {
            QuickSDK.getInstance().payNotifier.onSuccess("sdk-" + cpOrderID, cpOrderID, "");
        } else if (answer == CANCEL) {
            QuickSDK.getInstance().payNotifier.onCancel(cpOrderID);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(cpOrderID, "not paid", "");
        }
    }
}
