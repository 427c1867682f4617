package com.weltevio.iclear.pages.tools.installpkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.appmanage.TApkFileManageFragment;
import com.weltevio.iclear.view.ICheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import testsupport.TestSupport;
import media.ToolsMediaStore;

/** APK manager: APK files found in MediaStore, grouped installed / not installed, deleted on confirm. */
@RunWith(RobolectricTestRunner.class)
public class ToolsApkManageTest {
    Application app;
    File installedApk;
    File otherApk;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ToolsMediaStore.install();
        installedApk = ToolsMediaStore.addFile(app, ToolsMediaStore.OTHER, "Download/alpha.apk", 4000, "application/vnd.android.package-archive");
        otherApk = ToolsMediaStore.addFile(app, ToolsMediaStore.OTHER, "Download/other.apk", 6000, "application/vnd.android.package-archive");
        ToolsMediaStore.addFile(app, ToolsMediaStore.OTHER, "Documents/readme.txt", 100, "text/plain");
        archive(installedApk, "com.example.alpha");
        archive(otherApk, "com.example.other");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.alpha";
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    void archive(File apk, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the APK manager and waits until its list has an adapter. */
    TApkFileManageFragment open() {
        TApkManageActivity activity = Robolectric.buildActivity(TApkManageActivity.class).setup().get();
        TApkFileManageFragment fragment = (TApkFileManageFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.apk_manage_fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        TestSupport.until("apk list", () -> list.getAdapter() != null);
        return fragment;
    }

    @Test
    public void apksGroupedByInstalled_deleteNotInstalledGroupWithConfirm() {
        TApkFileManageFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);

        // header "已安装", alpha, header "未安装", other
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("已安装", ((android.widget.TextView) row(list, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("未安装", ((android.widget.TextView) row(list, 2).findViewById(R.id.title_tv)).getText().toString());
        View deleteBtn = fragment.requireView().findViewById(R.id.delete_btn);
        assertFalse(deleteBtn.isEnabled());

        row(list, 2).performClick(); // the not-installed group, all of it
        assertTrue(deleteBtn.isEnabled());
        assertTrue(((ICheckBox) row(list, 3).findViewById(R.id.check_box)).isChecked());
        deleteBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        TestSupport.until("delete", () -> list.getAdapter().getItemCount() == 3);
        assertFalse(otherApk.exists());
        assertEquals(0, ToolsMediaStore.rowCount(app, otherApk));
        assertTrue(installedApk.exists());
        assertEquals(1, ToolsMediaStore.rowCount(app, installedApk));
        assertFalse(deleteBtn.isEnabled());
    }

    @Test
    public void childCheckKeptAcrossRebind_andSelectAllChecksEveryGroup() {
        TApkFileManageFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);

        row(list, 1).performClick(); // one child: its group is not all checked, the child is
        list.getAdapter().notifyDataSetChanged();
        assertTrue(((ICheckBox) row(list, 1).findViewById(R.id.check_box)).isChecked());
        assertFalse(((ICheckBox) row(list, 3).findViewById(R.id.check_box)).isChecked());

        fragment.onClickSelectView();
        for (int position = 0; position < 4; position++) {
            assertTrue(((ICheckBox) row(list, position).findViewById(R.id.check_box)).isChecked());
        }
    }

    @Test
    public void emptyGroupIgnored_selectAllUnticksWhenEveryApkTickedByHand() {
        shadowOf(app.getPackageManager()).deletePackage("com.example.alpha"); // installed group empty
        TApkFileManageFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);

        // header "已安装" (empty), header "未安装", alpha, other
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 2).performClick();
        row(list, 3).performClick();
        View deleteBtn = fragment.requireView().findViewById(R.id.delete_btn);
        assertTrue(deleteBtn.isEnabled());

        fragment.onClickSelectView(); // everything is ticked, so this unticks all
        assertFalse(deleteBtn.isEnabled());
        assertFalse(((ICheckBox) row(list, 2).findViewById(R.id.check_box)).isChecked());
        assertFalse(((ICheckBox) row(list, 3).findViewById(R.id.check_box)).isChecked());
    }
}
