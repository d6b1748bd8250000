/*
 * Shows an image loaded from the "shareUrl" intent extra and, when the share button is tapped,
 * asks PermissionUtils.file for file access, passing this activity as the PermissionsCallBack. In
 * accept, the same URL is fetched again as a Bitmap through Glide and written under
 * Constants.BasePath as filename, and then message 0 is posted to handler. handleMessage checks
 * that the file exists, wraps it in a FileProvider content URI and hands it to
 * ShareActivityPresenter.throughIntentShareWXFriends. A save error and a missing file both end in
 * the same failure toast.
 */
package com.selmevia.xintoutiao.ui.recruit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.Constants;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.callback.PermissionsCallBack;
import com.selmevia.xintoutiao.share.ShareActivityPresenter;
import com.selmevia.xintoutiao.utils.FileUtils;
import com.selmevia.xintoutiao.utils.app.PermissionUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.io.File;
import java.io.IOException;

public class StarfaceActivity extends BaseActivity implements PermissionsCallBack{


    @BindView(R.id.iv_show_qrcode)
    ImageView iv_show_qrcode;
    @BindView(R.id.iv_bt_share)
    ImageView iv_bt_share;
    /**
     * The save in accept, the existence check and the File path in handleMessage all use this one
     * name, so they must agree for the share to find the saved image.
     */
    private String filename = "Starface_qrcode.png";

    /**
     * Set once in initData and read twice: to display the image, and in accept to fetch it again
     * as a Bitmap for saving.
     */
    String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starface_layout);

        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initView() throws Exception{
        iv_bt_share.setOnClickListener(this);

    }

    @Override
    protected void initData() throws Exception{
        // getStringExtra returns null when the extra is absent, and that value is then passed on
        // to both loaders unchanged.
        shareUrl = getIntent().getStringExtra("shareUrl");
        ImageManager.loadUrlImage(this,shareUrl,iv_show_qrcode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_bt_share){
              // The second argument is this activity as the PermissionsCallBack, so the save and
              // share continue in accept rather than here.
              PermissionUtils.file(this,this);
        }
    }

    @Override
    public void accept() {
        // The image is decoded from shareUrl again instead of being read back from iv_show_qrcode,
        // so every share starts a fresh Glide request.
        Glide.with(StarfaceActivity.this)
                .asBitmap()
                .load(shareUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            // The message is sent only after saveFile returns. An IOException
                            // shows the share failure instead.
                            FileUtils.saveFile(resource, Constants.BasePath, filename);
                            handler.sendEmptyMessage(0);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("分享失败");
                        }
                    }
                });
    }

    /**
     * It is built during field initialization without an explicit Looper, so it is tied to the
     * looper of the thread that constructs the activity. The save in accept reaches the share step
     * only through message 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Rechecks the file written in accept. If it is missing, the same failure toast as
                // a save error is shown.
                if (FileUtils.checkFileExists(Constants.BasePath, filename)) {
                    // The path is BasePath and filename joined by plain concatenation, with no
                    // separator inserted between them.
                    File file = new File(Constants.BasePath + filename);
                    // FileProvider.getUriForFile throws IllegalArgumentException if no provider
                    // matches this authority or the file lies outside that provider's configured
                    // paths.
                    Uri uri = FileProvider.getUriForFile(StarfaceActivity.this, "com.selmevia.xintoutiao.fileprovider",file);
                    KLog.e("lgh","----------uri--------"+uri);
                    ShareActivityPresenter.getInstance(StarfaceActivity.this).throughIntentShareWXFriends(uri);
                } else {
                    showToast("分享失败");
                }
            }
        }
    };
}
