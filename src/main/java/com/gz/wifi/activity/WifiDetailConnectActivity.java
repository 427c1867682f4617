/*
 * Shows details of the network the device is connected to, read once from
 * WifiManager.getConnectionInfo in onCreate. The details are the name, security label, signal
 * percentage, link speed and IPv4 address. The security label comes from matching the connected
 * SSID against the latest scan results. The connect button logs a stat event and opens
 * WifiSpeedActivity.
 */
package com.gz.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gz.wifi.R;

import app.base.BaseActivity;
import stats.StatEvent;
import stats.StatReporter;

import java.util.List;

/**
 * 连接wifi
 */
public class WifiDetailConnectActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public WifiInfo connectionInfo;
    public TextView nameText;
    public TextView signalText;
    public TextView secretText;
    public TextView maxSpeedText;
    public TextView ipText;
    public TextView connectButton;
    public WifiManager wifiManager;
    public int securityType = 2;
    public Boolean passwordVisible = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connect_detail);
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null){
            finish();
            return;
        }
        initView();
        bindData();
    }

    /**
     * Strips the surrounding quotes, so a quoted Home becomes Home. It then returns the label for
     * the first scan result with that SSID and a non-empty capabilities string. WPA is checked
     * before WEP, and with no match the open-network label is returned.
     */
    public String getSecurityType(Context context, String ssid){

        // 已连接网络的SSID带引号 去掉后再与扫描结果比较
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // Uses a fresh WifiManager from the given context, not the field.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();
        for(ScanResult scanResult : scanResults) {
            // 有的网络可能为空 跳过
            if (TextUtils.isEmpty(scanResult.SSID)) {
                continue;
            }
            // 找到
            if (scanResult.SSID.equals(ssid)) {
                // 当前网络的加密方式
                String capabilities = scanResult.capabilities;
                // 没有加密算法 则 跳过
                if (TextUtils.isEmpty(capabilities)) {
                    continue;
                }

                String password = "无密码";
                if (capabilities.contains("WPA")
                        || capabilities.contains("wpa")) {
                    password = "WPA";
                } else if (capabilities.contains("WEP")
                        || capabilities.contains("wep")) {
                    password = "WEP";
                } else {
                    password = "无密码";
                }
                return  password;
            }
        }

        return  "无密码";
    }

    /**
     * The int holds the address with the first octet in the low byte, so 0x0101A8C0 becomes
     * 192.168.1.1.
     */
    public String formatIp(int i) {
        return (i & 0xFF)
                + "."
                + ((i >> 8) & 0xFF)
                + "."
                + ((i >> 16) & 0xFF)
                + "."
                + ((i >> 24) & 0xFF);
    }

    public void bindData(){
        // getSSID returns the name in double quotes when it is valid UTF-8, and it is shown that
        // way; getSecurityType strips the quotes before matching.
        nameText.setText(connectionInfo.getSSID());
        secretText.setText(getSecurityType(this, connectionInfo.getSSID()));
        // Same rough percentage as the scan detail screen: RSSI plus 130, capped at 100, so -70
        // dBm shows 60%.
        int temp = connectionInfo.getRssi() + 100 + 30;
        temp = temp <= 100?temp:100;
        signalText.setText(temp + "%");
        // getLinkSpeed reports megabits per second, hence the Mbps suffix.
        maxSpeedText.setText(connectionInfo.getLinkSpeed() + "Mbps");
        ipText.setText(formatIp(connectionInfo.getIpAddress()));
    }

    public void initView(){
        backButton = (ImageView) findViewById(R.id.iv_wifi_back);
        backButton.setOnClickListener(this);
        nameText = (TextView)findViewById(R.id.detail_wifi_name);
        signalText = (TextView)findViewById(R.id.detail_wifi_signal);
        secretText = (TextView)findViewById(R.id.detail_wifi_secret);
        connectButton = (TextView)findViewById(R.id.detail_connect_wifi);
        connectButton.setOnClickListener(this);
        maxSpeedText = (TextView)findViewById(R.id.detail_wifi_maxspeed);
        ipText = (TextView)findViewById(R.id.detail_wifi_ipdress);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton){
            finish();
        } else if (view == connectButton){
            // Logs the link-page speed event before opening the speed test screen.
            StatReporter.report(StatEvent.wifi_linkpage_speed);
            startActivity(new Intent(this, WifiSpeedActivity.class));
        }
    }
}
