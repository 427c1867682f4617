/*
 * Hosts two tabs in a ViewPager, an installed-apps list and the APK file manager, with a shared
 * select-all label in the header bar and a banner ad below. Each fragment reports the label's text
 * and visibility back through onResult. Taps on the label go to whichever fragment the pager
 * currently marks as primary. A page change tells the fragment being left to hide the label and
 * the one being entered to show it, and instantiateItem refreshes the fragment references so that
 * recreated fragments receive these calls.
 */
package com.weltevio.iclear.pages.tools.appmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.CommHeadBarLayout;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.keepalive.AppFlags;
import app.manage.InstalledAppsFragment;
import app.manage.ResultCallback;
import ad.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理页：软件大小与安装包管理两个标签
 */
public class TAppManageActivity extends BaseActivity implements ResultCallback {

    public CommHeadBarLayout headBarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public List<BaseFragment> tabFragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    public TextView selectAllText;

    public Fragment currentFragment;

    public InstalledAppsFragment softwareSizeFragment;
    public TApkFileManageFragment apkManageFragment;

    /**
     * currentFragment is set in setPrimaryItem; until then it is null and a tap does nothing.
     */
    private void onSelectAllClicked(View v) {
        if (currentFragment == softwareSizeFragment) {
            softwareSizeFragment.onClickSelectView();
        } else if (currentFragment == apkManageFragment) {
            apkManageFragment.onClickSelectView();
        }
    }

    @Override
    public void onResult(boolean show, String txt) {
        // INVISIBLE rather than GONE keeps the label's space in the header bar, so the header
        // layout does not shift between tabs.
        selectAllText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        selectAllText.setText(txt);
    }

    /**
     * Order matters: list positions must match the pager positions used in onPageSelected and
     * instantiateItem, with 0 for software sizes and 1 for APK management.
     */
    public final void initData() {
        softwareSizeFragment = new InstalledAppsFragment();
        tabFragments.add(softwareSizeFragment);
        tabTitles.add("软件大小");

        apkManageFragment = new TApkFileManageFragment();
        tabFragments.add(apkManageFragment);
        tabTitles.add("安装包管理");
    }

    public final void initSelectAllView() {
        // Inflated without a parent, then added to the header bar; it starts hidden until a
        // fragment reports through onResult.
        selectAllText = (TextView) LayoutInflater.from(this).inflate(R.layout.head_right_select_layout, null, false);
        headBarLayout.addRightView(selectAllText);
        selectAllText.setOnClickListener(this::onSelectAllClicked);
        selectAllText.setVisibility(View.INVISIBLE);
    }

    public AdLoader bannerAd;
    public AdLoader pendingAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_app_manage_activity);
        headBarLayout = (CommHeadBarLayout) findViewById(R.id.comm_head_bar_id);
        initSelectAllView();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout.setupWithViewPager(viewPager);
        initData();
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The APK fragment's onPageSelected returns early while its view is not valid, so
                // a switch before it is attached does not touch the label.
                if (position == 0) {
                    apkManageFragment.onPageSelected(false);
                    softwareSizeFragment.onPageSelected(true);
                } else if (position == 1) {
                    softwareSizeFragment.onPageSelected(false);
                    apkManageFragment.onPageSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The ad container is hidden both when the ad is closed and when it fails to load, so no
        // empty space remains below the tabs.
        bannerAd = AdLoader.with(this).scene("scene_appstore").container((LinearLayout) findViewById(R.id.tools_ap_manage_ad)).setOnAdClosedCallback(new AdLoader.AdCallback() {
            @Override
            public void call() {
                findViewById(R.id.tools_ap_manage_ad).setVisibility(View.GONE);
            }
        }).setOnAdFailedCallback(new AdLoader.AdCallback() {
            @Override
            public void call() {
                findViewById(R.id.tools_ap_manage_ad).setVisibility(View.GONE);
            }
        }).load();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppFlags.enabled = false;
        // Each loader is null-checked because either may never have been created.
        if (pendingAd != null) {
            pendingAd.release();
        }
        if (bannerAd != null) {
            bannerAd.release();
        }
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }

    /**
     * Returns the fragment instances built in initData, not new ones; fragments restored from
     * saved state replace the held instances in instantiateItem.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super returns the fragment that the FragmentManager restored, if there is one, or
            // else the result of getItem. Storing it back lets onSelectAllClicked's identity
            // checks and onPageSelected reach the fragment actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabFragments.set(position, (BaseFragment) fragment);
            if (position == 0) {
                softwareSizeFragment = (InstalledAppsFragment) fragment;
            } else if (position == 1) {
                apkManageFragment = (TApkFileManageFragment) fragment;
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }


        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Updated on every primary-item change so select-all taps go to the page the user
            // currently sees.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}
