/*
 * Runs a network speed test screen for the Wi-Fi network named by the "name" intent extra.
 * onCreate wires the views and registers a SpeedTestCallback with the BandwidthMonitor singleton.
 * It also starts the TrafficSampler and builds a main-thread Handler that a TrafficSpeedMonitor
 * feeds with speed samples in KB; resetTest then starts that monitor and the dial sweep. The
 * testing flag is shared state: showResult and the dial's onSpeedFinished set it, resetTest clears
 * it, and the Handler draws a sample only while it is false. Each rendering path divides KB by
 * 1024, formats the result with two decimals and adds an "MB" suffix.
 */
package com.gz.wifi.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.wifi.R;
import com.gz.wifi.view.InstrumentView;
import com.weltevio.iclear.pages.tools.memory.TMemoryCleanActivity;

import app.base.BaseActivity;
import app.util2.NetworkUtils;
import app.util.TrafficSpeedMonitor;
import netspeed.BandwidthMonitor;
import netspeed.SpeedLevel;
import netspeed.TrafficSampler;
import stats.StatEvent;
import stats.StatReporter;
import mivorio.WifiAppPref;

import java.text.DecimalFormat;
import java.util.Random;

public class WifiActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public BandwidthMonitor speedTester;
    public TrafficSampler networkMonitor;
    public SpeedTestCallback speedCallback;
    public TextView nameText;
    public String wifiName;
    public TextView speedResultText;                   //网速结果显示控件
    public Button boosterButton;
    public Button repeatButton;
    public RelativeLayout bgLayout;
    public LinearLayout resultLayout;
    public TextView tipText;
    public TrafficSpeedMonitor speedMonitor;
    public InstrumentView instrumentView;                                      //仪表盘控件
    /**
     * Shared by the dial listener, showResult and the Handler: true means a result is on screen,
     * so the Handler stops the traffic monitor instead of drawing. resetTest sets it back to
     * false.
     */
    public boolean testing;
    /**
     * Starts as UNKNOWN and is rewritten only by onLevelChanged or setNetState.
     */
    public SpeedLevel netState = SpeedLevel.UNKNOWN;
    public Handler handler;
    public String testUrl = "http://connectionclass.parseapp.com/m100_hubble_4060.jpg";
    public int timesCounter = 0;

    /**
    *@Descrip更新网络速度
    */
    public static void updateSpeed(WifiActivity be, Double currentSpeedKB) {
        // Called by the dial listener's onSpeedChanged; showResult marks the test done and swaps
        // the background layout for the result layout.
        be.showResult(currentSpeedKB);
    }

    /**
     *@Description 仪表盘的速度改变回调
     */
    public interface SpeedListener {
        void onSpeedChanged(Double currentSpeed);
        void onSpeedFinished(String currentSpeed);          //设置最终速度
    }

    //网络速度计算回调类 网络速度变化是依赖onSpeedSample改变的
    public class SpeedTestCallback implements BandwidthMonitor.SpeedListener{

        @Override
        public void onLevelChanged(SpeedLevel speedLevel) {
            netState = speedLevel;
        }

        @Override
        public void onSpeedSample(final Double currentSpeedKB) {
            // View updates are posted to the UI thread because views may only be touched there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Worked example: 1536.0 KB becomes 1.5, which the "0.00" pattern prints as
                    // "1.50", shown as "1.50MB".
                    double mbSpeed = currentSpeedKB / 1024;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String mbSpeedString = decimalFormat.format(mbSpeed);
                    // The dial gets the raw KB value for its needle, plus the formatted MB string
                    // and unit for its label.
                    instrumentView.setCurrentKb(currentSpeedKB);
                    instrumentView.setFinalSpeed(mbSpeedString);
                    instrumentView.setFinalSpeedM("MB");
                    speedResultText.setText(mbSpeedString + "MB");
                }
            });
        }

        @Override
        public void onSpeedChanged(final Double currentSpeedKB) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    double mbSpeed = currentSpeedKB / 1024;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String mbSpeedString = decimalFormat.format(mbSpeed);
                    instrumentView.setCurrentKb(currentSpeedKB);
                    instrumentView.setFinalSpeed(mbSpeedString);
                    instrumentView.setFinalSpeedM("MB");
                    speedResultText.setText(mbSpeedString + "MB");
                    Random random = new Random();
                    int in = random.nextInt(100);
                }
            });
        }
    }

    /**
     * Maps the NetworkUtils type code to a label: 0 means no network, 1 Wi-Fi, and 2 to 4 the
     * mobile generation. Any other code gets a generic mobile label.
     */
    private String getType() {
        int netType = NetworkUtils.getNetworkType(this);
        if (netType == 0) {
            return "无网络";
        } else if (netType == 2) {
            return "移动网络 2G";
        } else if (netType == 3) {
            return "移动网络 3G";
        } else if (netType == 4) {
            return "移动网络 4G";
        } else if (netType == 1) {
           return  "WI-FI网络";
        } else {
            return "移动网络";
        }
    }

    /**
     * Returns this package's Linux uid, which onCreate passes to TrafficSpeedMonitor. A failed
     * lookup prints the trace and yields -1.
     */
    public int getAppUid() {
        try {
            ApplicationInfo i = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            return i.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Clearing testing lets the Handler draw the next sample again. onCreate passes true and keeps
     * the dial's current label. The repeat button passes false, so the label restarts at 0.0 MB
     * before the monitor and the dial sweep restart.
     */
    public void resetTest(boolean indeterminant) {
        testing = false;
        if (!indeterminant) {
            instrumentView.setFinalSpeed("0.0");
            instrumentView.setFinalSpeedM("MB");
        }

        speedMonitor.start();
        instrumentView.startSweep();
    }

    public void enableTransparentStatusBar(){
        // The translucent status and navigation flags exist from API 19, so older releases keep
        // the default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Setting testing first means any Handler message handled afterwards stops the traffic monitor
     * without overwriting this result.
     */
    public final void showResult(Double result) {
        testing = true;
        setResultText(result);
        bgLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    public final void setResultText(Double result){
        // A null result leaves the text as it was, while showResult still switches the layouts.
        if (result != null) {
            double mbSpeed = result / 1024;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String mbSpeedString = decimalFormat.format(mbSpeed);
            speedResultText.setText(mbSpeedString + "MB");
        }
    }

    @Override
    public void onClick(View v) {
        // Booster logs a stat event and opens the memory clean screen. Repeat restores the
        // background layout, clears the text to "0.00M" and restarts the test. Back closes the
        // screen.
        if (v == boosterButton){
            StatReporter.report(StatEvent.wifi_signal_speed);
            startActivity(new Intent(this, TMemoryCleanActivity.class));
        } else if (v == repeatButton){
            bgLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            speedResultText.setText("0.00M");
            resetTest(false);
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        Intent intent = getIntent();
        if (intent != null){
            wifiName = intent.getStringExtra("name");
        }
        //获取测试monitor的实例
        speedTester = BandwidthMonitor.getInstance();
        networkMonitor = TrafficSampler.getInstance();
        //实例化布局内的控件对象
        bgLayout = (RelativeLayout)findViewById(R.id.wifi_bg_layout);
        resultLayout = (LinearLayout)findViewById(R.id.wifi_result_layout);
        nameText = (TextView)findViewById(R.id.wifi_name);
        nameText.setText(wifiName);
        boosterButton = (Button)findViewById(R.id.wifi_booster_button);
        backButton = (ImageView) findViewById(R.id.back_press);
        speedCallback = new SpeedTestCallback();
        //设置控件点击回调
        boosterButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        //添加网速相关监听
        speedTester.addListener(speedCallback);
        // Started here and stopped in onDestroy, so it runs for the lifetime of this screen.
        networkMonitor.start();
        String[] mTitles = getResources().getStringArray(R.array.duanzi);
        // Index of the tip to show, stored under "times" and advanced once each time the screen
        // opens. With five tips the stored value runs 0, 1, 2, 3, 4, and after index 4 is shown it
        // is written back as 0. The stored value must stay below the array length or the lookup
        // below throws.
        int tip_times_local = WifiAppPref.getInstance().getInt("times", 0);
        speedResultText = (TextView)findViewById(R.id.wifi_speed_result);
        repeatButton = (Button) findViewById(R.id.wifi_booster_button_repeat);
        repeatButton.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.text_wifi_test);
        tipText.setText(mTitles[tip_times_local]);
        if(tip_times_local == mTitles.length - 1){
            WifiAppPref.getInstance().putInt("times", 0);
        }else {
            WifiAppPref.getInstance().putInt("times", tip_times_local + 1);
        }

        instrumentView = (InstrumentView) findViewById(R.id.myview);

        // Routes the dial's speed changes through updateSpeed, which ends the test via showResult.
        // onSpeedFinished writes the dial's final text and also marks the test done.
        instrumentView.setListener(new SpeedListener() {
            @Override
            public void onSpeedChanged(Double currentSpeed) {
                updateSpeed(WifiActivity.this, currentSpeed);
            }

            @Override
            public void onSpeedFinished(String currentSpeed) {
                speedResultText.setText(currentSpeed);
                testing = true;
            }

        });

        // If building the Handler or the monitor throws, the exception is only printed and
        // speedMonitor is not assigned.
        try {

            // This no-argument Handler is created in onCreate on the main thread, so handleMessage
            // runs on the main looper and can touch views directly.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message code 1 carries one speed sample, a Double in KB, in msg.obj. Other
                    // codes go only to the base handler.
                    if (msg.what == 1) {
                        Double current = (Double)msg.obj;
                        // Samples of 1 KB or less are skipped without stopping the monitor, so it
                        // keeps sampling until a larger value arrives.
                        if (current > 1) {
                            //速度改变的同时也要保证 仪表盘指针也随之转动
                            // The monitor is stopped on both branches, so each start shows at most
                            // the first sample above 1.
                            if (isTesting(WifiActivity.this)) {
                                speedMonitor.stop();
                                return;
                            } else {
                                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                // For example, 3072.0 KB becomes "3.00" and is shown as "3.00MB".
                                String mbSpeedString = decimalFormat.format(current / 1024);
                                WifiActivity.this.getInstrumentView(WifiActivity.this).setCurrentKb(current);
                                WifiActivity.this.getInstrumentView(WifiActivity.this).setFinalSpeed(mbSpeedString);
                                WifiActivity.this.getInstrumentView(WifiActivity.this).setFinalSpeedM("MB");
                                speedResultText.setText(mbSpeedString + "MB");
                                speedMonitor.stop();
                            }
                        }
                    }
                    super.handleMessage(msg);
                }
            };

            //添加流量监听
            speedMonitor = new TrafficSpeedMonitor(this, handler, getAppUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        enableTransparentStatusBar();
        // Passing true starts sampling and the dial sweep without resetting the dial label.
        resetTest(true);
    }

    /**
     * Static accessors that take the activity; the Handler above reads testing and the dial
     * through them.
     */
    public static boolean isTesting(WifiActivity be) {
        return be.testing;
    }

    public static boolean setTesting(WifiActivity be, boolean b) {
        be.testing = b;
        return b;
    }

    public static InstrumentView getInstrumentView(WifiActivity be) {
        return be.instrumentView;
    }

    public static SpeedLevel setNetState(WifiActivity be, SpeedLevel level) {
        be.netState = level;
        return level;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        speedTester.removeListener(speedCallback);
        networkMonitor.stop();
        speedMonitor.stop();
    }
};
