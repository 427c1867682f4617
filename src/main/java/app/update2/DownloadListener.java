/*
 * Callbacks for a download's finished file, its failure message and its percentage progress.
 */
package app.update2;

import java.io.File;

public interface DownloadListener {
    void onSuccess(File targetFile);
    void onError(String message);
    void onProgress(int progress);
}
