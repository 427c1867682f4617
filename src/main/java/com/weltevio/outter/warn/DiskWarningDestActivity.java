package com.weltevio.outter.warn;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.weltevio.iclear.pages.clean.CleanScanActivity;

import app.util2.RandomUtils;

public class DiskWarningDestActivity extends CleanScanActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    getIntent().putExtra("total_size", RandomUtils.randomInt(600, 900));
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        return true;
      }
	}
    return super.onKeyDown(keyCode, event);
  }
}
