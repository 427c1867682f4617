package com.weltevio.iclear.pages.tools.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.weltevio.ad.CompletedAdActivity;
import com.weltevio.iclear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import notify.NotificationCleaner;

/** Notification clean: listener access requested (542) when missing, then clean and result. */
@RunWith(RobolectricTestRunner.class)
public class ToolsNotificationCleanTest {

    static void grantListenerAccess(Application app) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.weltevio.iclear.IClearNotificationService");
    }

    @Test
    public void withoutAccess_requestThenCleanOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        TNotificationManageActivity activity = Robolectric.buildActivity(TNotificationManageActivity.class).setup().get();
        activity.findViewById(R.id.clean_notification_btn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, request.intent.getAction());
        assertEquals(542, request.requestCode);

        // came back without granting: the screen stays
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        grantListenerAccess(app);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(NotificationCleaner.ACTION_CLEAN_NOTIFICATIONS, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
        assertTrue(startedClasses(activity).contains(CompletedAdActivity.class.getName()));
    }

    static List<String> startedClasses(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) names.add(next.getComponent().getClassName());
        }
        return names;
    }
}
