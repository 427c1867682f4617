package com.weltevio.iclear.pages.home;

import static com.weltevio.iclear.pages.CleanTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.battery.BatteryScanActivity;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.speedup.SpeedUpActivity;
import com.weltevio.iclear.pages.virus.VirusScanActivity;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.base.BaseActivity;
import home.ads.HomeEvent;
import prefs.AppConfig;
import store.BadgeStore;

import static org.robolectric.Shadows.shadowOf;

/** The clean tab: its tool grid opens each job, HomeEvents refresh the cards, badges per day. */
@RunWith(RobolectricTestRunner.class)
public class CleanHomeTabTest {

    ActivityController<BaseActivity> controller;

    @After
    public void tearDown() {
        // unregisters the tab's HomeCardManager from the app-wide EventBus
        if (controller != null) {
            controller.destroy();
        }
    }

    HomeFragment openTab() {
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void grid_opensEachJob() {
        AppConfig.setLastSpeedUpTime(0);
        AppConfig.setLastVirusScanTime(0);
        AppConfig.setLastCleanTime(0);
        HomeFragment home = openTab();
        RecyclerView grid = home.recyclerView;
        assertEquals(6, grid.getAdapter().getItemCount());
        Class<?>[] expected = {SpeedUpActivity.class, VirusScanActivity.class, CpuScanActivity.class,
                CleanScanActivity.class, BatteryScanActivity.class, WifiScanActivity.class};
        String[] names = {"手机加速", "病毒查杀", "CPU降温", "垃圾清理", "超级省电", "WiFi安全检测"};
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) h.itemView.findViewById(R.id.item_name_tv)).getText().toString());
            while (next() != null) {
                // drops what was started before the tap
            }
            h.itemView.performClick();
            Intent started = next();
            assertEquals(expected[i].getName(), started.getComponent().getClassName());
            assertEquals("", home.menuItems.get(i).getBadge() == null ? "" : home.menuItems.get(i).getBadge());
        }
        assertTrue(HomeFragment.navigatedAway);
    }

    @Test
    public void homeEvents_refreshTheCards() {
        HomeFragment home = openTab();
        EventBus.getDefault().post(new HomeEvent(null, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查杀完成", home.guideHelper.virusCard.descView.getText().toString());
        controller.destroy();
        assertTrue(!EventBus.getDefault().isRegistered(home.guideHelper));
        controller = null;
    }

    @Test
    public void speedUpBadge_showsTheUsedMemoryShare() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4000L * 1024 * 1024;
        info.availMem = 1000L * 1024 * 1024;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // the speed-up badge is still showing from earlier today
        String speedUp = HomeFragment.MenuType.MENU_TYPE_SPEED_UP.name();
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        new BadgeStore().getPrefs().edit().putInt(speedUp + "_date", today).putInt(speedUp + "_count", 1)
                .putBoolean(speedUp + "_showing", true).commit();
        HomeFragment home = openTab();
        RecyclerView.ViewHolder h = home.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("75%", ((TextView) h.itemView.findViewById(R.id.item_badge_tv)).getText().toString());
    }

    @Test
    public void badges_atMostThreeShownPerDay_andAgainTheNextDay() {
        HomeFragment home = openTab();
        Set<String> shownToday = new HashSet<>();
        for (int round = 0; round < 10; round++) {
            BadgeManager m = new BadgeManager(home.menuItems);
            assertTrue(m.getBadgeEntities().size() <= 3);
            if (m.getBadgeEntities().isEmpty()) {
                break;
            }
            for (HomeBadgeEntity e : new java.util.ArrayList<>(m.getBadgeEntities())) {
                shownToday.add(e.badgeType);
                // a tap on the entry clears its badge
                assertTrue(m.clearBadge(e.badgeType));
            }
        }
        assertEquals(3, shownToday.size());
        assertTrue(new BadgeManager(home.menuItems).getBadgeEntities().isEmpty());

        // the next day the stored day differs, so badges show again
        SharedPreferences prefs = new BadgeStore().getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        for (HomeFragment.MenuType t : HomeFragment.MenuType.values()) {
            edit.putInt(t.name() + "_date", 20000101);
        }
        edit.commit();
        int shown = new BadgeManager(home.menuItems).getBadgeEntities().size();
        assertTrue(shown >= 1 && shown <= 3);

        // one badge already shown today leaves two for the rest of the day, however the draw goes
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        String first = HomeFragment.MenuType.MENU_TYPE_SPEED_UP.name();
        for (int i = 0; i < 100; i++) {
            for (HomeFragment.MenuType t : HomeFragment.MenuType.values()) {
                edit.putInt(t.name() + "_date", 20000101).putBoolean(t.name() + "_showing", false);
            }
            edit.putInt(first + "_date", today).putInt(first + "_count", 1).commit();
            assertTrue(new BadgeManager(home.menuItems).getBadgeEntities().size() <= 2);
        }
    }
}
