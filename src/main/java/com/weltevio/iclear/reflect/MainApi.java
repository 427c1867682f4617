package com.weltevio.iclear.reflect;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;

import config.AppEnv;

import util.Logger;

import app.settings.MineTab;

import stats.StatEvent;
import stats.StatReporter;

@Keep
public class MainApi {
    public static final int DEFAULT_MODE = 0;
    private static final String MAIN_API_MMKV_NAME = "main_api_mmkv";

    public static class MainStore {

        public MMKV mmkv;

        public MainStore() {
            // 2 = multi-process mode
            mmkv = MMKV.mmkvWithID(MAIN_API_MMKV_NAME, 2);
        }

        public String getString2(String key, String defValue) {
            return mmkv.getString(key, defValue);
        }

        public void putString2(String key, String value) {
            mmkv.putString(key, value);
        }

    }

    private static final MainStore sMMKV = new MainStore();

    public static String getString(String key, String defValue) {
        return sMMKV.getString2(key, defValue);
    }

    public static void putString(String key, String value) {
        sMMKV.putString2(key, value);
    }

    public static String getMainVersionName() {
        return AppEnv.getVerName();
    }

    public static String getMainChannelId() {
        return AppEnv.getChannel();
    }

    public static boolean isMainDebug() {
        return AppEnv.isDebug();
    }

    public static long getAppInstallTime() {
        return MineTab.getInstallTime();
    }

    public static void dot1(String key1) {
        if (TextUtils.isEmpty(key1)) {
            return;
        }
        try {
            StatEvent event = StatEvent.valueOf(key1);
            StatReporter.report(event);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public static void dot2(String key1, String key2) {
        if (TextUtils.isEmpty(key1)) {
            return;
        }
        try {
            StatEvent event = StatEvent.valueOf(key1);
            StatReporter.reportWithParams(event, "arg", key2);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
