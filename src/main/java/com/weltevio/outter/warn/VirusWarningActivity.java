package com.weltevio.outter.warn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.warning.WarningBaseActivity;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.virus.VirusScanActivity;

import analytics.EventTracker;
import v3.ActivityLauncher;

public class VirusWarningActivity extends WarningBaseActivity {

  @Keep
  public static boolean startSelf(Context context) {
    Intent i = new Intent();
    i.setClass(context, VirusWarningActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityLauncher.launch(context, i);
    EventTracker.track("s_virus_show_start");
    return true;
  }

  @Override
  public Class<? extends Activity> getTargetActivity() {
    return VirusScanActivity.class;
  }

  @Override
  public int getBackgroundRes() {
    return R.drawable.warning_virus_bg;
  }
  @Override
  public String getWarningTitle() {
    return "发现威胁（病毒）";
  }
  @Override
  public String getDescription() {
    return "发现恶意病毒威胁\n急需立即查杀，以保证手机安全";
  }

  @Override
  public String getOkText() {
    return "立即查杀";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceParam) {
    super.onCreate(savedInstanceParam);
    EventTracker.track("s_virus_show_suc");
  }

  @Override
  public void onCloseAction() {
    super.onCloseAction();
    EventTracker.track("s_virus_click", "cancel");
  }

  @Override
  public void jumpToSplash() {
    super.jumpToSplash();
    EventTracker.track("s_virus_click", "ok");
  }
}
