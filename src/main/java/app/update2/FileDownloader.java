/*
 * Downloads a file over HTTP with OkHttp and reports success, failure and percent progress to a
 * DownloadListener. downloadAsync runs downloadFile on the network executor. downloadFile resumes
 * into a .tmp file using a Range header, gets the total size with a separate request, then renames
 * the temp file to its final name; its listener calls are posted to the main thread.
 * enqueueDownload is a separate path that does not resume: it writes from OkHttp's own callback
 * thread and calls the listener directly from there.
 */
package app.update2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import executor.AppExecutors;
import http.HttpClientConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    // 异步下载方法
    public void downloadAsync(OkHttpClient client, String url, String dirPath, String fileName, DownloadListener listener) {
        // Runs on the network-IO executor so the blocking execute calls in downloadFile stay off
        // the caller's thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            downloadSafely(client, url, dirPath, fileName, listener);
        });
    }

    /**
     * 下载文件到指定目录（支持断点续传）
     */
    public void downloadFile(OkHttpClient client, String fileUrl, String dirPath, String fileName, DownloadListener listener)
            throws IOException {
        File dir = new File(dirPath);
        File targetFile = new File(dir, fileName);
        // An existing final file counts as done without any request, so whatever file already has
        // that name is reported as success.
        if (targetFile.exists()) {
            postSuccess(listener, targetFile);
            return;
        }
        // Partial data lives in fileName plus .tmp, and its current length is the offset the
        // download resumes from.
        File tempFile = new File(dir, fileName + ".tmp");
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }
        RandomAccessFile oSavedFile = new RandomAccessFile(tempFile, "rw");
        Response response = null;
        try {
        long downloadedLength = tempFile.length();
        // Example: a 4096-byte temp file gives bytes=4096-, which asks the server for the rest.
        String range = String.format(Locale.CHINESE, "bytes=%d-", downloadedLength);
        Request request = new Request.Builder()
                .header("range", range)
                .url(fileUrl)
                .build();
        response = client.newCall(request).execute();
        // Returns with an error but keeps the temp file, so a later call resumes from it.
        if (!response.isSuccessful()) {
            postError(listener, "http error " + response.code());
            return;
        }
        // A success code other than 206 means the server ignored the range and is sending the
        // whole body. The temp file is therefore truncated and writing starts from zero.
        if (response.code() != 206) {
            downloadedLength = 0;
            oSavedFile.setLength(0);
        }
        ResponseBody responseBody = response.body();
        System.out.println("文件大小："+responseBody.contentLength());
        // Moves the write position to the end of the existing data, or to 0 after truncation.
        oSavedFile.seek(downloadedLength);
        InputStream is = responseBody.byteStream();
        byte[] buff = new byte[2048];
        int len = 0;
        // The total comes from a second, full GET made by getContentLength, not from this partial
        // response; a total of 0 or less posts no progress. Example: total 10000 with sum 2500
        // posts 25.
        long total = getContentLength(fileUrl);
        long sum = downloadedLength;
        System.out.println("已下载字节："+sum);
        while ((len = is.read(buff)) != -1) {
            oSavedFile.write(buff, 0, len);
            sum += len;
            if (total > 0) postProgress(listener, (int)(sum * 1.0f / total * 100));
        }
        System.out.println("文件下载完毕："+oSavedFile.getFilePointer());
        is.close();
        responseBody.close();
        oSavedFile.close();
        } finally {
            oSavedFile.close();
            if (response != null) response.close();
        }
        // A failed rename leaves the downloaded data in the .tmp file and reports an error.
        if (tempFile.renameTo(targetFile)) {
            postSuccess(listener, targetFile);
        } else {
            postError(listener, "file.renameTo error");
        }
    }

    /**
     * These deliver to the listener on the calling thread; the post* methods wrap them in
     * main-thread tasks.
     */
    public static void notifyError(DownloadListener listener, String mes) {
        listener.onError(mes);
    }

    public static void notifyException(DownloadListener listener, Exception e) {
        listener.onError(e.toString());
    }

    public static void notifyProgress(DownloadListener listener, int pro) {
        listener.onProgress(pro);
    }

    public static void notifySuccess(DownloadListener listener, File file) {
        listener.onSuccess(file);
    }

    public void enqueueDownload(OkHttpClient client, String url, String dirPath, String fileName, DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e.getMessage());
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    // An unsuccessful or bodiless response is reported with an empty error
                    // message.
                    if (response == null || (!response.isSuccessful()) || response.body() == null) {
                        if (response != null && response.body() != null) response.close();
                        listener.onError("");
                        return;
                    }
                    //创建文件
                    File dir = new File(dirPath);
                    if(!dir.exists())dir.mkdirs();
                    // The temp name is fileName with every "apk" replaced by "tmp". It is written
                    // from scratch each time, and every listener call runs on OkHttp's callback
                    // thread.
                    File file = new File(dir, fileName.replace("apk", "tmp"));
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 512 of 2048 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    //下载完成
                    File targetFile = new File(dir, fileName);
                    file.renameTo(targetFile);
                    listener.onSuccess(targetFile);
                } catch (Exception e) {
                    listener.onError(e.toString());
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Issues a full GET with its own client built from HttpClientConfig and reads only the
     * declared length before closing the body. A failure, a non-success status or a missing body
     * yields 0, and OkHttp reports -1 when the length is unknown. Either way, downloadFile then
     * posts no progress.
     */
    public final long getContentLength(String fileUrl) {
        OkHttpClient client = HttpClientConfig.configure(new OkHttpClient.Builder()).build();
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return 0;
                }
                long contentLength = responseBody.contentLength();
                responseBody.close();
                return contentLength;
            }
            response.close();
        } catch (IOException e) {
        }
        return 0;
    }

    /**
     * Catches anything downloadFile throws, including IOExceptions from file creation or the
     * request, and reports its toString on the main thread.
     */
    private void downloadSafely(OkHttpClient client, String url, String dirPath, String fileName, DownloadListener listener) {
        try {
            downloadFile(client, url, dirPath, fileName, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                AppExecutors.getInstance().mainThread().execute(() -> notifyException(listener, e));
            }
        }
    }

    /**
     * The post* methods skip a null listener and hand each callback to the main-thread executor.
     */
    public final void postError(DownloadListener listener, String mes) {
        if (listener != null) {
            AppExecutors.getInstance().mainThread().execute(() -> notifyError(listener, mes));
        }
    }

    public final void postProgress(DownloadListener listener, int pro) {
        if (listener != null) {
            AppExecutors.getInstance().mainThread().execute(() -> notifyProgress(listener, pro));
        }
    }

    public final void postSuccess(DownloadListener listener, File file) {
        if (listener != null) {
            AppExecutors.getInstance().mainThread().execute(() -> notifySuccess(listener, file));
        }
    }

}
