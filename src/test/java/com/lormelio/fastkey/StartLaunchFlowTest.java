package com.lormelio.fastkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import agreement.AgreementOverlay;
import app.cloud2.CloudManager;
import config.AppEnv;
import prefs.OaidHelper;

/** The launch screen: privacy notice, consent overlay, agree / disagree, returning user. */
@RunWith(RobolectricTestRunner.class)
public class StartLaunchFlowTest {
    static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // no cloud answer: control started, every named switch off (no splash-ad preload)
        CloudManager.getInstance().updateCloudFuncs(null);
    }

    ActivityController<WifiLaunchSplashActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WifiLaunchSplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WifiLaunchSplashActivity.class, launch).setup();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Focus, then the overlay at the latest 2 s later. */
    static WifiLaunchSplashActivity toOverlay(ActivityController<WifiLaunchSplashActivity> c) {
        c.windowFocusChanged(true);
        idle(2_000);
        assertNotNull(c.get().findViewById(R.id.experience_now));
        return c.get();
    }

    static void click(Dialog d, int which) {
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        }
        idle(0);
    }

    static void grantAndReturn(WifiLaunchSplashActivity a, ShadowActivity.PermissionsRequest req) {
        shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions);
        int[] res = new int[req.requestedPermissions.length];
        Arrays.fill(res, PackageManager.PERMISSION_GRANTED);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, res);
        idle(100);
    }

    @Test
    public void firstRun_notice_overlay_agree_permissions_main() {
        assertFalse(AgreementOverlay.isAgreed());
        ActivityController<WifiLaunchSplashActivity> c = launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        click(notice, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(notice.isShowing());
        WifiLaunchSplashActivity a = toOverlay(c);
        String des = ((TextView) a.findViewById(R.id.des_tv)).getText().toString();
        assertTrue(des, des.contains(a.getString(R.string.agreement_privacy)) && des.contains(a.getString(R.string.agreement_protocol)));

        a.findViewById(R.id.experience_now).performClick();
        assertTrue("stored for the next start",
                app.getSharedPreferences("oaid_prefs", Context.MODE_PRIVATE).getBoolean("agreed", false));
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMS), Arrays.asList(req.requestedPermissions));
        grantAndReturn(a, req);

        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(WiFiMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull("overlay removed", a.findViewById(R.id.experience_now));
        WiFiMainActivity m = Robolectric.buildActivity(WiFiMainActivity.class, main).setup().get();
        assertTrue(((android.view.ViewGroup) m.findViewById(R.id.bottom_navigation)).getChildCount() >= 1);
    }

    @Test
    public void disagree_stayKeepsOverlay_leaveFinishes() {
        WifiLaunchSplashActivity a = toOverlay(launch());
        a.findViewById(R.id.experience_cancel).performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        assertNotNull(a.findViewById(R.id.experience_now));

        a.findViewById(R.id.experience_cancel).performClick();
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertFalse(AgreementOverlay.isAgreed());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void returningUser_noNotice_mainWithinTenSeconds() {
        OaidHelper.setAgreed(true);
        ActivityController<WifiLaunchSplashActivity> c = launch();
        c.windowFocusChanged(true);
        assertNull(ShadowDialog.getLatestDialog());
        idle(10_000);
        assertNull(c.get().findViewById(R.id.experience_now));
        Intent main = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(WiFiMainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void agree_vivoExplainsFirst_grantedGoesStraightOn() {
        AppEnv.getConfig().channel = "B_vivo";
        WifiLaunchSplashActivity a = toOverlay(launch());
        a.findViewById(R.id.experience_now).performClick();
        assertNull("nothing requested before the explanation", shadowOf(a).getLastRequestedPermission());
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);

        // all four already held: no request, straight to the main screen
        AppEnv.getConfig().channel = "B_huawei";
        OaidHelper.setAgreed(false);
        shadowOf(app).grantPermissions(PERMS);
        // a later (not cold) launch waits the full 2 s for the overlay
        ActivityController<WifiLaunchSplashActivity> c = launch();
        c.windowFocusChanged(true);
        idle(1_900);
        assertNull(c.get().findViewById(R.id.experience_now));
        WifiLaunchSplashActivity b = toOverlay(c);
        b.findViewById(R.id.experience_now).performClick();
        idle(100);
        assertNull(shadowOf(b).getLastRequestedPermission());
        assertEquals(WiFiMainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
