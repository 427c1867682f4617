package com.weltevio.iclear.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.cooling.CpuDetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.process.ProcessHelper;

@RunWith(RobolectricTestRunner.class)
public class ServicesCleanAssistTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A Settings window whose text search looks through its child nodes. */
    static class WindowNode extends AccessibilityNodeInfo {
        final List<AccessibilityNodeInfo> nodes = new ArrayList<>();

        WindowNode(String... texts) {
            for (String text : texts) {
                AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
                node.setText(text);
                node.setClickable(true);
                node.setEnabled(true);
                nodes.add(node);
            }
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            for (AccessibilityNodeInfo node : nodes) {
                if (node.getText().toString().toLowerCase().contains(text.toLowerCase())) {
                    found.add(node);
                }
            }
            return found;
        }

        List<Integer> clicks(int i) {
            return ((ShadowAccessibilityNodeInfo) Shadow.extract(nodes.get(i))).getPerformedActions();
        }
    }

    private void showWindow(CleanAssistService service, WindowNode window) {
        shadowOf(service).setRootInActiveWindow(window);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(window);
        service.onAccessibilityEvent(event);
    }

    private void enableService() {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = app.getPackageName();
        resolveInfo.serviceInfo.name = CleanAssistService.class.getName();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.setField(info, "mResolveInfo", resolveInfo);
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    private CpuDetailListActivity startList() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.demo.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        CpuDetailListActivity activity = Robolectric.buildActivity(CpuDetailListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startColdForceStopsCheckedAppsOneAfterAnother() {
        enableService();
        CpuDetailListActivity activity = startList();
        List<PackageInfo> apps = ProcessHelper.getUserPackages(app);
        assertEquals(2, apps.size());

        activity.findViewById(R.id.start_cold).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(apps.get(0).packageName, details.getData().getSchemeSpecificPart());

        CleanAssistService service = Robolectric.setupService(CleanAssistService.class);
        service.onServiceConnected();
        WindowNode detailsPage = new WindowNode("打开", "强行停止");
        showWindow(service, detailsPage);
        assertEquals(0, detailsPage.clicks(0).size());
        assertTrue(detailsPage.clicks(1).contains(AccessibilityNodeInfo.ACTION_CLICK));

        WindowNode confirm = new WindowNode("取消", "确定");
        showWindow(service, confirm);
        assertTrue(confirm.clicks(1).contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertEquals(0, confirm.clicks(0).size());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(apps.get(1).packageName, next.getData().getSchemeSpecificPart());
    }

    @Test
    public void stoppedAppIsSkippedWithoutConfirm() {
        enableService();
        CpuDetailListActivity activity = startList();
        activity.findViewById(R.id.start_cold).performClick();
        shadowOf(app).getNextStartedActivity();

        CleanAssistService service = Robolectric.setupService(CleanAssistService.class);
        service.onServiceConnected();
        WindowNode detailsPage = new WindowNode("Force stop");
        detailsPage.nodes.get(0).setEnabled(false);
        showWindow(service, detailsPage);

        assertEquals(0, detailsPage.clicks(0).size());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void startColdOpensAccessibilitySettingsWhenServiceIsOff() {
        CpuDetailListActivity activity = startList();
        activity.findViewById(R.id.start_cold).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
