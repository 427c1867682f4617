/*
 * A started service that only logs each start command and refuses binding with a null binder.
 * START_NOT_STICKY asks the system not to recreate it after it is killed.
 */
package com.bratadex.marsdaemon.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Service2 extends Service {
    public Service2() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("my_service","Service2 onStartCommand");
        return START_NOT_STICKY;
    }
}
