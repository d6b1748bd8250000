/*
 * Binds VideoDetailActivity's annotated fields to views found under a root view, and routes clicks
 * on the two share buttons to onViewClicked through ButterKnife debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as the root. unbind clears the
 * bound fields and listeners and works once only; a second call throws IllegalStateException.
 */
package com.selmevia.xintoutiao.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.utils.X5WebView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;
    /**
     * Holds the btn_wx_share view so unbind can remove its click listener.
     */
    private View view2131296321;
    /**
     * Holds the btn_circle_share view for the same reason.
     */
    private View view2131296309;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        target.jv_video = Utils.findRequiredViewAsType(source, R.id.jv_video, "field 'jv_video'", X5WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_wx_share, "method 'onViewClicked'");
        view2131296321 = view;
        // The debouncing listener drops a repeat click that arrives before the previous click has
        // finished being handled.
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
        VideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other cleanup is what makes a second unbind fail the check
        // above.
        this.target = null;

        target.nested_scroll = null;
        target.tv_video_title = null;
        target.tv_video_time = null;
        target.jv_video = null;

        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
    }
}
