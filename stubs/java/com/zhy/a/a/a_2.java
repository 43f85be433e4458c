/*
 * Stand-in for the HTTP utility library, in the one-letter form this app calls: d() starts a GET,
 * e() a form POST; a(key, value) adds a parameter, a(url) sets the address, a() builds and
 * b(callback) runs the request on okhttp3, answering on the main thread.
 * The system property stub.http.origin (such as http://127.0.0.1:8080), when set, sends every
 * request to that origin, keeping path and query.
 */
package com.zhy.a.a;

import android.os.Handler;
import android.os.Looper;

import com.zhy.a.a.b.b;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 {
    public static final String ORIGIN_PROPERTY = "stub.http.origin";
    private static final OkHttpClient client = new OkHttpClient();

    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String url;

    private a_2(boolean post) {
        this.post = post;
    }

    public static a_2 d() {
        return new a_2(false);
    }

    public static a_2 e() {
        return new a_2(true);
    }

    public a_2 a(String key, String value) {
        params.put(key, value);
        return this;
    }

    public a_2 a(String url) {
        this.url = url;
        return this;
    }

    /**
     * Builds nothing in this stub: it returns the same builder, and the request is only put
     * together in b from whatever address and parameters are set by then.
     */
    public a_2 a() {
        return this;
    }

    public void b(final b callback) {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        String origin = System.getProperty(ORIGIN_PROPERTY);
        if (origin != null) {
            HttpUrl to = HttpUrl.get(origin);
            target.scheme(to.scheme()).host(to.host()).port(to.port());
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            request.url(target.build()).post(form.build());
        } else {
            params.forEach(target::addQueryParameter);
            request.url(target.build());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) {
                        // The id handed to the callback is always 0 in this stub, on success and
                        // on error alike.
                        deliver(() -> callback.onResponse(text, 0));
                    } else {
                        deliver(() -> callback.onError(call, new IOException("HTTP " + response.code()), 0));
                    }
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
