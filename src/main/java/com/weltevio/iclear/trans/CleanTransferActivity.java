package com.weltevio.iclear.trans;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.base.BaseActivity;

import config.AppEnv;

public class CleanTransferActivity extends BaseActivity {
    public static String EXTRA_ACTIVITY_CLZ = "dst_activity_clz";
    public static String EXTRA_ACTIVITY_PKG = "dst_activity_pkg";
    public static String EXTRA_INTENT = "dst_intent";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String activityClz = getIntent().getStringExtra(EXTRA_ACTIVITY_CLZ);
        String activityPkg = getIntent().getStringExtra(EXTRA_ACTIVITY_PKG);
        new StringBuilder().append("1 activityClz=").append(activityClz).append(",activityPkg=").append(activityPkg);
        if (TextUtils.isEmpty(activityPkg)) {
            activityPkg = getPackageName();
        }
        if (TextUtils.isEmpty(activityClz)) {
            activityClz = AppEnv.getConfig().getMainActivityClass().getName();
        }
        Intent intent = getIntent().getParcelableExtra(EXTRA_INTENT);

        new StringBuilder().append("2 activityClz=").append(activityClz).append(",activityPkg=").append(activityPkg);
        try {
            if (intent != null) {
                startActivity(intent);
            } else {
                intent = new Intent();
                intent.setClassName(activityPkg, activityClz);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
    }
}
