package com.weltevio.iclear.pages.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevio.iclear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiSecurityCheckTest {

    @Test
    public void sixChecksTickThenTheSafeResultPageOpens() {
        ActivityController<WifiScanActivity> controller = Robolectric.buildActivity(WifiScanActivity.class).setup();
        WifiScanActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        controller.windowFocusChanged(true);
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals("已完成", ((TextView) rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_check_State_tv)).getText().toString());
        assertEquals("检测中", ((TextView) rv.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item_check_State_tv)).getText().toString());
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals("com.weltevio.ad.CompletedAdActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
