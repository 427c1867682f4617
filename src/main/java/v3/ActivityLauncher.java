package v3;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from a background context (a service, receiver or the application): the
 * intent gets NEW_TASK so it needs no calling activity.
 */
public class ActivityLauncher {

    public static void launch(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, Intent intent) {
        launch(context, intent);
    }
}
