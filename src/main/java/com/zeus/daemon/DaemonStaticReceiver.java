/*
 * Logs each broadcast it receives and, unless the intent is null, also logs the intent's action;
 * it takes no other action on any broadcast.
 */
package com.zeus.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DaemonStaticReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("k_daemon", "intent=" + intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Log.e("k_daemon", "action=" + action);
    }
}
