/*
 * Drives a Wi-Fi home screen inside a fragment. It binds views from the fragment's root view,
 * shows either a connected or a not-connected status card, and lists nearby hotspots taken from
 * the system's scan results. The fragment is expected to forward connectivity changes to
 * updateConnectionState, radio changes to onWifiStateChanged, and resume to onResume. startScan
 * shows a progress state, and showHotspots later fills the list from getScanResults. Whether the
 * list or a tip panel is shown depends on Wi-Fi being on and on location permission; the nested
 * adapter filters, deduplicates and sorts results and may collapse them behind a "more" row.
 */
package wifi.home;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.wifi.R;
import com.gz.wifi.activity.WifiDetailActivity;

import app.cloud2.CloudManager;
import stats.StatEvent;
import stats.StatReporter;
import app.util2.NetworkUtils;
import app.util.WifiUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiStatusController {
    public final ViewGroup statusConnectedView;
    public final ViewGroup statusNotConnectedView;
    public final TextView connectStatusTv;
    public final TextView notConnectStatusTv;
    public final TextView notWifiNameTv;
    public final TextView wifiNameTv;
    public final RecyclerView scanWifiRecyclerView;
    public final View scanWifiListParent;
    public final ScanResultAdapter adapter;
    public final Activity activity;
    public final WifiManager wifiManager;
    /**
     * Used to issue location permission requests; the permission result is delivered to this
     * fragment, not to this controller.
     */
    public WifiFragment fragment;
    /**
     * Wall-clock millis of the latest startScan call. The initial 0 means the first onResume with
     * Wi-Fi and permission ready always rescans.
     */
    public long lastScanTime = 0;
    /**
     * Last observed radio state. onWifiStateChanged compares against it to start a scan only on an
     * off-to-on change.
     */
    public boolean wifiEnabled;
    public final View scanNotValidView;
    public TextView openWifiBtn;

    /**
     * Must run after the fragment's view exists, otherwise getView returns null and construction
     * throws; it ends by drawing the initial status card.
     */
    public WifiStatusController(WifiFragment fragment) {
        this.fragment = fragment;

        View rootView = fragment.getView();
        if (rootView == null) {
            throw new RuntimeException("error");
        }

        this.activity = fragment.requireActivity();
        // The application context is used for the WifiManager so the system service is not tied to
        // this activity's lifetime.
        Context context = this.activity.getApplicationContext();
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiEnabled = wifiManager.isWifiEnabled();

        this.statusConnectedView = rootView.findViewById(R.id.wifi_status_connected);
        this.statusNotConnectedView = rootView.findViewById(R.id.wifi_status_not_connected);

        this.connectStatusTv = rootView.findViewById(R.id.connect_status);
        this.wifiNameTv = rootView.findViewById(R.id.wifi_name);

        this.notConnectStatusTv = rootView.findViewById(R.id.not_connect_status);
        this.notWifiNameTv = rootView.findViewById(R.id.not_wifi_name);

        openWifiBtn = rootView.findViewById(R.id.wifi_open);
        openWifiBtn.setOnClickListener(this::onWifiOpenClick);

        scanNotValidView = rootView.findViewById(R.id.scan_not_valid);
        scanWifiListParent = rootView.findViewById(R.id.scan_wifi_list_parent);

        scanWifiRecyclerView = rootView.findViewById(R.id.scan_wifi_rv);
        scanWifiRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new ScanResultAdapter();
        scanWifiRecyclerView.setAdapter(adapter);

        // The initial card comes from a one-off check, so only CONNECTED or DISCONNECTED is passed
        // here, never CONNECTING.
        NetworkInfo.State wifiState = NetworkUtils.isWifi(activity) ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        updateConnectionState(wifiState);
    }

    /**
     * Shared by both not-connected texts set in showNotConnected: with Wi-Fi on it opens system
     * Wi-Fi settings, with Wi-Fi off it asks WifiManager to turn the radio on, whose outcome
     * arrives later as a state change.
     */
    private void onWifiOpenClick(View view) {
        if (wifiManager.isWifiEnabled()){
            Intent mWifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(mWifiSettingsIntent);
        }else {
            // 开启wifi
            wifiManager.setWifiEnabled(true);
        }
    }


    /*
     * check wifi enabled & location permission
     */
    public final boolean isWifiAndLocationReady(){
        // wifi
        if (!wifiManager.isWifiEnabled()){
            return false;
        }
        // Both checks must pass before the hotspot list is shown; onResume uses this to choose
        // between the list and the tip panel.
        return hasLocationPermission(activity);
    }

    /**
     * @see android.Manifest.permission#ACCESS_COARSE_LOCATION
     * @see android.Manifest.permission#ACCESS_FINE_LOCATION
     */
    public final boolean hasLocationPermission(Activity activity){
        // A grant of either coarse or fine location counts; fine is only checked when coarse is
        // denied.
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result == PERMISSION_GRANTED){
            return true;
        }

       result = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
       return result == PERMISSION_GRANTED;
    }

    /**
     * Takes a View so it can serve as the tip button's click handler; both location permissions
     * are asked for together under request code 204.
     */
    private void requestLocationPermission(View view) {
        fragment.requestPermissions( new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 204);
    }

    private void enableWifi(View v){
        wifiManager.setWifiEnabled(true);
    }


    /**
     * Without location permission it only shows a toast and returns, leaving the tip panel as it
     * was. Otherwise it refreshes the tip text and, if the radio is on, starts a scan; results
     * appear only when showHotspots is later called.
     */
    public void  refresh() {
        if (!hasLocationPermission(activity)) {
           ToastUtils.showToast(activity, "权限打开失败，请进入权限设置相关页面，打开地理位置权限");
           return;
        }

        updateTipView();

        if (wifiManager.isWifiEnabled()) {
            startScan();
        }
    }

    /**
     * For ActivityLifecycle: activity resume
     */
    public void onResume() {
        if (isWifiAndLocationReady()) {
            // rescan when the last scan is older than two minutes
            if (Math.abs(System.currentTimeMillis() - lastScanTime) > 120000L) {
                startScan();
            }

            // The list is shown even when the scan is skipped, so the adapter's previous contents
            // stay visible.
            setScanListVisible(true);
        } else {
            setScanListVisible(false);
        }
    }

    @SuppressLint("SetTextI18n")
    public void showHotspots() {
        // Reads the results the system last cached, so it belongs after a scan completes. The
        // title is chosen from the raw count, before the adapter drops entries. It hides the
        // spinner started by startScan, and a null list passed on clears the adapter.
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null && results.size() > 0) {
            TextView wifiListHotTitleTv = scanWifiListParent.findViewById(R.id.wifi_list_hot_title_tv);
            wifiListHotTitleTv.setText("附近WiFi热点");
        } else {
            TextView wifiListHotTitleTv = scanWifiListParent.findViewById(R.id.wifi_list_hot_title_tv);
            wifiListHotTitleTv.setText("附近无WiFi热点");
        }

        ProgressBar wifiListHotScanPb = scanWifiListParent.findViewById(R.id.wifi_list_hot_scan_pb);
        wifiListHotScanPb.setVisibility(View.INVISIBLE);
        adapter.updateResults(results);
    }


    @SuppressLint("SetTextI18n")
    public final void showNotConnected() {
        statusConnectedView.setVisibility(View.GONE);
        statusNotConnectedView.setVisibility(View.VISIBLE);
        if (wifiManager.isWifiEnabled()) {
            openWifiBtn.setText("立即进入");
            notConnectStatusTv.setText("Wi-Fi 连接失败");
            notWifiNameTv.setText("为找到合适的WiFi连接，请进去WiFi设置页面，进行设置");

        } else {
            openWifiBtn.setText("立即开启");
            notConnectStatusTv.setText("Wi-Fi 已关闭");
            notWifiNameTv.setText("请打开WIFI开关，获取更多免费");
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateConnectionState(NetworkInfo.State state) {
        // Other states, such as SUSPENDED, DISCONNECTING or UNKNOWN, match no case and leave the
        // card unchanged.
        switch (state) {
            case CONNECTING: {
                statusConnectedView.setVisibility(View.VISIBLE);
                statusNotConnectedView.setVisibility(View.GONE);

                connectStatusTv.setText("WiFi连接");
                wifiNameTv.setText("搜索WiFi信息，WiFi 连接中。。。");
            }
            break;
            case CONNECTED: {
                statusConnectedView.setVisibility(View.VISIBLE);
                statusNotConnectedView.setVisibility(View.GONE);

                connectStatusTv.setText("已连接");
                String wifiName = WifiUtils.getConnectedWifiName(activity);
                wifiNameTv.setText(wifiName);
            }
            break;
            case DISCONNECTED: {
                showNotConnected();
            }
            break;
        }
    }

    /**
     * state is one of the WifiManager.WIFI_STATE_* values
     */
    @SuppressLint("SetTextI18n")
    public void onWifiStateChanged(int state) {
        // Values without a case, such as WIFI_STATE_UNKNOWN, change nothing.
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLING:
                // isWifiEnabled is read here so the cached flag becomes false while the radio goes
                // down, letting the next ENABLED event count as an off-to-on change.
                wifiEnabled = wifiManager.isWifiEnabled();
                setScanListVisible(false);
                showNotConnected();
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                showNotConnected();
                setScanListVisible(false);
                break;
            case WifiManager.WIFI_STATE_ENABLING: {
                statusConnectedView.setVisibility(View.VISIBLE);
                statusNotConnectedView.setVisibility(View.GONE);

                connectStatusTv.setText("WiFi 打开中");
                wifiNameTv.setText("请稍后。。。");
            }
            break;
            case WifiManager.WIFI_STATE_ENABLED: {
                statusConnectedView.setVisibility(View.VISIBLE);
                statusNotConnectedView.setVisibility(View.GONE);

                connectStatusTv.setText("WiFi 已打开");
                wifiNameTv.setText("WiFi 打开中，开始连接WiFi。。。");

                // A scan starts only on a real off-to-on change; a repeated ENABLED event with
                // wifiEnabled already true neither re-shows the list nor scans. The flag is
                // refreshed afterwards.
                if (!wifiEnabled && wifiManager.isWifiEnabled()) {
                    setScanListVisible(true);
                    startScan();
                }

                wifiEnabled = wifiManager.isWifiEnabled();
            }
            break;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void startScan() {
        // The timestamp is set before the request, so onResume's two-minute throttle also counts
        // requests that return false; the UI below is the same either way.
        lastScanTime = System.currentTimeMillis();
        boolean startSuc = wifiManager.startScan();

        TextView wifiListHotTitleTv = scanWifiListParent.findViewById(R.id.wifi_list_hot_title_tv);
        wifiListHotTitleTv.setText("附近WiFi热点搜索中...");

        ProgressBar wifiListHotScanPb = scanWifiListParent.findViewById(R.id.wifi_list_hot_scan_pb);
        // The spinner made visible here stays until showHotspots hides it.
        wifiListHotScanPb.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hotspot list, or the tip view when the list can't be shown
     */
    @SuppressLint("SetTextI18n")
    public final void setScanListVisible(boolean visible) {
        // Without location permission a request to show falls to the tip branch. Hiding also
        // resets the title and clears the adapter, so a later show starts from an empty list until
        // showHotspots runs.
        if (visible && hasLocationPermission(activity)){
            scanWifiListParent.setVisibility(View.VISIBLE);
            scanNotValidView.setVisibility(View.GONE);
        } else {
            scanWifiListParent.setVisibility(View.GONE);
            scanNotValidView.setVisibility(View.VISIBLE);

            TextView wifiListHotTitleTv = scanWifiListParent.findViewById(R.id.wifi_list_hot_title_tv);
            wifiListHotTitleTv.setText("附近WiFi热点搜索中...");
            adapter.updateResults(null);
            updateTipView();
        }
    }


    //////////////////////Indicate & Location Permission and Wifi startup and close////////////////////////
    @SuppressLint("SetTextI18n")
    public final void updateTipView(){
        // Permission is checked before Wi-Fi, so with both missing the tip asks for permission
        // first and a later call switches it to the Wi-Fi text. When both are satisfied nothing is
        // changed, leaving earlier text and listener in place.
        TextView titleTv = scanNotValidView.findViewById(R.id.title_tv);
        TextView desTv = scanNotValidView.findViewById(R.id.des_tv);
        TextView wifiOpenBtnTv = scanNotValidView.findViewById(R.id.wifi_open_btn);
        if (!hasLocationPermission(activity)){
            titleTv.setText("相关权限未开启");
            desTv.setText("需要开启定位权限，才能查看附件可用WiFi");
            wifiOpenBtnTv.setText("开启权限");
            wifiOpenBtnTv.setOnClickListener(v -> requestLocationPermission(v));
        }else if (!wifiManager.isWifiEnabled()){
            titleTv.setText("WI-FI 未开启");
            desTv.setText("需要打开WI-FI，才能查看附件可用WiFi");
            wifiOpenBtnTv.setText("立即打开");
            wifiOpenBtnTv.setOnClickListener(v -> enableWifi(v));
        }
    }

    //region list
    public class ScanResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Filtered and deduplicated results sorted strongest first; null after a clear.
         */
        public List<ScanResult> scanResults;
        /**
         * Rows the RecyclerView shows: either all of scanResults, or the first two followed by a
         * null placeholder that becomes the "more" row. MoreItemHolder edits it in place.
         */
        public List<ScanResult> displayList;


        @Override
        public int getItemViewType(int position) {
            // Type 1 (the "more" row) only at the last position and only when that entry is the
            // null placeholder. Example: for [A, B, null], position 2 gives 1 and positions 0 and
            // 1 give 0.
            ScanResult sr = displayList.get(displayList.size() - 1);

            return (position == displayList.size() - 1 && sr == null) ? 1 : 0;
        }

        public final void sortByLevel(List<ScanResult> items) {
            Collections.sort(items, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult r1, ScanResult r2) {
                    // Sorts by level descending, stronger first: r1 at -40 dBm and r2 at -70 gives
                    // delta -30, so r1 is ordered before r2. Only the sign of the delta is
                    // returned.
                    int delta = r2.level - r1.level;
                    if (delta > 0) {
                        return 1;
                    } else if (delta < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        public final boolean canShowNewTab(){
            // The CloudManager isNotForbidFuncFor check for "tab_news" decides whether
            // updateResults collapses the list behind a "more" row.
            boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("tab_news");

            return notForbidFuncFor;
        }


        /**
         * A null list clears both lists so getItemCount returns 0 and the list empties.
         */
        public void updateResults(List<ScanResult> results) {
            if (results == null) {
                this.scanResults = null;
                this.displayList = null;
                notifyDataSetChanged();
                return;
            }

            List<ScanResult> filterList = new ArrayList<>();
            WifiInfo curInfo = wifiManager.getConnectionInfo();
            // getSSID returns the name quoted when it is UTF-8, while ScanResult.SSID is unquoted,
            // so quotes are stripped before comparing. A null WifiInfo gives an empty string,
            // which matches nothing because empty SSIDs are skipped below.
            String connectedSSID = curInfo == null ? "" : curInfo.getSSID();
            connectedSSID = connectedSSID.replace("\"", "");
            for (ScanResult item : results) {
                // Entries with an empty SSID are never listed.
                if (!TextUtils.isEmpty(item.SSID)) {
                    // Ad-hoc networks, whose capabilities contain [IBSS], and the network
                    // currently connected are left out.
                    if (item.capabilities.contains("[IBSS]")
                            || item.SSID.equals(connectedSSID)) { // exclude adhoc
                        continue;
                    }

                    // 需要过滤重名的
                    boolean insert = true;
                    // Keeps the first entry for each SSID plus capabilities pair, so a second
                    // access point of the same network is dropped while the same name with
                    // different security stays. Sorting runs afterwards, so the kept entry is the
                    // first seen, not necessarily the strongest.
                    for (ScanResult tmp : filterList) {
                        if (tmp.SSID.equals(item.SSID)
                                && tmp.capabilities.equals(item.capabilities)) {
                            insert = false;
                            break;
                        }
                    }

                    if (insert) {
                        filterList.add(item);
                    }
                }
            }

            this.scanResults = filterList;
            this.displayList = new ArrayList<ScanResult>();

            if (scanResults.size() > 1) {
                sortByLevel(scanResults);
            }

            boolean canshowmore = canShowNewTab();

            // show only the two strongest hotspots plus a "more" item
            if (scanResults.size() > 2 && canshowmore) {
                // Example: with 5 results and the switch on, displayList becomes [r0, r1, null]
                // and getItemCount is 3; with two or fewer results, or the switch off, every
                // filtered result is shown.
                displayList.add(scanResults.get(0));
                displayList.add(scanResults.get(1));
                displayList.add(null);
            } else {
                displayList.addAll(scanResults);
            }

            // A full rebind is needed because both lists were replaced.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // item is null for the "more" row, and MoreItemHolder does not use it.
            ScanResult item = displayList.get(position);
            if (holder instanceof WifiItemHolder) {
                ((WifiItemHolder) holder).bind(item);
            } else if (holder instanceof MoreItemHolder) {
                ((MoreItemHolder) holder).bind();
            }
        }

        @Override
        public int getItemCount() {
            return displayList == null ? 0 : displayList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {// 可以看成listview 里面的getview 函数。
            // inflate,create可是根据viewType类型，返回不同的布局
            if (viewType == 0) {
                // viewType 0 is a hotspot row; any other value gets the "more" row layout.
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_wifi_item, parent, false);
                return new WifiItemHolder(convertView);
            } else {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.n_home_wifi_more_item, parent, false);
                return new MoreItemHolder(convertView);
            }

        }


        public class WifiItemHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView nameTextView;

            public WifiItemHolder(@NonNull View itemView) {
                super(itemView);

                icon = itemView.findViewById(R.id.iv_wifi_icon);
                nameTextView = itemView.findViewById(R.id.tv_wifiname);
            }

            public void bind(ScanResult scanResult) {
                nameTextView.setText(scanResult.SSID);
                // Maps dBm to 0..8 across nine buckets: 0-2 take the weakest icon, 3-5 the middle,
                // 6-8 the strongest. getSecurityLevel decides between the open and locked icon
                // sets.
                int level = WifiManager.calculateSignalLevel(scanResult.level, 9);
                int securityLevel = this.getSecurityLevel(scanResult);
                if (securityLevel == 0) {
                    switch (level) {
                        case 0:
                        case 1:
                        case 2:
                            icon.setImageResource(R.drawable.wifi_icon_nosecret_1);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            icon.setImageResource(R.drawable.wifi_icon_nosecret_2);
                            break;
                        default:
                            icon.setImageResource(R.drawable.wifi_icon_nosecret_3);
                            break;
                    }
                } else {
                    switch (level) {
                        case 0:
                        case 1:
                        case 2:
                            icon.setImageResource(R.drawable.wifi_icon_1);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            icon.setImageResource(R.drawable.wifi_icon_2);
                            break;
                        default:
                            icon.setImageResource(R.drawable.wifi_icon_3);
                            break;
                    }
                }

                // The listener is set on every bind because holders are recycled; it captures the
                // item bound now.
                itemView.setOnClickListener(v -> onItemClick(scanResult, v));
            }

            private void onItemClick(ScanResult scanResult, View view) {
                // Reports the list-tap event, then opens the detail screen with the ScanResult as
                // a Parcelable extra under "scanresult".
                StatReporter.report(StatEvent.wifi_wifilist);
                Intent mIntent = new Intent(activity, WifiDetailActivity.class);
                mIntent.putExtra("scanresult", scanResult);
                activity.startActivity(mIntent);
            }


            /**
             * Returns 0 for open networks and 2 otherwise; an empty SSID or empty capabilities
             * also give 2. Only WPA and WEP markers in either case are looked for, so
             * "[WPA2-PSK-CCMP][ESS]" gives 2 while "[ESS]" gives 0.
             */
            public int getSecurityLevel(ScanResult result) {
                if (TextUtils.isEmpty(result.SSID)) {
                    return 2;
                } else {
                    String encryptWith = result.capabilities;
                    if (TextUtils.isEmpty(encryptWith)) {
                        return 2;
                    } else if (!encryptWith.contains("WPA") && !encryptWith.contains("wpa") && !encryptWith.contains("WEP") && !encryptWith.contains("wep")) {
                        return 0;
                    } else {
                        return 2;
                    }
                }
            }

        }


        public class MoreItemHolder extends RecyclerView.ViewHolder {
            public MoreItemHolder(@NonNull View itemView) {
                super(itemView);
            }

            private void onMoreClick(View view) {
                // The placeholder is last, so its index also counts the rows above it. Example
                // with 5 results: [r0, r1, null] loses index 2, then r2..r4 are appended, giving
                // [r0, r1, r2, r3, r4] and 3 rows reported inserted at position 2.
                int deleteIndex = displayList.size() - 1;

                displayList.remove(deleteIndex);
                ScanResultAdapter.this.notifyItemRemoved(deleteIndex);

                // The placeholder is only added when there are more than two results, so this
                // holds in that case and keeps subList within range.
                if (scanResults.size() > deleteIndex) {
                    displayList.addAll(scanResults.subList(deleteIndex, scanResults.size()));
                    ScanResultAdapter.this.notifyItemRangeInserted(deleteIndex, scanResults.size() - deleteIndex);
                }
            }

            public void bind() {
                // Set at bind time because the row view may be recycled; each tap expands the list
                // once, after which no placeholder row remains.
                itemView.setOnClickListener(v -> onMoreClick(v));
            }
        }
    }
    //endregion
}
