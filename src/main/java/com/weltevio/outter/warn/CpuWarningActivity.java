package com.weltevio.outter.warn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.warning.WarningBaseActivity;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.clean.CleanScanActivity;

import analytics.EventTracker;
import v3.ActivityLauncher;

public class CpuWarningActivity extends WarningBaseActivity {

  @Keep
  public static boolean startSelf(Context context) {
    Intent i = new Intent();
    i.setClass(context, CpuWarningActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityLauncher.launch(context, i);
    EventTracker.track("s_cpu_use_show_start");
    return true;
  }

  @Override
  public Class<? extends Activity> getTargetActivity() {
    return CleanScanActivity.class;
  }

  @Override
  public int getBackgroundRes() {
    return R.drawable.warning_cpu_bg;
  }

  @Override
  public String getWarningTitle() {
    return "发现CPU吃紧";
  }

  @Override
  public String getDescription() {
    return "当前手机CPU被大量消耗\n导致手机运行缓慢，清理可立即提高运行速度！！！";
  }

  @Override
  public String getOkText() {
    return "立即清理";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventTracker.track("s_cpu_use_show_suc");
  }

  @Override
  public void onCloseAction() {
    super.onCloseAction();
    EventTracker.track("s_cpu_use_click", "cancel");
  }

  @Override
  public void jumpToSplash() {
    super.jumpToSplash();
    EventTracker.track("s_cpu_use_click", "ok");
  }
}
