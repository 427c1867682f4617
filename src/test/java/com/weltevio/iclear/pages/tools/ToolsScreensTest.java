package com.weltevio.iclear.pages.tools;

import static org.junit.Assert.assertNotNull;


import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.equpment.TEquipmentDetailActivity;
import com.weltevio.iclear.pages.tools.photo.TPhotoCleanActivity;
import com.weltevio.iclear.pages.tools.wifi.TWifiSpeedCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Charge helper switch, and the layout-only tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    @Test
    public void layoutOnlyTools_openTheirLayouts() {
        assertNotNull(Robolectric.buildActivity(TPhotoCleanActivity.class).setup().get().findViewById(R.id.tools_photo_clean_activity_des));
        assertNotNull(Robolectric.buildActivity(TEquipmentDetailActivity.class).setup().get().findViewById(R.id.tools_equipment_detail_activity_des));
        assertNotNull(Robolectric.buildActivity(TWifiSpeedCheckActivity.class).setup().get().findViewById(R.id.tools_wifi_speed_check_activity_des));
    }
}
