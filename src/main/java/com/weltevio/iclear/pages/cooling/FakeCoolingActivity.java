/*
 * Shows the CPU cooling layout and plays its animation once, closing the screen when the animation
 * ends. The back key is consumed so the screen cannot be left before then.
 */
package com.weltevio.iclear.pages.cooling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;

import app.base.BaseActivity;

public class FakeCoolingActivity extends BaseActivity {

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_cooling_layout);

        ((AnimationView) findViewById(R.id.anim_view)).playAnimation(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                // Finishing from the end callback ties the screen's lifetime to the animation. No
                // other code in this class closes it.
                FakeCoolingActivity.this.finish();
            }
        });
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // 动画期间屏蔽返回键
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the event, so the default back handling never runs. Other
            // keys fall through to the base class.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
