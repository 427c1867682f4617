/*
 * Measures download speed by reading the device's total received bytes once a second on a Timer
 * thread and posting the change in KB to a Handler. start() sets the byte baseline and replaces
 * any running timer; stop() cancels it. Each tick's message has what = 1 and a Double in obj,
 * rounded to one decimal place.
 */
package app.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Monitoring network rate of flow
 */
public class TrafficSpeedMonitor {
    public Context context;    //上下文
    public static int refreshInterval; //刷新间隔
    /**
     * Baseline for the next delta; start() sets it, and each computeSpeedKb call moves it forward
     * to the latest reading.
     */
    public long lastTotalBytes = 0; //最近一次流量使用情况
    public Handler handler;
    public Timer timer;
    public final int readyState = 1;
    /**
     * Starts equal to readyState and is set back to it after each send, so every tick sends a
     * message.
     */
    public int tickCount = 1;

    public TrafficSpeedMonitor(Context ctx, Handler handler, int refreshInterval) {
        this.timer = null;
        this.refreshInterval = refreshInterval;
        this.context = ctx;
        this.handler = handler;
    }

    /**
     * 当前总共流量，包括wifi和手机数据
     */
    public static long readTotalRxBytes() {
        // Counts bytes received on all interfaces since boot.
        return TrafficStats.getTotalRxBytes();
    }


    /**
     * 计算差值获得流量值
     */
    public double computeSpeedKb() {
        long change = 0;    //流量值
        double speed = 0;   //网络速度
        long nowTotalBytes = readTotalRxBytes();    //当前总共流量
        // With no baseline the first delta is 0, giving a speed of 0.0 instead of the whole
        // since-boot total.
        if (lastTotalBytes == 0)
            lastTotalBytes = nowTotalBytes;

        change = nowTotalBytes - lastTotalBytes;
        lastTotalBytes = nowTotalBytes;

        // Correct as KB per second only because the timer fires once per second; for example 1536
        // bytes gives 1.5.
        speed = change / 1024.0;//按秒计算速度
        // Rounds half up to one decimal: 1075 bytes is 1.0498 KB and becomes 1.0.
        BigDecimal b = new BigDecimal(speed).setScale(1, BigDecimal.ROUND_HALF_UP);
        return b.doubleValue();
    }

    public void start() {
        // Resetting the baseline here makes the first tick report only bytes received since
        // start().
        lastTotalBytes = readTotalRxBytes();//获得初始流量值
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer == null) {
            timer = new Timer();
            // Runs on the timer's own thread; sendMessage hands each result to the handler's
            // thread. First run is after one second, then one run per second.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (tickCount == readyState) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = computeSpeedKb();
                        handler.sendMessage(message);
                        tickCount = readyState;
                    } else
                        tickCount++;
                }
            }, 1000L, 1000L);
        }
    }

    public void stop() {
        if (timer != null) {
            // Cancelling and clearing lets a later start() create a new timer, since a cancelled
            // Timer cannot schedule again.
            timer.cancel();
            timer = null;
        }
    }
}
