/*
 * Builds the settings screen from SettingItem wrappers over rows in the layout. The
 * notification-permission and notification items are kept in fields so they can be updated later.
 * When a result with request code 100 arrives, it rechecks notification permission and syncs both
 * items. With permission, the notification item is switched on only when the stored
 * settings_notify_item value is 1. Without permission, the notification item is unchecked and
 * disabled.
 */
package com.weltevio.iclear.pages.mine.sub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;

import app.settings.SettingItem;

import prefs.AppConfig;

import permission.PermissionHelper;

public class SettingActivity extends BaseActivity {
    /**
     * Both fields are set in initView, and onActivityResult uses both, so it depends on initView
     * having run in onCreate.
     */
    public SettingItem notificationPermissionItem;
    public SettingItem notificationItem;

    public final void initView() {
        //守护
        new SettingItem(findViewById(R.id.setting_guard), R.string.settings_item_guard);
        //通知权限
        notificationPermissionItem = new SettingItem(findViewById(R.id.setting_notification_permission),
                R.string.settings_item_notification_permission);
        //通知
        notificationItem = new SettingItem(findViewById(R.id.setting_notification),
                R.string.settings_item_notification);
        //清理
        new SettingItem(findViewById(R.id.setting_clean), R.string.settings_item_clean);

        //充电保护
        new SettingItem(findViewById(R.id.setting_charge), R.string.settings_item_charge);

        //锁屏
        new SettingItem(findViewById(R.id.setting_screenlock), R.string.settings_item_screen_lock);

        //WiFi
        new SettingItem(findViewById(R.id.setting_wifi), R.string.settings_item_wifi);

        //卸载检测
        new SettingItem(findViewById(R.id.setting_uninstall), R.string.settings_item_uninstall);

    }

    public final void initBackButton() {
        findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_subpage_setting);
        initView();
        initBackButton();
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 100 is handled. resultCode and data are not read, and the permission
        // is queried directly instead.
        if (requestCode == 100) {
            boolean withPermission = PermissionHelper.hasNotificationPermission(this);
            notificationPermissionItem.setChecked(withPermission);
            if (withPermission) {
                // A missing key yields -1, so only a stored 1 turns the item on. With 0 or -1 the
                // notification item is left as it was.
                int notifyConfig = AppConfig.getInstance().getInt("settings_notify_item", -1);
                boolean notification = notifyConfig == 1;
                if (notification) {
                    notificationItem.setChecked(notification);
                    notificationItem.setEnabled(notification);
                }
            } else {
                notificationItem.setChecked(withPermission);
                notificationItem.setEnabled(withPermission);
            }
        }
    }
}
