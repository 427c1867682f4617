package com.weltevio.iclear.pages.tools.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.weltevio.ad.CompletedAdActivity;
import com.weltevio.iclear.R;
import com.weltevio.iclear.view.AnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testsupport.TestSupport;

/** Memory clean: the animation plays, then the speed-up result page opens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsMemoryCleanTest {

    @Test
    public void animationEnds_speedUpResultPageOpens() {
        TMemoryCleanActivity activity = Robolectric.buildActivity(TMemoryCleanActivity.class).setup().get();
        AnimationView anim = activity.findViewById(R.id.anim_view);
        TestSupport.until("composition", () -> anim.getComposition() != null);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        // Robolectric's window does not report the aggregated visibility that lets Lottie's
        // drawable start its pending autoplay; deliver it as the shown window would
        anim.onVisibilityAggregated(true);
        assertTrue(anim.isAnimating());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompletedAdActivity.class.getName(), result.getComponent().getClassName());
    }
}
