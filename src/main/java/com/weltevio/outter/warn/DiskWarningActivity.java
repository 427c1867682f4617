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

public class DiskWarningActivity extends WarningBaseActivity {

  @Keep
  public static boolean startSelf(Context context) {
    Intent i = new Intent();
    i.setClass(context, DiskWarningActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityLauncher.launch(context, i);
    EventTracker.track("s_disk_insufficient_show_start");
    return true;
  }

  @Override
  public Class<? extends Activity> getTargetActivity() {
    return DiskWarningDestActivity.class;
  }

  @Override
  public int getBackgroundRes() {
    return R.drawable.warning_storage_bg;
  }

  @Override
  public String getWarningTitle() {
    return "磁盘不足";
  }

  @Override
  public String getDescription() {
    return "垃圾文件占用存储\n空间较多清理后可提高手机。";
  }

  @Override
  public String getOkText() {
    return "立即清理";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventTracker.track("s_disk_insufficient_show_suc");
  }

  @Override
  public void onCloseAction() {
    super.onCloseAction();
    EventTracker.track("s_disk_insufficient_click", "cancel");
  }

  @Override
  public void jumpToSplash() {
    super.jumpToSplash();
    EventTracker.track("s_disk_insufficient_click", "ok");
  }

}
