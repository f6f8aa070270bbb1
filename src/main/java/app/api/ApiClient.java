/*
 * Lazily builds one Retrofit and caches it for the whole app. On the first call, getClient creates
 * it with an OkHttp client that carries ServerInterceptor and with a Gson converter; every later
 * call returns the cached instance. The interceptor swaps only the scheme, host and port of each
 * outgoing URL, so paths resolved against BASE_URL still apply after the swap.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's one Retrofit instance. Callbacks are posted to the main Looper. When the
 * system property "allvideostatus.server" holds a base URL, every request goes to that base with
 * its path and query kept.
 */
public class ApiClient {
    public static final String BASE_URL = "https://templates.example/api/";
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        // Later calls skip this block, so the client is set up once per process.
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerInterceptor()).build();
            // mainHandler::post serves as Retrofit's Executor, so enqueue callbacks run on the UI
            // thread.
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    // Read on every request, so the setting may change while the client lives.
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty("allvideostatus.server");
            // When the property is unset or empty, the request goes out unchanged.
            if (server != null && !server.isEmpty()) {
                // HttpUrl.get throws IllegalArgumentException for a malformed value, and that
                // fails the call.
                HttpUrl base = HttpUrl.get(server);
                // Only the scheme, host and port are taken from the property; any path it holds is
                // ignored, and the request keeps its own path and query.
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
            }
            return chain.proceed(request);
        }
    }
}
