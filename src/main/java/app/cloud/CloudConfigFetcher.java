/*
 * Fetches the remote cloud config over HTTP on the network executor and reports the parsed result
 * through a Callback2. start sets loading and queues fetchConfig, which runs requestConfigJson and
 * then parseConfig. Any exception, including a null parse result, ends in postFailure; otherwise
 * the result goes to postSuccess. Both post methods hop to the main thread when called from
 * another thread, and both clear loading in a finally block, so loading is true only from start
 * until the outcome is handed off. parseConfig also stores the conf_json object in MineTab as a
 * side effect.
 */
package app.cloud;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.weltevio.iclear.cloud.CloudCfgPojo;

import util.Logger;

import baseinfo.BaseInfoEncoder;

import agreement.AgreementOverlay;

import app.settings.MineTab;

import executor.AppExecutors;

import http.HttpClientConfig;

import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class CloudConfigFetcher {
    public final Application app;
    /**
     * Volatile because it is set on the caller's thread, cleared on the network thread and read by
     * CloudConfigManager to skip overlapping fetches.
     */
    public volatile boolean loading = false;
    public Callback2 callback;

    public CloudConfigFetcher(Application app, Callback2 callback) {
        this.app = app;
        this.callback = callback;
    }

    private void notifyFail(Throwable error) {
        callback.onFail(error);
    }

    private void notifySuccess(CloudCfgPojo cfg) {
        callback.onSuccess(cfg);
    }

    private void fetchConfig() {
        try {
            String url = "https://cloud.example/v3/api/ccf";
            String remoteConfig = requestConfigJson(url);
            CloudCfgPojo pojo = parseConfig(remoteConfig);
            new StringBuilder().append("loadCloudConfig pojo: ").append(pojo);
            Logger.log("loadCloudConfig==", pojo);
            if (pojo != null) {
                postSuccess(pojo);
            } else {
                // Turned into an exception so the catch below reports it through postFailure like
                // any other error.
                throw new Exception("loadCloudConfig error pojo is Null");
            }
        } catch (Exception e) {
            new StringBuilder().append("loadCloudConfig error: ").append(
                Log.getStackTraceString(e));
            Logger.logError("loadCloudConfig=error=", e.getMessage());
            postFailure(e);
        }
    }

    public final void postFailure(final Throwable error) {
        try {
            // With no callback the result is dropped, but the finally still clears loading so
            // later starts are not blocked.
            if (callback == null) return;

            // Off the main looper the callback is queued to the main thread, so the finally clears
            // loading before the callback actually runs.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppExecutors.getInstance().mainThread().execute(() -> notifyFail(error));
            } else {
                callback.onFail(error);
            }
        } finally {
            loading = false;
        }
    }

    public final void postSuccess(final CloudCfgPojo cloudCfgPojo) {
        try {
            if (callback == null) return;

            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppExecutors.getInstance().mainThread().execute(() -> notifySuccess(cloudCfgPojo));
            } else {
                callback.onSuccess(cloudCfgPojo);
            }
        } finally {
            loading = false;
        }
    }

    public void start() {
        loading = true;
        // loading is set before queuing, so a check of loading made right after start already sees
        // the fetch as in progress.
        AppExecutors.getInstance().networkIO().execute(this::fetchConfig);
    }

    @WorkerThread
    public final String requestConfigJson(String urlRequest) throws Exception {
        OkHttpClient client = HttpClientConfig.configure(new OkHttpClient.Builder()).build();
        HttpUrl baseUrl = HttpUrl.parse(urlRequest);
        // HttpUrl.parse returns null for a malformed URL; throwing here lets fetchConfig report it
        // as a failure.
        if (baseUrl == null) {
            throw new Exception("error url=" + urlRequest);
        }
        HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
        String baseInfo = BaseInfoEncoder.encode(AgreementOverlay.isAgreed());
        new StringBuilder().append("baseInfo=").append(baseInfo);
        // URL_SAFE without NO_WRAP makes Android's Base64 insert line breaks, which the next line
        // strips so the value stays on one line.
        String args = new String(Base64.encode(baseInfo.getBytes(), Base64.URL_SAFE),
            StandardCharsets.UTF_8);
        args = args.replaceAll("\n", "");
        new StringBuilder().append("args base64: ").append(args);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        // The request body is a JSON object with a single baseArgs field holding the encoded base
        // info.
        jsonObject.put("baseArgs", args);
        String reqBody = jsonObject.toString();
        new StringBuilder().append("args reqBody: ").append(jsonObject.toString());
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqBody);

        Request request = new Request.Builder().url(urlBuilder.build()).post(body).build();
        new StringBuilder().append("request: ").append(request);
        Response response = client.newCall(request).execute();
        new StringBuilder().append("onResponse: ")
            .append(response)
            .append(',')
            .append("thread=")
            .append(Thread.currentThread().getName());
        new StringBuilder().append("response.isSuccessful()=").append(response.isSuccessful());
        // Only a 2xx response with a body returns; string() reads the whole body and closes it.
        // Any other response is closed here and becomes an exception.
        if (response.isSuccessful() && response.body() != null) {
            return response.body().string();
        }
        response.close();
        throw new Exception("onResponse response error");
    }

    @WorkerThread
    public final CloudCfgPojo parseConfig(String jsonStr) throws Exception {
        new StringBuilder().append("onResponse str: ").append(jsonStr);
        JSONObject jsonObject = new JSONObject(jsonStr);
        // optInt yields 0 when status is missing or not numeric, so such a reply fails like any
        // other non-200 status.
        int status = jsonObject.optInt("status");
        if (status == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            new StringBuilder().append("parseConfig data=").append(data);
            // A missing data object parses as an empty JSON object, so Gson still returns an
            // object with default fields rather than null.
            String dataJson = data == null ? "{}" : data.toString();
            // The update info (latest_url, latest_version) that UpdateConfig reads.
            JSONObject confJson = data == null ? null : data.optJSONObject("conf_json");
            // Stored before the Gson parse, so the update info is kept even if the parse below
            // throws.
            if (confJson != null) {
                MineTab.getInstance().putString("conf_json", confJson.toString());
            }
            CloudCfgPojo pojo = new Gson().fromJson(dataJson, CloudCfgPojo.class);
            new StringBuilder().append("parseConfig config=").append(pojo);
            return pojo;
        } else {
            throw new Exception("error status = " + status);
        }
    }

    /**
     * Results posted from a worker thread arrive on the main thread; calls made on the main thread
     * run inline.
     */
    public interface Callback2 {
        void onSuccess(CloudCfgPojo cloudCfgPojo);

        void onFail(Throwable error);
    }
}
