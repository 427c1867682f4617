/*
 * Adapts android-job requests to the platform JobScheduler on API 26 and above, extending the API
 * 24 proxy. It adds the metered network type, the battery-not-low and storage-not-low constraints
 * and transient extras. The library calls these overrides while building and checking each
 * JobInfo.
 */
package app.talvetix;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.evernote.android.job.JobRequest;

import com.evernote.android.job.v24.JobProxy24;

@TargetApi(Build.VERSION_CODES.O)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TalveTix26 extends JobProxy24 {

    public TalveTix26(Context context) {
        super(context, "TalveTix26");
    }

    @Override
    public int convertNetworkType(@NonNull JobRequest.NetworkType networkType) {
        // Only METERED gets the API 26 constant; every other type, and METERED's fallthrough past
        // the switch, uses the parent mapping.
        switch (networkType) {
            case METERED:
                return JobInfo.NETWORK_TYPE_METERED;
        }

        return super.convertNetworkType(networkType);
    }

    @Override
    public JobInfo.Builder createBaseBuilder(JobRequest request, boolean ignoreTransient) {
        // Keeps every constraint the parent sets and adds the two that first exist on API 26.
        return super.createBaseBuilder(request, ignoreTransient)
                .setRequiresBatteryNotLow(request.requiresBatteryNotLow())
                .setRequiresStorageNotLow(request.requiresStorageNotLow());
    }

    @Override
    public boolean isJobInfoScheduled(@Nullable JobInfo pendingJob, @NonNull JobRequest request) {
        // Treats a job as scheduled when a pending job exists with the request's id, with no other
        // field compared.
        return pendingJob != null && pendingJob.getId() == request.getJobId();
    }

    @Override
    public JobInfo.Builder setTransientBundle(JobRequest request, JobInfo.Builder builder) {
        // Transient extras live only in memory with the scheduled job and are not persisted with
        // it.
        return builder.setTransientExtras(request.getTransientExtras());
    }

}
