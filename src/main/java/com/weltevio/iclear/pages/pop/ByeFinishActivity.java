/*
 * Shows a goodbye screen for 1.5 seconds, then finishes with RESULT_OK and an empty Intent,
 * without an exit animation. While the delay runs, backLocked is true, and onKeyDown swallows the
 * back key, so the user cannot leave early. HomeBackPopAd starts this screen for a result and
 * finishes itself when the result arrives.
 */
package com.weltevio.iclear.pages.pop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

public class ByeFinishActivity extends BaseActivity {
    public boolean backLocked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bye_finish_activity);
        initView();
    }

    public final void initView(){
        // A Handler built with no arguments uses the current thread's Looper; onCreate runs on the
        // main thread, so the delayed close does too.
        Handler handler = new Handler();
        backLocked = true;
        handler.postDelayed(() -> {
            backLocked = false;
            closeWithResult();
        }, 1500);
    }


    public final void closeWithResult(){
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        // Zero animations after finish() remove the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (backLocked) {
                    return true; // 通过 return true 拦截返回键
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
