/*
 * Hands out Workers that run tasks after a delay and builds fixed-rate periodic execution on top
 * of one-shot scheduling. Each run of a PeriodicTask schedules the next one and stores its handle
 * in a SequentialDisposable, so disposing the returned handle cancels whatever run is pending.
 * Ticks are anchored to the first start time, so lateness does not accumulate. A clock jump larger
 * than the drift tolerance rebases that anchor. The clock is wall-clock milliseconds, or
 * System.nanoTime when a system property is set.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Scheduler {

    /**
     * Read once at class load; when false the clock is System.currentTimeMillis, which can jump
     * when the device time changes.
     */
    public static boolean useNanoTime;
    /**
     * Property value is in minutes, default 15, so the default is 900,000,000,000 ns.
     */
    public static final long driftToleranceNanos;

    static {
        useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");
        driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong(
                "rx2.scheduler.drift-tolerance", 15
        ));
    }

    /**
     * TimeUnit.convert truncates, so in millisecond mode 1,500 ms asked for in seconds gives 1,
     * and nanosecond results are always multiples of 1,000,000.
     */
    public static long currentTime(TimeUnit unit) {
        if (!useNanoTime) {
            return unit.convert(System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS);
        }
        return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    /**
     * schedulePeriodically below makes a new worker per call, and disposing its result disposes
     * that worker.
     */
    public abstract Worker createWorker();

    public Disposable schedulePeriodically(
            @NonNull Runnable run,
            long initialDelay,
            long period,
            @NonNull TimeUnit unit
    ) {
        final Worker worker = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, worker);

        Disposable d = worker.schedulePeriodically(sr, initialDelay, period,
                unit);
        // The empty marker means nothing is pending, so it is passed through instead of a handle
        // that would look live.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return sr;
    }

    /**
     * Wraps a periodic task so that dispose both stops later runs and disposes the owning worker.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {

        public final Runnable delegate;
        public final Worker worker;

        /**
         * Volatile because dispose can be called from a thread other than the one running the
         * task.
         */
        public volatile boolean disposed;

        public ScheduledRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            if (disposed) {
                return;
            }
            try {
                delegate.run();
            } catch (Throwable t) {
                // Fatal errors such as VirtualMachineError are rethrown here, before the worker is
                // disposed; any other failure disposes the worker, ending the period, and is
                // rethrown unchecked.
                Exceptions.throwIfFatal(t);
                worker.dispose();
                throw ExceptionHelper.wrapOrThrow(t);
            }
        }

        @Override
        public void dispose() {
            // The flag is set first, so a run that starts after this returns without calling the
            // delegate.
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

    }

    public abstract static class Worker implements Disposable  {

        /**
         * Uses the same clock as Scheduler.currentTime, which is the clock PeriodicTask's drift
         * check compares against.
         */
        public long now(@NonNull TimeUnit unit) {
            return Scheduler.currentTime(unit);
        }

        public abstract Disposable schedule(
                @NonNull Runnable run,
                long delay,
                @NonNull TimeUnit unit
        );

        public Disposable schedulePeriodically(
                @NonNull Runnable run,
                long initialDelay,
                long period,
                @NonNull TimeUnit unit
        ) {
            // first will hold the initial one-shot handle. sd is returned at once and later has
            // its contents swapped by PeriodicTask for each following run's handle.
            final SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable sd = new SequentialDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // Example: 2 s initial delay at now = 100 s gives a start of 102 s; later ticks fall
            // at 102 s plus whole periods.
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(
                    initialDelay
            );

            PeriodicTask periodicTask = new PeriodicTask(
                    firstStartInNanoseconds,
                    decoratedRun,
                    firstNowNanoseconds,
                    sd,
                    periodInNanoseconds
            );

            Disposable s = schedule(periodicTask, initialDelay, unit);

            if (s == EmptyDisposable.INSTANCE) {
                return s;
            }

            // Installed only after schedule returns, so the first run is cancellable through sd.
            first.replace(s);

            return sd;
        }

        public final class PeriodicTask implements Runnable {

            public final Runnable action;
            public final SequentialDisposable sequential;

            public final long periodNanoseconds;

            /**
             * count is the number of periods scheduled since the anchor; lastNowNanoseconds is the
             * time seen at the previous run, used to detect clock jumps.
             */
            public long count;
            public long lastNowNanoseconds;
            public long startInNanoseconds;

            public PeriodicTask(
                    long firstStartInNanoseconds,
                    Runnable action,
                    long firstNowNanoseconds,
                    SequentialDisposable sequential,
                    long periodNanoseconds
            ) {
                this.action = action;
                this.sequential = sequential;
                this.periodNanoseconds = periodNanoseconds;
                this.lastNowNanoseconds = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                // If action throws, the check below is skipped and no further run is scheduled.
                action.run();
                if (!sequential.isDisposed()) {
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);

                    // 时钟回拨或跳跃过大时，以当前时间重新计算起点
                    if (nowNanoseconds + driftToleranceNanos < lastNowNanoseconds ||
                            nowNanoseconds >= lastNowNanoseconds + periodNanoseconds + driftToleranceNanos) {
                        // Example: period 1 s and the clock jumps 20 minutes ahead; the next tick
                        // is now + 1 s and the anchor is moved so that anchor + count × period
                        // equals it.
                        nextTick = nowNanoseconds + periodNanoseconds;
                        startInNanoseconds = nextTick - (periodNanoseconds * (++count));
                    }
                    else {
                        // Example: anchor 102 s, period 1 s, count becoming 1 gives 103 s; a run
                        // at 102.3 s then waits 0.7 s, so ticks stay on the grid.
                        nextTick = startInNanoseconds + (++count * periodNanoseconds);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    long delay = nextTick - nowNanoseconds;
                    // replace swaps in the new handle without disposing the finished one, so
                    // disposing sd cancels only the pending run.
                    sequential.replace(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }
}
