package com.weltevio.outter.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.weltevio.ad.CompletedAdActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.battery.BatteryScanActivity;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.virus.VirusScanActivity;
import com.weltevio.outter.splash.AdSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.parcel.ParcelItem;
import app.warning.WarningBaseActivity;

/** Warning prompts: startSelf, title, OK through the splash to the destination, close; the destinations. */
@RunWith(RobolectricTestRunner.class)
public class OuterWarningTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent startSelf(Class<?> warning) throws Exception {
        warning.getMethod("startSelf", Context.class).invoke(null, app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(warning.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    @Test
    public void eachWarningShowsItsTitle_okOpensSplashForItsDestination() throws Exception {
        Object[][] table = {
            {BatteryWarningActivity.class, "耗电提醒", BatteryScanActivity.class},
            {CoolWarningActivity.class, "温度过高", CpuScanActivity.class},
            {CpuWarningActivity.class, "发现CPU吃紧", CleanScanActivity.class},
            {VirusWarningActivity.class, "发现威胁（病毒）", VirusScanActivity.class},
            {DiskWarningActivity.class, "磁盘不足", DiskWarningDestActivity.class},
            {ClipWarningActivity.class, "发现隐私风险", ClipWarningDestActivity.class},
            {ContactWarningActivity.class, "通讯录安全提醒", ContactWarningDestActivity.class},
        };
        for (Object[] row : table) {
            Intent intent = startSelf((Class<?>) row[0]);
            @SuppressWarnings("unchecked")
            WarningBaseActivity w = Robolectric.buildActivity(
                (Class<? extends WarningBaseActivity>) row[0], intent).setup().get();
            assertEquals(row[1], ((TextView) w.findViewById(R.id.title_tv)).getText().toString());
            w.findViewById(R.id.ok_btn).performClick();
            Intent splash = shadowOf(w).getNextStartedActivity();
            assertEquals(AdSplashActivity.class.getName(), splash.getComponent().getClassName());
            assertEquals(((Class<?>) row[2]).getName(), splash.getStringExtra("dest_activity_clz"));
            assertTrue(w.isFinishing());
        }
    }

    @Test
    public void splashOpensTheDestinationThenCloses() {
        Intent intent = new Intent(app, AdSplashActivity.class)
            .putExtra("dest_activity_clz", BatteryScanActivity.class.getName());
        AdSplashActivity s = Robolectric.buildActivity(AdSplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(BatteryScanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void closeFinishes_backIsBlocked() throws Exception {
        WarningBaseActivity w = Robolectric.buildActivity(VirusWarningActivity.class,
            startSelf(VirusWarningActivity.class)).setup().get();
        w.onBackPressed();
        assertFalse(w.isFinishing());
        w.findViewById(R.id.close_iv).performClick();
        assertTrue(w.isFinishing());
        assertNull(shadowOf(w).getNextStartedActivity());
    }

    @Test
    public void clipboardPageClearsTheClip_stepsThenShowsResult() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("secret", "my password 1234"));
        ActivityController<ClipWarningDestActivity> c = Robolectric.buildActivity(ClipWarningDestActivity.class).setup();
        ClipWarningDestActivity a = c.get();
        CharSequence left = cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText() : null;
        assertTrue(left == null || left.length() == 0);

        c.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.progressBar1Finish.getVisibility());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.progressBar2Finish.getVisibility());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, a.progressBar3Finish.getVisibility());
        Intent result = shadowOf(a).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(CompletedAdActivity.class.getName(), result.getComponent().getClassName());
        ParcelItem item = result.getParcelableExtra(CompletedAdActivity.COMPLETED_RESULT_ARGS);
        assertTrue((item.title + "|" + item.url).contains("剪切板"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void contactPageShowsResultAndCloses() {
        ContactWarningDestActivity a = Robolectric.buildActivity(ContactWarningDestActivity.class).setup().get();
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(CompletedAdActivity.class.getName(), result.getComponent().getClassName());
        ParcelItem item = result.getParcelableExtra(CompletedAdActivity.COMPLETED_RESULT_ARGS);
        assertTrue((item.title + "|" + item.url).contains("通讯录守卫"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void diskPageIsTheCleanScanWith600To900Mb() {
        DiskWarningDestActivity a = Robolectric.buildActivity(DiskWarningDestActivity.class).setup().get();
        int size = a.getIntent().getIntExtra("total_size", 0);
        assertTrue(size >= 600 && size <= 900);
    }
}
