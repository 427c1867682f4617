/*
 * A started service that logs its creation and runs doJobs on every start command, which writes
 * one verbose log entry. It refuses binding by returning a null binder, and START_NOT_STICKY tells
 * the system not to recreate it after a kill unless new start intents are pending.
 */
package com.bratadex.marsdaemon.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import logging.LogHelper;

public class Service1 extends Service {

    public Service1() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("my_service", "Service1 onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        doJobs();
        return START_NOT_STICKY;
    }

    public final void doJobs(){
        LogHelper.logVerbose("Service1 doJobs");
    }
}
