package com.weltevio.iclear.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import web.WebPageHelper;

/** The in-app web page: url and title from the data Uri, back goes back in history. */
@RunWith(RobolectricTestRunner.class)
public class StartWebPageTest {

    @Test
    public void opensUrlWithTitle_backGoesBackInHistory() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageHelper.open(from, "file:///android_asset/www/privacy.html", "隐私政策");
        Intent intent = shadowOf(from).getNextStartedActivity();
        try (InputStream in = from.getAssets().open("www/privacy.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("隐私政策"));
        }

        WebActivity w = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/www/privacy.html", shadowOf(w.webView).getLastLoadedUrl());
        assertEquals("隐私政策", w.headBar.titleView.getText().toString());
        assertTrue(w.webView.getSettings().getJavaScriptEnabled());

        shadowOf(w.webView).setCanGoBack(true);
        assertTrue(w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(w.webView).getGoBackInvocations());
        assertFalse(w.isFinishing());
    }
}
