package com.weltevio.outter.power;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;
import app.settings.SettingItem;

/**
 * Charge helper: the charge-protect switch, kept as settings_charge_item (the same row as in the
 * settings page).
 */
public class BatterySettingsActivity extends BaseActivity {
    public SettingItem chargeItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_settings_activity);
        chargeItem = new SettingItem(findViewById(R.id.battery_setting_charge), R.string.settings_item_charge);
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }
}
