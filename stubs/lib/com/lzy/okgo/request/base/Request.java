// Stand-in for OkGo 3 (com.lzy.okgo): the common part of a request; execute sends it through
// OkHttp and reports to the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    /** Sends the request; the callback's onStart, then onSuccess or onError, then onFinish run on the main thread. */
    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        // OkGo posts onStart to the main thread; this stub calls it on the caller's thread, so it
        // runs there.
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) { // a malformed url
            deliver(delivery, callback, new Response<T>(null, e, null));
            return;
        }
        // The library can retry a failed call and apply its cache modes; this stub sends once and
        // never caches.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(delivery, callback, new Response<T>(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = new Response<>(callback.convertResponse(response), null, response);
                } catch (Throwable t) {
                    result = new Response<>(null, t, response);
                } finally {
                    response.close();
                }
                deliver(delivery, callback, result);
            }
        });
    }

    private void deliver(Handler delivery, final Callback<T> callback, final Response<T> response) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
