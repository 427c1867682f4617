/*
 * Splash screen that picks one of two launch paths and then hands off to the app's main screen.
 * When the user agreement is already accepted, onCreate asks NGAdManager for a splash ad and posts
 * a 10 second cap on mHandler. Otherwise it shows a privacy notice and preloads an openadsdk
 * splash ad after 1.5 s, and on first window focus doLaunch shows the agreement overlay. After the
 * permission step, onPermissionCompleted shows the preloaded ad or leaves. The exits shown here
 * all go through goToMainActivity, which clears mHandler's pending posts; forceGoMain, set in
 * onStop, makes onResume leave when the user returns from an ad.
 */
package com.weltevio.iclear;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.keepalive.AppInitializer;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import callback.AdCallback;
import callback.MessageCallback;

import ad.fullscreen.AdContainer;
import ad.fullscreen.NGAdManager;
import ad.fullscreen.ShowCallback;

import app.adlisteners.AdInteractionListener;

import app.base.BaseActivity;

import app.cloud2.CloudManager;

import app.garbage2.PreScanCheck;
import app.garbage2.PermissionRequester;

import analytics.EventTracker;

import app.util2.ToastUtils;

import agreement.AgreementOverlay;

import config.AppEnv;

import stats.StatEvent;
import stats.StatReporter;

import java.util.ArrayList;

@Keep
public abstract class CleanLaunchActivity extends BaseActivity implements MessageCallback {
    private static final String TAG = "CleanLaunchActivity";
    /**
     * 显示用户协议前的等待时长
     */
    private static final int TIME_TO_LAUNCH_SHOW = 2000;

    /**
     * 广告最多等待时长
     */
    private static final long MAX_WAIT_TIME_FOR_LOAD_AD = 10000L;
    /**
     * Read and cleared by doLaunch: only while true does the 2000 ms window count from
     * sAttachTime, and any later launch waits the full 2000 ms.
     */
    public static boolean isColdStart = false;
    /**
     * 权限请求返回code
     */
    private static final int REQ_PERMISSION = 4097;

    /**
     * 保存Activity启动时间
     */
    public static long sAttachTime;
    /**
     * Shared queue for the 10 s cap and the 2 s after-click delay; goToMainActivity, onDismiss and
     * onDestroy each clear both at once with removeCallbacksAndMessages(null).
     */
    private final AdCallback mHandler = new AdCallback(this);
    private ViewGroup containerLayout;

    private AgreementOverlay userAgreement;
    /**
     * Set in onStop once the agreement is accepted; onResume then goes to main, and the 2 s
     * after-click post skips its own jump when it sees it.
     */
    private volatile boolean forceGoMain;
    /**
     * Set by the ad's onClick so that onDismiss cancels the pending jumps instead of leaving right
     * away.
     */
    private volatile boolean hasAdClicked;

    /**
     * Activity是否已经执行过冷启动逻辑
     */
    private boolean hasProcessedLaunch;

    private LinearLayout splashAdContainer;

    /**
     * 预先加载了穿山甲开屏广告
     */
    private TTSplashAd mTtSplashAd;
    /**
     * True while the permission explanation dialog is up, so onResume does not jump to main behind
     * it.
     */
    private boolean isDialogShowing = false;
    private boolean isStarted;

    private boolean canPreLoadGarbage() {
        return PreScanCheck.canPreScan(getApplicationContext());
    }

    /**
     * 预先加载的穿山甲广告
     */
    private boolean checkShowPreloadedAd() {
        // Null means no preload succeeded; the caller then goes straight to main.
        if (mTtSplashAd == null) {
            return false;
        }
        // On this path only skip and time-over lead to main; no 10 s cap is posted here, so the
        // ad's own countdown ends the page.
        mTtSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
                EventTracker.track("splash_show_suc");
            }

            @Override
            public void onAdSkip() {
                goToMainActivity();
            }

            @Override
            public void onAdTimeOver() {
                goToMainActivity();
            }
        });

        // Cleared first so the splash view is the container's only child.
        splashAdContainer.removeAllViews();
        splashAdContainer.addView(mTtSplashAd.getSplashView());
        return true;
    }

    private void doLaunch() {
        // Users who already accepted are on the ad path started in onCreate and get no overlay.
        if (AgreementOverlay.isAgreed()) {
            return;
        }

        // Example: attached 1200 ms ago on a cold start gives 2000 - 1200 = 800 ms of delay; after
        // 2500 ms the result is -500 and the overlay shows at once.
        long diffTime = System.currentTimeMillis() - sAttachTime;
        long remainedTime = TIME_TO_LAUNCH_SHOW - diffTime;
        if (!isColdStart) {
            remainedTime = TIME_TO_LAUNCH_SHOW;
        }

        // Static, so clearing it makes a later launch of this page in the same process wait the
        // full 2000 ms.
        isColdStart = false;

        // 使用decor view延迟显示用户协议
        if (remainedTime > 0) {
            // Posted on the decor view rather than on mHandler, so the clearing in
            // goToMainActivity does not cancel it.
            getWindow().getDecorView().postDelayed(this::showUserAgreement, remainedTime);
        } else {
            showUserAgreement();
        }
    }

    /**
     * 跳转至主界面
     */
    private void goToMainActivity() {
        // Drops the 10 s cap and any after-click post so they cannot fire later; startMainActivity
        // separately guards against a second start.
        mHandler.removeCallbacksAndMessages(null);
        startMainActivity();
    }

    @LayoutRes
    public int getContentViewResId() {
        return R.layout.launch_activity;
    }

    private void loadAndShowAds() {
        // Either callback ends the wait: a ready container is shown, and no ad leaves at once.
        NGAdManager.loadAndShow(this, mHandler, "scene_splash", null, splashAdContainer, new ShowCallback() {
            @Override
            public void onContainerReady(AdContainer container) {
                showAd(container);
            }

            @Override
            public void onNoAd() {
                goToMainActivity();
            }
        });

        // 最多等待若干时间进入主界面
        mHandler.postDelayed(this::goToMainActivity, MAX_WAIT_TIME_FOR_LOAD_AD);
    }

    /**
     * 提前加载垃圾数据
     */
    private void preLoadGarbage() {
        if (canPreLoadGarbage()) {
            // The scan starts only when PreScanCheck allows it; the check runs in onCreate and
            // again after the permission answer.
            PermissionRequester.getInstance().preload(getApplicationContext(), null);
        }
    }

    /**
     * 预先加载穿山甲广告
     */
    private void preloadAd() {
        // An empty id skips the preload and leaves mTtSplashAd null.
        final String adId = getTTSplashAdId();
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        TTAdManager manager = TTAdSdk.getAdManager();
        TTAdNative adNative = manager.createAdNative(this);
        // Fixed 1080 by 1920 size handed to setExpressViewAcceptedSize.
        float widthDp = 1080;
        float heightDp = 1920;

        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();

        // Timeout and error are ignored and only a successful load is kept; 5000 is the load
        // timeout passed to the SDK.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onTimeout() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                mTtSplashAd = ttSplashAd;
            }
        }, 5000);
    }

    private void showAd(AdContainer container) {
        // The view is created before the listener is attached; each listener event then decides
        // how the page exits.
        container.createView();
        container.setAdListener(new AdInteractionListener() {
            @Override
            public void onLoaded() {
                goToMainActivity();
            }
            @Override
            public void onShow() {
                EventTracker.track("splash_show_suc");
            }
            @Override
            public void onClick() {
                // Marks the click for onDismiss, then allows 2000 ms for the click to move the
                // user away; if onStop has set forceGoMain by then, onResume does the jump
                // instead.
                hasAdClicked = true;
                mHandler.postDelayed(()-> {
                    goToMainIfNotForced();
                }, 2000);
            }
            @Override
            public void onDismiss() {
                // A dismiss without a click leaves now. After a click, clearing mHandler drops
                // both the 2 s post and the 10 s cap, so leaving then depends on onStop setting
                // forceGoMain and onResume acting on it.
                if (!hasAdClicked) {
                    goToMainActivity();
                } else {
                    // 广告已被点击, 取消延迟跳转
                    mHandler.removeCallbacksAndMessages(null);
                }
            }

            private void goToMainIfNotForced() {
                if (!forceGoMain) {
                    goToMainActivity();
                }
            }
        });
    }

    /**
     * Agreeing sends the list to the system with REQ_PERMISSION, and the reply comes back in
     * onRequestPermissionsResult; the read button opens the privacy policy; the skip button calls
     * onPermissionCompleted without any request.
     */
    private void showPermissionTipDialog(final ArrayList<String> permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CleanLaunchActivity.this);
        builder.setTitle("权限申请说明");
        builder.setMessage("为了更改好的使用本APP,接下来将要申请如下权限：\n" +
                "  1、存储权限；\n" +
                "  2、位置权限；\n" +
                "  3、IMEI 权限；\n" +
                "A、如不了解权限使用范围：请点击<去阅读> 在《隐私政策》内了解权限的使用范围！\n" +
                "B、如了解：请点击<同意>进行权限申请\n" +
                "C、如既不去阅读，也不同意，请点击<取消直接进入>");
        builder.setPositiveButton("同意", (dialog, which) -> {
            String[] arr = new String[permissions.size()];
            permissions.toArray(arr);
            reqPermissions(arr, REQ_PERMISSION);
            dialog.dismiss();
            isDialogShowing = false;
        });
        builder.setNegativeButton("去阅读", (dialog, which) -> {
            userAgreement.openPrivacyPolicy();
        });
        builder.setNeutralButton("取消直接进入", (dialog, which) -> {
            onPermissionCompleted();
            dialog.dismiss();
            isDialogShowing = false;
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        // Set after show(); only the agree and skip buttons clear it.
        isDialogShowing = true;
    }

    /**
     * 弹出隐私政策内容
     */
    private void showTipDialog() {
        String channel = AppEnv.getChannel();

        AlertDialog.Builder builder = new AlertDialog.Builder(CleanLaunchActivity.this);
        builder.setTitle("《隐私政策》告知");
        builder.setMessage("使用本APP前，请认真阅读 《隐私政策》相关内容！了解本APP权限使用情况等");
        builder.setCancelable(true);
        builder.setPositiveButton("去阅读", (dialog, which) -> {
            userAgreement.openPrivacyPolicy();
            dialog.dismiss();
        });
        builder.setNegativeButton("已了解，不去", (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showUserAgreement() {
        // Places the agreement overlay inside launch_container; userAgreement is built in
        // onCreate, which runs before the first window focus that triggers doLaunch.
        userAgreement.show2(containerLayout);
    }

    private void test() {
        // When AppEnv.isDebug() is false this returns without a toast.
        if (!AppEnv.isDebug()) {
            return;
        }
        ToastUtils.showToast(this, "这是一个测试TOAST");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The full-screen flag and hidden navigation go on the window attributes; the decor view
        // flags below add layout-stable and sticky immersive mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int sysUiVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        params.systemUiVisibility = sysUiVis;
        window.setAttributes(params);

        // Must run before the findViewById calls; a subclass overriding getContentViewResId needs
        // a layout with the same two ids.
        setContentView(getContentViewResId());

        splashAdContainer = findViewById(R.id.page_ad_splash_root);
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getDecorView().setSystemUiVisibility(uiOptions);

        containerLayout = findViewById(R.id.launch_container);
        userAgreement = new AgreementOverlay(this);

        if (AgreementOverlay.isAgreed()) {// 接受用户协议,则进入广告场景
            loadAndShowAds();
        } else { // 未接受用户协议,展示用户条款
            showTipDialog();
            
            // 延迟一段时间提前加载广告
            containerLayout.postDelayed(() -> {
                // The 1500 ms post can fire after the page has closed, so it checks first.
                if (isDestroyed()) {
                    return;
                }
                // 判断屏蔽策略
                boolean showAd = CloudManager.getInstance().isNotForbidFuncFor("new_show_splash_ad");
                // A cloud switch can block the preload; the ad id check in preloadAd applies after
                // that.
                if (showAd) {
                    preloadAd();
                }
            }, 1500);
        }
        // Runs on both branches, alongside the ad or agreement flow.
        preLoadGarbage();
        test();

        StatReporter.report(StatEvent.splash_show);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending jumps so none fires into a destroyed page, then detaches the ad views.
        mHandler.removeCallbacksAndMessages(null);
        splashAdContainer.removeAllViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The ad SDK is initialised only here, after the permission step. A preload that has finished
     * by now is shown; otherwise the page leaves at once. The overlay is hidden either way.
     */
    public void onPermissionCompleted() {
        // 初始化广告
        AppInitializer.initAdSdk(getApplication());
        boolean hasAd = checkShowPreloadedAd();
        userAgreement.hide();
        if (!hasAd) {
            goToMainActivity();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results are not inspected: granted or denied, the flow continues to
        // onPermissionCompleted. super is not called, hence the lint suppression.
        if (REQ_PERMISSION == requestCode) {// 预加载垃圾扫描
            preLoadGarbage();
            onPermissionCompleted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by onStop after acceptance, so coming back from an ad click or from the background
        // lands on main.
        if (forceGoMain) {
            // 防止弹出对话框时候回到主界面
            if (!isDialogShowing) {
                goToMainActivity();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Before acceptance the page stays put, so the agreement flow survives a trip to the
        // background.
        if (AgreementOverlay.isAgreed()) {
            forceGoMain = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // First focus only, so the overlay timing starts once the window has focus.
        if (hasFocus && !hasProcessedLaunch) {
            hasProcessedLaunch = true;
            doLaunch();
        }
    }

    /**
     * Collects whichever of the four permissions are not yet held; an empty list returns false,
     * meaning there is nothing to ask. Otherwise one channel gets the explanation dialog first and
     * all others get the system request directly, and true is returned; completion then comes
     * through onRequestPermissionsResult or the dialog's skip button.
     */
    public boolean shouldReqPermission() {
        ArrayList<String> requestedPermissions = new ArrayList<>();
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            requestedPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (requestedPermissions.size() <= 0) {
            return false;
        }

        String channel = AppEnv.getChannel();
        if ("B_vivo".equals(channel)) {
            showPermissionTipDialog(requestedPermissions);
        } else {
            String[] arr = new String[requestedPermissions.size()];
            requestedPermissions.toArray(arr);
            reqPermissions(arr, REQ_PERMISSION);
        }
        return true;
    }

    public void startMainActivity() {
        // Guard so the many exit paths (skip, time-over, dismiss, the 10 s cap, the click delay,
        // onResume) start the main screen at most once, and not after the page was closed.
        if (isStarted || isFinishing() || isDestroyed()) return;
        isStarted = true;
        Intent intent = new Intent(this, AppEnv.getMainActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        close();
    }

    /**
     * Public and overridable; preloadAd skips loading when this returns an empty string.
     */
    public String getTTSplashAdId() {
        return "YOUR_TT_SPLASH_AD_ID";
    }

}
