package com.weltevio.iclear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import notify.NotificationCleaner;

@RunWith(RobolectricTestRunner.class)
public class ServicesNotificationCleanTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<IClearNotificationService> controller;
    private IClearNotificationService service;
    private ShadowNotificationListenerService shadow;

    @Before
    public void setUp() {
        NotificationCleaner.instance = null;
        controller = Robolectric.buildService(IClearNotificationService.class,
                new Intent("android.service.notification.NotificationListenerService")).create().bind();
        service = controller.get();
        shadow = Shadow.extract(service);
    }

    private StatusBarNotification post(String pkg, int id) {
        Notification n = new Notification.Builder(context, "c").setContentTitle("t" + id).build();
        String key = shadow.addActiveNotification(pkg, id, n);
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.onNotificationPosted(sbn);
                return sbn;
            }
        }
        throw new AssertionError("not posted");
    }

    @Test
    public void cleanCancelsPostedNotifications() {
        post("com.other.app", 1);
        StatusBarNotification second = post("com.other.app", 2);
        assertEquals(2, NotificationCleaner.getInstance().notifications.size());
        service.onNotificationRemoved(second);
        assertEquals(1, NotificationCleaner.getInstance().notifications.size());

        NotificationCleaner.getInstance().clean(context);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, service.getActiveNotifications().length);
    }

    @Test
    public void cleanDoesNothingOnceUnbound() {
        post("com.other.app", 1);
        controller.unbind();

        NotificationCleaner.getInstance().clean(context);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, service.getActiveNotifications().length);
    }
}
