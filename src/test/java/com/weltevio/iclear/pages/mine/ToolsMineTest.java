package com.weltevio.iclear.pages.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltevio.iclear.R;
import com.weltevio.iclear.pages.mine.sub.AboutUsActivity;
import com.weltevio.iclear.pages.mine.sub.CleanTestSettingActivity;
import com.weltevio.iclear.pages.mine.sub.FeedbackActivity;
import com.weltevio.iclear.pages.mine.sub.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import ad.fullscreen.NGAdManager;
import app.cloud.UpdateConfig;
import app.settings.MineTab;
import app.update2.UpdateDialog;
import notify.NotifyManager;
import prefs.AppConfig;
import stubserver.StubServerRule;
import testsupport.TestSupport;

/** The Mine pages: rows, share, feedback, settings switches, about, debug test page. */
@RunWith(RobolectricTestRunner.class)
public class ToolsMineTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineActivity_daysVersionRows_shareSendsLatestUrl() {
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("1", ((TextView) activity.findViewById(R.id.mine_tab_keep_safe_day)).getText().toString());
        assertEquals("5.1.2604", ((TextView) activity.findViewById(R.id.mine_app_version)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_tab_list_setting).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_tab_list_test).getVisibility());

        activity.findViewById(R.id.mine_tab_list_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), started(activity));
        activity.findViewById(R.id.mine_tab_list_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(activity));

        activity.findViewById(R.id.mine_tab_list_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(UpdateConfig.getLatestUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mineTab_settingsRow_andTestRowOnlyInDebug() throws IOException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        host.findViewById(R.id.mine_tab_list_setting).performClick();
        assertEquals(SettingActivity.class.getName(), started(host));
        assertEquals(View.GONE, host.findViewById(R.id.mine_tab_list_test).getVisibility());

        assertTrue(new File(Environment.getExternalStorageDirectory(), "lxlxlx").createNewFile());
        FragmentActivity debugHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        debugHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        View testRow = debugHost.findViewById(R.id.mine_tab_list_test);
        assertEquals(View.VISIBLE, testRow.getVisibility());
        testRow.performClick();
        assertEquals(CleanTestSettingActivity.class.getName(), started(debugHost));
    }

    @Test
    public void feedback_emptyRefused_contentCutAndSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ShadowLog.clear();
        activity.findViewById(R.id.mine_subpage_feedback_submit).performClick();
        assertEquals(activity.getString(R.string.mine_subpage_feedback_toast_bad1), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(TestSupport.lastEvent());

        ((TextView) activity.findViewById(R.id.mine_subpage_feedback_edit_content)).setText("太卡了");
        activity.findViewById(R.id.mine_subpage_feedback_submit).performClick();
        assertEquals("user_feedback", TestSupport.lastEvent());
        assertEquals(activity.getString(R.string.mine_subpage_feedback_toast_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    static View switcher(Activity activity, int rowId) {
        return activity.findViewById(rowId).findViewById(R.id.setting_item_switcher);
    }

    @Test
    public void settings_switchesPersist_notificationRowShowsAndHidesTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertTrue(switcher(activity, R.id.setting_charge).isSelected());
        assertFalse(switcher(activity, R.id.setting_clean).isSelected());
        switcher(activity, R.id.setting_clean).performClick();
        switcher(activity, R.id.setting_wifi).performClick();
        switcher(activity, R.id.setting_uninstall).performClick();
        switcher(activity, R.id.setting_charge).performClick();
        switcher(activity, R.id.setting_screenlock).performClick();
        assertTrue(AppConfig.getInstance().getBoolean("settings_clean_item", false));
        assertTrue(AppConfig.getInstance().getLong("settings_screen_lock_item", 0L) > 0);

        View notify = switcher(activity, R.id.setting_notification);
        assertFalse(notify.isSelected());
        notify.performClick();
        assertTrue(notify.isSelected());
        assertEquals(1, AppConfig.getInstance().getInt("settings_notify_item", -1));
        assertNotNull(shadowOf(nm).getNotification(NotifyManager.NOTIFY_ID));
        notify.performClick();
        assertFalse(notify.isSelected());
        assertEquals(2, AppConfig.getInstance().getInt("settings_notify_item", -1));
        assertNull(shadowOf(nm).getNotification(NotifyManager.NOTIFY_ID));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(switcher(again, R.id.setting_clean).isSelected());
        assertTrue(switcher(again, R.id.setting_wifi).isSelected());
        assertTrue(switcher(again, R.id.setting_uninstall).isSelected());
        assertFalse(switcher(again, R.id.setting_charge).isSelected());
        assertFalse(switcher(again, R.id.setting_screenlock).isSelected());
        assertFalse(switcher(again, R.id.setting_notification).isSelected());
    }

    @Test
    public void settings_permissionRowOpensNotificationSettings_resultDisablesNotificationRow() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        switcher(activity, R.id.setting_notification_permission).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, request.intent.getAction());
        assertEquals(100, request.requestCode);

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertFalse(switcher(activity, R.id.setting_notification_permission).isSelected());
        assertFalse(switcher(activity, R.id.setting_notification).isSelected());
        assertFalse(switcher(activity, R.id.setting_notification).isEnabled());
    }

    @Test
    public void aboutUs_versionCheckUpdateToastsDialogAndPolicyPages() throws Exception {
        UpdateConfig.config = null;
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.mine_subpage_about_us_check_update).performClick();
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());

        MineTab.getInstance().putString("conf_json", "{\"latest_version\":\"99.0\"}");
        UpdateConfig.config = null;
        activity.findViewById(R.id.mine_subpage_about_us_check_update).performClick();
        assertEquals("发现新版本，正在检查更新", ShadowToast.getTextOfLatestToast());
        TestSupport.until("server answer", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        activity.findViewById(R.id.mine_subpage_about_us_privacy).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy.html"));
        activity.findViewById(R.id.mine_subpage_about_us_use_protocol).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("use-protocol.html"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void testSettings_picksDefaultAdSdk() {
        CleanTestSettingActivity activity = Robolectric.buildActivity(CleanTestSettingActivity.class).setup().get();
        activity.findViewById(R.id.test_ad_type_gdt).performClick();
        assertEquals("gdtsdk", NGAdManager.defaultAppName);
        activity.findViewById(R.id.test_ad_type_none).performClick();
        assertNull(NGAdManager.defaultAppName);
        assertTrue(((TextView) activity.findViewById(R.id.gdt_ids)).getText().toString().startsWith("优量汇："));
    }
}
