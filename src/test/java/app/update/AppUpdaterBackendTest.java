package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.weltevio.iclear.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.update2.UpdateDialog;
import stubserver.StubServerRule;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterBackendTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void newerVersionOpensDialogAndInstallsTheCheckedDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppUpdater(activity).checkForUpdate();
        TestSupport.until("server answer", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        String tip = ((TextView) dialog.findViewById(R.id.app_update_tip_tv)).getText().toString();
        assertEquals("修复了WiFi连接的问题\n优化清理速度\n", tip);
        dialog.findViewById(R.id.app_update_intall).performClick();

        TestSupport.until("server answer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.lormelio.fastkey.fileprovider", install.getData().getAuthority());
        File apk = new File(activity.getFilesDir(), "Download/clear_update3a3904e8ace76a5ad2cef2ffb8c37a1f.apk");
        assertTrue(apk.exists());
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
    }

    @Test
    public void wrongMd5IsRefusedAndCurrentVersionIsAlreadyLatest() throws Exception {
        // The answer names the MD5 of one file but links another.
        JSONObject version = new JSONObject(new String(Files.readAllBytes(server.file("version.json").toPath()), StandardCharsets.UTF_8));
        version.put("appUrl", "https://cloud.example/download/clean-helper.apk");
        Files.write(server.file("version.json").toPath(), version.toString().getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppUpdater(activity).checkForUpdate();
        TestSupport.until("server answer", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_update_intall).performClick();
        TestSupport.until("server answer", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        File dir = new File(activity.getFilesDir(), "Download");
        assertFalse(new File(dir, "clear_update3a3904e8ace76a5ad2cef2ffb8c37a1f.apk").exists());

        // The installed version is the latest.
        version.put("versionCode", 512604);
        Files.write(server.file("version.json").toPath(), version.toString().getBytes(StandardCharsets.UTF_8));
        new AppUpdater(activity).checkForUpdate();
        TestSupport.until("server answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
