// Stand-in for com.umeng.analytics.MobclickAgent (UMeng analytics): no analytics service here; page
// visits are recorded nowhere.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
