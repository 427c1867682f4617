/*
 * Shows a static detail screen by inflating its layout; it has no other behavior.
 */
package com.weltevio.iclear.pages.tools.equpment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

public class TEquipmentDetailActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_equipment_detail_activity);
    }
}
