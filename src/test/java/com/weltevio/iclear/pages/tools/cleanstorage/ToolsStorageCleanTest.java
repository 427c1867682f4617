package com.weltevio.iclear.pages.tools.cleanstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import testsupport.TestSupport;
import app.util2.FileSizeUtils;
import media.ToolsMediaStore;

/** Space clean: per-category sizes, a category page, select all, delete with confirm. */
@RunWith(RobolectricTestRunner.class)
public class ToolsStorageCleanTest {
    Application app;
    File photo1;
    File photo2;
    File song;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToolsMediaStore.install();
        photo1 = ToolsMediaStore.addFile(app, ToolsMediaStore.IMAGE, "DCIM/a.jpg", 3000, "image/jpeg");
        photo2 = ToolsMediaStore.addFile(app, ToolsMediaStore.IMAGE, "DCIM/b.png", 2000, "image/png");
        ToolsMediaStore.addFile(app, ToolsMediaStore.VIDEO, "Movies/v.mp4", 7000, "video/mp4");
        song = ToolsMediaStore.addFile(app, ToolsMediaStore.AUDIO, "Music/s.mp3", 4000, "audio/mpeg");
        ToolsMediaStore.addFile(app, ToolsMediaStore.OTHER, "Documents/d.pdf", 1500, "application/pdf");
        ToolsMediaStore.addFile(app, ToolsMediaStore.OTHER, "Download/x.apk", 900, "application/vnd.android.package-archive");
    }

    static String sizeOf(StorageMainActivity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.storage_item_size)).getText().toString();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void categorySizes_thenImagesSelectAllAndDeleteWithConfirm() {
        StorageMainActivity activity = Robolectric.buildActivity(StorageMainActivity.class).setup().get();
        TestSupport.until("sizes", () -> activity.getMediaLoader(StorageMainActivity.TYPE_DOC).isLoaded()
                && activity.getMediaLoader(StorageMainActivity.TYPE_IMAGE).isLoaded()
                && activity.getMediaLoader(StorageMainActivity.TYPE_VIDEO).isLoaded()
                && activity.getMediaLoader(StorageMainActivity.TYPE_AUDIO).isLoaded());
        assertEquals(FileSizeUtils.formatSizeFixed(5000), sizeOf(activity, R.id.storage_row_image));
        assertEquals(FileSizeUtils.formatSizeFixed(7000), sizeOf(activity, R.id.storage_row_video));
        assertEquals(FileSizeUtils.formatSizeFixed(4000), sizeOf(activity, R.id.storage_row_audio));
        assertEquals(FileSizeUtils.formatSizeFixed(1500), sizeOf(activity, R.id.storage_row_doc));

        activity.findViewById(R.id.storage_row_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StorageManageFragment page = (StorageManageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.storage_fragment_container);
        assertTrue(page instanceof GridStorageManageFragment);
        RecyclerView grid = page.requireView().findViewById(R.id.sub_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        TextView deleteBtn = page.requireView().findViewById(R.id.delete_btn);
        assertFalse(deleteBtn.isEnabled());

        findText(page.requireView(), activity.getString(R.string.check_all_txt)).performClick();
        assertEquals("删除(" + FileSizeUtils.formatSizeDefault(5000) + ")", deleteBtn.getText().toString());
        deleteBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        TestSupport.until("delete", () -> grid.getAdapter().getItemCount() == 0);
        assertFalse(deleteBtn.isEnabled());
        assertEquals("删除", deleteBtn.getText().toString());
        assertFalse(photo1.exists());
        assertFalse(photo2.exists());
        assertEquals(0, ToolsMediaStore.rowCount(app, photo1));
        assertEquals(0, ToolsMediaStore.rowCount(app, photo2));

        // back on the category list the image size is gone, the others stay
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.storage_fragment_container).getVisibility());
        assertEquals(FileSizeUtils.formatSizeFixed(0), sizeOf(activity, R.id.storage_row_image));
        assertEquals(FileSizeUtils.formatSizeFixed(4000), sizeOf(activity, R.id.storage_row_audio));
    }

    @Test
    public void audioListPage_singleItemChecked_deletesOnlyThat() {
        StorageMainActivity activity = Robolectric.buildActivity(StorageMainActivity.class).setup().get();
        TestSupport.until("audio", () -> activity.getMediaLoader(StorageMainActivity.TYPE_AUDIO).isLoaded());
        activity.findViewById(R.id.storage_row_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StorageManageFragment page = (StorageManageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.storage_fragment_container);
        assertTrue(page instanceof LinearStorageManageFragment);
        RecyclerView list = page.requireView().findViewById(R.id.sub_recycler_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("s.mp3", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        row.performClick();
        TextView deleteBtn = page.requireView().findViewById(R.id.delete_btn);
        assertTrue(deleteBtn.isEnabled());
        deleteBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(song.exists());
        deleteBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        TestSupport.until("delete", () -> !song.exists());
        assertEquals(0, ToolsMediaStore.rowCount(app, song));
        assertTrue(photo1.exists());
    }
}
