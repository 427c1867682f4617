/*
 * Shows the Wi-Fi speed-check screen by inflating its layout when the activity is created, with no
 * further behavior of its own.
 */
package com.weltevio.iclear.pages.tools.wifi;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

public class TWifiSpeedCheckActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_wifi_speed_check_activity);
    }
}
