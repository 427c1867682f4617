/*
 * Plays an animation that cycles the passed app labels through a status line, then closes itself.
 * The labels arrive in the intent under ARGS_APPS_KEY. Each animation update maps the animated
 * value to one label. When the animation ends, the activity finishes, which returns to
 * BatteryDetailActivity's onActivityResult with request code 257. The back key is consumed while
 * it runs.
 */
package com.weltevio.iclear.pages.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;

import java.util.ArrayList;

public class FakeBatterSavingActivity extends BaseActivity {
    public static final String ARGS_APPS_KEY = "args_apps_key";

    public TextView desTv;
    public String desFormat;
    public AnimationView animView;
    public ArrayList<String> appNames;
    public int appCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_save_running_activity);
        desTv = findViewById(R.id.des_tv);
        // %s receives one app label per update.
        desFormat = "正在清理耗电应用：\n%s";
        appNames = getIntent().getStringArrayListExtra(ARGS_APPS_KEY);
        appCount = appNames.size();
        animView = findViewById(R.id.anim_view);

        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });

        animView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object obj = animation.getAnimatedValue();
                // Updates whose animated value is not a Float leave the text unchanged.
                if (!(obj instanceof Float)) {
                    return;
                }
                Float value = (Float) obj;
                // With 6 apps, a value of 0.5 gives index 3, and a value of 1.0 gives 6, which is
                // clamped to 5, the last label.
                int floatIndex = (int) (value * appCount);
                floatIndex = Math.min(floatIndex, appCount - 1);
                desTv.setText(String.format(desFormat, appNames.get(floatIndex)));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
