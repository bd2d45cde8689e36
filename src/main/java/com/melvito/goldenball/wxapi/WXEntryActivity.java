/*
 * Entry activity under the wxapi path; all its behavior comes from ToWXEntryActivity.
 */
package com.melvito.goldenball.wxapi;

import com.to.withdraw.activity.login.ToWXEntryActivity;

public class WXEntryActivity extends ToWXEntryActivity {
}
