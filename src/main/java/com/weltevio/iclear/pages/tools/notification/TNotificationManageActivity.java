/*
 * Clears notifications on request. The clean button first checks a permission through
 * PermissionHelper. If it is granted, cleaning runs at once; if not, a request is started and the
 * outcome comes back through onActivityResult under a fixed request code. Cleaning then shows a
 * result dialog, reports a stat event and finishes the activity. The delete button only closes the
 * screen.
 */
package com.weltevio.iclear.pages.tools.notification;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;
import dialog.Dialogs;
import notify.NotificationCleaner;
import app.permission.PermissionHelper;
import stats.StatEvent;
import stats.StatReporter;

public class TNotificationManageActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_notification_manage_activity);
        findViewById(R.id.delete_btn)
                .setOnClickListener(this::onDeleteClick);
        findViewById(R.id.clean_notification_btn)
                .setOnClickListener(this::onCleanNotificationClick);
    }

    private void onDeleteClick(View view) {
        finish();
    }

    private void onCleanNotificationClick(View view) {
        checkPermissionAndClean();
    }

    /**
     * Request code that onActivityResult uses to recognise the permission round trip.
     */
    private static final int REQ_CLEAN_NOTIFICATION_PERMISSION = 542;

    public final void checkPermissionAndClean() {
        if (PermissionHelper.isGranted(this) == true) {
            cleanNotifications();
        } else {

            PermissionHelper.request(this, REQ_CLEAN_NOTIFICATION_PERMISSION);
        }
    }

    public final void cleanNotifications() {
        // On API levels below JELLY_BEAN_MR2 nothing is cleared, but the result dialog and stat
        // report still follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationCleaner.getInstance().clean(this);
        }
        showCleanResult();
    }

    public final void showCleanResult() {
        Dialogs.showResult(
                this,
                "通知清理",
                "清理完成",
                ""
        );
        StatReporter.report(StatEvent.finish_page_notification_clean_show);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (REQ_CLEAN_NOTIFICATION_PERMISSION == requestCode) {
            new StringBuilder().append("onActivityResult resultCode=").append(resultCode);
            // The grant is checked again instead of trusting resultCode; if it is still not
            // granted, the page stays open with no dialog.
            if (PermissionHelper.isGranted(this)) {
                cleanNotifications();
            }
        }
    }
}
