package com.weltevio.iclear.pages;

import static com.weltevio.iclear.pages.CleanTestSupport.next;
import static com.weltevio.iclear.pages.CleanTestSupport.nextOf;
import static com.weltevio.iclear.pages.CleanTestSupport.resultOf;
import static com.weltevio.iclear.pages.CleanTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.good.lib.permission.guide.GPermissionGuideDialog;
import com.weltevio.ad.CompletedAdActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.battery.BatteryDetailActivity;
import com.weltevio.iclear.pages.battery.BatteryScanActivity;
import com.weltevio.iclear.pages.battery.FakeBatterSavingActivity;
import com.weltevio.iclear.pages.clean.CleanDetailActivity;
import com.weltevio.iclear.pages.clean.CleanDetailCleaningActivity;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.cooling.CpuDetailActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.cooling.FakeCoolingActivity;
import com.weltevio.iclear.pages.speedup.SpeedUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.base.BaseActivity;
import app.guide.GuidePrefs;
import app.parcel.ParcelItem;
import prefs.AppConfig;
import static testsupport.TestSupport.until;

/** Speed-up, CPU cooling, battery saving and phone clean, each from its entry to the result page. */
@RunWith(RobolectricTestRunner.class)
public class CleanToolPagesTest {
    BaseActivity host;

    @Before
    public void setUp() {
        CleanTestSupport.lottieInline();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.example." + name.toLowerCase();
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.nonLocalizedLabel = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        c.windowFocusChanged(true);
        CleanTestSupport.showWindow(c.get());
        return c.get();
    }

    @Test
    public void speedUp_countsDown_killsBackgroundApps_thenShowsResult() {
        AppConfig.setLastSpeedUpTime(0);
        SpeedUpActivity.startOrShowResult(host);
        SpeedUpActivity page = open(SpeedUpActivity.class, nextOf(SpeedUpActivity.class));
        run(4000);
        assertTrue(page.isFinishing());
        assertEquals("0", page.numsText.getText().toString());
        ParcelItem result = resultOf(nextOf(CompletedAdActivity.class));
        assertEquals("手机加速", result.getUrl());
        assertEquals("手机已经提速", result.getExtra());
    }

    @Test
    public void cooling_temperature_apps_devices_guide_animation_result() {
        AppConfig.setLastCoolTime(0);
        host.startActivity(new Intent(host, CpuScanActivity.class));
        CpuScanActivity scan = Robolectric.buildActivity(CpuScanActivity.class, nextOf(CpuScanActivity.class)).setup().get();
        // On a device the sticky broadcast reaches the receiver through the main looper; sent now,
        // it does so here too.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 415);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        // A second visit gets the now sticky broadcast while it registers.
        CpuScanActivity again = Robolectric.buildActivity(CpuScanActivity.class).setup().get();
        assertEquals("41", ((TextView) again.findViewById(R.id.temperature_num)).getText().toString());
        CleanTestSupport.showWindow(scan);
        run(3500);
        assertTrue(scan.isFinishing());
        Intent detailIntent = nextOf(CpuDetailActivity.class);
        assertEquals(41, detailIntent.getIntExtra("temperature", 0));

        CpuDetailActivity detail = open(CpuDetailActivity.class, detailIntent);
        assertEquals("41", ((TextView) detail.findViewById(R.id.temperature_num)).getText().toString());
        RecyclerView icons = detail.findViewById(R.id.recycler_view);
        until("apps loaded", () -> icons.getAdapter() != null);
        assertEquals(3, icons.getAdapter().getItemCount());
        RecyclerView devices = detail.findViewById(R.id.equ_recycler_view);
        // CPU and battery are always listed; Wi-Fi/GPS/Bluetooth only when on
        assertTrue(devices.getAdapter().getItemCount() >= 2);

        detail.findViewById(R.id.cooling_btn).performClick();
        Intent guide = next();
        assertEquals(GPermissionGuideDialog.class.getName(), guide.getComponent().getClassName());
        shadowOf(detail).receiveResult(guide, Activity.RESULT_CANCELED, null);
        Intent cool = nextOf(FakeCoolingActivity.class);
        FakeCoolingActivity anim = open(FakeCoolingActivity.class, cool);
        run(3500);
        assertTrue(anim.isFinishing());
        shadowOf(detail).receiveResult(cool, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        ParcelItem result = resultOf(nextOf(CompletedAdActivity.class));
        assertEquals("CPU降温", result.getUrl());
        assertEquals("降温完成", result.title);
    }

    @Test
    public void batterySaving_listsUserApps_savesThroughAnimation_showsAppCount() {
        AppConfig.setLastBatterySaveTime(0);
        GuidePrefs.setLastSavePowerTime(System.currentTimeMillis());
        host.startActivity(new Intent(host, BatteryScanActivity.class));
        BatteryScanActivity scan = Robolectric.buildActivity(BatteryScanActivity.class, nextOf(BatteryScanActivity.class)).setup().get();
        until("apps loaded", () -> scan.scanFinished);
        // The scan loop plays once the window shows (Robolectric cuts an endless loop to one
        // repeat, so the apps are loaded first); the page opens at the loop's repeat.
        CleanTestSupport.showWindow(scan);
        run(2500);
        assertTrue(scan.isFinishing());

        BatteryDetailActivity detail = open(BatteryDetailActivity.class, nextOf(BatteryDetailActivity.class));
        until("list", () -> detail.checkList.size() == 3);
        assertEquals("3", detail.runningAppNum.getText().toString());
        assertEquals("预计节省电量1%", detail.topContentDes.getText().toString());
        detail.startButton.performClick();
        Intent save = nextOf(FakeBatterSavingActivity.class);
        assertEquals(3, save.getStringArrayListExtra(FakeBatterSavingActivity.ARGS_APPS_KEY).size());
        FakeBatterSavingActivity anim = open(FakeBatterSavingActivity.class, save);
        run(1500);
        assertTrue(anim.desTv.getText().toString().startsWith("正在清理耗电应用："));
        run(2000);
        assertTrue(anim.isFinishing());
        shadowOf(detail).receiveResult(save, Activity.RESULT_OK, null);
        ParcelItem result = resultOf(nextOf(CompletedAdActivity.class));
        assertEquals("超级省电", result.getUrl());
        assertEquals("已优化3个应用", result.getExtra());
    }

    @Test
    public void phoneClean_ticksRows_splitsSizes_cleans_showsResult() {
        AppConfig.setLastCleanTime(0);
        CleanScanActivity.launch(host, 0);
        Intent scanIntent = nextOf(CleanScanActivity.class);
        CleanScanActivity scan = open(CleanScanActivity.class, scanIntent);
        run(4500);
        assertTrue(scan.isFinishing());

        CleanDetailActivity detail = open(CleanDetailActivity.class, nextOf(CleanDetailActivity.class));
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        int total = Integer.parseInt(((TextView) detail.findViewById(R.id.size_tv)).getText().toString());
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            String s = ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_size_tv)).getText().toString();
            sum += Integer.parseInt(s.replaceAll("[^0-9]", ""));
        }
        assertEquals(total, sum);
        detail.findViewById(R.id.one_key_clean).performClick();

        CleanDetailCleaningActivity cleaning = open(CleanDetailCleaningActivity.class, nextOf(CleanDetailCleaningActivity.class));
        TextView size = cleaning.findViewById(R.id.size_tv);
        assertEquals(String.valueOf(total), size.getText().toString());
        run(4100);
        assertEquals("0", size.getText().toString());
        run(1000);
        assertTrue(cleaning.isFinishing());
        ParcelItem result = resultOf(nextOf(CompletedAdActivity.class));
        assertEquals("垃圾清理", result.getUrl());
        assertEquals("已清理" + total + "MB垃圾", result.getExtra());
    }

    @Test
    public void within15MinutesOfTheLastRun_theEntriesShowOnlyTheResult() {
        long recent = System.currentTimeMillis() - 5 * 60_000L;
        AppConfig.setLastSpeedUpTime(recent);
        SpeedUpActivity.startOrShowResult(host);
        assertEquals("手机加速", resultOf(nextOf(CompletedAdActivity.class)).getUrl());

        AppConfig.setLastCleanTime(recent);
        CleanScanActivity.launch(host, 0);
        assertEquals("手机已经很干净了", resultOf(nextOf(CompletedAdActivity.class)).getExtra());

        AppConfig.setLastBatterySaveTime(recent);
        BatteryDetailActivity.openBatteryPage(host);
        assertEquals("手机已是最佳状态", resultOf(nextOf(CompletedAdActivity.class)).getExtra());

        AppConfig.setLastCoolTime(recent);
        host.startActivity(new Intent(host, CpuScanActivity.class));
        CpuScanActivity scan = open(CpuScanActivity.class, nextOf(CpuScanActivity.class));
        run(3500);
        assertTrue(scan.isFinishing());
        Intent after = next();
        assertNotNull(after);
        assertEquals(CompletedAdActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("CPU降温", resultOf(after).getUrl());
    }
}
