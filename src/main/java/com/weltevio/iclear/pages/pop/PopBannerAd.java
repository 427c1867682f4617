/*
 * An interstitial-style ad page. startSelf launches it in a fresh task through ActivityLauncher.
 * onCreate takes the scene name from the "plaque_from" extra, and loadAd builds an AdLoader sized
 * from the screen width and records click, success and failure events for that scene. close() is
 * called when the ad loads, when it is closed, or on a touch on the root when the page was opened
 * with the default source. onNewIntent destroys the current loader and loads again with the scene
 * chosen in onCreate, and onDestroy releases the loader.
 */
package com.weltevio.iclear.pages.pop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.weltevio.iclear.R;
import com.weltevio.iclear.ng.NGReqArgs;

import app.util2.DisplayUtils;

import util.Logger;

import ad.AdLoader;

import analytics.EventTracker;

import v3.ActivityLauncher;

import app.base.BaseActivity;

public class PopBannerAd extends BaseActivity {
    public AdLoader popAd = null;
    public LinearLayout adContainer;
    public String sceneName;

    @Keep
    public static boolean startSelf(Context context){
        Intent intent = new Intent();
        intent.setClass(context, PopBannerAd.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityLauncher.start(context,intent);
        EventTracker.track("s_insert_screen_show_start");
        return true;
    }


    /**
     * A missing extra reads as 0, so a launch from startSelf, which adds no extra, counts as the
     * default source.
     */
    public final boolean isPlaqueFromDefault(){
        int plaqueFrom = getIntent().getIntExtra("plaque_from",0);
        return plaqueFrom == 0;
    }

    /**
     * Only 2 maps to "scene_space"; 0, 1 and any other value give "scene_home".
     */
    public final String resolveSceneName() {
        int plaqueFrom = getIntent().getIntExtra("plaque_from", 0);
        return plaqueFrom == 2 ? "scene_space" : "scene_home";
    }

    private void trackClickAd(){
        if("scene_space".equals(sceneName)){
            // 存储空间转化广告点击
            EventTracker.track("s_inter_storage_click_ad");
        }else{
            // 桌面出现转化广告点击
            EventTracker.track("s_inter_desk_click_ad");
        }
    }

    public final void loadAd(){
        // Example: a 360dp screen gives width 330dp and height (int)(330 * 1.5) = 495dp.
        int containerWidthDp = DisplayUtils.getScreenWidthDp(this) - 30;
        int containerHeightDp = (int)(containerWidthDp * 1.5f);
        String jsonReqArgs = NGReqArgs.toJsonReqArgs(containerWidthDp,containerHeightDp);
        popAd = AdLoader.create(this)
                .scene(sceneName)
                .reqArgs(jsonReqArgs)
                .container(adContainer)
                .onClicked(this::trackClickAd)//s_inter_desk_click_ad s_inter_storage_click_ad
                .onSuccess(() -> {
                    // close() runs before the success event is tracked, for either scene.
                    close();
                    if("scene_space".equals(sceneName)){
                        EventTracker.track("s_inter_storage_show_ad","suc");
                    }else{
                        EventTracker.track("s_inter_desk_show_ad","suc");
                    }
                })
                .onFailed(() -> {
                    if("scene_space".equals(sceneName)){
                        EventTracker.track("s_inter_storage_show_ad","failed");
                    }else{
                        EventTracker.track("s_inter_desk_show_ad","failed");
                    }
                })
                .onClosed(()->{
                    close();
                })
                .load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("pop on create");
        EventTracker.track("s_insert_screen_show_suc");
        setContentView(R.layout.pop_banner_ad);
        adContainer = findViewById(R.id.pop_ad_container);
        sceneName = resolveSceneName();
        loadAd();

        View root = findViewById(R.id.pop_banner_ad_root);
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the default source closes on touch; false lets the touch continue to the ad
                // views.
                if (isPlaqueFromDefault()){
                    close();
                }
                return false;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old loader is destroyed before loadAd replaces popAd, so only one loader is live at
        // a time.
        if(popAd != null){
            popAd.destroy();
        }
        loadAd();
    }


    @Override
    public void onDestroy() {
        Logger.info("pop on destroy");
        // The loader is released before super.onDestroy so it is torn down while the activity is
        // still valid.
        if(popAd != null){
            popAd.destroy();
        }
        super.onDestroy();
    }
}
