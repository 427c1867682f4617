/*
 * Drives the two-card pager at the top of the home screen, with the clean card at position 0 and
 * an ad card at position 1, a two-dot indicator and a gradient arc background. A main-thread
 * handler runs a check that moves to the ad card once all of these hold: an ad is shown, the clean
 * state is ready, HomeFragment.navigatedAway is set, six seconds have passed since the last page
 * change, and the pager is idle. When a check fails, it posts itself again. Page changes,
 * showAd/hideAd and the owner's resume/pause events start, restart or cancel this chain.
 */
package com.weltevio.iclear.pages.home;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.HomeArcConstraintLayout;

import home.ads.HomeAdFragment;
import ui.colors.ThemeColors;
import graphics.ShapeFactory;

/**
 * As a LifecycleEventObserver, it reacts to ON_RESUME and ON_PAUSE of whatever owner it is added
 * to.
 */
public class HomeTop implements LifecycleEventObserver {
    public final ViewPager2 viewPager;
    public final HomeArcConstraintLayout arcLayout;
    public final HomeCardIndicatorLayout indicatorLayout;
    /**
     * Set by showAd and cleared by hideAd. The auto-switch only moves to the ad card while it is
     * true.
     */
    public boolean hasAd = false;
    /**
     * Cancelling uses removeCallbacksAndMessages(null), which drops everything posted on this
     * handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int pageScrollState = ViewPager2.SCROLL_STATE_IDLE;
    /**
     * Counts selections of card 0. Only the first two schedule a check from onPageSelected.
     */
    public int autoSwitchCount = 0;
    public Lifecycle.Event lifecycleEvent;
    public CleanCardFragment.CleanState cleanState;
    public int cardIndex;
    public final HomeFragment cardState;
    /**
     * Wall-clock millis of the last page change or auto-switch. The six-second wait is measured
     * from it.
     */
    public long lastSwitchTime;

    // 定时检查是否满足条件，满足则自动切换到第二张卡片
    public final Runnable autoSwitchRunnable = new Runnable() {
        @Override public void run() {
            // Before any page change lastSwitchTime is 0, so the elapsed value is huge and the
            // timeout counts as met.
            long durationLeft = Math.abs(System.currentTimeMillis() - lastSwitchTime);
            boolean isTimeOut = durationLeft >= 6000L;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("HomeTopCard check ,isValid()=")
                    .append(cardState.isValid())
                    .append(",CardIndex=")
                    .append(cardIndex)
                    .append(",cleanScanState=")
                    .append(cleanState)
                    .append(",hasAd=")
                    .append(hasAd)
                    .append(",durationLeft=")
                    .append(durationLeft - 6000L)
                    .append(",isTimeOut=")
                    .append(isTimeOut)
                    .append(",pageScrollState=")
                    .append(pageScrollState);
            // When the fragment is not valid, the chain ends without re-posting itself.
            if (cardState.isValid() == false) return;
            // Example: on card 0 with an ad shown, SCAN_WAITING, navigatedAway set, 7000 ms
            // elapsed and an idle pager, it switches. At 5000 ms it polls again 6 s later.
            if (cardIndex == 0 && hasAd && isCleanStateReady(cleanState) && HomeFragment.navigatedAway && isTimeOut && pageScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                showCleanPage(true);
                // The resulting onPageSelected(1) clears the handler and posts nothing, so polling
                // stops while the ad card shows.
                lastSwitchTime = System.currentTimeMillis();
            } else {
                handler.postDelayed(autoSwitchRunnable, 6000L);
            }
        }
    };

    public HomeTop(HomeFragment cardState, HomeArcConstraintLayout arcLayout) {
        this.arcLayout = arcLayout;
        this.viewPager = arcLayout.findViewById(R.id.home_viewpager);
        this.cardState = cardState;
        this.indicatorLayout = arcLayout.findViewById(R.id.incators);
        setArcDrawable(createDefaultBackground());
        // With two pages, a limit of 2 keeps both cards alive offscreen.
        viewPager.setOffscreenPageLimit(2);
        // Swiping stays off until showAd or showCleanPage turns it on.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new CardAdapter(cardState));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Tracked so the auto-switch never fires during a drag or settle.
                pageScrollState = state;
            }

            @Override public void onPageSelected(int position) {
                cardIndex = position;
                new StringBuilder().append("OnPageChangeCallback===currentCardIndex=").append(cardIndex);
                // Any page change cancels pending checks and restarts the timer, so a manual swipe
                // delays the next auto-switch.
                handler.removeCallbacksAndMessages(null);
                // 记录切换页面的时间戳
                lastSwitchTime = System.currentTimeMillis();
                if (cardIndex == 0) {
                    autoSwitchCount++;
                    // Only the first two selections of card 0 schedule a check, 10 s ahead. Later
                    // returns rely on resume, hideAd or startAutoSwitch.
                    if (autoSwitchCount < 3) {
                        handler.postDelayed(autoSwitchRunnable, 10000);
                    }
                }
                indicatorLayout.setSelectedIndex(position);
            }
        });
    }

    /**
     * Vertical two-stop gradient with startColor at the top.
     */
    public static Drawable createGradientDrawable(int startColor, int endColor) {
        return ShapeFactory.createGradient(new int[]{startColor, endColor}, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static Drawable createDefaultBackground() {
        return createGradientDrawable(ThemeColors.BLUE, ThemeColors.BLUE_LIGHT);
    }

    public void setCleanState(CleanCardFragment.CleanState cleanState) {
        this.cleanState = cleanState;
    }

    /**
     * Clearing the handler after returning to card 0 drops any check that the page change queued.
     * This leaves one check posted 10 s ahead.
     */
    public void hideAd() {
        hasAd = false;
        viewPager.setUserInputEnabled(false);
        showScanPage(false);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(autoSwitchRunnable, 10000L);
        indicatorLayout.setVisibility(View.INVISIBLE);
    }

    public final void pauseAutoSwitch() {
        stopAutoSwitch();
    }

    public final void resumeAutoSwitch() {
        // The check is only restarted on card 0, since from card 1 there is nothing to switch to.
        if (cardIndex == 0) startAutoSwitch();
    }

    public final void startAutoSwitch() {
        // Runs the check on the next main-loop pass. Each call starts its own chain, because every
        // failed check re-posts itself.
        handler.post(autoSwitchRunnable);
    }

    public final void stopAutoSwitch() {
        // Removes every pending message on this handler, not just autoSwitchRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    public void setArcDrawable(Drawable drawable) {
        arcLayout.setArcDrawable(drawable);
    }

    @Override public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        this.lifecycleEvent = event;
        new StringBuilder().append("HomeTopCard onStateChanged==event=").append(event);
        // Events other than ON_RESUME and ON_PAUSE are only recorded.
        if (this.lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            resumeAutoSwitch();
        } else if (this.lifecycleEvent == Lifecycle.Event.ON_PAUSE) {
            pauseAutoSwitch();
        }
    }

    public final boolean isCleanStateReady(CleanCardFragment.CleanState cleanState) {
        // Any other state, including null before setCleanState is called, blocks the switch.
        return cleanState == CleanCardFragment.CleanState.CLEAN_COMPLETED || cleanState == CleanCardFragment.CleanState.CLEAN_WAITING || cleanState == CleanCardFragment.CleanState.SCAN_WAITING;
    }

    public final void showCleanPage(boolean withAnimation) {
        viewPager.setCurrentItem(1, withAnimation);
        // Swiping is enabled once the ad card shows, so the user can go back by hand.
        viewPager.setUserInputEnabled(true);
    }

    public final void showScanPage(boolean withAnimation) {
        viewPager.setCurrentItem(0, withAnimation);
    }

    public void showAd() {
        hasAd = true;
        viewPager.setUserInputEnabled(true);
        indicatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Filled lazily by CardAdapter; each is null until the pager first creates that page.
     */
    public CleanCardFragment cardFragment;
    public HomeAdFragment cleanFragment;

    /**
     * Positions are fixed: 0 is the clean card and 1 the ad card, and any other position throws.
     */
    public class CardAdapter extends FragmentStateAdapter {
        public CardAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull @Override public Fragment createFragment(int position) {
            switch (position) {
                case 0: {
                    // Cached in the outer field, so a later call for the same position returns the
                    // same instance.
                    if (cardFragment == null) cardFragment = new CleanCardFragment();
                    return cardFragment;
                }
                case 1: {
                    if (cleanFragment == null) cleanFragment = new HomeAdFragment();
                    return cleanFragment;
                }
                default: {
                    throw new IllegalArgumentException("CardAdapter ERROR==POSITION=" + position);
                }
            }
        }

        @Override public int getItemCount() {
            return 2;
        }
    }
}
