package com.weltevio.iclear.pages.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.tools.equpment.TEquipmentDetailActivity;
import com.weltevio.iclear.pages.tools.photo.TPhotoCleanActivity;
import com.weltevio.iclear.pages.tools.wifi.TWifiSpeedCheckActivity;
import com.weltevio.outter.power.BatterySettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppConfig;

/** Charge helper switch, and the layout-only tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

    @Test
    public void chargeHelper_switchStoredAsChargeSettingState() {
        BatterySettingsActivity activity = Robolectric.buildActivity(BatterySettingsActivity.class).setup().get();
        View switcher = activity.findViewById(R.id.battery_setting_charge).findViewById(R.id.setting_item_switcher);
        assertEquals(1, AppConfig.getChargeSettingState());
        assertTrue("on by default", switcher.isSelected());
        switcher.performClick();
        assertFalse(switcher.isSelected());
        assertEquals(0, AppConfig.getChargeSettingState());

        BatterySettingsActivity again = Robolectric.buildActivity(BatterySettingsActivity.class).setup().get();
        View switcher2 = again.findViewById(R.id.battery_setting_charge).findViewById(R.id.setting_item_switcher);
        assertFalse(switcher2.isSelected());
        switcher2.performClick();
        assertEquals(1, AppConfig.getChargeSettingState());
    }

    @Test
    public void layoutOnlyTools_openTheirLayouts() {
        assertNotNull(Robolectric.buildActivity(TPhotoCleanActivity.class).setup().get().findViewById(R.id.tools_photo_clean_activity_des));
        assertNotNull(Robolectric.buildActivity(TEquipmentDetailActivity.class).setup().get().findViewById(R.id.tools_equipment_detail_activity_des));
        assertNotNull(Robolectric.buildActivity(TWifiSpeedCheckActivity.class).setup().get().findViewById(R.id.tools_wifi_speed_check_activity_des));
    }
}
