/*
 * Connects ArticleDetailActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view in the source view, casts it into the matching field and
 * gives the three buttons listeners that all call onViewClicked. unbind clears the fields and
 * removes the listeners. After that the binding cannot be used again.
 */
package com.selmevia.xintoutiao.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.selmevia.xintoutiao.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    /**
     * Each button view is kept so unbind can remove its listener later.
     */
    private View view2131296313;
    private View view2131296321;
    private View view2131296309;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_article_title = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tv_article_title'", TextView.class);
        target.tv_article_time = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tv_article_time'", TextView.class);
        target.tv_article_content = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tv_article_content'", WebView.class);
        // findRequiredView throws if the id is missing from the layout. The same view is both the
        // field and a click target.
        view = Utils.findRequiredView(source, R.id.btn_look_all, "field 'btn_look_all' and method 'onViewClicked'");
        target.btn_look_all = Utils.castView(view, R.id.btn_look_all, "field 'btn_look_all'", LinearLayout.class);
        view2131296313 = view;
        // DebouncingOnClickListener merges rapid repeated clicks into one before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
        target.tv_content_view = Utils.findRequiredViewAsType(source, R.id.tv_content_view, "field 'tv_content_view'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_wx_share, "method 'onViewClicked'");
        view2131296321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_circle_share, "method 'onViewClicked'");
        view2131296309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_article_title = null;
        target.tv_article_time = null;
        target.tv_article_content = null;
        target.btn_look_all = null;
        target.nested_scroll = null;
        target.tv_content_view = null;

        view2131296313.setOnClickListener(null);
        view2131296313 = null;
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
    }
}
