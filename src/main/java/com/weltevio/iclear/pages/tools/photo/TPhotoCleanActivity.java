/*
 * Shows a screen by inflating its layout and asks for dark status-bar text; it has no other
 * behavior.
 */
package com.weltevio.iclear.pages.tools.photo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

public class TPhotoCleanActivity extends BaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_photo_clean_activity);
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }
}
