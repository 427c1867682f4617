package com.weltevio.iclear.tuiliang;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.base.BaseActivity;

import app.cloud2.CloudManager;

import com.google.gson.Gson;
import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.clean.CleanScanActivity;
import com.weltevio.iclear.pages.wifi.WifiScanActivity;

import config.AppEnv;

import app.update2.DownloadListener;
import app.update2.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import prefs.OaidHelper;

import org.json.JSONObject;

import ad.policy.PolicyManager2;

import analytics.EventTracker;

import app.update.AppUpdater;

import app.util2.DisplayUtils;
import app.util2.NetworkUtils;
import app.util2.PackageUtils;
import app.util2.RandomUtils;

public class FloatBallUi {
    public BaseActivity activity;
    public View floatView;
    public volatile boolean refreshing;

    public FloatBallUi(BaseActivity activity) {
        this.activity = activity;
    }

    public final View.OnClickListener clickListener = view -> onFloatClick(view);

    private void onFloatClick(View view) {
        if (activity.isDestroyed()) {
            return;
        }
        Object tag = view.getTag();
        new StringBuilder().append("floatball=onclick==tag=").append(tag);
        floatView.setVisibility(View.GONE);
        String click = "unknown";
        if (tag instanceof AppData) {
            AppData appData = (AppData) tag;
            AppDownloadDialog dialog = new AppDownloadDialog(activity, appData);
            dialog.show();
            click = appData.type;
        } else if (tag instanceof FloatFunc) {
            FloatFunc func = (FloatFunc) tag;
            click = func.func;
            if ("clean_garbage".equals(func.func)) {
                int randomId = RandomUtils.randomInt(1, 1024);
                CleanScanActivity.launch(activity, randomId);
            } else if ("wifi_secure".equals(func.func)) {
                activity.startActivityForClz(WifiScanActivity.class);
            }
        }
        //记录点击
        OaidHelper.getInstance().putLong("float_ball_last_click_time", System.currentTimeMillis());
        HashMap<String, String> param = new HashMap<>();
        param.put("click", click);
        EventTracker.onEvent("home_float_ball", param);
    }

    public volatile boolean downloading = false;

    private void showFuncFirst(FloatFunc fun) {
        showFloatBall(fun);
    }

    private void showAppFirst(AppData tmp) {
        showFloatBall(tmp);
    }

    private void showAppFallback(AppData tmp) {
        showFloatBall(tmp);
    }

    private void showFuncOnly(FloatFunc fun) {
        showFloatBall(fun);
    }

    private void refreshFloatBall() {
        try {
            if (activity.isDestroyed()) {
                return;
            }
            FloatData floatData = parseFloatData();

            new StringBuilder().append("floatball============floatData=").append(floatData);
            if (floatData == null) {
                runOnUi(() -> hideFloatBall());
                return;
            }

            long lastClickTime = OaidHelper.getInstance().getLong("float_ball_last_click_time", 0L);
            long hour = floatData.timeout * 60 * 60 * 1000;
            if (AppEnv.isDebug()) {
                hour = 1000L * 10 * floatData.timeout;
            }
            long now = System.currentTimeMillis();
            boolean isTimeOut = Math.abs(now - lastClickTime) >= hour;
            new StringBuilder().append("floatball=====isTimeOut=").append(isTimeOut).append(",lastClickTime=")
                    .append(lastClickTime).append(",hour=").append(hour)
                    .append(", Math.abs(now - lastClickTime)=").append(Math.abs(now - lastClickTime));
            if (!isTimeOut) {
                return;
            }
            //未安装的小程序，如果本地没有安装包，下载本地
            AppData tmp = findUninstalledApp(floatData.app_list);
            new StringBuilder().append("floatball============appData=").append(tmp);
            if (tmp != null) {
                File apkFile = AppDownloadDialog.getApkFile(activity, tmp);
                if (!apkFile.exists()) {
                    //WIFI下的时候执行预下载
                    if (isPreLoadEnabled() && NetworkUtils.isWifi(activity)) {
                        preloadApp(tmp);
                    }
                    //检查有无商店
                    boolean hasInstalled = false;
                    if (tmp.markets != null) {
                        for (String pk : tmp.markets) {
                            hasInstalled = PackageUtils.isPackageInstalled(activity, pk);
                            if (hasInstalled) {
                                break;
                            }
                        }
                    }
                    new StringBuilder().append("floatball============hasValidMarkets=").append(hasInstalled);
                    if (!hasInstalled) {
                        tmp = null;
                    }
                }
            }

            FloatFunc fun = pickRandomFunc(floatData.func_list);
            boolean loadAppFirst = shouldLoadAppFirst(floatData);
            new StringBuilder().append("floatball============tmp=").append(tmp).append(",fun=").append(fun)
                    .append(",loadAppFirst=").append(loadAppFirst);
            AppData app = tmp;
            if (loadAppFirst) {
                if (app == null) {
                    runOnUi(() -> showFuncFirst(fun));
                } else {
                    runOnUi(() -> showAppFirst(app));
                }
            } else {
                if (fun == null) {
                    runOnUi(() -> showAppFallback(app));
                } else {
                    runOnUi(() -> showFuncOnly(fun));
                }
            }
        } finally {
            refreshing = false;
        }
    }

    public final AppData findUninstalledApp(List<AppData> app_list) {
        if (app_list == null) {
            return null;
        }
        for (AppData d : app_list) {
            if (!PackageUtils.isPackageInstalled(activity, d.pkg)) {
                return d;
            }
        }
        return null;
    }

    public final boolean isPreLoadEnabled() {
        boolean notForbidFuncFor = CloudManager.getInstance().isNotForbidFuncFor("func_pre_load_app");
        new StringBuilder().append("FUNC_PRE_LOAD_APP==notForbidFuncFor=").append(notForbidFuncFor);
        return notForbidFuncFor;
    }

    public final FloatFunc pickRandomFunc(List<FloatFunc> func_list) {
        if (func_list != null && func_list.size() > 0) {
            int size = func_list.size();
            int index = RandomUtils.randomInt(0, size);
            FloatFunc fun = func_list.get(index);
            new StringBuilder().append("floatball=filterFunc= size=").append(size).append(",index=").append(index);
            return fun;
        }
        return null;
    }

    public final void preloadApp(AppData tmp) {
        if (downloading) {
            return;
        }
        String downloadUrl = tmp.url;

        File apkFile = AppDownloadDialog.getApkFile(activity.getApplicationContext(), tmp);
        if (!apkFile.exists() && apkFile.getParentFile() != null) {
            if (!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }
            downloading = true;
            FileDownloader downloader = new FileDownloader();
            downloader.downloadAsync(AppUpdater.createHttpClient(), downloadUrl,
                    apkFile.getParentFile().getAbsolutePath(), apkFile.getName(), new DownloadListener() {

                        @Override
                        public void onError(final String msg) {
                            new StringBuilder().append("floatball== file onDownloadFailed = ").append(msg);
                            downloading = false;
                        }

                        @Override
                        public void onSuccess(File outFile) {
                            new StringBuilder().append("floatball== file onDownloadSuccess = ").append(outFile);
                            downloading = false;
                        }

                        @Override
                        public void onProgress(int progress) {
                            new StringBuilder().append("floatball== file progress = ").append(progress);
                        }
                    });
        }
    }


    public final boolean shouldLoadAppFirst(@NonNull FloatData floatData) {
        if (floatData.policy == FloatData.POLICY_RAND) {
            int rand = RandomUtils.randomInt(0, 2);
            return rand == 0;
        } else {
            List<String> sort = floatData.sort;
            if (sort != null && sort.size() > 0) {
                return sort.indexOf("app_list") == 0;
            }
        }
        return true;
    }


    public final FloatData parseFloatData() {
        JSONObject policyData = PolicyManager2.getPolicyData();
        new StringBuilder().append("floatball==  parseFloatData=policyData=").append(policyData);
        if (policyData == null) {
            return null;
        }
        JSONObject otherConfig = policyData.optJSONObject("other_config");
        if (otherConfig == null) {
            return null;
        }
        JSONObject floatObj = otherConfig.optJSONObject("home_float");
        if (floatObj == null) {
            return null;
        }
        String floatString = floatObj.toString();
        new StringBuilder().append("floatball==  parseFloatData==").append(floatString);
        try {
            FloatData jsonToBean = new Gson().fromJson(floatString, FloatData.class);

            new StringBuilder().append("floatball==  parseFloatData=floatData=").append(jsonToBean);
            return jsonToBean;

        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("floatball==error===e=").append(e.toString());
        }
        return null;
    }

    public final void runOnUi(Runnable runnable) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    public final void hideFloatBall() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void refreshAd() {
        new StringBuilder().append("floatball============refreshAd=isRefreshAd=").append(refreshing);
        if (refreshing) {
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            hideFloatBall();
            return;
        }
        refreshing = true;
        AppEnv.getWorkerHandler().postDelayed(() -> {
            refreshFloatBall();
        }, 2000L);

    }


    public final void showFloatBall(Object obj) {
        new StringBuilder().append("floatball=show==obj=").append(obj);
        if (obj == null) {
            hideFloatBall();
        }
        if (floatView == null) {
            addFloatBallView();
        }
        ImageView iconIv = floatView.findViewById(R.id.icon_iv);
        iconIv.setImageDrawable(null);
        iconIv.setOnClickListener(clickListener);
        floatView.setVisibility(View.VISIBLE);

        String type = "unknown";
        if (obj instanceof AppData) {
            AppData appData = (AppData) obj;
            String tipType = appData.type;
            iconIv.setTag(obj);
            type = "clean";
            if ("clean".equals(tipType)) {
                iconIv.setImageResource(R.drawable.tui_float_clean);
                type = "clean";
            } else if ("wifi".equals(tipType)) {
                iconIv.setImageResource(R.drawable.tui_float_wifi);
                type = "wifi";
            } else if ("weather".equals(tipType)) {
                iconIv.setImageResource(R.drawable.tui_float_weather);
                type = "weather";
            } else {
                floatView.setVisibility(View.GONE);
            }
        } else if (obj instanceof FloatFunc) {
            FloatFunc func = (FloatFunc) obj;
            String tipType = func.func;
            iconIv.setTag(obj);
            type = "clean_garbage";
            if ("clean_garbage".equals(tipType)) {
                iconIv.setImageResource(R.drawable.tui_float_clean);
                type = "clean_garbage";
            } else if ("wifi_secure".equals(tipType)) {
                iconIv.setImageResource(R.drawable.tui_float_wifi);
                type = "wifi_secure";
            } else {
                floatView.setVisibility(View.GONE);
            }
        } else {
            floatView.setVisibility(View.GONE);
        }
        if (floatView.getVisibility() == View.VISIBLE) {
            HashMap<String, String> param = new HashMap<>();
            param.put("show", type);
            EventTracker.onEvent("home_float_ball", param);
        }
    }

    public final void addFloatBallView() {
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        floatView = LayoutInflater.from(activity).inflate(R.layout.tui_float_ball_layout, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.bottomMargin = DisplayUtils.dpToPx(activity, 200);
        decorView.addView(floatView, layoutParams);
    }


    @Keep
    public static class AppData {
        public String type;
        public String pkg;
        public String url;
        public String md5;
        public String tip;
        public List<String> markets;

        @Override
        public String toString() {
            return "AppData{" +
                    "type='" + type + '\'' +
                    ", packageName='" + pkg + '\'' +
                    ", url='" + url + '\'' +
                    ", md5='" + md5 + '\'' +
                    ", tip='" + tip + '\'' +
                    ", markets=" + markets +
                    '}';
        }
    }

    public static class FloatFunc {
        // Function key; Gson fills it from the JSON key of the same name
        public String func;

        @Override
        public String toString() {
            return "Fun{" +
                    "func='" + func + '\'' +
                    '}';
        }
    }

    @Keep
    public static class FloatData {
        public static final int POLICY_SORT = 0;//列表顺序
        public static final int POLICY_RAND = 1;//随机
        public long timeout;
        public int policy;
        public List<String> sort;
        public List<AppData> app_list;
        public List<FloatFunc> func_list;

        @Override
        public String toString() {
            return "FloatData{" +
                    "timeout=" + timeout +
                    ", policy=" + policy +
                    ", sort=" + sort +
                    ", app_list=" + app_list +
                    ", func_list=" + func_list +
                    '}';
        }
    }

}
