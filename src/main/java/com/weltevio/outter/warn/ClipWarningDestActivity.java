package com.weltevio.outter.warn;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.warning.ClipboardCleaner;

import com.weltevio.iclear.R;

import app.base.BaseActivity;
import dialog.Dialogs;

public class ClipWarningDestActivity extends BaseActivity {
  public ProgressBar progressBar1;
  public ProgressBar progressBar2;
  public ProgressBar progressBar3;
  public ImageView progressBar1Finish;
  public ImageView progressBar2Finish;
  public ImageView progressBar3Finish;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.s_clipboard_warn_dest_activity);
    progressBar1 = findViewById(R.id.progress_bar1);
    progressBar2 = findViewById(R.id.progress_bar2);
    progressBar3 = findViewById(R.id.progress_bar3);
    progressBar1Finish = findViewById(R.id.progress_bar1_finish);
    progressBar2Finish = findViewById(R.id.progress_bar2_finish);
    progressBar3Finish = findViewById(R.id.progress_bar3_finish);
    progressBar1.setVisibility(View.INVISIBLE);
    progressBar2.setVisibility(View.INVISIBLE);
    progressBar3.setVisibility(View.INVISIBLE);
    ClipboardCleaner.clearClipboard(this);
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

  public boolean started;

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && !started) {
      started = true;
      handler.sendEmptyMessage(0);
    }
  }

  // Steps through the three progress stages, one every 1.5 seconds.
  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (isFinishing() || isDestroyed()) {
        return;
      }
      switch (msg.what) {
        case 0:
          progressBar1.setVisibility(View.VISIBLE);
          handler.sendEmptyMessageDelayed(1, 1500);
          break;
        case 1:
          progressBar2.setVisibility(View.VISIBLE);
          progressBar1.setVisibility(View.GONE);
          progressBar1Finish.setVisibility(View.VISIBLE);
          handler.sendEmptyMessageDelayed(2, 1500);
          break;
        case 2:
          progressBar3.setVisibility(View.VISIBLE);
          progressBar2.setVisibility(View.GONE);
          progressBar2Finish.setVisibility(View.VISIBLE);
          handler.sendEmptyMessageDelayed(3, 1500);
          break;
        case 3:
          progressBar3.setVisibility(View.GONE);
          progressBar3Finish.setVisibility(View.VISIBLE);
          reportAndClose();
          break;
      }
    }
  };

  public final void reportAndClose() {
    Dialogs.showResult(this, "剪切板", "", "");
    close();
  }

}
