/*
 * Shows a QR code image and shares a saved copy of it through ShareActivityPresenter. Tapping the
 * copy view asks PermissionUtils for file access, passing this activity as the PermissionsCallBack
 * whose accept method does the work. accept loads the same image with Glide and saves it as
 * qrcode.png under Constants.BasePath. It then posts message 0 to the handler, which turns the
 * saved file into a FileProvider content Uri and passes it to the share presenter. The saved file
 * name and base path are the state shared between the saving step and the handler.
 */
package com.selmevia.xintoutiao.ui.exchange;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.Constants;
import com.selmevia.xintoutiao.app.MyApp;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.callback.PermissionsCallBack;
import com.selmevia.xintoutiao.dialog.ShareLoadingDialogFragment;
import com.selmevia.xintoutiao.share.ShareActivityPresenter;
import com.selmevia.xintoutiao.utils.FileUtils;
import com.selmevia.xintoutiao.utils.app.PermissionUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.io.File;
import java.io.IOException;

public class ExchangeQrCodeActivity extends BaseActivity implements PermissionsCallBack {
    @BindView(R.id.iv_qrcode_view)
    ImageView iv_qrcode_view;
    @BindView(R.id.tv_copy_view)
    TextView tv_copy_view;
    /**
     * Used both when saving and when the handler looks the file up, so the two must name the same
     * file.
     */
    private String filename = "qrcode.png";
    private ShareLoadingDialogFragment shareLoading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_qrcode_layout);
        ButterKnife.bind(this);
        setTitleBackgroundResource(R.color.title_color);
        setLeftButton(R.drawable.btn_back);
        setTitle("退出");
        helper.mTitleNameText.setGravity(Gravity.CENTER_VERTICAL);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);
    }

    @Override
    protected void initData() throws Exception {
    }

    @Override
    protected void initView() throws Exception {
        // Displays the same image that accept later downloads and saves for sharing.
        ImageManager.loadUrlImage(this, "http://images.example/user_imgs/qrcode.jpg", iv_qrcode_view);
        shareLoading = new ShareLoadingDialogFragment();
    }

    @OnClick({ R.id.tv_copy_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_copy_view:
                // Passes this activity as both context and callback, which ties the permission
                // result to accept.
                PermissionUtils.file(this,this);
                break;
            default:
                break;
        }
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that builds the activity, the
     * main thread, and messages posted from other threads are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is acted on; any other value, such as the 1 posted by runnable, ends
            // without feedback.
            if (msg.what == 0) {
                // Checking the file first turns a missing save into a failure toast instead of an
                // attempt to share a nonexistent file.
                if (FileUtils.checkFileExists(Constants.BasePath,filename)) {
                    File file = new File(Constants.BasePath + filename);
                    // FileProvider.getUriForFile throws IllegalArgumentException when the file
                    // lies outside the paths configured for that authority, so the authority and
                    // BasePath must match the provider declaration.
                    Uri uri = FileProvider.getUriForFile(MyApp.getContext(), "com.selmevia.xintoutiao.fileprovider", file);
                    KLog.e("lgh","----------url--------"+uri);
                    ShareActivityPresenter.getInstance(ExchangeQrCodeActivity.this).
                            throughIntentShareWXFriends(uri);
                } else {
                    showToast("分享失败");
                }
            }
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Downloads the image as raw bytes on whichever thread runs this; any exception is
            // only printed, so no message is sent in that case.
            try {
                byte[] data = FileUtils.getImage("http://images.example/user_imgs/qrcode.jpg");
                KLog.e("lgh","-------data------"+data);
                if (data != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    KLog.e("lgh","-------bitmap------"+bitmap);
                    FileUtils.saveFile(bitmap, Constants.BasePath, filename);
                    // Sent only after saveFile returns, so the handler finds the file on disk.
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    @Override
    public void accept() {
        // Glide.with(this) ties the load to this activity's lifecycle, and asBitmap makes the
        // target receive a decoded Bitmap.
        Glide.with(this)
                .asBitmap()
                .load("http://images.example/user_imgs/qrcode.jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            // A failed save shows the toast and skips message 0, so nothing is
                            // shared.
                            FileUtils.saveFile(resource, Constants.BasePath,filename);
                            handler.sendEmptyMessage(0);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("分享失败");
                        }
                    }
                });
    }
}
