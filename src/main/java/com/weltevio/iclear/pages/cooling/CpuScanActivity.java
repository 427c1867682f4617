/*
 * Shows a rising temperature readout during a scan animation, then either opens CpuDetailActivity
 * or shows the completed notice. onCreate registers a receiver for the battery-changed broadcast;
 * its first delivery sets the temperature, and then the receiver unregisters itself. While the
 * animation runs, each animated fraction is multiplied by that temperature to give the displayed
 * number. When it ends, the final value is shown and the page moves on. Whether the detail page
 * opens depends on how long ago cooling last ran.
 */
package com.weltevio.iclear.pages.cooling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.util2.RandomUtils;
import prefs.AppConfig;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;

public class CpuScanActivity extends BaseActivity {

    /**
     * Whole degrees; it stays 0 until the battery broadcast arrives, and until then the update
     * listener leaves the text alone.
     */
    private int temperature = 0;
    private BroadcastReceiver receiver;
    private TextView temperatureText;
    private AnimationView animView;

    public static boolean isScanExpired() {
        long scanTime = AppConfig.getLastCoolTime();
        long now = System.currentTimeMillis();
        // 15 minutes
        return Math.abs(now - scanTime) > 900000L;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_scan_activity);
        temperatureText = findViewById(R.id.temperature_num);
        animView = findViewById(R.id.anim_view);

        registerReceiver();

        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                temperatureText.setText(String.valueOf(temperature));
                onScanAnimationEnd();
            }
        });

        animView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object animValue = animation.getAnimatedValue();

                // Only Float values scale the readout: 0.5 with a temperature of 42 shows 21.
                if (!(animValue instanceof Float)) {
                    return;
                }

                float percent = (Float) animValue;
                int value = (int) (percent * temperature);

                // Zero is skipped, so the text is not set to 0 at the start or before the
                // temperature is known.
                if (value > 0) {
                    temperatureText.setText(String.valueOf(value));
                }
            }
        });
    }

    // Reads the battery temperature once from the sticky battery broadcast
    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is read as tenths of a degree, so 372 becomes 37; integer division
                // drops the fraction.
                temperature = intent.getIntExtra("temperature", 0) / 10;
                if (temperature <= 0) {
                    // When no positive reading comes, a value from RandomUtils.randomInt(30, 50)
                    // is used instead.
                    temperature = RandomUtils.randomInt(30, 50);
                }

                // While the animation runs, the update listener owns the text, so it is only set
                // here when the animation is idle.
                if (!animView.isRunning()) {
                    temperatureText.setText(String.valueOf(temperature));
                }
                // One reading is enough. Unregistering also clears receiver, so later calls to
                // stopTemperatureReceiver do nothing.
                stopTemperatureReceiver();
            }
        };
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void stopTemperatureReceiver() {
        // Clearing the field after unregistering lets both onReceive and onDestroy call this
        // without unregistering twice.
        BroadcastReceiver r = receiver;
        if (r == null) {
            return;
        }
        unregisterReceiver(r);
        receiver = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTemperatureReceiver();
    }

    private void onScanAnimationEnd() {
        openDetailAndFinish();
    }

    private void openDetailAndFinish() {
        if (isDestroyed()) {
            return;
        }
        // Opens the detail page only when the last cool time is more than 15 minutes away;
        // otherwise it shows the completed dialog directly.
        if (isScanExpired()) {
            Intent intent = new Intent(this, CpuDetailActivity.class);
            intent.putExtra("temperature", temperature);
            startActivity(intent);

        } else {
            CpuDetailActivity.showCompletedNotice(this);
        }
        finish();
    }

    // Back is blocked while the scan is running
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
