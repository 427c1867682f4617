/*
 * Runs a timed speed-up screen. Callers enter through startOrShowResult, which opens the screen
 * only when more than 15 minutes have passed since the last recorded run, and otherwise shows the
 * result dialog straight away. On creation the screen stores the current time and calls
 * ProcessHelper.killBackgroundApps. It also shows a random count that a Lottie animation's update
 * listener lowers toward zero. When the animation ends, the screen sets the count to 0, shows the
 * result dialog and finishes, and the back key is consumed for the whole run.
 */
package com.weltevio.iclear.pages.speedup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;

import app.base.BaseActivity;
import app.process.ProcessHelper;
import app.util2.RandomUtils;
import prefs.AppConfig;
import stats.StatEvent;
import stats.StatReporter;
import dialog.Dialogs;

public class SpeedUpActivity extends BaseActivity {
    public TextView numsText;

    public static void showResultPage(BaseActivity activity) {
        Dialogs.showResultDialog(activity, activity.getString(R.string.speedup_title), activity.getString(R.string.speedup_result_title), activity.getString(R.string.speedup_result_des));
        StatReporter.report(StatEvent.finish_page_speedup_show);
    }

    // Within 15 minutes of the last speed-up only the result page is shown
    public static boolean isSpeedUpExpired() {
        // Math.abs treats a stored time in the future, for example after the clock was set back,
        // the same as a past one; 900000 ms is 15 minutes.
        return Math.abs(System.currentTimeMillis() - AppConfig.getLastSpeedUpTime()) > 900000L;
    }

    
    /**
     * Maps animation progress to a falling count: with nums 10 and progress 0.35, 10 * 0.65 = 6.5
     * truncates to 6, and at progress 1 it reaches 0. Animated values that are not Float are
     * ignored.
     */
    private void updateNumber(int nums, ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (!(value instanceof Float)) {
            return;
        }
        float rate = (float) value;
        int showVal = (int) (nums * (1 - rate));
        numsText.setText(String.valueOf(showVal));
    }

    
    public static void startOrShowResult(BaseActivity self) {
        if (isSpeedUpExpired()) {
            self.startActivityForClz(SpeedUpActivity.class);
        } else {
            SpeedUpActivity.showResultPage(self);
        }
    }
    
    /**
     * Called from onCreate, so the 15-minute window starts when the animation begins, not when it
     * ends.
     */
    public final void recordSpeedUpTime() {
        AppConfig.setLastSpeedUpTime(System.currentTimeMillis());
        ProcessHelper.killBackgroundApps(this);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedup_layout);
        numsText = (TextView) findViewById(R.id.speedup_app_nums_tv);

        // The update listener captures this same value, so the countdown starts from the number
        // first shown.
        int RANDOM_NUMS = RandomUtils.randomInt(4, 15);

        numsText.setText(String.valueOf(RANDOM_NUMS));
        LottieAnimationView animationView = (AnimationView) findViewById(R.id.anim_view);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can fire after the activity is destroyed; showing a dialog then
                // would need a window that no longer exists, so it returns early.
                if (SpeedUpActivity.this.isDestroyed()) {
                    return;
                }
                numsText.setText(String.valueOf(0));
                showResultPage(SpeedUpActivity.this);
                SpeedUpActivity.this.finish();
            }
        });
        animationView.addAnimatorUpdateListener(animation ->
                SpeedUpActivity.this.updateNumber(RANDOM_NUMS, animation));
        recordSpeedUpTime();
        Dialogs.showDialog(SpeedUpActivity.this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the animation cannot be left early; other keys
        // keep the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
