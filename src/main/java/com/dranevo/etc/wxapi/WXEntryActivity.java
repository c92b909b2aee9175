/*
 * Declares the WeChat callback activity for this package, inheriting all behaviour from its
 * parent.
 */
package com.dranevo.etc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
