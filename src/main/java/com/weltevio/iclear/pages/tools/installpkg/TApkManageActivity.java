/*
 * Shows a screen and loads an ad for a named scene into a container inside its layout. The
 * ResultCallback result is ignored, and the status bar uses dark text.
 */
package com.weltevio.iclear.pages.tools.installpkg;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import ad.AdLoader;
import app.base.BaseActivity;
import app.manage.ResultCallback;

public class TApkManageActivity extends BaseActivity implements ResultCallback {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_apk_manage_activity);

        // The container comes from the layout set on the line above, so this must run after
        // setContentView.
        AdLoader.with(this)
                .scene("scene_appstore")
                .container((LinearLayout) findViewById(R.id.tools_ap_manage_ad))
                .load();

    }

    @Override
    public void onResult(boolean binded, String pageName) {

    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }
}
