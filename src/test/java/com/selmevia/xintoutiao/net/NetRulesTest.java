/*
 * Tests the network layer in three groups. Recorder subclasses ApiCallBack and keeps what reaches
 * onSuccess or onFailure(String), so the messages can be checked by calling onFailure(Throwable)
 * and onResponse directly, and through real GETs on the test backend via ApiUtils. The last test
 * reads loosely typed JSON with the Gson from MyGsonBuilder and checks each coerced field.
 */
package com.selmevia.xintoutiao.net;

import com.google.gson.Gson;
import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.bean.ApkBean;

import org.json.JSONException;
import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The network layer's rules: ApiCallBack's messages, what ApiUtils hands on, and the Gson adapters. */
public class NetRulesTest extends AppTestCase {

    /**
     * Each check uses a fresh Recorder, so a result from an earlier request cannot satisfy a later
     * wait.
     */
    private static class Recorder extends ApiCallBack<ApkBean> {
        ApkBean data;
        String failure;

        @Override
        protected void onSuccess(ApkBean data) {
            this.data = data;
        }

        @Override
        protected void onFailure(String msg) {
            failure = msg;
        }
    }

    private static String failureOf(Throwable e) {
        Recorder r = new Recorder();
        r.onFailure(e);
        return r.failure;
    }

    @Test
    public void apiCallBackTurnsErrorsIntoMessages() {
        // Timeouts get their own text; refused connections, unknown hosts and bad JSON share the
        // busy text; an IOException's own message comes back as it is.
        assertEquals("连接超时,请稍候再试", failureOf(new SocketTimeoutException("timeout")));
        assertEquals("网络繁忙，请稍候再试", failureOf(new ConnectException("refused")));
        assertEquals("网络繁忙，请稍候再试", failureOf(new UnknownHostException("app.newsapp.example")));
        assertEquals("网络繁忙，请稍候再试", failureOf(new JSONException("bad json")));
        assertEquals("服务器繁忙(500)", failureOf(new IOException("服务器繁忙(500)")));

        Recorder empty = new Recorder();
        // A null response counts as a failure with 服务器繁忙 and never reaches onSuccess; a non-null
        // bean is handed on as the same object.
        empty.onResponse(null);
        assertEquals("服务器繁忙", empty.failure);
        assertNull(empty.data);
        Recorder ok = new Recorder();
        ApkBean apk = new ApkBean();
        ok.onResponse(apk);
        assertSame(apk, ok.data);
        assertNull(ok.failure);
    }

    @Test
    public void apiUtilsHandsOnAnswersAndFailures() {
        Recorder version = fetch("http://app.newsapp.example/xttapp/version.json");
        waitFor("version", () -> version.data != null);
        assertEquals("1.0.0", version.data.getVersionName());

        // An image answers with bytes that are not JSON, so parsing fails and the busy text is
        // expected.
        Recorder notJson = fetch("http://app.newsapp.example/resource/news/101.jpg");
        waitFor("not json", () -> notJson.failure != null);
        assertEquals("网络繁忙，请稍候再试", notJson.failure);

        // An unknown path answers 404, which is expected with the status in parentheses.
        Recorder missing = fetch("http://app.newsapp.example/xttapp/none.json");
        waitFor("404", () -> missing.failure != null);
        assertEquals("服务器繁忙(404)", missing.failure);
    }

    /** A GET as NetPresenter makes it: text on an io thread, parsed to ApkBean, answered on the main thread. */
    private static Recorder fetch(String url) {
        Recorder r = new Recorder();
        // Schedulers.io() here is the scheduler AppTestCase installs, so finishTheAppsWork also
        // waits for this request.
        Observable<ApkBean> deliver = ApiUtils.get(url).subscribeOn(Schedulers.io()).map(new Function<String, ApkBean>() {
            @Override
            public ApkBean apply(String s) throws Exception {
                return ApiUtils.json2Object(ApkBean.class, s);
            }
        });
        ApiUtils.toSubscribe(deliver, r);
        return r;
    }

    /**
     * Field names are the JSON keys, and each field's type picks the adapter that reads it.
     */
    static class Numbers {
        Integer count;
        Integer cut;
        Integer empty;
        Integer word;
        Integer none;
        Double money;
        Double blank;
        Float rate;
        Float junk;
        String name;
        String missing;
        String number;
        String flag;
    }

    @Test
    public void gsonAdaptersReadLoosely() {
        Gson gson = MyGsonBuilder.createGson();
        // Expected coercions: numeric strings parse ("12" gives 12), fractions are cut for Integer
        // (3.9 gives 3), empty, blank or non-numeric strings become 0, JSON null stays null for a
        // number but becomes "" for a String, and numbers or booleans read into a String as their
        // text.
        Numbers n = gson.fromJson("{\"count\":\"12\",\"cut\":3.9,\"empty\":\"\",\"word\":\"abc\",\"none\":null,"
                + "\"money\":\"2.5\",\"blank\":\" \",\"rate\":0.5,\"junk\":\"x\","
                + "\"name\":\"王小明\",\"missing\":null,\"number\":300,\"flag\":true}", Numbers.class);
        assertEquals(Integer.valueOf(12), n.count);
        assertEquals(Integer.valueOf(3), n.cut);
        assertEquals(Integer.valueOf(0), n.empty);
        assertEquals(Integer.valueOf(0), n.word);
        assertNull(n.none);
        assertEquals(2.5, n.money, 0);
        assertEquals(0.0, n.blank, 0);
        assertEquals(0.5f, n.rate, 0);
        assertEquals(0f, n.junk, 0);
        assertEquals("王小明", n.name);
        assertEquals("", n.missing);
        assertEquals("300", n.number);
        assertEquals("true", n.flag);
    }
}
