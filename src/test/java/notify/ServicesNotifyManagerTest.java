package notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.weltevio.iclear.trans.CleanTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import config.AppEnv;

@RunWith(RobolectricTestRunner.class)
public class ServicesNotifyManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);


    @Test
    public void residentNotificationShowsHidesAndItsTapOpensTheMainScreen() {
        NotifyManager.getInstance().init();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(NotifyManager.NOTIFY_ID);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(manager.getNotificationChannel(NotifyManager.CHANNEL_ID));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CleanTransferActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<CleanTransferActivity> controller = Robolectric.buildActivity(CleanTransferActivity.class, tap).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(AppEnv.getConfig().getMainActivityClass().getName(), main.getComponent().getClassName());
        controller.pause();
        assertTrue(controller.get().isFinishing());

        NotifyManager.getInstance().hideNotification();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void transferOpensTheGivenIntentOrClass() {
        Intent target = new Intent(Intent.ACTION_VIEW);
        Intent withIntent = new Intent(app, CleanTransferActivity.class).putExtra(CleanTransferActivity.EXTRA_INTENT, target);
        Robolectric.buildActivity(CleanTransferActivity.class, withIntent).setup();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        Intent withClass = new Intent(app, CleanTransferActivity.class)
                .putExtra(CleanTransferActivity.EXTRA_ACTIVITY_CLZ, CleanTransferActivity.class.getName());
        Robolectric.buildActivity(CleanTransferActivity.class, withClass).setup();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        assertEquals(CleanTransferActivity.class.getName(), started.getComponent().getClassName());
    }
}
