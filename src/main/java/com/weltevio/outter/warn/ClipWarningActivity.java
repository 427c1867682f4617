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

public class ClipWarningActivity extends WarningBaseActivity {

  @Keep
  public static boolean startSelf(Context context) {
    Intent i = new Intent();
    i.setClass(context, ClipWarningActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    ActivityLauncher.launch(context, i);
    EventTracker.track("s_clipboard_show_start");
    return true;
  }

  @Override
  public Class<? extends Activity> getTargetActivity() {
    return ClipWarningDestActivity.class;
  }

  @Override
  public int getBackgroundRes() {
    return R.drawable.warning_clip_bg;
  }

  @Override
  public String getWarningTitle() {
    return "发现隐私风险";
  }

  @Override
  public String getDescription() {
    return "剪切板残留内容\n存在安全风险，请立即清理！！";
  }

  @Override
  public String getOkText() {
    return "立即清理";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventTracker.track("s_clipboard_show_suc");
  }

  @Override
  public void onCloseAction() {
    super.onCloseAction();
    EventTracker.track("s_clipboard_click", "cancel");
  }

  @Override
  public void jumpToSplash() {
    super.jumpToSplash();
    EventTracker.track("s_clipboard_click", "ok");
  }

}
