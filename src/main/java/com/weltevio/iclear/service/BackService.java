package com.weltevio.iclear.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bratadex.marsdaemon.demo.Service1;
import com.bratadex.marsdaemon.demo.Service2;
import com.weltevio.iclear.kl.FakeForeGroundService;

import util.Logger;

public class BackService extends Service {

    public BackService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("BackService onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("BackService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ensureServicesRunning();
        return super.onStartCommand(intent, flags, startId);
    }

    public final void ensureServicesRunning() {
        startGuardServices();
    }

    public final void startGuardServices() {
        try {
            startService(new Intent(this, FakeForeGroundService.class));
            startService(new Intent(this, Service1.class));
            startService(new Intent(this, Service2.class));
        } catch (Exception e) {
            Log.e("KLog", "error==initOnlyOnce=" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("BackService onDestroy <<<");
    }
}
