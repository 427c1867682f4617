// Stand-in for the MarsDaemon library's DaemonConfigurations (no registry serves the library):
// the two services a daemon strategy keeps running.
package com.bratadex.marsdaemon;

import android.app.Service;

/** The persistent service and its assistant that a DaemonStrategy keeps alive. */
public class DaemonConfigurations {
    public final Class<? extends Service> persistentService;
    public final Class<? extends Service> daemonService;

    public DaemonConfigurations(Class<? extends Service> persistentService, Class<? extends Service> daemonService) {
        this.persistentService = persistentService;
        this.daemonService = daemonService;
    }
}
