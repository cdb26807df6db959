package http;

import com.obvenor.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.device2.DeviceHeaders;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The process-wide HTTP client. Every request carries DeviceHeaders.headers and then
 * commonHeaders, read at send time, so later changes to either set reach the next request.
 */
public class HttpClient {

    public HttpHeaders commonHeaders = new HttpHeaders();

    private OkHttpClient okHttpClient;

    public static class HttpClientHolder {
        public static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return HttpClientHolder.INSTANCE;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Headers.Builder headers = request.headers().newBuilder();
            addAll(headers, DeviceHeaders.headers);
            addAll(headers, getInstance().commonHeaders);
            return chain.proceed(request.newBuilder().headers(headers.build()).build());
        }

        /**
         * Values replace any earlier header of the same name; they may hold non-ASCII text such
         * as a device model.
         */
        private static void addAll(Headers.Builder builder, HttpHeaders headers) {
            if (headers == null) {
                return;
            }
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                builder.removeAll(entry.getKey());
                builder.addUnsafeNonAscii(entry.getKey(), entry.getValue());
            }
        }
    }
}
