/*
 * Binds one settings row to a stored option chosen by its title string resource. The switcher
 * view's selected flag is the on/off value. Clicks either toggle it and write the matching
 * AppConfig key, or go through NotifyManager and the notification permission screen; the guard row
 * ignores clicks. initSwitcherState reads the same keys with their defaults, so keys changed in
 * handleItemClick must be changed there as well. Screen lock stores a close timestamp instead of a
 * flag, and GuardPolicy turns that into a 48-hour cooldown.
 */
package app.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.weltevio.iclear.R;

import notify.NotifyManager;
import permission.PermissionHelper;
import prefs.AppConfig;
import stats.StatEvent;
import stats.StatReporter;

public class SettingItem {

    /**
     * Its selected state is the row's value; no separate field holds it.
     */
    public View mSwitcher;
    public int mTitleRes;

    public SettingItem(@NonNull View view, @StringRes int titleRes) {
        mTitleRes = titleRes;
        TextView tv = view.findViewById(R.id.setting_item_title);
        tv.setText(titleRes);

        mSwitcher = view.findViewById(R.id.setting_item_switcher);
        mSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick();
            }
        });

        // Runs after mSwitcher is assigned, because initSwitcherState reads the switcher's
        // context.
        setSwitcherState(initSwitcherState());
    }

    public void handleItemClick() {
        if (mTitleRes == R.string.settings_item_guard) {
            // 此开关不处理
        } else if(mTitleRes == R.string.settings_item_notification_permission) {
            // Toggles first, then opens the system notification settings.
            toggleSelected();
            requestPermission(mSwitcher.isSelected());
        } else if (mTitleRes == R.string.settings_item_notification) {
            // This is the state before the click; onNotifyChanged sets the new state itself, since
            // turning on may require permission first.
            boolean isSelected = mSwitcher.isSelected();
            onNotifyChanged(isSelected);
        } else if (mTitleRes == R.string.settings_item_screen_lock) {
            toggleSelected();
            if (mSwitcher.isSelected()) {
                // 状态设置为可用，将cd转化为可以启动的状态值；
                AppConfig.getInstance().putLong("settings_screen_lock_item", 0L);
            } else {
                // 记录关闭时间并上报
                AppConfig.getInstance().putLong("settings_screen_lock_item", System.currentTimeMillis());
                StatReporter.report(StatEvent.outter_setting_cancel_screen_click);
            }
        } else if (mTitleRes == R.string.settings_item_charge) {
            toggleSelected();
            // Each of these rows stores its new selected value under its own boolean key.
            AppConfig.getInstance().putBoolean("settings_charge_item", mSwitcher.isSelected());
        } else if (mTitleRes == R.string.settings_item_clean) {
            toggleSelected();
            AppConfig.getInstance().putBoolean("settings_clean_item", mSwitcher.isSelected());
        } else if (mTitleRes == R.string.settings_item_wifi) {
            toggleSelected();
            AppConfig.getInstance().putBoolean("settings_wifi_item", mSwitcher.isSelected());
        } else if (mTitleRes == R.string.settings_item_uninstall) {
            toggleSelected();
            AppConfig.getInstance().putBoolean("settings_uninstall_item", mSwitcher.isSelected());
        }
    }

    /**
     * Stores 1 for shown and 2 for hidden; an absent value (-1) reads as off in initSwitcherState.
     */
    public void applyNotifyState(boolean isSelected) {
        if (isSelected) {
            NotifyManager.getInstance().showNotification();
            AppConfig.getInstance().putInt("settings_notify_item", 1);
        } else {
            NotifyManager.getInstance().hideNotification();
            AppConfig.getInstance().putInt("settings_notify_item", 2);
        }
    }

    /**
     * isSelected is the state before the click. When on, it hides and stores 2. When off, it
     * stores 1 and shows only if permission is granted; otherwise it opens settings and leaves the
     * switch off.
     */
    public void onNotifyChanged(boolean isSelected) {
        if (isSelected) {
            NotifyManager.getInstance().hideNotification();
            AppConfig.getInstance().putInt("settings_notify_item", 2);
            setChecked(false);
        } else {
            AppConfig.getInstance().putInt("settings_notify_item", 1);
            if (PermissionHelper.isNotificationEnabled(mSwitcher.getContext())) {
                NotifyManager.getInstance().showNotification();
                setChecked(true);
            } else {
                requestPermission(true);
            }
        }
    }

    public void requestPermission(boolean setting) {
        // The cast requires the view to have an Activity context, or a ClassCastException is
        // thrown; 100 is the request code.
        PermissionHelper.openNotificationSettings((Activity) mSwitcher.getContext(), 100);
    }

    public void setChecked(boolean checked) {
        setSwitcherState(checked);
    }

    public void setEnabled(boolean enabled) {
        mSwitcher.setEnabled(enabled);
    }

    public void toggleSelected() {
        mSwitcher.setSelected(!mSwitcher.isSelected());
    }

    public void setSwitcherState(boolean selected) {
        mSwitcher.setSelected(selected);
    }

    /**
     * Defaults when nothing is stored: charge is on; clean, wifi and uninstall are off.
     */
    public boolean initSwitcherState() {
        boolean result = false;
        if (mTitleRes == R.string.settings_item_guard) {
            // 此开关不处理，保持关闭
        } else if(mTitleRes == R.string.settings_item_notification_permission) {
            result = PermissionHelper.isNotificationEnabled(mSwitcher.getContext());
        } else if (mTitleRes == R.string.settings_item_notification) {
            boolean permission = PermissionHelper.isNotificationEnabled(mSwitcher.getContext());
            if (permission) {
                // only if notification show & permission is allowed, it can be true!
                int item = AppConfig.getInstance().getInt("settings_notify_item", -1);
                // Example: permission granted but stored value 2 gives false.
                result = item == 1;
            } else {
                result = false;
            }
        } else if (mTitleRes == R.string.settings_item_screen_lock) {
            // On when no close time is stored or 48 hours have passed; that check also clears an
            // expired close time.
            result = GuardPolicy.isScreenLockCanAutoActive();
        } else if (mTitleRes == R.string.settings_item_charge) {
            result = AppConfig.getInstance().getBoolean("settings_charge_item", true);
        } else if (mTitleRes == R.string.settings_item_clean) {
            result = AppConfig.getInstance().getBoolean("settings_clean_item", false);
        } else if (mTitleRes == R.string.settings_item_wifi) {
            result = AppConfig.getInstance().getBoolean("settings_wifi_item", false);
        } else if (mTitleRes == R.string.settings_item_uninstall) {
            result = AppConfig.getInstance().getBoolean("settings_uninstall_item", false);
        }
        return result;
    }

}
