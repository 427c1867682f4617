package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's thread pools: one for disk work, one for the network, one for other background work,
 * and the main thread.
 */
public class AppExecutors {
    public static AppExecutors instance;

    public final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    public final ExecutorService networkIO = Executors.newFixedThreadPool(3);
    public final ExecutorService background = Executors.newCachedThreadPool();
    public final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor ioThread() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor background() {
        return background;
    }

    public Executor backgroundExecutor() {
        return background;
    }

    public Executor getExecutor() {
        return background;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor mainThreadExecutor() {
        return mainThread;
    }
}
