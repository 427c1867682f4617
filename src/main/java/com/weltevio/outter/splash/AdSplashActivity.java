package com.weltevio.outter.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import ad.AdLoader;
import app.base.BaseActivity;
import util.Logger;

/**
 * Splash shown between a warning prompt and its destination: it shows the splash-scene ad, then
 * opens the class named by the extra "dest_activity_clz" and closes. Without an ad callback it
 * goes on after SPLASH_TIMEOUT_MS.
 */
public class AdSplashActivity extends BaseActivity {
    public static final String EXTRA_DEST = "dest_activity_clz";
    public static final long SPLASH_TIMEOUT_MS = 5000L;

    public LinearLayout adContainer;
    public AdLoader adLoader;
    public boolean jumped;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout = this::jumpToDest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outer_ad_splash_activity);
        adContainer = findViewById(R.id.splash_container);
        handler.postDelayed(timeout, SPLASH_TIMEOUT_MS);
        adLoader = AdLoader.with(this).scene("scene_splash").container(adContainer)
            .onShow(() -> handler.removeCallbacks(timeout))
            .onFailed(this::jumpToDest)
            .onClosed(this::jumpToDest)
            .onComplete(this::jumpToDest)
            .load();
    }

    /** Opens the destination once, then closes the splash. */
    public void jumpToDest() {
        if (jumped) {
            return;
        }
        jumped = true;
        handler.removeCallbacks(timeout);
        String clz = getIntent().getStringExtra(EXTRA_DEST);
        if (!TextUtils.isEmpty(clz)) {
            try {
                Class<?> dest = Class.forName(clz);
                if (Activity.class.isAssignableFrom(dest)) {
                    startActivity(new Intent(this, dest));
                }
            } catch (ClassNotFoundException e) {
                Logger.error(e);
            }
        }
        close();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDestroy();
    }
}
