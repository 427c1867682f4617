/*
 * Runs the finish page after a cleaning task, staging an animated result header, a full-screen ad,
 * an inter ad, a banner ad, a news feed and a fallback function list. onCreate may preload the
 * scene_appstore ad and starts the news feed load, whose outcome is kept in baiduAdLoadState. One
 * second after initView, a posted task shows a cached scene_mid_page ad or goes straight to
 * animToAdState. Ending that ad runs the same collapse animation, which calls updateUi to fill the
 * lower area and, one second after it ends, lets the back key open a further ad. isBackAdShow
 * makes any ad opened from the back key call close when it ends, instead of restoring the layout.
 */
package com.weltevio.ad;

import ad.fullscreen.FinishCallback;
import ad.fullscreen.NGAdManager;

import app.base.BaseActivity;
import app.cloud2.BaiduPolicies;
import app.cloud2.CloudManager;
import app.ixdaro.IxdaRoLoader;
import app.parcel.ParcelItem;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import config.AppEnv;

import callback.MessageCallback;
import util.Logger;

import ad.AdLoader;

import function.FunctionListRenderer;

import stats.StatEvent;
import stats.StatReporter;

import dialog.Dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.cloud.BaiduFlowPolicy;
import com.weltevio.iclear.ng.NGReqArgs;
import com.weltevio.iclear.view.AnimationView;
import com.weltevio.iclear.view.CommHeadBarLayout;

/**
 * 清理完成页会显示全屏广告位和横幅广告位
 */
@Keep
public class CompletedAdActivity extends BaseActivity implements MessageCallback {
    /**
     * Extra key for the ParcelItem that getIntent stores and initView reads back for the title and
     * description.
     */
    public static final String COMPLETED_RESULT_ARGS = "completed_result_args";
    private CommHeadBarLayout headBarLayout;
    private TextView titleTv;
    private TextView desTv;
    private String title;
    private String des;
    private View topBigPicLayout;
    private View bottomLayout;
    private AnimationView animationViewTick;
    private AnimationView animationView;
    private LinearLayout fullScreenAdContainer;
    private LinearLayout bannerAdContainer;
    private View bannerAdContainerParent;
    private RecyclerView newsContainer;
    private RecyclerView functionRecyclerView;
    /**
     * Assigned only in loadBaiduNews, so it stays null when the news feature is forbidden, and
     * every use checks for that.
     */
    private IxdaRoLoader baiduContainer;
    /**
     * Values for baiduAdLoadState. It starts at LOADING, is set to SUC or ERROR by the loader
     * callbacks, and is forced to ERROR in onCreate when news is switched off.
     */
    public static final int BAIDU_AD_LOAD_STATE_LOADING = 0;
    public static final int BAIDU_AD_LOAD_STATE_SUC = 1;
    public static final int BAIDU_AD_LOAD_STATE_ERROR = 2;
    private int baiduAdLoadState = BAIDU_AD_LOAD_STATE_LOADING;
    /**
     * Set to true when the header begins collapsing into the ad layout.
     */
    private boolean isInAdState;
    /**
     * Both timing constants feed every animation in animToAdState: no start delay and 400 ms for
     * each animation.
     */
    private static final int DELAY_FOR_BEGIN_ANIM_TO_AD = 0;// 0s
    private static final int ANIM_TO_AD_DURATION = 400;
    /**
     * Becomes true one second after the collapse animation ends. Until then onKeyDown consumes
     * back presses and does nothing with them.
     */
    private boolean isPageCompletedShow = false;
    private boolean isBackAdShow;//如果返回广告被显示,需要调用close关闭

    /**
     * Builds the launch intent. It carries the result item used for the title and description,
     * plus a flag saying whether the launch came from an outer scene.
     */
    public static Intent getIntent(Context context, ParcelItem item, boolean isOuterScene) {
        Intent intent = new Intent(context, CompletedAdActivity.class);
        intent.putExtra(COMPLETED_RESULT_ARGS, item);
        intent.putExtra("is_com_from_outer_scene_key", isOuterScene);
        return intent;
    }

    /**
     * Request arguments for the scene_end_page ad, sized to the screen width in dp minus 30. For
     * example, a 360 dp screen yields 330.
     */
    public static String getSceneFinishReqArgs(Context context) {
        return NGReqArgs.toJsonReqArgs(DisplayUtils.getScreenWidthDp(context) - 30);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.completed_ad_activity);
        Logger.info("CompletedAdActivity onCreate");
        Dialogs.init(this);
        // The inter ad is only preloaded here. It is shown later from onAnimToAdStateCompleted or
        // the back key, and both of those paths check the same remote switch again.
        if (canShowInterAd()) {
            loadInterAd();
        }
        isBackAdShow = false;
        StatReporter.report(StatEvent.finish_page_fast_clean_show);
        // Must be looked up before loadBaiduNews, which hands this view to the news loader.
        newsContainer = findViewById(R.id.news_container_layout);
        initView();
        // When the remote switch forbids news, the state goes straight to ERROR, so updateUi and
        // the banner callbacks fall back to the function list.
        if (canShowBaiduNew()) {
            loadBaiduNews();
        } else {
            baiduAdLoadState = BAIDU_AD_LOAD_STATE_ERROR;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("CompletedAdActivity onDestroy ngAd=").append(ngAd);
        // Releases the loader that showFullScreenAd kept and clears the reference.
        if (ngAd != null) {
            ngAd.destroy();
            ngAd = null;
        }
    }

    private void loadInterAd() {
        // Width passed is the screen width in dp minus 70. For example, 360 dp gives 290.
        String reqArgs = NGReqArgs.toJsonReqArgs(DisplayUtils.getScreenWidthDp(this) - 70);
        AdLoader.with(this).scene("scene_appstore").reqArgs(reqArgs).prepare().load();
    }

    /**
     * True unless the remote configuration forbids the news_for_complete_page feature.
     */
    private boolean canShowBaiduNew() {
        boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("news_for_complete_page");
        new StringBuilder().append("FUNC_BAIDU_NEWS_FOR_COMPLETED_PAGE==notForbidFuncFor=").append(notForbidFuncFor);
        return notForbidFuncFor;
    }

    private void loadBaiduNews() {
        BaiduFlowPolicy policy = BaiduPolicies.getBingoSdkPolicy();
        // Debug builds show the policy id in a long toast.
        if (AppEnv.isDebugMode()) {
            ToastUtils.showToastWithDuration(this, "百度id：" + policy.getId(), Toast.LENGTH_LONG);
        }
        // The callbacks only record the outcome. Whether the feed becomes visible is decided later
        // by updateUi and addBannerAd.
        baiduContainer = new IxdaRoLoader(this, IxdaRoLoader.AdSource.FROM_COMPLETED_PAGE, policy.getId(), newsContainer, new IxdaRoLoader.LoadCallback() {
            @Override
            public void onAdsLoaded() {
                baiduAdLoadState = BAIDU_AD_LOAD_STATE_SUC;
            }

            @Override
            public void onLoadFailed() {
                baiduAdLoadState = BAIDU_AD_LOAD_STATE_ERROR;
                onBaiduAdLoadFailed();
            }
        });
        // The ad count is taken from the policy's first valid channel id.
        baiduContainer.setAdCount(policy.getFirstValidChannelId());
        baiduContainer.reload();
        // The feed is hidden right after reload, so results stay out of view until updateUi or a
        // banner callback reveals them.
        baiduContainer.getRecyclerView().setVisibility(View.INVISIBLE);
    }

    private void onBaiduAdLoadFailed() {
        if (isDestroyed()) {
            return;
        }
    }

    private void initView() {
        Logger.info("CompletedAdActivity initView");
        headBarLayout = (CommHeadBarLayout) findViewById(R.id.comm_head_bar_id);
        ParcelItem parcelItem = null;
        Intent data = getIntent();

        if (null != data) {
            parcelItem = data.getParcelableExtra(COMPLETED_RESULT_ARGS);
        }

        // With no item, the generic strings are used. With an item, its url is the title unless
        // empty, and its extra is the description; an empty url with a non-empty extra gives the
        // generic title plus that description.
        if (null == parcelItem) {
            title = getString(R.string.completed_comm_title);
            des = getString(R.string.completed_comm_des);
        } else {
            title = TextUtils.isEmpty(parcelItem.getUrl()) ? getResources().getString(R.string.completed_comm_title) : parcelItem.getUrl();
            des = parcelItem.getExtra();
        }
        headBarLayout.setTitle(title);
        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText(title);
        desTv = (TextView) findViewById(R.id.des);
        // An empty or null description hides the view instead of showing blank text.
        if (TextUtils.isEmpty(des)) {
            desTv.setVisibility(View.GONE);
        } else {
            desTv.setText(des);
        }

        topBigPicLayout = findViewById(R.id.completed_top_layout);
        bottomLayout = findViewById(R.id.completed_bottom_layout);

        animationViewTick = (AnimationView) findViewById(R.id.anim_view_completed_icon);
        // Must be assigned here, because animToAdState, reached through the delayed task below,
        // scales and fades this view.
        animateViewTickParent = findViewById(R.id.anim_layout);

        animationView = findViewById(R.id.anim_view);
        // After one second the ad layout is rendered, unless the activity was destroyed meanwhile.
        // The path from here reads view heights and x positions, which stay zero until layout has
        // run.
        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                renderAdLayout();
            }
        }, 1000);

        fullScreenAdContainer = findViewById(R.id.full_screen_ad_container);
        bannerAdContainer = findViewById(R.id.completed_banner_ad_container);
        bannerAdContainerParent = findViewById(R.id.completed_banner_ad_container_parent);
        functionRecyclerView = findViewById(R.id.function_container_layout);
        // All ad containers start hidden, and the ad callbacks reveal them.
        fullScreenAdContainer.setVisibility(View.GONE);
        bannerAdContainer.setVisibility(View.GONE);
        bannerAdContainerParent.setVisibility(View.GONE);
    }

    /**
     * Until isPageCompletedShow is set, back is consumed and ignored. After that it opens a cached
     * scene_mid_page ad, or else the scene_appstore ad when allowed and cached, and sets
     * isBackAdShow so the ad's end calls close. When neither ad is available, default back
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPageCompletedShow) {
                if (NGAdManager.hasScene("scene_mid_page")) {
                    showFullScreenAd();
                    isBackAdShow = true;
                } else if (canShowInterAd() && NGAdManager.hasScene("scene_appstore")) {
                    //逻辑跟 full_screen_ad_container 一个容器组件了
                    showInterAd(fullScreenAdContainer);
                    isBackAdShow = true;
                } else return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Same remote-switch check as canShowBaiduNew, here for the inter_ad_for_complete_page
     * feature. It is called before preloading and again before each showing.
     */
    private boolean canShowInterAd() {
        boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("inter_ad_for_complete_page");
        new StringBuilder().append("FUNC_INTER_AD_FOR_COMPLETED_PAGE==notForbidFuncFor=").append(notForbidFuncFor);
        return notForbidFuncFor;
    }

    private void animTickPlay() {
        animationViewTick.playAnimation();
    }

    private View animateViewTickParent;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            default:
                break;
        }
    }

    /**
     * Called once from the delayed task in initView. hasScene decides between showing the cached
     * full-screen ad now and collapsing the header at once.
     */
    private void renderAdLayout() {
        boolean hasFullScreenAd = NGAdManager.hasScene("scene_mid_page");
        new StringBuilder().append("CompletedAdActivity renderAdLayout hasFullScreenAd=").append(hasFullScreenAd);
        if (hasFullScreenAd) {
            showFullScreenAd();
        } else {
            animToAdState();
        }
    }

    /**
     * Kept so onDestroy can destroy it; each run of showFullScreenAd replaces it.
     */
    private AdLoader ngAd = null;

    /**
     * The container is made visible before loading so the ad has a place to render. Both finish
     * callbacks follow one rule: for the first ad they hide it and start the collapse, and for a
     * back-key ad they call close.
     */
    private void showFullScreenAd() {
        fullScreenAdContainer.setVisibility(View.VISIBLE);
        ngAd = AdLoader.with(this).scene("scene_mid_page").prepare().container(fullScreenAdContainer).setFinishCallback(new FinishCallback() {
            @Override
            public void onUnavailable() {
                Logger.warn("onCloseFullScreenAd1");
                if (!isBackAdShow) onCloseFullScreenAd();
                else close();
            }

            @Override
            public void onFinish() {
                Logger.debug("onCloseFullScreenAd2");
                if (!isBackAdShow) onCloseFullScreenAd();
                else close();
            }
        }).load();
    }

    private void onCloseFullScreenAd() {
        fullScreenAdContainer.setVisibility(View.GONE);
        animToAdState();
    }

    private void animToAdState() {
        isInAdState = true;
        updateUi();
        // Both layouts move up by the header's height. A 600 px header gives a translationY of
        // -600, which carries the bottom layout into the header's place.
        final int needHideVerticalDis = -topBigPicLayout.getHeight();
        topBigPicLayout.animate().translationY(needHideVerticalDis).setDuration(ANIM_TO_AD_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        }).setStartDelay(DELAY_FOR_BEGIN_ANIM_TO_AD);
        // Only this animation's end runs the follow-up steps. It hides the header and its parent,
        // then resets the bottom offset to 0 because the header no longer takes space. Finally it
        // plays the tick and continues with onAnimToAdStateCompleted.
        bottomLayout.animate().translationY(needHideVerticalDis).setDuration(ANIM_TO_AD_DURATION).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                topBigPicLayout.setVisibility(View.GONE);
                ((View) topBigPicLayout.getParent()).setVisibility(View.GONE);
                bottomLayout.setTranslationY(0);
                animTickPlay();
                onAnimToAdStateCompleted();
            }
        }).setStartDelay(DELAY_FOR_BEGIN_ANIM_TO_AD);
        // Shifts the description by the gap to the title's x, so their left edges line up. A title
        // at x 40 and a description at x 100 moves the description by -60.
        final float titleTvLeft = titleTv.getX();
        final float desLeft = desTv.getX();
        desTv.animate().translationXBy(titleTvLeft - desLeft).setDuration(ANIM_TO_AD_DURATION).setInterpolator(new DecelerateInterpolator()).setStartDelay(DELAY_FOR_BEGIN_ANIM_TO_AD);
        // The tick layout grows from 10 percent size and full transparency to normal size and
        // opacity over the same 400 ms.
        animateViewTickParent.setScaleX(0.1f);
        animateViewTickParent.setScaleY(0.1f);
        animateViewTickParent.setAlpha(0);
        animateViewTickParent.setVisibility(View.VISIBLE);
        animateViewTickParent.animate().scaleX(1).scaleY(1).alpha(1).setDuration(ANIM_TO_AD_DURATION).setInterpolator(new DecelerateInterpolator()).setStartDelay(DELAY_FOR_BEGIN_ANIM_TO_AD);
    }

    /**
     * Back presses stay consumed until this flag flips one second later.
     */
    private void onAnimToAdStateCompleted() {
        bottomLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPageCompletedShow = true;
            }
        }, 1000);
        // Shows the inter ad in the container the full-screen ad used, but only when the switch
        // allows it and an ad for that scene is cached.
        if (canShowInterAd() && NGAdManager.hasScene("scene_appstore"))
            showInterAd(fullScreenAdContainer);
    }

    /**
     * Clears leftover views, such as those of an earlier full-screen ad, before loading. Error,
     * complete and close share one rule: hide the container, or call close when the ad came from
     * the back key.
     */
    private void showInterAd(final LinearLayout container) {
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        AdLoader.with(this).scene("scene_appstore").prepare().container(container).onError(new AdLoader.AdCallback() {
            @Override
            public void call() {
                if (isBackAdShow) close();
                else container.setVisibility(View.GONE);
            }
        }).onShow(new AdLoader.AdCallback() {
            @Override
            public void call() {

            }
        }).onComplete(new AdLoader.AdCallback() {
            @Override
            public void call() {
                if (isBackAdShow) close();
                else container.setVisibility(View.GONE);
            }
        }).onClose(new AdLoader.AdCallback() {
            @Override
            public void call() {
                if (isBackAdShow) close();
                else container.setVisibility(View.GONE);
            }
        }).load();
    }

    /**
     * Picks what fills the lower area from the news state at the moment the collapse starts, and a
     * feed still loading counts as not loaded. Loaded news keeps the feed visible and adds a
     * cached banner ad. Otherwise the feed is hidden, and a cached banner ad takes its place, or
     * else the function list.
     */
    private void updateUi() {
        new StringBuilder().append("baidu =updateUi=baiduAdLoadState=").append(baiduAdLoadState);
        if (baiduAdLoadState == BAIDU_AD_LOAD_STATE_SUC) {
            if (baiduContainer != null)
                baiduContainer.getRecyclerView().setVisibility(View.VISIBLE);
            boolean hasBannerAd = NGAdManager.hasScene("scene_end_page");
            new StringBuilder().append("baidu =updateUi=hasBannerAd=").append(hasBannerAd);
            if (hasBannerAd) {
                addBannerAd(bannerAdContainer);
            } else {
                if (baiduContainer != null)
                    baiduContainer.getRecyclerView().setVisibility(View.VISIBLE);
            }
        } else {
            if (baiduContainer != null)
                baiduContainer.getRecyclerView().setVisibility(View.GONE);
            boolean hasBannerAd = NGAdManager.hasScene("scene_end_page");
            new StringBuilder().append("baidu =updateUi=hasBannerAd=").append(hasBannerAd);
            if (hasBannerAd) {
                addBannerAd(bannerAdContainer);
            } else {
                addFunctionLayout();
            }
        }
    }

    /**
     * Preloads the scene_end_page ad for use from another activity, only when none is cached yet.
     * It uses the same request arguments as addBannerAd.
     */
    public static void loadBannerAdOnly(Activity activity) {
        if (!NGAdManager.hasScene("scene_end_page")) {
            AdLoader.with(activity).scene("scene_end_page").reqArgs(getSceneFinishReqArgs(activity)).prepare().load();
        }
    }

    /**
     * On error, the function list replaces the banner only if news failed; otherwise the feed is
     * shown, or holder_view when there is no feed loader. On show, the banner views and the feed
     * or holder_view become visible. On close, the banner views are hidden, and the function list
     * is added if news failed.
     */
    private void addBannerAd(final LinearLayout bannerAdContainer) {

        AdLoader.with(this).scene("scene_end_page").reqArgs(getSceneFinishReqArgs(this)).prepare().container(bannerAdContainer).onError(() -> {
            if (baiduAdLoadState == BAIDU_AD_LOAD_STATE_ERROR) addFunctionLayout();
            else {
                if (baiduContainer != null) {
                    baiduContainer.getRecyclerView().setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.holder_view).setVisibility(View.VISIBLE);
                }
            }
        }).onShow(() -> {
            bannerAdContainerParent.setVisibility(View.VISIBLE);
            bannerAdContainer.setVisibility(View.VISIBLE);
            if (baiduContainer != null) {
                baiduContainer.getRecyclerView().setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.holder_view).setVisibility(View.VISIBLE);
            }
        }).onClose(() -> {
            Logger.debug("Completed ad is closed!");
            bannerAdContainerParent.setVisibility(View.GONE);
            bannerAdContainer.setVisibility(View.GONE);
            if (baiduAdLoadState == BAIDU_AD_LOAD_STATE_ERROR) addFunctionLayout();
        }).load();

    }

    /**
     * Reveals the function list and renders it with the page title. It is reached from updateUi
     * and from the banner error and close callbacks.
     */
    private void addFunctionLayout() {
        functionRecyclerView.setVisibility(View.VISIBLE);
        new FunctionListRenderer(this, title, functionRecyclerView).render();
    }

    @Override
    public void onPause() {
        // Pauses the main animation view before the superclass handles the pause.
        if (animationView != null) {
            animationView.pauseAnimation();
        }
        super.onPause();
    }

}
