/*
 * Wi-Fi home screen. Card clicks report a stat event and open the matching screen. A broadcast
 * receiver is registered in onResume and removed in onStop; it routes Wi-Fi state, network state
 * and scan-result broadcasts to a WifiStatusController. A news tab pager is shown below when cloud
 * config does not forbid it, otherwise a placeholder. The controller is created during
 * onViewCreated, so onResume, permission results and receiver callbacks all depend on that having
 * run first.
 */
package wifi.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gz.wifi.R;
import com.gz.wifi.activity.WifiActivity;
import com.gz.wifi.activity.WifiDetailConnectActivity;
import com.gz.wifi.activity.WifiSpeedActivity;
import com.weltevio.iclear.cloud.BaiduFlowPolicy;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.cooling.CpuScanActivity;
import com.weltevio.iclear.pages.mine.MineActivity;
import com.weltevio.iclear.pages.tools.memory.TMemoryCleanActivity;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;

import app.base.BaseActivity;
import app.pelravo.TabItem;
import app.pelravo.TabPagerAdapter;
import app.cloud2.BaiduPolicies;
import app.cloud2.CloudManager;
import app.util.WifiUtils;
import app.util2.RandomUtils;
import app.util2.ToastUtils;
import config.AppEnv;
import stats.StatEvent;
import stats.StatReporter;

import java.util.ArrayList;
import java.util.List;

//wifi fragment
public class WifiFragment extends Fragment {
    /**
     * Non-null only between registerWifiReceiver and onStop. The null check there stops a second
     * registration.
     */
    public WifiStateReceiver receiver;
    public WifiManager wifiManager;
    /**
     * Created in bindClickListeners; every broadcast handler and onResume forward to it.
     */
    public WifiStatusController handler;

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example when onResume returned early. The catch absorbs that.
        try {
            requireActivity().unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        // Clearing the field lets the next onResume register a fresh receiver.
        receiver = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.n_wifi_fragmet_layout2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners(view);
        Context appContext = requireContext().getApplicationContext();
        wifiManager = (WifiManager)appContext.getSystemService(Context.WIFI_SERVICE);
        // Picks between the news pager (new_layout) and the placeholder (new_holder); exactly one
        // of them becomes visible.
        boolean showNewsAtBottom = shouldShowNewsAtBottom();
        if(showNewsAtBottom){
            view.findViewById(R.id.new_layout).setVisibility(View.VISIBLE);
            setupBaiduTabs(view);
        }else{
            view.findViewById(R.id.new_layout).setVisibility(View.GONE);
            view.findViewById(R.id.new_holder).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定点击事件
     * */
    public final void bindClickListeners(View view){
        Activity activity = requireActivity();
        // Must be created before any click or onResume reaches the controller.
        handler = new WifiStatusController(this);
        // 多组件点击事件绑定
        view.findViewById(R.id.now_connect_wifi).setOnClickListener(this::onConnectedClick);
        // onSpeedClick is static, so the activity captured above is passed in explicitly.
        view.findViewById(R.id.wifi_boolset_layout).setOnClickListener(v -> onSpeedClick(activity, v)); //WiFi加速
        view.findViewById(R.id.setting).setOnClickListener(this::onSettingClick);
        view.findViewById(R.id.safe_check) //wifi安全
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatReporter.report(StatEvent.wifi_card_safe);
                        requireActivity().startActivity(new Intent(activity, WifiScanActivity.class));  //wifi安全
                    }
                });
        view.findViewById(R.id.check_speed)
                .setOnClickListener(new View.OnClickListener() { // 测速页
                    @Override
                    public void onClick(View v) {
                        StatReporter.report(StatEvent.wifi_card_net);
                        Intent intent = new Intent(activity, WifiActivity.class);
                        // The current Wi-Fi name travels under the extra key "name".
                        intent.putExtra("name", WifiUtils.getWifiName(activity));
                        activity.startActivity(intent);       // 测速页            
                    }
                });
        view.findViewById(R.id.check_sign)  // wifi信号强度
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This card reports the general network event plus a separate
                        // signal-detail event.
                        StatReporter.report(StatEvent.wifi_card_net);
                        StatReporter.report(StatEvent.wifi_signal_detail);
                        Intent intent = new Intent(activity, WifiDetailConnectActivity.class);
                        activity.startActivity(intent);   // wifi信号强度
                    }
                });
        view.findViewById(R.id.deep_clean).setOnClickListener(this::onCleanClick);
        view.findViewById(R.id.boster).setOnClickListener(this::onBoosterClick);
        view.findViewById(R.id.wifi_jw).setOnClickListener(this::onCoolCardClick);
    }

    private void onConnectedClick(View v) {  //wifi状态已连接
        StatReporter.report(StatEvent.wifi_card_detail);
        requireActivity().startActivity(new Intent(requireActivity(), WifiDetailConnectActivity.class)); //wifi详情
    }

    public static void onSpeedClick(Activity ctx,View v) { //wifi加速
        StatReporter.report(StatEvent.wifi_card_speed);
        ctx.startActivity(new Intent(ctx, WifiSpeedActivity.class));
    }

    private void onSettingClick(View v) {  //wifi 设置
        StatReporter.report(StatEvent.wifi_setting);
        requireActivity().startActivity(new Intent(requireActivity(), MineActivity.class));
    }

    private void onCleanClick(View v) {  //wifi 深度清理
        StatReporter.report(StatEvent.wifi_card_clean);
        // The cast requires the host activity to be a BaseActivity; the cool and booster handlers
        // below cast the same way.
        CleanScanActivity.launch((BaseActivity) requireActivity(), RandomUtils.randomInt(1, 1024));   // wifi 深度清理
    }

    private void onCoolCardClick(View v) {   //wifi 降温
        StatReporter.report(StatEvent.wifi_card_cool);
        ((BaseActivity) requireActivity()).startActivityForClz(CpuScanActivity.class);
    }

    private void onBoosterClick(View v) {   //页面加速 清理垃圾的 内存手机速度
        StatReporter.report(StatEvent.wifi_card_quicken);

        ((BaseActivity) requireActivity()).startActivityForClz(TMemoryCleanActivity.class); // 快速加速
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 204 triggers a controller refresh; any other code goes to super alone.
        if (requestCode == 204) {
            handler.refresh();
        }
    }

    /**
     * 接收wifi状态改变等广播
     * */
    public class WifiStateReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can still arrive after the activity is destroyed or the fragment
            // detached, before onStop unregisters; such broadcasts are dropped.
            if (!isActivityAlive()) return;
            if (isDetached()) return;
            // Actions other than the three in the filter fall through all branches and are
            // ignored.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                handleWifiState(context, intent);
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                handleNetworkState(context, intent);
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                handleScanResults(context, intent);
            }
        }
    }

    /**
     * 扫描结果书变化
     * @param context 上下文
     * @param intent 意图
     * */
    public final void handleScanResults(Context context, Intent intent) {
        // The intent's contents are not read; the controller is only told to show hotspots.
        handler.showHotspots();
    }

    /**
     * 连接状态变化
     * @param context 上下文
     * @param intent 意图
     * */
    public final void handleNetworkState(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // 仅拼接日志文本，不输出
        new StringBuilder().append("--NetworkInfo--").append(info);
        // A broadcast without a NetworkInfo extra is ignored.
        if (info == null) return;

        // All three branches are empty, so every non-null state, whichever it is, reaches
        // updateConnectionState below.
        if (NetworkInfo.State.DISCONNECTED == info.getState() || NetworkInfo.State.CONNECTED == info.getState()) {
            // 已断开或已连接
        } else if (NetworkInfo.State.CONNECTING == info.getState()) {
            // 正在连接中
        } else {
            // 其他状态不做处理
        }
        handler.updateConnectionState(info.getState());
    }

    /**
     * wifi状态变化
     * @param context 上下文
     * @param intent 意图
     * */
    public final void handleWifiState(Context context, Intent intent) {
        // -1 marks a missing extra; the real constants run from WIFI_STATE_DISABLING (0) to
        // WIFI_STATE_UNKNOWN (4), so -1 cannot collide with them.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
        if (state == -1) return;

        handler.onWifiStateChanged(state);
    }

    public final boolean isActivityAlive() {
        Activity activity = getActivity();
        if (activity == null)
            return false;
        // A finishing but not yet destroyed activity still counts as alive here.
        return !activity.isDestroyed();
    }


    public final void registerWifiReceiver() {
        // A receiver that is still registered is kept; onStop unregisters it and clears the field.
        if (receiver != null) return;
        receiver = new WifiStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        // Registered on the activity, so the registration belongs to that activity and onStop must
        // remove it from the same one.
        requireActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity is gone, both registration and the controller's resume are skipped.
        if (!isActivityAlive())
            return;
        registerWifiReceiver();
        // Assumes onViewCreated already created the controller.
        handler.onResume();
    }



    /**
     * 创建百度信息流
     * @param rootView 容器View
     * */
    public final void setupBaiduTabs(View rootView) {
        List<TabItem> tabs = new ArrayList<>();
        BaiduFlowPolicy policy = BaiduPolicies.getNewTabPolicy();
        String policyId = policy.getId();
        if (AppEnv.isDebugMode()) {
            // In debug builds the policy id is shown in a long toast.
            ToastUtils.showToastWithDuration(requireActivity(), "百度id：" + policy.getId(), Toast.LENGTH_LONG);
        }
        List<BaiduFlowPolicy.BaiduChannel> channels = policy.getChannels();
        for (int i = 0; i < channels.size(); i++) {
            BaiduFlowPolicy.BaiduChannel channel = channels.get(i);
            String name = channel.getName();
            // A channel with an empty name is labelled "推荐".
            if (TextUtils.isEmpty(name)) {
                name = "推荐";
            }
            // In debug builds the last two characters of the id are appended. For example, id
            // "ab12" turns "推荐" into "推荐12". An id of exactly two characters gets no suffix.
            if (AppEnv.isDebugMode() && policyId.length() > 2) {
                name = name + policyId.substring(policyId.length() - 2);
            }
            tabs.add(new TabItem(name, channel.getChannelId()));
        }

        TabLayout tabLayout = rootView.findViewById(R.id.baidu_tabs);
        ViewPager2 pager = rootView.findViewById(R.id.baidu_pager);

        // The adapter is built from this fragment, the policy id and the tab list; each tab keeps
        // its channel id.
        TabPagerAdapter adapter = new TabPagerAdapter(this, policyId, tabs);
        pager.setAdapter(adapter);

        // autoRefresh true makes the mediator rebuild the tabs whenever the adapter's data
        // changes.
        new TabLayoutMediator(tabLayout, pager, true, (tab, position) -> {
            bindTabTitle(adapter, tab, position);
        }).attach();
    }

    public final boolean shouldShowNewsAtBottom() {
        // The news section shows unless cloud config forbids the "wifi_bottom_news_show" function.
        boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("wifi_bottom_news_show");
        // 仅拼接日志文本，不输出
        new StringBuilder().append("showNewsAtBottom==notForbidFuncFor=").append(notForbidFuncFor);
        return notForbidFuncFor;
    }

    public static void bindTabTitle(@NonNull TabPagerAdapter adapter, @NonNull TabLayout.Tab tab, int position) {
        // Tab titles come from the adapter, so tab labels and pages stay in step by position.
        tab.setText(adapter.getPageTitle(position));
    }
}
