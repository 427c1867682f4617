/*
 * Shows a looping scan animation while the shared app cache loads, then moves on to the battery
 * detail page. loadData starts the load and queues a listener. When the list arrives, scanFinished
 * is set, and the next animation repeat cancels the animation, opens the detail page or the result
 * dialog, and closes this screen. The back key is swallowed, so the scan cannot be left early.
 */
package com.weltevio.iclear.pages.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;
import binders.BatteryScanListener;
import installedapps.AppInfo;

import java.util.List;

public class BatteryScanActivity extends BaseActivity {
    public AnimationView animView;
    public boolean scanFinished = false;

    public final void initView() {
        animView = findViewById(R.id.anim_view);

        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The switch waits for a repeat boundary, so even a fast load still plays at least
                // one full loop.
                if (scanFinished) {
                    animation.cancel();
                    openDetailAndFinish();
                }
            }
        });
    }

    /** The loaded list, handed over by binders.BatteryScanListener. */
    public static void dispatchLoaded(BatteryScanActivity activity, List<AppInfo> list) {
        activity.handleLoaded(list);
    }

    private void handleLoaded(List<AppInfo> list) {
        onDataLoaded(list);
    }

    public final void onDataLoaded(List<AppInfo> result) {
        log("loadDataCompleted==size=" + result.size());
        // The list itself is not kept here, because the detail page reads the same cached list
        // from BatteryAppCache.
        scanFinished = true;
    }

    public final void loadData() {
        // loadApps sets loading first, so the callback added next is queued for the fresh list
        // instead of receiving the cached one at once.
        BatteryAppCache.getInstance().loadApps(this);
        BatteryAppCache.getInstance().addCallback(new BatteryScanListener(this));
    }

    public final void openDetailAndFinish() {
        BatteryDetailActivity.openBatteryPage(this);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_scan_activity);
        initView();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
