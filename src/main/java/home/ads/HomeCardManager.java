/*
 * Sets up the home screen's feature cards and two list ad slots, and applies HomeEvent updates to
 * the cards. initViews must run first: it stores the context, finds the views, gives each card a
 * rounded white background and installs the trigger that loads the ads. Each ad slot moves from
 * idle to requested to loaded, and the callbacks set up in loadAdInto show or hide the slot's
 * outer view when its request ends. Card updates arrive through EventBus only while the manager is
 * registered.
 */
package home.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.util2.DisplayUtils;
import app.util2.ViewBackgroundUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.weltevio.iclear.R;
import com.weltevio.iclear.ng.NGReqArgs;
import com.weltevio.iclear.view.HomeFileCardLayout;
import com.weltevio.iclear.view.HomeVirusCardLayout;
import com.weltevio.iclear.view.HomeWeixinCardLayout;

import ad.AdLoader;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HomeCardManager {

    public View rootView;

    public Context context;

    public HomeVirusCardLayout virusCard;

    public HomeFileCardLayout videoCard;

    public HomeFileCardLayout imageCard;

    public HomeVirusCardLayout appManagerCard;

    // weixin card
    public HomeWeixinCardLayout weixinCard;

    /**
     * Ads are loaded into these inner containers, while firstAdView and secondAdView are the outer
     * cards whose visibility is switched.
     */
    public LinearLayout firstAdContainer;
    public LinearLayout secondAdContainer;

    public View firstAdView, secondAdView;

    /**
     * handleScrollPosition requests a slot only while it is IDLE; once showAd or hideAd marks it
     * LOADED it is not requested there again.
     */
    public int firstAdState = STATE_IDLE;
    public int secondAdState = STATE_IDLE;

    /**
     * Idle means not yet requested, requested means a load is in flight, loaded means the request
     * has ended, whether it succeeded or not.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_REQUESTED = 1;
    public static int STATE_LOADED = 2;

    /**
     * Only stores the view; context stays null until initViews sets it, and the load helpers
     * depend on it.
     */
    public HomeCardManager(View rootView) {
        this.rootView = rootView;
    }

    private void loadFirstAd() {
        loadAdInto(context, firstAdContainer, true);
    }

    private void loadSecondAd() {
        loadAdInto(context, secondAdContainer, false);
    }

    public void initViews() {
        context = rootView.getContext();
        videoCard = rootView.findViewById(R.id.home_video_container);

        // One 8 dp radius, converted to pixels, is used for every card and ad background below.
        int radius = DisplayUtils.dpToPx(context, 8);
        ViewBackgroundUtils.setRoundedBackground(videoCard, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);
        videoCard.setCardType("video");

        imageCard = rootView.findViewById(R.id.home_image_container);
        ViewBackgroundUtils.setRoundedBackground(imageCard, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);
        imageCard.setCardType("image");

        virusCard = rootView.findViewById(R.id.virus_container);
        ViewBackgroundUtils.setRoundedBackground(virusCard, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);
        virusCard.bindCard("virus", R.drawable.ic_home_virus_killer);

        appManagerCard = rootView.findViewById(R.id.app_manager);
        ViewBackgroundUtils.setRoundedBackground(appManagerCard, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);
        appManagerCard.bindCard("apps", R.drawable.tools_useful_app_manage_ic);

        firstAdView = rootView.findViewById(R.id.home_ad_first_container);
        ViewBackgroundUtils.setRoundedBackground(firstAdView, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);
        firstAdContainer = firstAdView.findViewById(R.id.first_ad_container);

        secondAdView = rootView.findViewById(R.id.home_ad_second_container);
        ViewBackgroundUtils.setRoundedBackground(secondAdView, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);
        secondAdContainer = secondAdView.findViewById(R.id.second_ad_container);

        weixinCard = rootView.findViewById(R.id.weixin_card_container);
        ViewBackgroundUtils.setRoundedBackground(weixinCard, Color.WHITE, radius, context.getResources().getColor(R.color.grey_color_80), radius, 0, 0);

        // Comes last because the load trigger reads the ad containers and card views found above.
        setupScrollListener();
    }

    public final void setupScrollListener() {

        // View.setOnScrollChangeListener exists from API 23, so on those devices nothing loads
        // until a scroll change is reported, while older devices load both ads on timers one and
        // two seconds after setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NestedScrollView scrollView = rootView.findViewById(R.id.nested_scroll);
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    handleScrollPosition(scrollView, scrollY);
                }
            });
        } else {
            rootView.postDelayed(this::loadFirstAd, 1000);
            rootView.postDelayed(this::loadSecondAd, 2000);
        }
    }

    // 广告加载逻辑
    public final void loadAdInto(Context context, LinearLayout adContainer, boolean isFirstAd) {

        // The ad width is 85 percent of the screen width in dp, e.g. 360 dp gives 306.
        int width = (int) (DisplayUtils.getScreenWidthDp(context) * 0.85);
        String reqArgs = NGReqArgs.toJsonReqArgs(width);
        // The cast requires the root view's context to be an Activity; any other context throws
        // ClassCastException.
        AdLoader.with((Activity) context)
                .scene("scene_listcard")
                .reqArgs(reqArgs)
                .container(adContainer).onLoaded(new AdLoader.AdCallback() {
            @Override
            public void call() {
                showAd(isFirstAd);
            }
        }).onClosed(new AdLoader.AdCallback() {
            @Override
            public void call() {
                hideAd(isFirstAd);
            }
        }).onFailed(new AdLoader.AdCallback() {
            @Override
            public void call() {
                // A failed request hides the slot exactly as a closed ad does.
                hideAdInternal(isFirstAd);
            }
        })
                .load();
    }

    public final void hideAdInternal(boolean isFirstAd) {
        hideAd(isFirstAd);
    }

    // 改变广告状态为成功
    public final void showAd(boolean isFirstAd) {
        if (isFirstAd) {
            firstAdView.setVisibility(View.VISIBLE);
            firstAdState = STATE_LOADED;
        } else {
            secondAdView.setVisibility(View.VISIBLE);
            secondAdState = STATE_LOADED;
        }
    }

    public final void handleScrollPosition(NestedScrollView scrollView, int scrollY) {
        // 加载第一个广告位
        if (firstAdState == STATE_IDLE && scrollY >= 0) {
            // Any scroll event with scrollY of 0 or more reaches here while the slot is IDLE, so
            // the first ad loads as soon as scrolling is reported.
            firstAdState = STATE_REQUESTED;
            loadAdInto(context, firstAdContainer, true);
        }

        // 加载第二个广告位
        if (secondAdState == STATE_IDLE) {
            // Approximates the second slot's scroll offset from the heights of the views above it,
            // e.g. 400 + 300 + 250 = 950 px.
            int secondAdPosition = weixinCard.getHeight() + appManagerCard.getHeight() + firstAdView.getHeight();
            // && binds tighter than ||, so the slot loads once scrolled past a non-zero offset
            // (960 passes for 950) or whenever the view cannot scroll further down; before layout
            // the sum is 0 and only the bottom check applies.
            if (secondAdPosition != 0 && scrollY >= secondAdPosition || !scrollView.canScrollVertically(1)) {
                // Marking REQUESTED before loading keeps later scroll events from sending a second
                // request.
                secondAdState = STATE_REQUESTED;
                loadAdInto(context, secondAdContainer, false);
            }
        }
    }

    // 幂等的 隐藏广告逻辑
    public final void hideAd(boolean isFirstAd) {
        if (isFirstAd) {
            firstAdView.setVisibility(View.GONE);
            // Setting LOADED rather than IDLE keeps the scroll handler from requesting this slot
            // again after a close or failure.
            firstAdState = STATE_LOADED;
        } else {
            secondAdView.setVisibility(View.GONE);
            secondAdState = STATE_LOADED;
        }
    }


    public void registerEventBus() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so the card views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent event) {
        if (rootView == null) {
            return;
        }

        // Type 1 marks virus cleaning done, 2 and 3 remove files from the video and image cards, 4
        // rebinds the app manager card and 5 refreshes the weixin card; other codes are ignored,
        // and types 2, 3 and 5 need event.data to be a List.
        if (event.type == 2) {
            videoCard.removeFiles((List) event.data);

        } else if (event.type == 3) {
            imageCard.removeFiles((List) event.data);

        } else if (event.type == 5) {
            weixinCard.update((List) event.data);

        } else if (event.type == 4) {
            appManagerCard.bindCard("apps", R.drawable.tools_useful_app_manage_ic);

        } else if (event.type == 1) {
            virusCard.showVirusKillCompleted();
        }
    }

    public void unregisterEventBus() {
        // Mirrors the registration check, so unregistering a manager that is not registered does
        // nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
