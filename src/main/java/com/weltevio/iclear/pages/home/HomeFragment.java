/*
 * Runs the home screen: a three-column grid of six feature entries that open scan or cleanup
 * screens and can carry badge texts, plus a header icon that opens a permission guide.
 * onViewCreated builds the menu items once, creates a BadgeManager from them, wires the adapter,
 * HomeTop and HomeCardManager, and refreshes the guide icon. onResume then turns the badges
 * BadgeManager selected into texts on the matching items. menuItems keeps the grid order, and
 * menuItemsByType indexes the same objects by type. A click reports a stat, launches the feature
 * and clears any badge the item carried. Clean-card and ad callbacks are forwarded to HomeTop.
 */
package com.weltevio.iclear.pages.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.good.lib.permission.guide.GPermissionGuideDialog;
import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.battery.BatteryScanActivity;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.speedup.SpeedUpActivity;
import com.weltevio.iclear.pages.virus.VirusScanActivity;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;
import com.weltevio.iclear.service.CleanAssistService;
import com.weltevio.iclear.view.CommHeadBarLayout;
import com.weltevio.iclear.view.HomeArcConstraintLayout;

import app.base.BaseActivity;
import app.base.SafeFragment;
import app.guide.GuidePrefs;
import app.util2.DisplayUtils;
import app.util2.ViewBackgroundUtils;

import home.ads.HomeAdFragment;
import home.ads.HomeCardManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stats.StatEvent;
import stats.StatReporter;

public class HomeFragment extends SafeFragment implements ViewPager.OnPageChangeListener,
        CleanCardFragment.CleanCardListener,
        HomeAdFragment.AdHostCallback {
    /**
     * Static, so it is shared by every instance and outlives this fragment; each start method sets
     * it to true after launching its screen.
     */
    public static boolean navigatedAway = false;
    /**
     * Grid order for the adapter; filled once by buildMenuItems and kept across view recreation,
     * because the fragment instance keeps its fields.
     */
    public final List<MenuItemEntity> menuItems = new ArrayList<>();
    /**
     * Holds the same objects as menuItems, keyed by type; used to find an item from a badge's type
     * and to read the clean item's badge.
     */
    public final HashMap<MenuType,MenuItemEntity> menuItemsByType = new HashMap<>();
    /**
     * Created once per fragment instance; its constructor writes to BadgeStore and makes random
     * picks, so creating it again would reselect the badges.
     */
    public BadgeManager badgeManager;
    public MenuAdapter adapter;
    public RecyclerView recyclerView;
    public HomeCardManager guideHelper;
    public boolean logPageSelection = true;
    public HomeTop homeTop;
    public CommHeadBarLayout headBar;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!logPageSelection) {
            return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public final void onBadgesReady() {
    }

    /**
     * Reached from onRequestRefresh. The guide opens only when GuidePrefs reports the interval due
     * and shouldShowGuide is false, the same condition under which refreshGuideIcon shows the
     * header icon. Saving the time before opening makes the next automatic prompt wait for the
     * next due interval.
     */
    public void showGuidePermissionIfNeeded() {
        boolean timeOut = GuidePrefs.isAllDue(System.currentTimeMillis());
        if (!timeOut) {
            return;
        }
        boolean hasAllPermissions = GuidePrefs.shouldShowGuide(requireContext());
        if (hasAllPermissions) {

            return;
        }
        GuidePrefs.setLastAllTime(System.currentTimeMillis());
        requestPermissionGuide();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // badgeManager and adapter are set in onViewCreated, which runs before onResume. Badge
        // texts are therefore rebuilt on every return to this screen, and the random ones change
        // each time.
        updateBadges();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in initGuideHelper, so the card manager stops getting events
        // once the view is gone.
        guideHelper.unregisterEventBus();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 866 is the request code used by requestPermissionGuide; the header icon is re-evaluated
        // whatever the result code is.
        if (requestCode == 866) {
            refreshGuideIcon();
        }
    }

    /**
     * Returns early until onViewCreated has set headBar. When shouldShowGuide is true the right
     * container is hidden. Otherwise the old views are removed first so repeated calls leave a
     * single icon, and a show stat is reported on each call.
     */
    public final void refreshGuideIcon() {
        if (!isValid()) {
            return;
        }
        if (headBar == null) {
            return;
        }
        if (GuidePrefs.shouldShowGuide(requireContext())) {
            headBar.getRightContainer().setVisibility(View.GONE);
        } else {
            headBar.getRightContainer().removeAllViews();
            ImageView ivGuide = new ImageView(requireActivity());
            ivGuide.setScaleType(ImageView.ScaleType.CENTER);
            ivGuide.setImageResource(R.drawable.g_attention_white_ic);
            scheduleRotateAnimation(ivGuide);
            headBar.addRightView(ivGuide);
            StatReporter.report(StatEvent.home_tab_per_guide_show);
            ivGuide.setOnClickListener(v -> onGuideIconClicked(v));
        }

    }

    public final void scheduleRotateAnimation(View ivGuide) {
        // The animation starts one second after the icon is added, posted on the view's own queue
        // so it runs on the UI thread.
        ivGuide.postDelayed(() -> animateDelayed(ivGuide), 1000);
    }

    private void animateDelayed(View ivGuide) {
        playRotateAnimation(ivGuide);
    }

    public void playRotateAnimation(final View view) {
        // Seven keyframes spread over 1000 ms: both rotations swing out to 135 degrees and back
        // while scale dips to 0.7 and back. The animation ends at rotation 0 and scale 1, so the
        // icon settles at rest.
        PropertyValuesHolder pvhRotationX = PropertyValuesHolder.ofFloat("rotationX", 0f, 45f, 90f, 135f, 90f, 45f, 0f);
        PropertyValuesHolder pvhRotationY = PropertyValuesHolder.ofFloat("rotationY", 0f, 45f, 90f, 135f, 90f, 45f, 0f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 0.8f, 0.7f, 0.8f, 0.9f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 0.8f, 0.7f, 0.8f, 0.9f, 1f);

        ObjectAnimator rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotationX, pvhRotationY, pvhScaleX, pvhScaleY);
        rotateAnimator.setDuration(1000);
        rotateAnimator.start();
    }


    private void onGuideIconClicked(View v) {
        requestPermissionGuide();
    }

    public void requestPermissionGuide() {
        // The result returns through onActivityResult with code 866, which re-evaluates the header
        // icon.
        startActivityForResult(
                GPermissionGuideDialog.createIntent(
                        getContext(),
                        GPermissionGuideDialog.buildParams(CleanAssistService.class)), 866
        );
        StatReporter.report(StatEvent.home_tab_per_guide_click);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Guarded so that a recreated view reuses the existing items instead of adding a second
        // set of six.
        if (menuItems.size() <= 0) {
            buildMenuItems();
            onBadgesReady();
        }
        if (badgeManager == null) {
            // Must come after buildMenuItems, because the manager makes one badge entry for each
            // menu item it is given.
            badgeManager = new BadgeManager(menuItems);
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        // Three columns lay the six items out in two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        int radius = DisplayUtils.dpToPx(getActivity(), 8);
        ViewBackgroundUtils.setRoundedBackground(recyclerView, Color.WHITE,
                radius, getResources().getColor(R.color.grey_color_80),
                radius, 0, 0);
        initHomeTop(view);
        initGuideHelper(view);
        // Must be assigned before refreshGuideIcon, which does nothing while headBar is null.
        headBar = view.findViewById(R.id.comm_head_bar_id);
        refreshGuideIcon();
    }


    public final void initHomeTop(View view) {
        homeTop = new HomeTop(this, (HomeArcConstraintLayout) view.findViewById(R.id.container));
        // Observes the view's lifecycle rather than the fragment's, so HomeTop follows each view
        // being created and destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(homeTop);
    }

    public final void initGuideHelper(View view) {
        guideHelper = new HomeCardManager(view);
        guideHelper.initViews();
        guideHelper.registerEventBus();
    }

    /**
     * Adds the six entries in grid order, each to both menuItems and menuItemsByType. The list
     * order sets the grid position, while onItemClick dispatches by type, so reordering the
     * entries moves items without changing what they launch.
     */
    public final void buildMenuItems() {
        getResources();
        MenuItemEntity entity;
        // 手机加速
        entity = new MenuItemEntity(MenuType.MENU_TYPE_SPEED_UP, getString(R.string.speedup_title));
        entity.setIcon(getResources().getDrawable(R.drawable.ic_home_speed_up));
        menuItems.add(entity);
        menuItemsByType.put(MenuItemEntity.typeOf(entity),entity);
        // 病毒查杀
        entity = new MenuItemEntity(MenuType.MENU_TYPE_VIRUS_KILL, getString(R.string.virus_title));
        entity.setIcon(getResources().getDrawable(R.drawable.ic_home_virus_killer));
        menuItems.add(entity);
        menuItemsByType.put(MenuItemEntity.typeOf(entity),entity);

        // 手机降温:
        entity = new MenuItemEntity(MenuType.MENU_TYPE_COOLING_DOWN, getString(R.string.cool_title));
        entity.setIcon(getResources().getDrawable(R.drawable.ic_home_cooling));
        menuItems.add(entity);
        menuItemsByType.put(MenuItemEntity.typeOf(entity),entity);

        // 手机清理:
        entity = new MenuItemEntity(MenuType.MENU_TYPE_CLEAN_STORAGE, getString(R.string.clean_title));
        entity.setIcon(getResources().getDrawable(R.drawable.ic_home_clean_storage));
        menuItems.add(entity);
        menuItemsByType.put(MenuItemEntity.typeOf(entity),entity);

        // 电池
        entity = new MenuItemEntity(MenuType.MENU_TYPE_BATTERY_SAVE, getString(R.string.batter_title));
        entity.setIcon(getResources().getDrawable(R.drawable.ic_home_power_save));
        menuItems.add(entity);
        menuItemsByType.put(MenuItemEntity.typeOf(entity),entity);
        // wifi
        entity = new MenuItemEntity(MenuType.MENU_TYPE_WIFI_SECURE, getString(R.string.wifi_secure_title));
        entity.setIcon(getResources().getDrawable(R.drawable.ic_wifi_secure));
        menuItems.add(entity);
        menuItemsByType.put(MenuItemEntity.typeOf(entity),entity);
    }

    /**
     * Maps each selected badge's type name back to a MenuType and skips names that valueOf
     * rejects. It then sets the matching item's text: memory use in percent, a fixed label, a
     * random 30 to 50 °C temperature, or a random 1 to 1024 MB size. Items without a selected
     * badge keep their current text, so a cleared badge stays blank, and the whole grid is then
     * rebound.
     */
    public final void updateBadges() {
        String text;
        List<HomeBadgeEntity> badgeEntities = badgeManager.getBadgeEntities();
        for (HomeBadgeEntity badgeEntity : badgeEntities) {
            MenuType type = null;
            try {
                type = MenuType.valueOf(badgeEntity.badgeType);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (type == null) {
                continue;
            }
            MenuItemEntity menuItemEntity = menuItemsByType.get(type);
            switch (type) {
                case MENU_TYPE_SPEED_UP:
                    text = badgeManager.getMemoryUsage(requireContext());
                    break;
                case MENU_TYPE_VIRUS_KILL:
                    text = badgeManager.getVirusText();
                    break;
                case MENU_TYPE_COOLING_DOWN:
                    text = badgeManager.getRandomTemperatureText();
                    break;
                case MENU_TYPE_CLEAN_STORAGE:
                    text = badgeManager.getRandomSizeText();
                    break;
                case MENU_TYPE_BATTERY_SAVE:
                    text = badgeManager.getBatteryText();

                    break;
                case MENU_TYPE_WIFI_SECURE:
                    text = badgeManager.getWifiText();

                    break;

                default:
                    text = "";
                    break;
            }
            if (menuItemEntity != null) {
                menuItemEntity.setBadge(text);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void startCleanScan() {
        StatReporter.report(StatEvent.main_tab_click_phone_clean);
        MenuItemEntity menuItemEntity = menuItemsByType.get(MenuType.MENU_TYPE_CLEAN_STORAGE);
        int size = 0;
        if (menuItemEntity != null) {
            String badge = menuItemEntity.getBadge();
            if (!TextUtils.isEmpty(badge)) {
                // The first run of digits becomes the size: a badge of 512MB yields 512, which
                // goes to CleanScanActivity. With no item or an empty badge, the size stays 0.
                Pattern compile = Pattern.compile("[0-9]*");
                Matcher matcher = compile.matcher(badge);
                boolean find = matcher.find();
                if (find) {
                    String group = matcher.group();
                    size = Integer.parseInt(group);
                }

            }
        }
        CleanScanActivity.launch((BaseActivity) requireActivity(), size);
        navigatedAway = true;
    }

    public final void startSpeedUp() {
        StatReporter.report(StatEvent.main_tab_click_speedup);
        SpeedUpActivity.startOrShowResult((BaseActivity) requireActivity());
        navigatedAway = true;
    }

    public final void startVirusScan() {
        StatReporter.report(StatEvent.main_tab_click_antivirus);
        VirusScanActivity.openOrShowResult((BaseActivity) requireActivity());
        navigatedAway = true;
    }

    public final void startBatteryScan() {
        StatReporter.report(StatEvent.main_tab_click_power_save);
        startCommActivity(BatteryScanActivity.class);
        navigatedAway = true;
    }


    public final void startCoolingScan() {
        StatReporter.report(StatEvent.main_tab_click_cooling);
        startCommActivity(CpuScanActivity.class);
        navigatedAway = true;
    }

    public final void startWifiScan() {
        StatReporter.report(StatEvent.main_tab_click_wifi_safe);
        startCommActivity(WifiScanActivity.class);
        navigatedAway = true;
    }


    @Override
    public void onStateChanged(CleanCardFragment.CleanState cleanState) {
        // Ignored while homeTop is null, which is the case before initHomeTop runs in
        // onViewCreated; the three callbacks below follow the same rule.
        if (homeTop == null) {
            return;
        }
        homeTop.setCleanState(cleanState);
    }

    @Override
    public void onIconChanged(Drawable drawable) {
        if (homeTop == null) {
            return;
        }
        homeTop.setArcDrawable(drawable);
    }

    @Override
    public void onAdShown() {
        if (homeTop == null) {
            return;
        }
        homeTop.showAd();
    }

    @Override
    public void onAdHidden() {
        if (homeTop == null) {
            return;
        }
        homeTop.hideAd();
    }

    @Override
    public void onRequestRefresh() {
        showGuidePermissionIfNeeded();
    }

    /**
     * Row model: type and name are fixed at creation, and icon and badge text are set later. A
     * null or empty badge is rendered as hidden.
     */
    public static class MenuItemEntity {
        public final MenuType type;
        public Drawable icon;
        public final String name;
        public String badge;

        public MenuItemEntity(MenuType type, String name) {
            this.type = type;
            this.name = name;
        }

        public static MenuType typeOf(MenuItemEntity menuItemEntity) {
            return menuItemEntity.type;
        }

        public String getBadge() {
            return badge;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public MenuType getType() {
            return type;
        }

        @Override
        public String toString() {
            return "HomeMenuItemEntity{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    ", badge='" + badge + '\'' +
                    '}';
        }
    }

    /**
     * A non-static inner class: the count, binding and clicks all read the enclosing fragment's
     * menuItems.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_menu_item, parent, false);
            return new MenuViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }

        /**
         * Dispatches by the item's type; each start method reports its stat and launches its
         * screen. If a badge was shown, it is cleared in BadgeManager, which stores it as not
         * showing, then blanked locally so only this row rebinds.
         */
        public void onItemClick(int index) {
            MenuItemEntity entity = menuItems.get(index);
            MenuType itemType = MenuItemEntity.typeOf(entity);

            switch (itemType) {
                case MENU_TYPE_SPEED_UP:
                    startSpeedUp();
                    break;
                case MENU_TYPE_VIRUS_KILL:
                    startVirusScan();
                    break;
                case MENU_TYPE_CLEAN_STORAGE:
                    startCleanScan();
                    break;
                case MENU_TYPE_BATTERY_SAVE:
                    startBatteryScan();
                    break;
                case MENU_TYPE_COOLING_DOWN:
                    startCoolingScan();
                    break;
                case MENU_TYPE_WIFI_SECURE:
                    startWifiScan();
                    break;
            }
            if (!TextUtils.isEmpty(entity.getBadge())) {
                boolean clear = badgeManager.clearBadge(MenuItemEntity.typeOf(entity).name());
                int indexOf = menuItems.indexOf(entity);
                entity.setBadge("");
                notifyItemChanged(indexOf);
            }

        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView badgeView;
            public ImageView iconView;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_name_tv);
                badgeView = itemView.findViewById(R.id.item_badge_tv);
                iconView = itemView.findViewById(R.id.item_icon_iv);
            }

            /**
             * INVISIBLE rather than GONE keeps the badge's space in the layout. The bound position
             * is stored as the view tag and read back on click, so the listener uses the position
             * from the latest bind.
             */
            public void bind(int index) {
                MenuItemEntity entity = menuItems.get(index);
                nameView.setText(entity.getName());
                if (TextUtils.isEmpty(entity.getBadge())) {
                    badgeView.setVisibility(View.INVISIBLE);
                } else {
                    badgeView.setText(entity.getBadge());
                    badgeView.setVisibility(View.VISIBLE);

                }
                iconView.setImageDrawable(entity.getIcon());

                itemView.setTag(index);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        onItemClick(index);
                    }
                });
            }


        }
    }

    /**
     * Constant names double as BadgeStore keys, because BadgeManager uses name() and updateBadges
     * uses valueOf. Renaming a constant detaches it from its stored badge state.
     */
    public enum MenuType {
        /**
         * 手机加速
         */
        MENU_TYPE_SPEED_UP,
        /**
         * 病毒查杀
         */
        MENU_TYPE_VIRUS_KILL,
        /**
         * 手机降温
         */
        MENU_TYPE_COOLING_DOWN,
        /**
         * 清理存储
         */
        MENU_TYPE_CLEAN_STORAGE,
        /**
         * 省电
         */
        MENU_TYPE_BATTERY_SAVE,
        /**
         * 防蹭网
         */
        MENU_TYPE_WIFI_SECURE,
    }


}
