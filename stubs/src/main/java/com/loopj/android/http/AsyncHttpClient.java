// Stand-in for loopj android-async-http (not served here), built on OkHttp: requests run on
// OkHttp's threads, the response handler's callbacks arrive on the main Looper.
package com.loopj.android.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AsyncHttpClient {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private OkHttpClient client = new OkHttpClient();

    public void setTimeout(int timeoutMillis) {
        client = client.newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void get(String url, AsyncHttpResponseHandler handler) {
        send(url, null, handler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        send(url, params.toBody(), handler);
    }

    /** With the system property backend.url set, its scheme, host and port replace the URL's own. */
    private static HttpUrl rebase(String url) {
        HttpUrl target = HttpUrl.get(url);
        // The path, query and fragment still come from the given URL, whereas loopj's own client
        // sends to that URL as given and reads no such property.
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) return target;
        HttpUrl base = HttpUrl.get(backend);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private void send(String url, RequestBody body, AsyncHttpResponseHandler handler) {
        handler.runOnMain(handler::onStart);
        Request.Builder request = new Request.Builder();
        try {
            request.url(rebase(url));
        } catch (IllegalArgumentException e) {
            handler.deliverFailure(e, "");
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if (body != null) request.post(body);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.deliverFailure(e, "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String text = r.body() != null ? r.body().string() : "";
                    if (r.isSuccessful()) {
                        handler.deliverSuccess(r.code(), text);
                    } else {
                        handler.deliverFailure(new IOException(r.code() + " " + r.message()), text);
                    }
                } catch (IOException e) {
                    handler.deliverFailure(e, "");
                }
            }
        });
    }
}
