package com.weltevio.iclear.pages.tools.appmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.manage.InstalledAppsFragment;
import testsupport.TestSupport;
import app.util2.FileSizeUtils;

/** App manager, tab "软件大小": user apps listed with their APK size, uninstall and recheck. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAppManageTest {
    Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        install("com.example.alpha", 3 * 1024 * 1024, 0);
        install("com.example.beta", 1024 * 1024, 0);
        install("com.example.system", 2048, ApplicationInfo.FLAG_SYSTEM);
    }

    void install(String pkg, int bytes, int flags) throws IOException {
        File apk = new File(app.getFilesDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[bytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void userAppsListedBySize_pickOne_uninstallStarted_andRecheckedAfterResult() {
        TAppManageActivity activity = Robolectric.buildActivity(TAppManageActivity.class).setup().get();
        InstalledAppsFragment fragment = activity.softwareSizeFragment;
        TestSupport.until("installed apps", () -> fragment.installedData != null);

        // the two user apps (system app and this app left out), with their APK sizes
        assertEquals(2, fragment.installedData.size());
        TextView summary = fragment.requireView().findViewById(R.id.list_des_tv);
        assertEquals("共2个软件 共占用" + FileSizeUtils.formatSizeDefault(4L * 1024 * 1024) + "的空间", summary.getText().toString());
        assertFalse(fragment.uninstallButton.isEnabled());

        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        int alpha = fragment.installedData.get(0).first.getPackageName().equals("com.example.alpha") ? 0 : 1;
        list.findViewHolderForAdapterPosition(alpha).itemView.performClick();
        assertTrue(fragment.uninstallButton.isEnabled());
        fragment.uninstallButton.performClick();

        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, forResult.intent.getAction());
        assertEquals("package:com.example.alpha", forResult.intent.getDataString());

        // the system uninstalled it; the list drops it 500 ms after the result
        shadowOf(app.getPackageManager()).deletePackage("com.example.alpha");
        shadowOf(activity).receiveResult(forResult.intent, android.app.Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(2, fragment.installedData.size());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, fragment.installedData.size());
        assertEquals("com.example.beta", fragment.installedData.get(0).first.getPackageName());
        assertFalse(fragment.uninstallButton.isEnabled());
    }

    @Test
    public void afterSelectAll_untickingOneRowUnticksTheOthers() {
        TAppManageActivity activity = Robolectric.buildActivity(TAppManageActivity.class).setup().get();
        InstalledAppsFragment fragment = activity.softwareSizeFragment;
        TestSupport.until("installed apps", () -> fragment.installedData != null);
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);

        fragment.onClickSelectView();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.uninstallButton.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // untick the first row
        ShadowLooper.idleMainLooper();

        assertFalse(fragment.installedData.get(1).second);
        assertFalse(((com.weltevio.iclear.view.ICheckBox) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.check_box)).isChecked());
        assertFalse(fragment.uninstallButton.isEnabled());
    }
}
