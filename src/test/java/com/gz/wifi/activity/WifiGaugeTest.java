package com.gz.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gz.wifi.R;
import com.weltevio.iclear.pages.tools.memory.TMemoryCleanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import mivorio.WifiAppPref;
import netspeed.TrafficSampler;

@RunWith(RobolectricTestRunner.class)
public class WifiGaugeTest {

    /**
     * Steps the clock a frame at a time until the condition holds: the animating gauge lets the
     * main thread's messages through only between frames, and TrafficSpeedMonitor ticks on its
     * own timer thread.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void gaugeShowsTheSpeedOfReceivedBytesThenTheResult() throws Exception {
        String[] tips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.duanzi);
        WifiAppPref.getInstance().putInt("times", 0);
        // the gauge's animations advance only with the clock, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowTrafficStats.setTotalRxBytes(1_000_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiActivity.class).putExtra("name", "Home");
        ActivityController<WifiActivity> controller = Robolectric.buildActivity(WifiActivity.class, intent).setup();
        WifiActivity activity = controller.get();
        TextView speed = activity.findViewById(R.id.wifi_speed_result);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.wifi_name)).getText().toString());
        assertEquals(tips[0], ((TextView) activity.findViewById(R.id.text_wifi_test)).getText().toString());
        assertEquals(1, WifiAppPref.getInstance().getInt("times", -1));
        // the page started TrafficSampler: it took its baseline; held here while the quick path runs
        await(() -> TrafficSampler.lastRxBytes == 1_000_000);
        TrafficSampler.getInstance().stop();

        // 50 KB arrive: TrafficSpeedMonitor's tick shows them in MB, then stops
        ShadowTrafficStats.setTotalRxBytes(1_051_200);
        await(() -> "0.05MB".equals(speed.getText().toString()));
        assertNull(activity.speedMonitor.timer);

        // TrafficSampler's samples go through BandwidthMonitor: 51,200 bytes in about 1 s is about
        // 400 kbit/s, shown as 0.39-0.40 MB
        TrafficSampler.getInstance().start();
        await(() -> TrafficSampler.lastRxBytes == 1_051_200);
        ShadowTrafficStats.setTotalRxBytes(1_102_400);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> speed.getText().toString().matches("0\\.(39|40)MB"));
        String sampled = speed.getText().toString();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_bg_layout).getVisibility());

        // both sweeps end: the result layout shows the gauge's final speed
        for (int i = 0; i < 70; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_bg_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_result_layout).getVisibility());
        assertEquals(sampled, speed.getText().toString());
        // the dial's number is the same speed, to within its one-degree step (1/164 MB) and rounding
        double dial = Double.parseDouble(WifiActivity.getInstrumentView(activity).speedText);
        assertEquals(Double.parseDouble(sampled.replace("MB", "")), dial, 0.011);

        activity.findViewById(R.id.wifi_booster_button).performClick();
        assertEquals(TMemoryCleanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.wifi_booster_button_repeat).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_bg_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_result_layout).getVisibility());
        assertTrue(activity.speedMonitor.timer != null);

        controller.pause().stop().destroy();
        assertNull(activity.speedMonitor.timer);

        // the tip index wraps after the last tip
        WifiAppPref.getInstance().putInt("times", tips.length - 1);
        controller = Robolectric.buildActivity(WifiActivity.class).setup();
        assertEquals(tips[tips.length - 1], ((TextView) controller.get().findViewById(R.id.text_wifi_test)).getText().toString());
        assertEquals(0, WifiAppPref.getInstance().getInt("times", -1));
        controller.pause().stop().destroy();
    }
}
