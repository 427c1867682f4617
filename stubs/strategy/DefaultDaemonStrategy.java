// Stand-in for the MarsDaemon library's DefaultDaemonStrategy (no registry serves the library).
// Instead of native watcher processes it starts the configured services as plain services.
package strategy;

import android.content.Context;
import android.content.Intent;

import com.bratadex.marsdaemon.DaemonConfigurations;
import com.bratadex.marsdaemon.DaemonStrategy;

/** Starts and stops the two configured services; enabled between setUp and tearDown. */
public class DefaultDaemonStrategy implements DaemonStrategy {
    public boolean enabled;
    public Context context;
    public DaemonConfigurations configs;

    @Override
    public void setUpDaemon(Context context, DaemonConfigurations configs) {
        this.context = context.getApplicationContext();
        this.configs = configs;
        this.context.startService(new Intent(this.context, configs.persistentService));
        this.context.startService(new Intent(this.context, configs.daemonService));
        enabled = true;
    }

    @Override
    public void tearDownDaemon(Context context, DaemonConfigurations configs) {
        context.stopService(new Intent(context, configs.persistentService));
        context.stopService(new Intent(context, configs.daemonService));
        enabled = false;
    }

    @Override
    public boolean isDaemonEnabled(Context context) {
        return enabled;
    }

    /** Restarts the persistent service when its watcher reports it dead. */
    @Override
    public void onDaemonDead() {
        if (enabled) {
            context.startService(new Intent(context, configs.persistentService));
        }
    }
}
