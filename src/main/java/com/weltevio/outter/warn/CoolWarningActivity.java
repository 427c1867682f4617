package com.weltevio.outter.warn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.warning.WarningBaseActivity;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;

import analytics.EventTracker;
import v3.ActivityLauncher;

public class CoolWarningActivity extends WarningBaseActivity {

  @Keep
  public static boolean startSelf(Context context) {
    Intent i = new Intent();
    i.setClass(context, CoolWarningActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityLauncher.launch(context, i);
    EventTracker.track("s_cpu_temperature_show_start");
    return true;
  }

  @Override
  public Class<? extends Activity> getTargetActivity() {
    return CpuScanActivity.class;
  }

  @Override
  public int getBackgroundRes() {
    return R.drawable.warning_tmp_bg;
  }

  @Override
  public String getWarningTitle() {
    return "温度过高";
  }

  @Override
  public String getDescription() {
    return "手机温度持续过高\n长期高温影响将手机使用寿命，请立即降温！！";
  }

  @Override
  public String getOkText() {
    return "快速降温";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventTracker.track("s_cpu_temperature_show_suc");
  }

  @Override
  public void onCloseAction() {
    super.onCloseAction();
    EventTracker.track("s_cpu_temperature_click", "cancel");
  }

  @Override
  public void jumpToSplash() {
    super.jumpToSplash();
    EventTracker.track("s_cpu_temperature_click", "ok");
  }
}
