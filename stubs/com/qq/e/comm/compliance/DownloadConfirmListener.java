// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the members the app calls.
package com.qq.e.comm.compliance;

import android.app.Activity;

/** Asked before an ad starts an app download; the download goes on only after confirm runs. */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String infoUrl, Runnable confirm);
}
