// Stand-in for the permission-guide library's GPermissionGuideDialog (com.good.lib.permission.guide),
// which has no served package. A plain activity that lists what the app still lacks (the given
// accessibility service, drawing over other apps) and opens the system settings page for an item.
package com.good.lib.permission.guide;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GPermissionGuideDialog extends Activity {
    public static final String EXTRA_PARAMS = "guide_params";

    /**
     * What the guide is asked to check: the app's accessibility service, by class name.
     */
    public static class Params implements Serializable {
        public final String accessibilityService;

        public Params(String accessibilityService) {
            this.accessibilityService = accessibilityService;
        }
    }

    /** One missing permission and the settings page that grants it. */
    public static class Item {
        public final String title;
        public final Intent settings;

        public Item(String title, Intent settings) {
            this.title = title;
            this.settings = settings;
        }
    }

    public static Params buildParams(Class<? extends AccessibilityService> service) {
        return new Params(service == null ? null : service.getName());
    }

    public static Intent createIntent(Context context, Params params) {
        Intent intent = new Intent(context, GPermissionGuideDialog.class);
        intent.putExtra(EXTRA_PARAMS, params);
        return intent;
    }

    public static boolean isAccessibilityOn(Context context, String serviceName) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null || serviceName == null) {
            return false;
        }
        for (AccessibilityServiceInfo info : am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null
                    && context.getPackageName().equals(info.getResolveInfo().serviceInfo.packageName)
                    && serviceName.equals(info.getResolveInfo().serviceInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The permissions of params that are not granted yet.
     */
    public static List<Item> missingItems(Context context, Params params) {
        List<Item> items = new ArrayList<>();
        if (params != null && params.accessibilityService != null
                && !isAccessibilityOn(context, params.accessibilityService)) {
            items.add(new Item("无障碍服务", new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)));
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            items.add(new Item("悬浮窗权限", new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()))));
        }
        return items;
    }

    public Params params;
    public LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (Params) getIntent().getSerializableExtra(EXTRA_PARAMS);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showItems();
    }

    public void showItems() {
        list.removeAllViews();
        List<Item> items = missingItems(this, params);
        TextView title = new TextView(this);
        title.setText(items.isEmpty() ? "权限已全部开启" : "请开启以下权限");
        list.addView(title);
        for (final Item item : items) {
            Button b = new Button(this);
            b.setText(item.title);
            b.setOnClickListener(v -> startActivity(item.settings));
            list.addView(b);
        }
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        list.addView(close);
        setResult(items.isEmpty() ? RESULT_OK : RESULT_CANCELED);
    }
}
