package com.weltevio.iclear.appclear.dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.view.ICheckBox;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;
import app.util2.FileSizeUtils;
import home.ads.HomeEvent;
import media.MediaBean;
import media.ToolsMediaStore;

/** Short-video cache / video / photo clean: grid, select, delete, HomeEvent. */
@RunWith(RobolectricTestRunner.class)
public class ToolsDyCleanTest {
    Application app;
    final List<HomeEvent> events = new ArrayList<>();

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToolsMediaStore.install();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    DyCleanActivity start(Integer from) {
        Intent intent = new Intent(app, DyCleanActivity.class);
        if (from != null) intent.putExtra("from", from);
        return Robolectric.buildActivity(DyCleanActivity.class, intent).setup().get();
    }

    View cell(DyCleanActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.dy_rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void shortVideoCache_selectDeleteAndPostHomeEvent() {
        ToolsMediaStore.addFile(app, ToolsMediaStore.VIDEO, "Android/data/com.ss.android.ugc.aweme/cache/v1.mp4", 8000, "video/mp4");
        ToolsMediaStore.addFile(app, ToolsMediaStore.VIDEO, "Android/data/com.ss.android.ugc.aweme/cache/v2.mp4", 8000, "video/mp4");
        File movie = ToolsMediaStore.addFile(app, ToolsMediaStore.VIDEO, "Movies/holiday.mp4", 9000, "video/mp4");
        DyCleanActivity activity = start(null);
        TestSupport.until("cache list", () -> activity.adapter.getItemCount() > 0);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(FileSizeUtils.formatSizeFixed(8000), ((TextView) cell(activity, 0).findViewById(R.id.item_size)).getText().toString());

        cell(activity, 0).performClick();
        File cache = new File(activity.adapter.getSelectedItems().get(0).getPath());
        TextView clean = activity.findViewById(R.id.clean_size);
        assertEquals("清理" + FileSizeUtils.formatSizeDefault(8000), clean.getText().toString());
        activity.adapter.notifyDataSetChanged();
        assertTrue(((ICheckBox) cell(activity, 0).findViewById(R.id.item_cb)).isChecked());

        clean.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        TestSupport.until("delete", () -> !events.isEmpty());
        assertFalse(cache.exists());
        assertEquals(0, ToolsMediaStore.rowCount(app, cache));
        assertTrue(movie.exists());
        assertEquals(-1, events.get(0).type);
        assertEquals(cache.getAbsolutePath(), ((MediaBean) ((List<?>) events.get(0).data).get(0)).getPath());
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("清理0M", clean.getText().toString());
        assertFalse(activity.isDeleting);
        assertNull(activity.adapter.getSelectedItems());
        assertEquals(0, activity.selectedSize);

        // The remaining cell moved up from position 1.
        cell(activity, 0).performClick();
        assertEquals("清理" + FileSizeUtils.formatSizeDefault(8000), clean.getText().toString());
        assertEquals(activity.adapter.items, activity.adapter.getSelectedItems());
    }

    @Test
    public void videosFrom2_allVideosWithSizes_cleanWithNothingSelectedResets() {
        ToolsMediaStore.addFile(app, ToolsMediaStore.VIDEO, "Movies/holiday.mp4", 9000, "video/mp4");
        ToolsMediaStore.addFile(app, ToolsMediaStore.IMAGE, "DCIM/p.jpg", 500, "image/jpeg");
        DyCleanActivity activity = start(2);
        TestSupport.until("videos", () -> activity.adapter.getItemCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(FileSizeUtils.formatSizeFixed(9000), ((TextView) cell(activity, 0).findViewById(R.id.item_size)).getText().toString());

        TextView clean = activity.findViewById(R.id.clean_size);
        clean.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清理0M", clean.getText().toString());
        assertFalse(activity.isDeleting);
        assertTrue(events.isEmpty());
    }

    @Test
    public void videosFrom2_rowWithoutPathIsSkipped_realVideoStillListed() {
        File movie = ToolsMediaStore.addFile(app, ToolsMediaStore.VIDEO, "Movies/holiday.mp4", 9000, "video/mp4");
        ContentValues noPath = new ContentValues();
        noPath.putNull(MediaStore.MediaColumns.DATA);
        noPath.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        noPath.put(MediaStore.Files.FileColumns.MEDIA_TYPE, ToolsMediaStore.VIDEO);
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), noPath);
        DyCleanActivity activity = start(2);
        TestSupport.until("videos", () -> activity.adapter.getItemCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(movie.getAbsolutePath(), activity.adapter.items.get(0).getPath());
    }

    @Test
    public void photosFrom3_listsImages_andEmptyCacheShowsFunctionCards() {
        ToolsMediaStore.addFile(app, ToolsMediaStore.IMAGE, "DCIM/p.jpg", 500, "image/jpeg");
        DyCleanActivity photos = start(3);
        TestSupport.until("images", () -> photos.adapter.getItemCount() > 0);
        assertEquals(1, photos.adapter.getItemCount());

        DyCleanActivity empty = start(null);
        View cards = empty.findViewById(R.id.function_container_layout);
        TestSupport.until("function cards", () -> cards.getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) cards).getAdapter().getItemCount() > 0);
    }
}
