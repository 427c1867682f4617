/*
 * Plays a cleaning animation and, when the animation ends, shows a result dialog and closes the
 * screen. The back key is blocked for the whole time, so the dialog path is the only normal way
 * out.
 */
package com.weltevio.iclear.pages.tools.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;

import app.base.BaseActivity;
import dialog.Dialogs;

public class TMemoryCleanActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_memory_clean_activity);
        ((AnimationView) findViewById(R.id.anim_view)).setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishCleaning();
            }
        });
        // Readies the dialog helper for this activity before the animation can end and ask for the
        // result dialog.
        Dialogs.prepare(this);
    }

    public final void finishCleaning() {
        // The animation end callback can arrive after the activity is gone; returning here keeps
        // the dialog from being shown on a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        Dialogs.showResult(
                this,
                getString(R.string.tools_rd_speed_up_title),
                getString(R.string.speedup_result_title),
                ""
        );
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-downs are consumed, so the user cannot leave before the animation finishes; all
        // other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
