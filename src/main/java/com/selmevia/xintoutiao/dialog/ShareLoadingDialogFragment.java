/*
 * A title-less DialogFragment that inflates the dialog_share_loading layout. showDialog attaches
 * it to an activity's support fragment manager under a tag.
 */
package com.selmevia.xintoutiao.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmevia.xintoutiao.R;

/**
 * 分享中的加载框
 */
public class ShareLoadingDialogFragment extends DialogFragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public ShareLoadingDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_loading, container, false);
    }

    public void showDialog(FragmentActivity activity, String tag) {
        // The tag is the name the fragment is filed under, so callers can look it up again through
        // the same manager.
        show(activity.getSupportFragmentManager(), tag);
    }
}
