package com.weltevio.outter.sences.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.installpkg.TApkManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.install.InstallResultLauncher;

/** Install / uninstall popup: reached through the throttled launcher, shows the app's label, clean opens the APK page. */
@RunWith(RobolectricTestRunner.class)
public class OuterInstallPopupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void installedPopupShowsLabel_cleanOpensApkPage_secondLaunchWithin10sThrottled() {
        install("com.example.notes", "记事本");
        InstallResultLauncher.lastLaunchTime = 0L;
        InstallResultLauncher.launchCompletedPrimary(app, "com.example.notes");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallUninstallCompletedActivity.class.getName(), intent.getComponent().getClassName());

        InstallResultLauncher.launchCompletedSecondary(app, "com.example.notes");
        assertNull(shadowOf(app).getNextStartedActivity());

        InstallUninstallCompletedActivity a = Robolectric.buildActivity(InstallUninstallCompletedActivity.class, intent).setup().get();
        String text = ((TextView) a.findViewById(R.id.content_tv)).getText().toString();
        assertEquals("记事本安装完成，清理安装包可清理大量空间", text);

        a.findViewById(R.id.clean_btn).performClick();
        assertEquals(TApkManageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void uninstalledPopup_closeFinishes() {
        InstallResultLauncher.lastLaunchTime = 0L;
        InstallResultLauncher.launchCompletedSecondary(app, "com.example.gone");
        Intent intent = shadowOf(app).getNextStartedActivity();
        InstallUninstallCompletedActivity a = Robolectric.buildActivity(InstallUninstallCompletedActivity.class, intent).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.content_tv)).getText().toString().startsWith("应用卸载完成"));
        a.findViewById(R.id.close_iv).performClick();
        assertTrue(a.isFinishing());
    }
}
