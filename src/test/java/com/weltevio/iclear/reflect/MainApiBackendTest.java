package com.weltevio.iclear.reflect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainApiBackendTest {

    @Test
    public void dotsReportTheEventIdOfTheNamedStatEvent() {
        MainApi.dot1("wifi_link");
        assertEquals("wifi_home_link", TestSupport.lastEvent());
        MainApi.dot2("wifi_card_clean", "from_plugin");
        assertEquals("wifi_click_clean", TestSupport.lastEvent());
        // An unknown name reports nothing.
        MainApi.dot1("no_such_event");
        assertEquals("wifi_click_clean", TestSupport.lastEvent());
    }
}
