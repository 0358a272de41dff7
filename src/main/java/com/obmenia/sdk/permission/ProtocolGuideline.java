/*
 * Shows the configured protocol guideline dialog, if any, before letting the caller go on. The
 * caller's runnable runs either after the user presses the dialog's right button or at once when
 * no guideline text is set in the SDK parameters. Pressing the button also resumes the Cocos2dx
 * and Unity players and stores a GUIDELINE flag, which showOnlyBySdk reads to skip the dialog on
 * later calls.
 */
package com.obmenia.sdk.permission;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.obmenia.BeSdk;
import com.obmenia.SDKParams;
import com.obmenia.sdk.utils.ClassInvokeUtils;
import com.obmenia.sdk.utils.SPUtils;

@Keep
public class ProtocolGuideline {
    /**
     * Shows the dialog whenever guideline text is configured, without checking the stored
     * GUIDELINE flag.
     */
    @Keep
    public static void show(@NonNull final Activity activity, @NonNull final Runnable runnable) {
        SDKParams sdkParams = BeSdk.getInstance().getSDKParams();
        if (null != sdkParams) {
            String guideline = sdkParams.getString("BUER_PROTOCOL_GUIDELINE");
            if (!TextUtils.isEmpty(guideline)) {
                // ProtocolDialog comes from getInstance(), so both methods configure and show the
                // same shared dialog object.
                final ProtocolDialog dialog = ProtocolDialog.getInstance().setGuideline(guideline);
                dialog.setLeftBtnVisibility(View.VISIBLE).setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        ClassInvokeUtils.resumeCocos2dx(activity);
                        ClassInvokeUtils.resumeUnityPlayer(activity);
                        // The flag is stored only on this button press, so a dismissal by any
                        // other means leaves it unset and the runnable is not run.
                        SPUtils.put(activity, "GUIDELINE", true);
                        if (null != runnable) {
                            runnable.run();
                        }
                    }
                });
                // The early return means the runnable waits for the button click instead of
                // running now.
                dialog.show(activity.getFragmentManager(), "ProtocolGuideline");
                return;
            }
        }

        // This path is reached when no SDK parameters or no guideline text exist, and the caller
        // continues with no dialog.
        if (null != runnable) {
            runnable.run();
        }
    }

    @Keep
    public static void showOnlyBySdk(final Activity activity, final Runnable runnable) {
        // Once the user has agreed in an earlier session, the dialog is skipped and the runnable
        // runs at once.
        boolean agreed = (boolean) SPUtils.get(activity, "GUIDELINE", false);
        if (!agreed) {
            SDKParams sdkParams = BeSdk.getInstance().getSDKParams();
            if (null != sdkParams) {
                String guideline = sdkParams.getString("BUER_PROTOCOL_GUIDELINE");
                if (!TextUtils.isEmpty(guideline)) {
                    final ProtocolDialog dialog = ProtocolDialog.getInstance().setGuideline(guideline);
                    dialog.setLeftBtnVisibility(View.VISIBLE).setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            ClassInvokeUtils.resumeCocos2dx(activity);
                            ClassInvokeUtils.resumeUnityPlayer(activity);
                            SPUtils.put(activity, "GUIDELINE", true);
                            if (null != runnable) {
                                runnable.run();
                            }
                        }
                    });
                    dialog.show(activity.getFragmentManager(), "ProtocolGuideline");
                    return;
                }
            }
        }

        if (null != runnable) {
            runnable.run();
        }
    }
}
