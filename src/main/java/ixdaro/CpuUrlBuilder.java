package ixdaro;

import android.content.Context;

import app.cloud2.BaiduPolicies;

/**
 * Builds the Baidu content-page URL the lock-screen page loads when the news feed is not shown.
 */
public class CpuUrlBuilder {

    public static String build(Context context) {
        return BaiduPolicies.getLockScreenUrl();
    }
}
