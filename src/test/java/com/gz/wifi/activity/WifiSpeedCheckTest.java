package com.gz.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.wifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedCheckTest {

    static String rowState(RecyclerView rv, int row) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_check_State_tv)).getText().toString();
    }

    /** Advances the clock a second at a time, so each tick can post the next. */
    static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void fiveRowsTickOncePerSecondThenTheResultPageOpens() {
        ActivityController<WifiSpeedActivity> controller = Robolectric.buildActivity(WifiSpeedActivity.class).setup();
        WifiSpeedActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        assertEquals(5, rv.getAdapter().getItemCount());

        // nothing runs before the window has focus, and back is swallowed
        seconds(3);
        assertEquals("检测中", rowState(rv, 0));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        controller.windowFocusChanged(true);
        seconds(2);
        assertEquals("已完成", rowState(rv, 1));
        assertEquals("检测中", rowState(rv, 2));
        assertFalse(activity.isFinishing());
        controller.windowFocusChanged(true); // a second focus does not start another chain

        seconds(2);
        assertEquals("已完成", rowState(rv, 3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        seconds(1);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.weltevio.ad.CompletedAdActivity", result.getComponent().getClassName());
    }
}
