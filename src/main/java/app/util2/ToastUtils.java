package app.util2;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 适配SDK 7.1 的Toast
 */
public class ToastUtils {

    /**
     * Always centers the toast and uses duration 0, which is Toast.LENGTH_SHORT.
     */
    public static void showToast(Context context, String text) {
        showToastCentered(context,text,true);
    }

    public static void showToastWithDuration(Context context, String text,int duration) {
        showToastInternal(context,text,true,duration);
    }

    public static void showToastCentered(Context context, String text,boolean showAtMiddle) {
        showToastInternal(context,text,showAtMiddle,0);
    }

    public static void showToastInternal(Context context, String text,boolean showAtMiddle,int duration) {
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Android 7.1 (N_MR1) goes through ToastCompat. showAtMiddle is ignored on that path.
            if (sdkVersion == Build.VERSION_CODES.N_MR1) {
                if (compatToast == null) {
                    compatToast = new ToastCompat();
                }
                compatToast.show(context, text, duration);
            } else {
                Toast toast = Toast.makeText(context,text,duration);
                if (showAtMiddle) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        }catch (Exception e){
            new StringBuilder().append("ERROR TOAST = ").append(Log.getStackTraceString(e));
        }
    }

    public static ToastCompat compatToast;
}
