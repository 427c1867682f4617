package com.weltevio.outter.warn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.warning.WarningBaseActivity;

import com.weltevio.iclear.R;

import analytics.EventTracker;
import v3.ActivityLauncher;

public class ContactWarningActivity extends WarningBaseActivity {
  @Keep
  public static boolean startSelf(Context context) {
    Intent i = new Intent();
    i.setClass(context, ContactWarningActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityLauncher.launch(context, i);
    EventTracker.track("s_contack_show_start");
    return true;
  }

  @Override
  public Class<? extends Activity> getTargetActivity() {
    return ContactWarningDestActivity.class;
  }

  @Override
  public int getBackgroundRes() {
    return R.drawable.warning_contact_bg;
  }

  @Override
  public String getWarningTitle() {
    return "通讯录安全提醒";
  }

  @Override
  public String getDescription() {
    return "监测到有应用尝试\n获取您的通讯录信息,请立即处理！！";
  }

  @Override
  public String getOkText() {
    return "立即处理";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventTracker.track("s_contack_show_suc");
  }

  @Override
  public void onCloseAction() {
    super.onCloseAction();
    EventTracker.track("s_contack_click", "cancel");
  }

  @Override
  public void jumpToSplash() {
    super.jumpToSplash();
    EventTracker.track("s_contack_click", "ok");
  }
}
