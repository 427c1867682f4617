/*
 * Full-screen guide that offers to set a live wallpaper, with an ad and a WiFi speed page as side
 * routes. On creation a background task checks the network type and a cloud switch, then either
 * loads an ad into contentLayout or calls finishIfNoWallpaper on the UI thread. Confirm shows a
 * touch-blocking loading view, fetches a wallpaper and opens the setting page with request code
 * 671. Cancel, back and every setting result go through closeWithSpeedCheck. That check opens the
 * WiFi speed page for network type 1 when the switch allows it, and otherwise finishes.
 */
package com.lormelio.fastkey.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ad.AdLoader;

import app.base.BaseActivity;

import app.cloud2.CloudManager;

import com.gz.wifi.activity.WifiSpeedActivity;
import com.lormelio.fastkey.R;
import com.weltevio.iclear.ng.NGReqArgs;
import com.zeus.wallpaper.core.LiveWallpaperSettingActivity;

import executor.AppExecutors;

import app.wallpaper.LiveWallpaperChecker;

import app.util2.NetworkUtils;

import app.wallpaper2.WallpaperProvider;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

public class LiveWallpaperGuideActivity extends BaseActivity {
    public LinearLayout contentLayout;
    public View loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Hides the navigation bar. The immersive flag keeps it hidden while the user touches the
        // screen.
        attributes.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        window.setAttributes(attributes);
        setContentView(R.layout.activity_wallpaper_guide);
        contentLayout = findViewById(R.id.content_ll);
        // The check posts its result with runOnUiThread, so that result runs only after onCreate
        // has returned and loadingView has been assigned.
        startDirectSpeedCheck();
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.GONE);
        // Returning true takes every touch while the loading view is visible, so the buttons under
        // it cannot be pressed.
        loadingView.setOnTouchListener((view, motionEvent) -> true);
        findViewById(R.id.confirm).setOnClickListener(this::onApplyClick);
        findViewById(R.id.close).setOnClickListener(this::onCancelClick);
    }

    private void checkDirectSpeed() {
        Context context = getApplicationContext();
        int lastNetWork = NetworkUtils.getNetworkType(context);
        boolean isWifi = lastNetWork == 1;
        boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("immediately_wifi_speed");
        new StringBuilder().append("directSpeed============notForbidFuncFor===").append(notForbidFuncFor).append(",iswifi=").append(isWifi);
        // With the switch allowed, any network type other than 0 loads the ad. Type 0, or a
        // forbidden switch, goes to finishIfNoWallpaper.
        if (notForbidFuncFor) {
            if (lastNetWork != 0) {
                runOnUiThread(this::loadSpeedAd);
            } else {
                runOnUiThread(this::finishIfNoWallpaper);
            }
        } else {
            runOnUiThread(this::finishIfNoWallpaper);
        }
    }

    /**
     * Also runs on the background executor. The speed page opens only on network type 1 with the
     * feature allowed. Otherwise it finishes on the UI thread, with no wallpaper check.
     */
    private void checkWifiSpeedOrClose() {
        Context context = getApplicationContext();
        int lastNetWork = NetworkUtils.getNetworkType(context);
        boolean isWifi = lastNetWork == 1;
        boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("immediately_wifi_speed");
        new StringBuilder().append("directSpeed============notForbidFuncFor===").append(notForbidFuncFor).append(",iswifi=").append(isWifi);
        if (notForbidFuncFor && isWifi) {
            runOnUiThread(this::openWifiSpeedPage);
        } else {
            runOnUiThread(this::finish);
        }
    }

    private void openWifiSpeedPage() {
        Intent intent = new Intent(this, WifiSpeedActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The close, error and skip callbacks all hide the ad container and then close unless the live
     * wallpaper check returns true.
     */
    private void onSpeedAdClosed() {
        contentLayout.setVisibility(View.GONE);
        finishIfNoWallpaper();
    }

    private void onSpeedAdShown() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void onSpeedAdFailed() {
        contentLayout.setVisibility(View.GONE);
        finishIfNoWallpaper();
    }

    private void onSpeedAdSkipped() {
        contentLayout.setVisibility(View.GONE);
        finishIfNoWallpaper();
    }

    public final void loadSpeedAd() {
        // This runs from a posted task, so it can arrive after the activity is destroyed.
        if (isDestroyed()) {
            return;
        }

        // The ad is 30 dp narrower than the screen, with height 1.5 times its width. For example,
        // a 360 dp screen gives 330 × 495.
        int accAdWidth = DisplayUtils.getScreenWidthDp(this) - 15 * 2;
        int accAdHeight = (int) (1.5f * accAdWidth);
        String jsonReqArgs = NGReqArgs.toJsonReqArgs(accAdWidth, accAdHeight);
        AdLoader.with(this)
                .setScene("scene_home")
                .setReqArgs(jsonReqArgs)
                .setOnClose(this::onSpeedAdClosed)
                .setOnShow(this::onSpeedAdShown)
                .setContainer(contentLayout)
                .setOnError(this::onSpeedAdFailed)
                .setOnSkip(this::onSpeedAdSkipped)
                .load();
    }

    private void onApplyClick(View view) {
        requestWallpaperApply();
    }

    private void onCancelClick(View view) {
        closeWithSpeedCheck();
    }

    public final void startDirectSpeedCheck() {
        AppExecutors.getInstance().backgroundExecutor().execute(this::checkDirectSpeed);
    }

    public final void closeWithSpeedCheck() {
        AppExecutors.getInstance().backgroundExecutor().execute(this::checkWifiSpeedOrClose);
    }

    public final boolean isLiveWallpaperSet() {
        return LiveWallpaperChecker.isLiveWallpaperAllowed(getApplicationContext());
    }

    public final void requestWallpaperApply() {
        loadingView.setVisibility(View.VISIBLE);
        // The result comes back through onWallpaperResult, which checks isDestroyed before
        // touching any view.
        WallpaperProvider.loadWallpaper(getApplicationContext(), this::onWallpaperResult);
    }

    private void onWallpaperResult(Drawable wallpaperDrawable, String wallpaperPath) {
        if (isDestroyed()) {
            //自毁流程中时，禁止展示任何UI
            return;
        }

        // A null drawable or an empty path counts as failure: a toast, then close.
        if (wallpaperDrawable == null || TextUtils.isEmpty(wallpaperPath)) {
            ToastUtils.showToast(getApplicationContext(), "壁纸获取失败");
            loadingView.setVisibility(View.GONE);
            close();
        } else {
            loadingView.setVisibility(View.GONE);
            openWallpaperSetting(wallpaperPath);
        }
    }

    public final void openWallpaperSetting(String wallpaperPath) {
        // Any exception while building or starting the intent is printed and dropped. The loading
        // view is already hidden and the screen stays open.
        try {
            Intent intent = LiveWallpaperSettingActivity.newIntent(this, wallpaperPath);
            startActivityForResult(intent, 671);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen stays open when the checker returns true; otherwise close() is called.
     */
    public final void finishIfNoWallpaper() {
        if (isLiveWallpaperSet()) {
            return;
        }
        close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK shows the success toast, 4098 shows the failure toast, and anything else shows
        // the cancel toast. All three then run closeWithSpeedCheck.
        if (requestCode == 671) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showToast(this, "壁纸应用成功");
            } else if (resultCode == 4098) {
                ToastUtils.showToast(this, "壁纸应用失败");
            } else {
                ToastUtils.showToast(this, "壁纸应用取消");
            }
            closeWithSpeedCheck();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the speed check instead of finishing directly.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithSpeedCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
