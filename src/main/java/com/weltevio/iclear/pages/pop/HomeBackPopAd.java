/*
 * A back-key dialog for the home screen: it loads an ad for the scene "scene_home_backkey" into a
 * container and offers exit, cancel and close actions. Exit starts ByeFinishActivity for request
 * 10 and hides the dialog root; when that returns, onActivityResult sets RESULT_OK with
 * needFinish=true and finishes. Cancel opens either SpeedUpActivity (deep-clean mode, picked at
 * random only when a network is connected) or FeedbackActivity, then finishes. The back key is
 * always consumed, so the page can be left only through the buttons or a touch on the root. The ad
 * loader in popAd is released in onDestroy.
 */
package com.weltevio.iclear.pages.pop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.ng.NGReqArgs;
import com.weltevio.iclear.pages.mine.sub.FeedbackActivity;

import ad.fullscreen.NGAdManager;

import app.util2.DisplayUtils;
import app.util2.NetworkUtils;
import app.util2.RandomUtils;

import ad.AdLoader;

import analytics.EventTracker;

import stats.StatEvent;
import stats.StatReporter;

import app.base.BaseActivity;

public class HomeBackPopAd extends BaseActivity {

    /**
     * Set once in onCreate; it decides both the cancel button's label and what onCancelClicked
     * does.
     */
    public boolean deepCleanMode;
    public AdLoader popAd = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_back_dialog);
        final LinearLayout adContainer = findViewById(R.id.pop_ad_container);
        findViewById(R.id.close_btn).setOnClickListener(this::onCloseClicked);
        int screenWidthDp = DisplayUtils.getScreenWidthDp(this);
        // Example: a 360dp-wide screen gives 360 - 40 - 10 = 310dp as the width sent in the ad
        // request.
        int containerWidthDp = screenWidthDp - 20 * 2 - 10;

        Button cancel = findViewById(R.id.cancel_btn);
        final Button ok = findViewById(R.id.ok_btn);
        int randomInt = RandomUtils.randomInt(0, 100);
        boolean connected = NetworkUtils.isConnected(this);
        // An even draw with a connected network switches cancel to deep clean; for example 42
        // while online does, while 42 offline or any odd value keeps feedback.
        if (randomInt % 2 == 0 && connected){
            cancel.setText("深度清理");
            deepCleanMode = true;
        }
        String jsonReqArgs = NGReqArgs.toJsonReqArgs(containerWidthDp);
        boolean hasCache = NGAdManager.hasScene("scene_home_backkey");
        new StringBuilder().append("HomeBackPopAd has ad cache == ").append(hasCache).append(",randomInt=").append(randomInt);
        // A cached ad for the scene is loaded through fromCache(); otherwise a fresh loader is
        // used. Both paths then get the same scene, request arguments and container.
        if(hasCache){
            popAd = AdLoader.create(this).fromCache();
        }else{
            popAd = AdLoader.create(this);
        }
        popAd.scene("scene_home_backkey")
                .reqArgs(jsonReqArgs)
                .container(adContainer)
                .onSuccess(() -> {
                })
                .onFailed(() -> {
                    // Only failure reports a stat event; the success and close callbacks do
                    // nothing.
                    StatReporter.report(StatEvent.ad_show_when_back);
                })
                .onClosed(()->{

                })
                .load();
        View root = findViewById(R.id.pop_banner_ad_root);
        // Any touch on the root finishes the dialog; returning false leaves the event unconsumed,
        // so child views such as the buttons still receive it.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finishSafely();
                return false;
            }
        });
        // The root is passed in so exit can hide the dialog while ByeFinishActivity is shown.
        ok.setOnClickListener(v->this.onExitClicked(root, v));
        cancel.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true; // 通过 return true 拦截返回键
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onCloseClicked(View v){
        finishSafely();
    }

    private void onExitClicked(View root, View v){
        Intent intent = new Intent(this, com.weltevio.iclear.pages.pop.ByeFinishActivity.class);
        // Request code 10 is matched in onActivityResult.
        startActivityForResult(intent,10);
        root.setVisibility(View.GONE);

        EventTracker.track("app_back","sure_exit");
    }

    /**
     * Both branches finish afterwards, so the dialog closes behind the screen it just opened.
     */
    private void onCancelClicked(View v){
        // 按钮逻辑
        if(deepCleanMode){
            //深度清理
            com.weltevio.iclear.pages.speedup.SpeedUpActivity.startOrShowResult(this);
            EventTracker.track("app_back","deep_clean");
        }else{
            openFeedback();
            EventTracker.track("app_back","feedback");
        }
        finishSafely();
    }

    // 打开退出时反馈页
    public final void openFeedback() {
        Intent myIntent = new Intent(this, FeedbackActivity.class);
        startActivity(myIntent);
    }

    /**
     * The guard stops a second finish when several paths (touch, close button, result) fire for
     * the same dialog.
     */
    public final void finishSafely(){
        if(!isFinishing() && !isDestroyed()){
            finish();
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(popAd!=null) {
            popAd.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 10 finishes this dialog with
        // needFinish=true.
        if(requestCode == 10){
            Intent intent = new Intent();
            intent.putExtra("needFinish", true);
            setResult(RESULT_OK,intent);
            finishSafely();
        }
    }
}
