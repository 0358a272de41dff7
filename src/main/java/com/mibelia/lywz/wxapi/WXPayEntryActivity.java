/*
 * Also empty; it inherits QGWXEntryActivity, the same base as WXEntryActivity.
 */
package com.mibelia.lywz.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXPayEntryActivity extends QGWXEntryActivity {

}
