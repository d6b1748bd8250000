/*
 * Shows a QR image from a ShowQrBean and, on a button press, saves and shares it. The button asks
 * PermissionUtils.file for access with this dialog as the callback. accept then has Glide fetch
 * the same URL as a bitmap, saves it as qrcode.png under Constants.BasePath and posts message 0 to
 * the handler. The handler checks the file, wraps it in a FileProvider uri and passes it to
 * ShareActivityPresenter. The dialog closes as soon as the fetch starts, so the rest runs after it
 * is gone.
 */
package com.selmevia.xintoutiao.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.Constants;
import com.selmevia.xintoutiao.base.BaseDialog;
import com.selmevia.xintoutiao.bean.ShowQrBean;
import com.selmevia.xintoutiao.callback.PermissionsCallBack;
import com.selmevia.xintoutiao.share.ShareActivityPresenter;
import com.selmevia.xintoutiao.utils.FileUtils;
import com.selmevia.xintoutiao.utils.app.PermissionUtils;
import com.selmevia.xintoutiao.utils.glide.ImageManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScanQrDialog extends BaseDialog<ShowQrBean> implements PermissionsCallBack {
    ImageView iv_qrcode;
    TextView tv_title,btn_qr_code;
    ShowQrBean showQrBean;
    private Activity activity;
    /**
     * Shared by the save in accept and the lookup in the handler, so both always name the same
     * file.
     */
    private String filename="qrcode.png";

    public ScanQrDialog(Activity context) {
        super(context);
        this.activity=context;
    }

    @Override
    protected void initView() throws Exception {
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_title = findViewById(R.id.tv_title);
        btn_qr_code = findViewById(R.id.btn_qr_code);
        btn_qr_code.setOnClickListener(this);
    }

    @Override
    protected void initData() throws Exception {
        showQrBean = getData();
        ImageManager.loadUrlImage(context,showQrBean.getUrl(),iv_qrcode);
        // Only type 1 shows the title; any other value, such as 0 or 2, hides it.
        if (showQrBean.getType() == 1) {
            tv_title.setVisibility(View.VISIBLE);
        }else {
            tv_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_qr_code) {
            //保存二维码图片到本地
            PermissionUtils.file(activity,this);
        }
    }

    @Override
    public void accept() {
        Glide.with(activity) .asBitmap().load(showQrBean.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            FileUtils.saveFile(resource, Constants.BasePath,filename);
                            // Sharing is handed to the handler rather than done inside the Glide
                            // callback.
                            handler.sendEmptyMessage(0);

                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("分享失败");
                        }

                    }
                });
        // Runs right after the request is queued, before the bitmap arrives, so saving and sharing
        // finish after the dialog has closed.
        dismiss();
    }

    private String getSysDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_scanqr_layout;
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if(FileUtils.checkFileExists(Constants.BasePath,filename)) {
                        // Constants.BasePath is joined without a separator, so it must end with
                        // one for this path to match the saved file.
                        File image = new File(Constants.BasePath+filename);
                        // The authority string must match the FileProvider declared for the app,
                        // or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(getContext(), "com.selmevia.xintoutiao.fileprovider", image);
                        KLog.e("lgh","----------uri--------"+uri);
                        ShareActivityPresenter.getInstance(activity).throughIntentShareWXFriends(uri);
                    }else {
                        showToast("分享失败");
                    }
                    break;
            }
        }
    };
}
