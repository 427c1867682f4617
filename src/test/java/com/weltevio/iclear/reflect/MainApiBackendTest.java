package com.weltevio.iclear.reflect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class MainApiBackendTest {

    @Test
    public void pluginStoresAndReadsStringsAndReadsAppInfo() {
        assertEquals("none", MainApi.getString("plugin_key", "none"));
        MainApi.putString("plugin_key", "plugin_value");
        assertEquals("plugin_value", MainApi.getString("plugin_key", "none"));
        assertEquals("5.1.2604", MainApi.getMainVersionName());
        assertEquals("B_huawei", MainApi.getMainChannelId());
    }

    @Test
    public void dotsReportTheEventIdOfTheNamedStatEvent() {
        MainApi.dot1("wifi_link");
        assertEquals("wifi_home_link", EventTracker.lastEvent);
        MainApi.dot2("wifi_card_clean", "from_plugin");
        assertEquals("wifi_click_clean", EventTracker.lastEvent);
        // An unknown name reports nothing.
        MainApi.dot1("no_such_event");
        assertEquals("wifi_click_clean", EventTracker.lastEvent);
    }
}
