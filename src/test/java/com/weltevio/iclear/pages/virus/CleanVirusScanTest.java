package com.weltevio.iclear.pages.virus;

import static com.weltevio.iclear.pages.CleanTestSupport.nextOf;
import static com.weltevio.iclear.pages.CleanTestSupport.resultOf;
import static com.weltevio.iclear.pages.CleanTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weltevio.ad.CompletedAdActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.base.BaseActivity;
import app.parcel.ParcelItem;
import home.ads.HomeEvent;
import prefs.AppConfig;
import testsupport.TestSupport;

/** Virus check: five checks ticked once a second, result page, HomeEvent, 15-min gate. */
@RunWith(RobolectricTestRunner.class)
public class CleanVirusScanTest {
    HomeEvent received;

    @Subscribe
    public void onEvent(HomeEvent event) {
        received = event;
    }

    @Test
    public void scan_ticksFiveChecks_thenShowsResult_andPostsHomeEvent() {
        AppConfig.setLastVirusScanTime(0);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        VirusScanActivity.openOrShowResult(host);
        Intent open = nextOf(VirusScanActivity.class);
        assertNotNull(open);

        EventBus.getDefault().register(this);
        ActivityController<VirusScanActivity> c = Robolectric.buildActivity(VirusScanActivity.class, open).setup();
        VirusScanActivity page = c.get();
        c.windowFocusChanged(true);
        assertEquals(5, page.adapter.getItemCount());
        run(2500);
        assertTrue(page.items.get(1).checked);
        assertFalse(page.items.get(2).checked);
        run(3000);
        assertTrue(page.isFinishing());
        ParcelItem result = resultOf(nextOf(CompletedAdActivity.class));
        assertEquals("病毒查杀", result.getUrl());
        assertEquals("查杀完成", result.title);
        TestSupport.until("home event", () -> received != null);
        assertEquals(1, received.type);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void within15Minutes_onlyTheResultShows() {
        AppConfig.setLastVirusScanTime(System.currentTimeMillis() - 10 * 60_000L);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        VirusScanActivity.openOrShowResult(host);
        Intent i = com.weltevio.iclear.pages.CleanTestSupport.next();
        assertEquals(CompletedAdActivity.class.getName(), i.getComponent().getClassName());

        AppConfig.setLastVirusScanTime(System.currentTimeMillis() - 16 * 60_000L);
        VirusScanActivity.openOrShowResult(host);
        assertNotNull(nextOf(VirusScanActivity.class));
    }
}
