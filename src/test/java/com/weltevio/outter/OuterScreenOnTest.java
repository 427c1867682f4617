package com.weltevio.outter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.weltevio.iclear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.trigger.EventDispatcher;
import app.trigger.NotifyType;

/** Lock-screen page: clock, news feed or web page, swipe right closes and fires the unlock scene. */
@RunWith(RobolectricTestRunner.class)
public class OuterScreenOnTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static void touch(View decor, int action, float x) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 200, 0);
        decor.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void showsTheTime_swipeRightClosesAndTriggersUnlockScene() {
        AtomicInteger fired = new AtomicInteger();
        EventDispatcher.getInstance().addListener(NotifyType.UNLOCK_OF_SELF_NOTIFY.code, t -> fired.incrementAndGet());

        ScreenOnAdActivity a = Robolectric.buildActivity(ScreenOnAdActivity.class).setup().get();
        String hm = new SimpleDateFormat("HH:mm").format(new Date());
        assertEquals(hm, ((TextView) a.findViewById(R.id.ctime)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.cweek)).getText().toString().startsWith("星期"));

        View decor = a.getWindow().getDecorView();
        int width = decor.getMeasuredWidth();
        assertTrue(width > 0);
        touch(decor, MotionEvent.ACTION_DOWN, 5);
        for (int i = 1; i <= 10; i++) {
            touch(decor, MotionEvent.ACTION_MOVE, 5 + i * width * 0.08f);
        }
        touch(decor, MotionEvent.ACTION_UP, 5 + width * 0.8f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        assertTrue(a.isFinishing());
        assertEquals(1, fired.get());
    }

    @Test
    public void unlocked_showsTheWebPageAfterTimeout() {
        ScreenOnAdActivity a = Robolectric.buildActivity(ScreenOnAdActivity.class).setup().get();
        assertFalse(a.adLoaded);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(a.timedOut);
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(View.GONE, a.adRecycler.getVisibility());
    }

    @Test
    public void locked_showsTheNewsFeed() {
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(km).setKeyguardLocked(true);
        ScreenOnAdActivity a = Robolectric.buildActivity(ScreenOnAdActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(a.adLoaded);
        assertFalse(a.timedOut);
        assertTrue(a.adRecycler.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, a.adRecycler.getVisibility());
    }

    @Test
    public void redirectLocation_relativeIsPrefixed_absoluteIsKept_noneKeepsPage() {
        ScreenOnAdActivity a = Robolectric.buildActivity(ScreenOnAdActivity.class).get();
        assertEquals("https://cpu.baidu.com/1022/abc", a.buildAdUrl("p", "/1022/abc"));
        assertEquals("https://m.example.com/x", a.buildAdUrl("p", "https://m.example.com/x"));
        assertEquals("p", a.buildAdUrl("p", null));
    }

    @Test
    public void linkPageLoadsTheUrl_withoutOneCloses() {
        Intent it = new Intent(app, ScreenOnAdActivity2.class).putExtra("uurl", "https://cpu.baidu.com/n/1");
        ScreenOnAdActivity2 b = Robolectric.buildActivity(ScreenOnAdActivity2.class, it).setup().get();
        assertEquals("https://cpu.baidu.com/n/1", shadowOf(b.webView).getLastLoadedUrl());
        ScreenOnAdActivity2 c = Robolectric.buildActivity(ScreenOnAdActivity2.class).setup().get();
        assertTrue(c.isFinishing());
    }
}
