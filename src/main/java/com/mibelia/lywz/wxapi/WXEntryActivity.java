/*
 * Activity with no body; all behaviour is inherited from QGWXEntryActivity.
 */
package com.mibelia.lywz.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
