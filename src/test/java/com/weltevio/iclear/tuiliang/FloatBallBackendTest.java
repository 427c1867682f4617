package com.weltevio.iclear.tuiliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;
import com.zeus.custom.view.progressbtn.CircularProgressButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import ad.policy.PolicyManager2;
import app.base.BaseActivity;
import config.AppEnv;
import e4.AdEventTracker;
import stubserver.StubServerRule;
import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class FloatBallBackendTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private void refresh(FloatBallUi ui) {
        ui.refreshAd();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        shadowOf(AppEnv.getWorkerHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void policyEntryShowsAndItsDialogDownloadsAndInstalls() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PolicyManager2.setPolicyData(null);
        PolicyManager2.requestPolicy(activity);
        TestSupport.until("server answer", () -> PolicyManager2.getPolicyData() != null);

        // A broken cached copy of the offered app.
        FloatBallUi ui = new FloatBallUi(activity);
        FloatBallUi.AppData offered = ui.parseFloatData().app_list.get(0);
        File cached = AppDownloadDialog.getApkFile(activity, offered);
        Files.write(cached.toPath(), "broken".getBytes());

        refresh(ui);
        TestSupport.until("server answer", () -> ui.floatView != null && ui.floatView.getVisibility() == View.VISIBLE);
        View icon = ui.floatView.findViewById(R.id.icon_iv);
        assertEquals("com.example.cleanhelper", ((FloatBallUi.AppData) icon.getTag()).pkg);

        icon.performClick();
        assertEquals(View.GONE, ui.floatView.getVisibility());
        AppDownloadDialog dialog = (AppDownloadDialog) ShadowDialog.getLatestDialog();
        CircularProgressButton button = dialog.findViewById(R.id.down_btn);
        button.performClick();
        TestSupport.until("server answer", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(cached.getName()));
        assertEquals(new String(Files.readAllBytes(server.file("download/clean-helper.apk").toPath())),
                new String(Files.readAllBytes(cached.toPath())));
        assertFalse(dialog.isShowing());

        // Hidden for the policy's timeout after a click.
        refresh(ui);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ui.floatView.getVisibility());
    }

    @Test
    public void leftoverPartialTmpIsRestartedWhenTheServerIgnoresRange() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The app's start-up request (sent before the stub server is set) must not throttle this one.
        AdEventTracker.getInstance().putLong("ad_policy_last_check_time", 0);
        PolicyManager2.setPolicyData(null);
        PolicyManager2.requestPolicy(activity);
        TestSupport.until("server answer", () -> PolicyManager2.getPolicyData() != null);
        FloatBallUi.AppData offered = new FloatBallUi(activity).parseFloatData().app_list.get(0);
        File apk = AppDownloadDialog.getApkFile(activity, offered);
        // Left by an earlier, interrupted try; the stub server answers 200 with the whole file.
        Files.write(new File(apk.getParentFile(), apk.getName() + ".tmp").toPath(), "partial".getBytes());

        AppDownloadDialog dialog = new AppDownloadDialog(activity, offered);
        dialog.show();
        dialog.findViewById(R.id.down_btn).performClick();
        assertTrue(dialog.downloading);
        TestSupport.until("download finished", () -> !dialog.downloading);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no install after the download", install);
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
        assertEquals(new String(Files.readAllBytes(server.file("download/clean-helper.apk").toPath())),
                new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void withoutCachedApkOrMarketTheFunctionEntryOpensWifiScan() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PolicyManager2.setPolicyData(null);
        PolicyManager2.requestPolicy(activity);
        TestSupport.until("server answer", () -> PolicyManager2.getPolicyData() != null);

        FloatBallUi ui = new FloatBallUi(activity);
        refresh(ui);
        TestSupport.until("server answer", () -> ui.floatView != null && ui.floatView.getVisibility() == View.VISIBLE);
        View icon = ui.floatView.findViewById(R.id.icon_iv);
        assertEquals("wifi_secure", ((FloatBallUi.FloatFunc) icon.getTag()).func);
        icon.performClick();
        assertEquals(WifiScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
