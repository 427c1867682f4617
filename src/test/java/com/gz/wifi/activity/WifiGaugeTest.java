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

    /** Idles the main looper until the condition holds; the samplers run on their own threads. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        await(() -> TrafficSampler.lastRxBytes == 1_000_000);

        // 50 KB arrive within the first second
        ShadowTrafficStats.setTotalRxBytes(1_051_200);
        // TrafficSpeedMonitor's tick: 50 KB/s shown on the gauge's quick scale
        await(() -> { System.out.println("DBG text=" + speed.getText() + " testing=" + activity.testing + " timer=" + activity.speedMonitor.timer + " last=" + activity.speedMonitor.lastTotalBytes + " angle=" + activity.instrumentView.angel + " kb=" + activity.instrumentView.currentKb + " idle=" + shadowOf(Looper.getMainLooper()).isIdle() + " next=" + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime() + " now=" + android.os.SystemClock.uptimeMillis() + " hm=" + activity.handler.hasMessages(1)); return "5.00MB".equals(speed.getText().toString()); });
        // TrafficSampler's next sample: 51,200 bytes in 1 s = 409.6 kbit/s through BandwidthMonitor
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> "0.40MB".equals(speed.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_bg_layout).getVisibility());

        // both sweeps end: the result layout shows the gauge's final speed
        for (int i = 0; i < 70; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_bg_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_result_layout).getVisibility());
        assertEquals("0.40MB", speed.getText().toString());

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
