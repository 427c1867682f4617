/*
 * Schedules JobScheduler jobs that run this service, and on each run schedules the same job id
 * again, so a job keeps coming back. scheduleJob first cancels any pending job with the given id,
 * then sets constraints chosen by id. Ids 203 to 205 wait delayMillis and then also need device
 * idle, charging or an unmetered network. Id 206 runs about ten seconds later on any network, and
 * other ids add no constraints to the builder. onStartJob reschedules every id except 206, which
 * instead posts an empty delayed task and reports its work as still running.
 */
package com.zeus.daemon.keekalive.jobscheduler;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

@RequiresApi(api = 21)
public class JobKeepAliveService extends JobService {

    /**
     * Ten minutes from API 23 on, one minute below it.
     */
    public static long delayMinutes = Build.VERSION.SDK_INT >= 23 ? 10 : 1;
    public static TimeUnit timeUnit = TimeUnit.MINUTES;
    /**
     * Ten seconds shorter than delayMinutes: 10 minutes gives 600000 - 10000 = 590000 ms, and 1
     * minute gives 50000 ms. It is computed once at class load from the two fields above, so
     * changing them later does not change it.
     */
    public static long delayMillis = timeUnit.toMillis(delayMinutes) - TimeUnit.SECONDS.toMillis(10);
    /**
     * Bound to the looper of the creating thread; it handles no messages and is only used to post
     * the delayed task in onStartJob.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };

    public static void scheduleJob(Context context, int jobId) {

        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo oldJob = null;
            // getPendingJob exists only from API 24 (N), so older versions scan every pending job
            // for a matching id.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                for (JobInfo ji : jobScheduler.getAllPendingJobs()) {
                    if (ji.getId() == jobId) {
                        oldJob = ji;
                        break;
                    }
                }
            } else {
                oldJob = jobScheduler.getPendingJob(jobId);
            }
            // The existing job with this id is cancelled before the new one is built, so only the
            // new constraints apply.
            if (oldJob != null) {
                jobScheduler.cancel(jobId);
            }

            JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(context, JobKeepAliveService.class));

            switch (jobId) {
                case 203:
                    // 设置JobService执行的最小延时时间
                    builder.setMinimumLatency(delayMillis);
                    // 设备空闲时执行，重启后保留该任务
                    builder.setRequiresDeviceIdle(true);
                    builder.setPersisted(true);
                    break;
                case 204:
                    builder.setMinimumLatency(delayMillis);
                    // 设置是否充电的条件
                    builder.setRequiresCharging(true);
                    break;
                case 205:
                    builder.setMinimumLatency(delayMillis);
                    // 设置网络条件（默认值为NETWORK_TYPE_NONE - 不管
                    // 是否联网都会执行该JobService，还有NETWORK_TYPE_ANY和NETWORK_TYPE_UNMETERED）
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
                    break;
                case 206:
                    // 最迟10秒后执行
                    builder.setMinimumLatency(10000L);
                    // With latency and deadline both at 10000 ms, the job is due about ten seconds
                    // after scheduling even if its network constraint is not met.
                    builder.setOverrideDeadline(10000L);
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                    builder.setRequiresDeviceIdle(false);
                    builder.setRequiresCharging(false);
                    break;
                default:
                    break;
            }

            jobScheduler.schedule(builder.build());
        } catch (Exception e) {
            Log.e("k_daemon", "error===" + Log.getStackTraceString(e));
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            Log.e("k_daemon", "onStartJob==ID=" + params.getJobId());
            // Job 206 is not rescheduled; returning true tells JobScheduler the job's work is
            // still ongoing after this method returns.
            if (params.getJobId() == 206) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, delayMillis);

                return true;
            }
            // Every other id schedules itself again with the same constraints, so each run queues
            // the next.
            scheduleJob(this, params.getJobId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // false means the job's work is finished when this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        try {
            Log.e("k_daemon", "onStopJob==ID=" + params.getJobId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // false asks the system not to reschedule a job it stopped.
        return false;
    }
}
