/*
 * Main screen: a bottom navigation bar paired with a ViewPager2 of fragments, where
 * cloud-controlled switches decide which tabs appear. initData fills two index-aligned lists,
 * navItems and fragments, and initViews binds them to the nav bar and to the pager adapter, which
 * reads both. A nav tap moves the pager. The pager's page callback is the one place that updates
 * currentIndex, reports tab stats and syncs the nav selection. The screen also preloads a back-key
 * ad after a delay and may open the live wallpaper guide soon after install. The back key opens an
 * ad popup, and that popup's result can finish this activity.
 */
package com.lormelio.fastkey;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ad.AdLoader;

import analytics.EventTracker;

import app.base.BaseActivity;

import app.cloud2.CloudManager;

import com.good.lib.permission.guide.GPermissionGuideDialog;
import com.lormelio.fastkey.wallpaper.LiveWallpaperGuideActivity;
import com.weltevio.iclear.ng.NGReqArgs;
import com.weltevio.iclear.pages.home.HomeFragment;
import com.weltevio.iclear.pages.mine.MineFragment;
import com.weltevio.iclear.pages.pop.HomeBackPopAd;
import com.weltevio.iclear.service.CleanAssistService;
import com.weltevio.iclear.tuiliang.FloatBallUi;
import com.weltevio.iclear.view.BottomNavLayout;

import config.AppEnv;

import brisazo.ContentPageManager;

import app.guide.GuidePrefs;

import app.settings.MineTab;

import app.pelravo.PelraVoFragment;

import notify.NotifyManager;

import permission.PermissionHelper;

import prefs.AppConfig;

import app.promotion.PromotionHelper;

import wifi.home.WifiFragment;

import stats.StatEvent;
import stats.StatReporter;

import app.tools.recommend.ToolsFragment;

import app.update.AppUpdater;

import app.util2.DisplayUtils;
import app.util2.RandomUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class WiFiMainActivity extends BaseActivity {

    private BottomNavLayout bottomNavigationView;
    private ViewPager2 viewPager;
    private FloatBallUi floatBallUi;
    /**
     * Index of the WiFi tab. It is added first, so this is always 0.
     */
    private int defaultIndex = 0;

    /**
     * Request code for the back-key popup; onActivityResult acts only on this code.
     */
    private final static int HOME_BACK_AD_REQ_CODE = 0x101;

    /**
     * Filled once in initData. navItems.get(i) is the tab for fragments.get(i), so the two lists
     * must grow together.
     */
    private final List<BottomNavLayout.NavItem> navItems = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Changed only in onPageSelected. It starts at 0, the same as defaultIndex, so tapping the
     * WiFi tab first does nothing.
     */
    private int currentIndex;

    /**
     * 10,000 ms in debug builds, otherwise 4 × 3600 × 1000 = 14,400,000 ms.
     */
    private static final long TIME_FOR_SHOW_HOT = AppEnv.isDebug() ? 10 * 1000L : 4 * 3600 * 1000L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // initData must run before initViews, which loops over navItems and sizes the pager from
        // fragments.
        initData();
        initViews();

        // The stored value 1 turns on the notification-bar setting whenever the notification
        // manager is started here.
        if (PermissionHelper.shouldInitNotification(this)) {
            NotifyManager.getInstance().init();
            //初始化通知栏管理开关状态
            AppConfig.getInstance().putInt("settings_notify_item", 1);
        }

        // The Handler is made on the main thread, so both tasks run on the UI thread 5 seconds
        // after creation.
        new Handler().postDelayed(() -> {
            PromotionHelper.uploadIfNeeded(getApplicationContext());
            loadBackHomeAdCache();
        }, 5 * 1000L);

        // Time since install. For example, 45,000 ms is below 60,000, so the wallpaper guide
        // opens; at 90,000 ms it opens only in debug builds.
        long currTime = System.currentTimeMillis();
        long installedTime = MineTab.getInstallTime();
        long lastTime = currTime - installedTime;
        new StringBuilder().append("install time=============").append(lastTime).append(" ms  ").append(lastTime / 1000).append(" s");
        if (lastTime < 60 * 1000L || AppEnv.isDebug()) {
            checkAndStartLiveWallpaper();
        }

        new AppUpdater(this).checkForUpdate();

        // Created last in onCreate. onResume uses it, and it is set by then because onCreate
        // always comes first.
        floatBallUi = new FloatBallUi(this);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        floatBallUi.refreshAd();
    }

    /**
     * Tabs are added in a fixed order: WiFi, then optional clean, video and news, then tools. With
     * every switch on there are five tabs, tools at index 4; with none on there are two, WiFi 0
     * and tools 1. The video and news badges show RandomUtils.randomInt(5, 9); the other tabs pass
     * empty badge text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initData() {
        //显示加入到主页的Fragment
        boolean showNewTab = canShowNewTab();
        // navItems：控制底部跳转列表
        // fragments：对应底部导航跳转页面
        // 必须一一对应，且添加数据次序相同
        // Tip：底部跳转页面仅限于Fragment
        //wifi列表
        navItems.add(new BottomNavLayout.NavItem(
                getString(R.string.title_home),
                "",
                getResources().getDrawable(R.drawable.selector_tab_wifi_icon_off),
                getResources().getDrawable(R.drawable.selector_tab_wifi_icon_on)
        ));
        fragments.add(new WifiFragment());
        defaultIndex = fragments.size() - 1;
        //清理助手
        if (canShowCleanTab()) {
            // Only this item passes the extra true argument to NavItem.
            navItems.add(new BottomNavLayout.NavItem(
                    getString(R.string.title_home_clean),
                    "",
                    getResources().getDrawable(R.drawable.selector_tab_clean_icon_off),
                    getResources().getDrawable(R.drawable.selector_tab_clean_icon_on),
                    true
            ));
            fragments.add(new HomeFragment());
        }

        if (canShowKsVideo()) {
            // The video tab is added only when the manager returns a fragment. A null fragment
            // drops the tab even if the switch allows it, which keeps both lists the same length.
            ContentPageManager manager = new ContentPageManager();
            Fragment fragment = manager.getFragment();
            if (fragment != null) {
                navItems.add(new BottomNavLayout.NavItem(
                        "视频",
                        String.valueOf(RandomUtils.randomInt(5, 9)),
                        getResources().getDrawable(R.drawable.selector_tab_short_off),
                        getResources().getDrawable(R.drawable.selector_tab_short_on)
                ));
                fragments.add(fragment);
            }
        }

        //新闻
        if (showNewTab) {
            navItems.add(new BottomNavLayout.NavItem(
                    getString(R.string.title_home_new),
                    String.valueOf(RandomUtils.randomInt(5, 9)),
                    getResources().getDrawable(R.drawable.selector_tab_news_icon_off),
                    getResources().getDrawable(R.drawable.selector_tab_news_icon_on)
            ));
            fragments.add(new PelraVoFragment());
        }

        //工具
        navItems.add(new BottomNavLayout.NavItem(
                getString(R.string.nav_title_tools),
                "",
                getResources().getDrawable(R.drawable.selector_tab_tools_icon_off),
                getResources().getDrawable(R.drawable.selector_tab_tools_icon_on)
        ));
        fragments.add(new ToolsFragment());
    }

    private void initViews() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);

        for (BottomNavLayout.NavItem navItem : navItems) {
            bottomNavigationView.addItem(navItem);
        }

        //ViewPager2
        //选择底部Nav
        bottomNavigationView.setOnNavigationItemSelectedListener(navItemView -> {
            new StringBuilder().append("onNavigationItemSelected = index=").append(navItemView.index);
            // Tapping the tab already shown does nothing. Otherwise the pager moves, and
            // onPageSelected does the bookkeeping. Moving to the tools tab may also open the
            // permission guide.
            if (currentIndex != navItemView.index) {
                viewPager.setCurrentItem(navItemView.index);
                Fragment fragment = fragments.get(navItemView.index);
                if (fragment instanceof ToolsFragment) {
                    showGuidePermissionFor();
                }

            }

        });
        // A limit equal to the page count keeps every page alive, so fragments are not rebuilt
        // when tabs switch.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(this));
        // Swiping is off, so pages change only by nav taps or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        //滑动切换Nav
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                new StringBuilder().append("onNavigationItemSelected onPageSelected= index=").append(index);
                // The WiFi and video pages match none of the branches. They report no stat and
                // leave the status bar text alone, but still update the index and the selection.
                Fragment fragment = fragments.get(index);
                if (fragment instanceof HomeFragment) {
                    StatReporter.report(StatEvent.main_tab_show);
                    reSetStatusTxtDark(false);

                } else if (fragment instanceof ToolsFragment) {
                    StatReporter.report(StatEvent.hot_tab_show);
                    reSetStatusTxtDark(true);

                } else if (fragment instanceof PelraVoFragment) {
                    StatReporter.report(StatEvent.news_tab_show);
                    reSetStatusTxtDark(true);
                } else if (fragment instanceof MineFragment) {
                    StatReporter.report(StatEvent.my_tab_show);
                    reSetStatusTxtDark(false);
                }
                currentIndex = index;
                bottomNavigationView.setSelectedIndex(currentIndex);

            }
        });

        viewPager.setCurrentItem(defaultIndex);

        // Sends one page-view event named after this class, with a duration value of 10.
        Map<String, Object> param = new HashMap<>();
        param.put("Um_Key_PageName", getClass().getSimpleName());
        param.put("Um_Key_Duration", 10);
        EventTracker.onEvent("Um_Event_PageView", param);

    }

    /**
     * True only when AppEnv's channel equals the channel string set in the application config.
     */
    private boolean isRestrictedChannelForNews() {
        if ("B_huawei".equals(AppEnv.getChannel())) {
            return true;
        }
        return false;
    }

    /**
     * 清理助手Tab是否显示
     */
    private boolean canShowCleanTab() {
        // The tab shows unless cloud control forbids the key tab_clean. The key is read only while
        // initData builds the tabs, so later changes apply on the next creation.
        boolean notForbid = CloudManager.getInstance().isNotForbidFuncFor("tab_clean");
        new StringBuilder().append("canShowCleanTab==notForbidFuncFor=").append(notForbid);
        return notForbid;
    }

    /**
     * 视频Tab是否显示
     */
    private boolean canShowKsVideo() {
        // Uses the key tab_video. The tab also needs a non-null fragment from ContentPageManager.
        boolean notForbid = CloudManager.getInstance().isNotForbidFuncFor("tab_video");
        new StringBuilder().append("canShowCleanTab==notForbidFuncFor=").append(notForbid);
        return notForbid;
    }

    /**
     * 新闻Tab是否显示
     */
    private boolean canShowNewTab() {
        // Uses the key tab_news. initData reads it before adding any tab.
        boolean notForbid = CloudManager.getInstance().isNotForbidFuncFor("tab_news");
        new StringBuilder().append("canShowNewTab==notForbidFuncFor=").append(notForbid);
        return notForbid;
    }

    private void checkAndStartLiveWallpaper() {
        // Called only from onCreate, when the install-time check passes.
        Intent intent = new Intent(this, LiveWallpaperGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void loadBackHomeAdCache() {
        // Width passed in the ad request: screen width in dp minus 50. For example, a 360 dp
        // screen gives 310.
        int minWidth = DisplayUtils.getScreenWidthDp(this) - 40 - 10;
        String reqArgs = NGReqArgs.toJsonReqArgs(minWidth);
        // Only caches an ad for the back-key scene; nothing is shown here.
        AdLoader.with(this)
                .setScene("scene_home_backkey")
                .setReqArgs(reqArgs)
                .preloadOnly().load();
    }

    /**
     * Returns the instances already built in fragments instead of new ones. The item count comes
     * from navItems, so it depends on both lists having the same size.
     */
    public class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return navItems.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The main screen closes only when the popup returns the extra needFinish=true. Null data
        // or any other result keeps it open.
        if (requestCode == HOME_BACK_AD_REQ_CODE) {
            if (data != null && data.getBooleanExtra("needFinish", false)) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press opens the popup instead of the default back behavior, with no
        // transition animation. Other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, HomeBackPopAd.class);
            startActivityForResult(intent, HOME_BACK_AD_REQ_CODE);
            this.overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openPermissionSettingPage() {
        // Builds the guide intent from parameters made for CleanAssistService.
        Intent intent = GPermissionGuideDialog.createIntent(this, GPermissionGuideDialog.buildParams(CleanAssistService.class));
        startActivityForResult(intent, 0x888);
    }

    /**
     * Rate-limited: the guide opens only when GuidePrefs says the interval is due and some
     * permission is missing. The time is saved just before opening, so the next interval starts
     * now. If all permissions are granted, the time stays unchanged.
     */
    public void showGuidePermissionFor() {
        long currentTime = System.currentTimeMillis();
        boolean isTimeOut = GuidePrefs.isAllDue(currentTime);
        new StringBuilder().append("showGuidePermissionFor=timeOut=").append(isTimeOut);
        if (!isTimeOut) {
            return;
        }

        boolean hasAllPermissions = GuidePrefs.hasAllPermissions(this);
        new StringBuilder().append("showGuidePermissionFor=hasAllPermissions=").append(hasAllPermissions);
        if (hasAllPermissions) {
            return;
        }
        GuidePrefs.setLastAllTime(currentTime);
        openPermissionSettingPage();
    }
}
