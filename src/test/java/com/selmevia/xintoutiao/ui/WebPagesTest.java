/*
 * Starts each web screen with its url extra and checks its title text. assertLoadsWithItsLinks
 * then checks that the page loaded that url and that a link opens inside the same web view.
 */
package com.selmevia.xintoutiao.ui;

import android.app.Activity;
import android.content.Intent;

import com.selmevia.xintoutiao.AppTestCase;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.ui.feedback.FeedbackActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QueryH5Activity (a banner's page) and FeedbackActivity (联系我们) load the page of their extra in the web view and
 * open the page's links there too.
 */
public class WebPagesTest extends AppTestCase {

    @Test
    public void eachPageLoadsTheUrlOfItsExtra() {
        String banner = "http://app.newsportal.example/xttapp/activity.html?id=1";
        // The url travels in the url extra for QueryH5Activity and in webUrl for FeedbackActivity.
        Activity h5 = start(QueryH5Activity.class, new Intent(app(), QueryH5Activity.class).putExtra("url", banner));
        assertTrue(texts(h5.getWindow().getDecorView()).contains("有享创富"));
        assertLoadsWithItsLinks(h5, banner);

        String chat = "http://app.newsportal.example/chat/28/index.jhtml?memberId=10001";
        Activity feedback = start(FeedbackActivity.class, new Intent(app(), FeedbackActivity.class).putExtra("webUrl", chat));
        assertTrue(texts(feedback.getWindow().getDecorView()).contains("联系我们"));
        assertLoadsWithItsLinks(feedback, chat);
    }

    private static void assertLoadsWithItsLinks(Activity activity, String url) {
        // The screens use the com.tencent.smtt WebView; getView unwraps the platform WebView so
        // that Robolectric's ShadowWebView can read what it loaded.
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());
        String link = "http://app.newsportal.example/xttapp/activity.html?id=2";
        // shouldOverrideUrlLoading returns true and the link becomes the last loaded url, while no
        // activity is started; together these show that links load in place.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        assertNull(nextStarted());
    }
}
