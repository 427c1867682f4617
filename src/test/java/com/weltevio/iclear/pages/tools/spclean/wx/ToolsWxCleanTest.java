package com.weltevio.iclear.pages.tools.spclean.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.ad.CompletedAdActivity;
import com.weltevio.iclear.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.garbage.GarbageItem;
import app.garbage.GarbageType;
import app.scan.ScanState;
import app.util2.FileSizeUtils;
import home.ads.HomeEvent;
import prefs.AppConfig;

/** WeChat clean: scan the three categories, select, clean one per second, result page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsWxCleanTest {
    final List<HomeEvent> events = new ArrayList<>();

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    TWxCleanActivity startFocused() {
        ActivityController<TWxCleanActivity> controller = Robolectric.buildActivity(TWxCleanActivity.class).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    static long saved(GarbageType type) {
        return AppConfig.getInstance().getLong(type.name(), -1L);
    }

    @Test
    public void scanAnimatesThreeCategories_selectAllCleanOnePerSecond_result() {
        TWxCleanActivity activity = Robolectric.buildActivity(TWxCleanActivity.class).setup().get();
        assertTrue("blocked until the window has focus", activity.isScanning);
        assertFalse(activity.focusHandled);
        activity.onWindowFocusChanged(true);
        // the three 1 s size animations run one after another on choreographer frames
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isScanning);

        long total = saved(GarbageType.TYPE_Gb_FILE) + saved(GarbageType.TYPE_BROWSE_CACHE) + saved(GarbageType.TYPE_AD);
        assertTrue(total > 0);
        assertEquals(total, activity.computeTotalSize());
        assertEquals(FileSizeUtils.getFormattedSize(total).value, ((TextView) activity.findViewById(R.id.size_tv)).getText().toString());
        for (GarbageItem item : activity.items) {
            assertEquals(ScanState.SCANNED, item.getState());
        }

        assertTrue(activity.selectAllBox.isChecked()); // every category starts selected
        TextView clean = activity.findViewById(R.id.one_key_clean);
        assertTrue(clean.isEnabled());
        assertEquals("清理 " + FileSizeUtils.formatSizeFixed(total), clean.getText().toString());
        clean.performClick();
        assertEquals(5, events.get(0).type);
        assertEquals(3, ((List<?>) events.get(0).data).size());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(ScanState.CLEANED, activity.items.get(0).getState());
        assertEquals(0, saved(GarbageType.TYPE_Gb_FILE));
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(0, saved(GarbageType.TYPE_BROWSE_CACHE));
        assertEquals(0, saved(GarbageType.TYPE_AD));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompletedAdActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void recentScanShowsSavedSizes_rowStateTextTogglesItsItem() {
        AppConfig.getInstance().putLong("sp_wx_scanned_time", System.currentTimeMillis());
        AppConfig.getInstance().putLong(GarbageType.TYPE_Gb_FILE.name(), 3L * 1024 * 1024);
        AppConfig.getInstance().putLong(GarbageType.TYPE_BROWSE_CACHE.name(), 0L);
        AppConfig.getInstance().putLong(GarbageType.TYPE_AD.name(), 1024 * 1024);
        TWxCleanActivity activity = startFocused();
        assertFalse(activity.isScanning);
        assertEquals(4L * 1024 * 1024, activity.computeTotalSize());
        TextView clean = activity.findViewById(R.id.one_key_clean);
        assertEquals("清理 " + FileSizeUtils.formatSizeFixed(4L * 1024 * 1024), clean.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_check_state_tv).performClick();
        assertFalse(activity.items.get(0).isSelected());
        assertFalse(activity.selectAllBox.isChecked());
        assertEquals("清理 " + FileSizeUtils.formatSizeFixed(1024 * 1024), clean.getText().toString());

        activity.findViewById(R.id.rd_selected_size).performClick(); // select all again
        assertTrue(activity.items.get(0).isSelected());
        assertTrue(activity.items.get(1).isSelected());
    }

    @Test
    public void recentScanWithNothing_closesWithResultAfterOneSecond() {
        AppConfig.getInstance().putLong("sp_wx_scanned_time", System.currentTimeMillis());
        for (GarbageType type : new GarbageType[]{GarbageType.TYPE_Gb_FILE, GarbageType.TYPE_BROWSE_CACHE, GarbageType.TYPE_AD}) {
            AppConfig.getInstance().putLong(type.name(), 0L);
        }
        TWxCleanActivity activity = startFocused();
        assertEquals("无垃圾", ((TextView) activity.findViewById(R.id.rd_selected_size)).getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(CompletedAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
