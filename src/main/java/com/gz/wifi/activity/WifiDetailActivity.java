/*
 * Shows one scanned network, passed as the "scanresult" parcelable extra, and joins it with a
 * password the user types. onCreate finishes at once if the extra is missing; otherwise initView
 * finds the views and bindData fills them. bindData's call to getSecurityType also sets the
 * securityType field, which connectWifi later reads, so this order matters. The connect button
 * opens a custom password dialog whose confirm button calls connectWifi. buildConfiguration turns
 * the SSID, password and type into a WifiConfiguration, first removing any saved network with the
 * same quoted SSID, and connectWifi then adds and enables it.
 */
package com.gz.wifi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gz.wifi.R;

import app.base.BaseActivity;

import java.util.List;

/**
 * 连接wifi
 */
public class WifiDetailActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ScanResult scanResult;
    public TextView nameText;
    public TextView signalText;
    public TextView secretText;
    public TextView connectButton;
    public WifiManager wifiManager;
    /**
     * Security code: 0 open, 1 WEP, 2 WPA. It stays 2 unless getSecurityType finds a non-empty
     * SSID and capabilities string.
     */
    public int securityType = 2;
    /**
     * Eye-icon state in the password dialog, flipped on every tap.
     */
    public Boolean passwordVisible = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        scanResult = getIntent().getParcelableExtra("scanresult");
        // Without a scan result there is nothing to show or connect to, so the screen closes
        // before any view is touched.
        if (scanResult == null){
            finish();
            return;
        }
        initView();
        bindData();
    }

    /**
     * 连接指定WIFI
     *
     * @param pwd
     */
    public void connectWifi(String pwd) {
        // buildConfiguration has already removed any saved network with this SSID, so addNetwork
        // registers a fresh entry.
        WifiConfiguration mWifiConfiguration = buildConfiguration(scanResult.SSID, pwd, securityType);
        int netId = wifiManager.addNetwork(mWifiConfiguration);
        // With attemptConnect set to true, the system disables the other configured networks and
        // tries this one.
        wifiManager.enableNetwork(netId, true);
    }


    /**
     * create a WifiConfiguration
     *
     * @param ssid     ssid
     * @param password password
     * @param type     password type     0---NO_PASSWD   1--WEP   2--WPA
     */
    public final WifiConfiguration buildConfiguration(String ssid,
                                                 String password, int type) {
        WifiConfiguration mWifiConfiguration = new WifiConfiguration();
        // Clearing the sets leaves only the flags chosen for the type below.
        mWifiConfiguration.allowedAuthAlgorithms.clear();
        mWifiConfiguration.allowedGroupCiphers.clear();
        mWifiConfiguration.allowedKeyManagement.clear();
        mWifiConfiguration.allowedPairwiseCiphers.clear();
        mWifiConfiguration.allowedProtocols.clear();
        // Text SSIDs are stored wrapped in double quotes, so Home is stored as "Home" with the
        // quotes included. findConfiguredNetwork compares against the same form.
        mWifiConfiguration.SSID = "\"" + ssid + "\"";

        // Removing the earlier entry first means the new configuration replaces it instead of
        // sitting beside it.
        WifiConfiguration tempConfig = findConfiguredNetwork(ssid);
        if (null != tempConfig) {
            wifiManager.removeNetwork(tempConfig.networkId);
        }
        // Open network: key management is NONE and the password is not used. A type other than 0,
        // 1 or 2 returns a configuration with only the SSID set.
        if (type == 0) // WIFICIPHER_NOPASS
        {
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 1) // WIFICIPHER_WEP
        {
            // WEP: the quoted password goes into key slot 0, which is also the transmit key, and
            // both open and shared authentication are allowed.
            mWifiConfiguration.hiddenSSID = true;
            mWifiConfiguration.wepKeys[0] = "\"" + password + "\"";
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            mWifiConfiguration.wepTxKeyIndex = 0;
        } else if (type == 2) // WIFICIPHER_WPA
        {
            // WPA: the quoted password becomes the pre-shared key, and both TKIP and CCMP are
            // allowed as group and pairwise ciphers.
            mWifiConfiguration.preSharedKey = "\"" + password + "\"";
            mWifiConfiguration.hiddenSSID = true;
            mWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            mWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            mWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            mWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            mWifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        }
        return mWifiConfiguration;
    }

    /**
     * Derives the label and securityType from the capabilities string. WPA is tested first, so
     * "[WPA2-PSK-CCMP][ESS]" gives WPA and type 2. "[ESS]" has neither marker and gives type 0
     * with the open-network label. An empty SSID or capabilities string skips these checks and
     * returns the raw capabilities, leaving securityType unchanged.
     */
    public final String getSecurityType(ScanResult scanResult) {
        if (!TextUtils.isEmpty(scanResult.SSID)) {
            String capabilities = scanResult.capabilities;
            if (!TextUtils.isEmpty(capabilities)) {
                if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                    securityType = 2;
                    return "WPA";
                } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                    securityType = 1;
                    return "WEP";
                } else {
                    securityType = 0;
                    return "无密码";
                }
            }
        }
        return scanResult.capabilities.toString();
    }

    public void bindData(){
        nameText.setText(scanResult.SSID);
        String security = getSecurityType(scanResult);
        secretText.setText(security);
        // Turns dBm into a rough percentage by adding 130 and capping at 100: -60 dBm shows 70%,
        // while -20 dBm gives 110 and is capped to 100%.
        int temp = scanResult.level + 100 + 30;
        temp = temp <= 100?temp:100;
        signalText.setText(temp + "%");
    }

    public void initView(){
        backButton = (ImageView) findViewById(R.id.iv_wifi_back);
        backButton.setOnClickListener(this);
        nameText = (TextView)findViewById(R.id.detail_wifi_name);
        signalText = (TextView)findViewById(R.id.detail_wifi_signal);
        secretText = (TextView)findViewById(R.id.detail_wifi_secret);
        connectButton = (TextView)findViewById(R.id.detail_connect_wifi);
        connectButton.setOnClickListener(this);
    }

    /**
     * 查找已保存的同名网络配置
     */
    public final WifiConfiguration findConfiguredNetwork(String ssid) {
        List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        if (networks == null) {
            return null;
        }
        for (WifiConfiguration tempConfig : networks) {
            if (tempConfig.SSID.equals("\"" + ssid + "\"")) {
                return tempConfig;
            }
        }
        return null;
    }

    public void showPasswordDialog(){
            // The dialog is shown before its window content is replaced with the custom layout
            // below.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            View customView = LayoutInflater.from(this).inflate(R.layout.wifi_connect_dialog, null);
            TextView wifiName = (TextView)customView.findViewById(R.id.alert_dialog_text);
            wifiName.setText(scanResult.SSID);
            final EditText editText = (EditText)customView.findViewById(R.id.et_dialog_secret);
            final ImageView imageView = (ImageView)customView.findViewById(R.id.dialog_connect_secret);
            TextView buttonConfirm = (TextView)customView.findViewById(R.id.alert_dialog_btn_confirm);
            TextView buttonCancel = (TextView) customView.findViewById(R.id.alert_dialog_btn_cancel);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // passwordVisible starts false, so the first tap takes the else branch, masks
                    // the text and sets the flag to true. The next tap shows the text plainly and
                    // sets it back to false.
                    if (isPasswordVisible(WifiDetailActivity.this)) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.dialog_show_secret));
                        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Changing the transformation method moves the cursor, so it is put back
                        // at the end of the text.
                        editText.setSelection(editText.getText().toString().length()); // 光标定位到文本末尾
                        WifiDetailActivity.setPasswordVisible(WifiDetailActivity.this, !WifiDetailActivity.isPasswordVisible(WifiDetailActivity.this));
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.lialog_secret));
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editText.setSelection(editText.getText().toString().length()); // 光标定位到文本末尾
                        WifiDetailActivity.setPasswordVisible(WifiDetailActivity.this, !WifiDetailActivity.isPasswordVisible(WifiDetailActivity.this));
                    }
                }
            });

            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Sends whatever was typed, including an empty string; for an open network
                    // buildConfiguration ignores it.
                    connectWifi(editText.getEditableText().toString());
                    dialog.dismiss();
                }
            });

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            // A BitmapDrawable with no bitmap draws nothing, so it replaces the default dialog
            // background and only the custom layout shows.
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setContentView(customView);
            dialog.setCanceledOnTouchOutside(false);
            // AlertDialog windows carry this flag by default. Clearing it lets the EditText in the
            // custom layout bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    public static Boolean isPasswordVisible(WifiDetailActivity context) {
        return context.passwordVisible;
    }

    public static Boolean setPasswordVisible(WifiDetailActivity context, Boolean data) {
        context.passwordVisible = data;
        return data;
    }


    @Override
    public void onClick(View view) {
        // Back closes the screen; connect opens the password dialog, the only route to
        // connectWifi.
        if (view == backButton){
            finish();
        } else if (view == connectButton){
            showPasswordDialog();
        }
    }
}
