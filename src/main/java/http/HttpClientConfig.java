package http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared setup of the OkHttp clients that talk to the app's servers. The one place that reads
 * the system property {@code fastkey.server} (e.g. {@code http://127.0.0.1:41234}): when it is set,
 * every request of a configured client keeps its path and query but goes to that base URL;
 * when it is not set, requests go where the code names them.
 */
public class HttpClientConfig {
    public static final String SERVER_PROPERTY = "fastkey.server";

    /** Adds the server mapping to the builder and returns it. */
    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        builder.addInterceptor(new ServerInterceptor());
        return builder;
    }

    /** The base URL the requests are pointed at, or null when they go where the code says. */
    public static HttpUrl getServerBase() {
        String base = System.getProperty(SERVER_PROPERTY);
        return base == null || base.isEmpty() ? null : HttpUrl.parse(base);
    }

    /** Rewrites scheme, host and port of a URL onto the configured server. */
    public static HttpUrl map(HttpUrl url) {
        HttpUrl base = getServerBase();
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl mapped = map(request.url());
            if (mapped != request.url()) {
                request = request.newBuilder().url(mapped).build();
            }
            return chain.proceed(request);
        }
    }
}
