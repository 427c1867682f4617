package com.weltevio.iclear.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import cleaner.AppCleaner;

public class CleanAssistService extends AccessibilityService {

    public AppCleaner helper;

    public final void logEvent(String content) {
        new StringBuilder().append(getClass().getSimpleName()).append("=").append(content);
    }

    public void goBack() {
        performGlobalAction(GLOBAL_ACTION_BACK);
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        logEvent("onServiceConnected");
        helper = new AppCleaner(this);
    }

    @Override
    public void onInterrupt() {
        logEvent("onInterrupt");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logEvent("onCreate");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logEvent("onUnbind=intent=" + intent);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        logEvent("onDestroy");
        super.onDestroy();
        if (helper != null) {
            helper.release();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event != null && event.getSource() != null) {
            helper.handleEvent(event);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logEvent("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
