/*
 * Debug screen that picks which ad source NGAdManager uses, by writing its static defaultAppName
 * from a radio group. It also shows ad and analytics ids from AppEnv's config. The listener is
 * attached before the first toggle, so pre-selecting a button also runs onAdTypeChecked and writes
 * the same value back.
 */
package com.weltevio.iclear.pages.mine.sub;

import ad.fullscreen.NGAdManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

import config.AppEnv;

public class CleanTestSettingActivity extends BaseActivity {

    @SuppressLint("SetTextI18n")
    public final void initAdTypeViews() {
        final RadioGroup adTypeRG = findViewById(R.id.test_ad_type_rg);
        adTypeRG.setOnCheckedChangeListener((rg, id) ->CleanTestSettingActivity.onAdTypeChecked(rg, id));

        // Pre-selection covers only an empty name, gdtsdk and ttsdk. Any other value leaves the
        // group as the layout sets it.
        if (TextUtils.isEmpty(NGAdManager.defaultAppName)) {
            ((RadioButton)findViewById(R.id.test_ad_type_none)).toggle();
        } else if ("gdtsdk".equals(NGAdManager.defaultAppName)) {
            ((RadioButton)findViewById(R.id.test_ad_type_gdt)).toggle();
        } else if ("ttsdk".equals(NGAdManager.defaultAppName)) {
            ((RadioButton)findViewById(R.id.test_ad_type_tt)).toggle();
        }

        ((TextView)findViewById(R.id.tt_ids)).setText("穿山甲：" +  AppEnv.getConfig().getTtAppId() + " & " + AppEnv.getConfig().getTtAppName());
        ((TextView)findViewById(R.id.gdt_ids)).setText("优量汇：" +  AppEnv.getConfig().getGdtAppId());
        ((TextView)findViewById(R.id.youmeng)).setText("友盟：" + AppEnv.getConfig().getUmengAppKey());
    }

    /**
     * Maps the checked id to a name. Any id other than gdt, tt or bd, the none button included,
     * sets null. The rg argument is not read.
     */
    public static void onAdTypeChecked(final RadioGroup rg, final int id) {
        if (R.id.test_ad_type_gdt == id) {
            NGAdManager.defaultAppName = "gdtsdk";
        } else if (R.id.test_ad_type_tt == id) {
            NGAdManager.defaultAppName = "ttsdk";
        } else if (R.id.test_ad_type_bd == id) {
            NGAdManager.defaultAppName = "bdsdk";
        } else {
            NGAdManager.defaultAppName = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_test_setting_activity);
        initAdTypeViews();
    }
}
