package com.zeus.daemon.keekalive.jobscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import org.robolectric.shadows.ShadowBuild;

import com.bratadex.marsdaemon.DaemonStrategy;
import com.bratadex.marsdaemon.demo.Service1;
import com.bratadex.marsdaemon.demo.Service2;
import com.weltevio.iclear.kl.FakeForeGroundService;
import com.weltevio.iclear.service.BackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import strategy.Api23DaemonStrategy;
import strategy.MiDaemonStrategy;

@RunWith(RobolectricTestRunner.class)
public class ServicesKeepAliveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    private static JobParameters params(int jobId) {
        JobParameters params = Shadow.newInstanceOf(JobParameters.class);
        ReflectionHelpers.setField(params, "jobId", jobId);
        return params;
    }

    @Test
    public void jobsAreScheduledAndRescheduleThemselves() {
        for (int id = 203; id <= 206; id++) {
            JobKeepAliveService.scheduleJob(app, id);
        }
        assertEquals(4, scheduler.getAllPendingJobs().size());
        assertTrue(scheduler.getPendingJob(203).isPersisted());
        assertTrue(scheduler.getPendingJob(204).isRequireCharging());
        assertEquals(10000L, scheduler.getPendingJob(206).getMaxExecutionDelayMillis());

        scheduler.cancelAll();
        JobKeepAliveService service = Robolectric.setupService(JobKeepAliveService.class);
        assertFalse(service.onStartJob(params(205)));
        JobInfo again = scheduler.getPendingJob(205);
        assertNotNull(again);
        assertEquals(JobKeepAliveService.delayMillis, again.getMinLatencyMillis());

        // 206 keeps running and is not rescheduled.
        assertTrue(service.onStartJob(params(206)));
        assertNull(scheduler.getPendingJob(206));
    }

    @Test
    public void backServiceStartsTheGuardServicesInTheForeground() {
        Robolectric.buildService(BackService.class).create().startCommand(0, 1);
        Intent first = shadowOf(app).getNextStartedService();
        assertEquals(FakeForeGroundService.class.getName(), first.getComponent().getClassName());
        assertEquals(Service1.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Service2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        FakeForeGroundService fg = Robolectric.buildService(FakeForeGroundService.class, first).create().startCommand(0, 1).get();
        assertEquals(FakeForeGroundService.NOTIFY_ID, shadowOf(fg).getLastForegroundNotificationId());
        assertNotNull(shadowOf(fg).getLastForegroundNotification());
    }

    @Test
    public void daemonStrategyFollowsTheDevice() {
        DaemonStrategy.StrategyHolder.strategy = null;
        assertTrue(DaemonStrategy.StrategyHolder.getStrategy() instanceof Api23DaemonStrategy);
        assertTrue(DaemonStrategy.StrategyHolder.getStrategy() == DaemonStrategy.StrategyHolder.getStrategy());

        DaemonStrategy.StrategyHolder.strategy = null;
        ShadowBuild.setModel("MI 9");
        assertTrue(DaemonStrategy.StrategyHolder.getStrategy() instanceof MiDaemonStrategy);
    }
}
