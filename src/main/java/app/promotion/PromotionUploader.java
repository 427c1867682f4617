/*
 * Sends one device identifier, the package name and the channel in a single GET request through a
 * Retrofit instance built once in the static block. The result is reported back to
 * PromotionHelper: some statuses set the persisted success flag, and anything else leaves it unset
 * so that the next uploadIfNeeded call tries again.
 */
package app.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weltevio.iclear.promotion.ApiResult;

import app.oaid.OaidHelper;
import app.util2.DeviceIdUtils;

import http.HttpClientConfig;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PromotionUploader {

    public static Retrofit retrofit;
    public static boolean initialized;

    static {
        // Builds the single Retrofit instance used by every upload. The interceptor hands each
        // request on unchanged, and HttpClientConfig adjusts the builder before build().
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                new StringBuilder().append("upload  请求数据:").append(original.toString());
                return chain.proceed(original);
            }
        });
        HttpClientConfig.configure(httpClientBuilder);
        OkHttpClient httpClient = httpClientBuilder.build();
        // Retrofit requires a base URL, but upload passes an absolute @Url, which replaces it for
        // that call.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.ads.heytapmobi.com")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        initialized = false;
    }

    public static void upload(final Context context, final String channel) {
        StringBuilder url = new StringBuilder();
        url.append("http://upload.example/ads/oceanengine/ads?");
        String imei = DeviceIdUtils.getImei(context);
        String ouId = OaidHelper.oaid;
        String androidId = DeviceIdUtils.getAndroidId(context);
        // Only one identifier is sent, chosen in the order IMEI, OAID, Android ID. If all three
        // are empty, the literal androidId=unknown keeps the query non-empty. For example, an
        // empty IMEI with OAID x1 gives a query starting ouId=x1&pkg=.
        if (!TextUtils.isEmpty(imei)) {
            url.append("imei=").append(imei);
        } else if (!TextUtils.isEmpty(ouId)) {
            url.append("ouId=").append(ouId);
        } else if (!TextUtils.isEmpty(androidId)){
            url.append("androidId=").append(androidId);
        } else {
            url.append("androidId=").append("unknown");
        }
        url.append("&pkg=").append(context.getPackageName());
        url.append("&channel=").append(channel);

        Call<ApiResult<String>> call = retrofit.create(PromotionApi.class).requestUploadUrl(url.toString());
        new StringBuilder().append("upload url = ").append(url);
        // enqueue runs the request asynchronously, so upload returns before any response arrives.
        call.enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onResponse(Call<ApiResult<String>> call, retrofit2.Response<ApiResult<String>> response) {
                // Status 200 stores the success flag and sends the channel event; after that,
                // uploadIfNeeded returns early.
                if (response.body() != null && response.body().status == 200 ) {
                    new StringBuilder().append("upload onResponse succ = ").append(url);
                    PromotionHelper.markUploadSuccess();
                    PromotionHelper.recordChannel(context.getApplicationContext(), channel);
                } else if (response.body() != null && response.body().status == 6100){
                    PromotionHelper.markUploadSuccess();
                    new StringBuilder().append("upload onResponse 6100=").append(response.body());
                }else{
                    new StringBuilder().append("upload onResponse failed=").append(response.body());
                }
            }


            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                new StringBuilder().append("upload  onFailure onResponse failed=").append(Log.getStackTraceString(t));
            }
        });
    }

}
