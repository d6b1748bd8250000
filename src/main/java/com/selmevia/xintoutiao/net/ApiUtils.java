/*
 * Fetches a URL's body as text, turns JSON text into a bean through one shared Gson, and delivers
 * an Observable's results on the Android main thread. get() gives the raw text, json2Object
 * converts it to a bean, and toSubscribe sends each item and any error to a CallBack.
 */
package com.selmevia.xintoutiao.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 网络请求：GET 取回文本，Gson 解析，主线程回调。
 */
public class ApiUtils {

    /**
     * 所有请求共用一个客户端（默认设置，代理按 JVM 的 http.proxyHost/http.proxyPort）
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = MyGsonBuilder.createGson();

    /**
     * GET 请求，订阅时才发出；非 2xx 的响应作为错误交给 onError。
     */
    public static Observable<String> get(final String url) {
        // fromCallable makes the request run only on subscription, on whatever scheduler the
        // subscription uses. get() sets no subscribeOn, so the caller must choose a background
        // scheduler, because Android forbids network calls on the main thread.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Request request = new Request.Builder().url(url).get().build();
                Response response = client.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        // For example, a 503 reply becomes IOException("服务器繁忙(503)") and reaches
                        // onError, and its body is dropped.
                        throw new IOException("服务器繁忙(" + response.code() + ")");
                    }
                    return response.body().string();
                } finally {
                    // The finally block closes the response on both the success path and the error
                    // path, which frees its connection for reuse.
                    response.close();
                }
            }
        });
    }

    /**
     * json 转对象；解析不了时抛 JSONException，ApiCallBack 把它换成统一的提示
     */
    public static <T> T json2Object(Class<T> cls, String json) throws JSONException {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            // Gson's unchecked parse error becomes a checked JSONException that keeps the same
            // message, so callers deal with a single exception type.
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * 在主线程回调：onNext -> onResponse，onError -> onFailure
     */
    public static <T> Disposable toSubscribe(Observable<T> observable, final CallBack<T> callBack) {
        // observeOn only moves delivery to the main thread; the request itself runs on the
        // subscription's thread. The returned Disposable lets the caller cancel delivery.
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        callBack.onResponse(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }
}
