package download;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before an ad starts an app download; the download goes on only on "下载".
 */
public class DownloadConfirmCallback {
    public static final DownloadConfirmListener listener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, String infoUrl, Runnable confirm) {
            if (activity == null || activity.isFinishing()) return;
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage(infoUrl)
                    .setPositiveButton("下载", (d, w) -> confirm.run())
                    .setNegativeButton("取消", null)
                    .show();
        }
    };
}
