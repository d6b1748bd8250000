/*
 * Launch screen that first requests permissions through PermissionUtils. Once they are accepted,
 * it waits one second, then opens LoginActivity when no uid is stored or MainActivity otherwise,
 * and finishes itself in both cases.
 */
package com.selmevia.xintoutiao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.selmevia.xintoutiao.callback.PermissionsCallBack;
import com.selmevia.xintoutiao.ui.login.LoginActivity;
import com.selmevia.xintoutiao.utils.PreferenceUtil;
import com.selmevia.xintoutiao.utils.app.PermissionUtils;

public class LauncherActivity extends Activity {


    /**
     * Any message triggers the routing, whatever its content. A null or empty uid counts as not
     * logged in.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 在这里得到想要处理的事件
          if (TextUtils.isEmpty(PreferenceUtil.getInstance(LauncherActivity.this).getUid())){
              startActivity(new Intent(LauncherActivity.this,LoginActivity.class));
              finish();
          }else {
              startActivity(new Intent(LauncherActivity.this,MainActivity.class));
              finish();
          }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.allPermission(this, new PermissionsCallBack() {
            @Override
            public void accept() {
                // The delay only starts after accept is called; until then the screen stays as it
                // is.
                handler.sendEmptyMessageDelayed(0,1000);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key is consumed, so back cannot close the launcher while it waits.
        return true;

    }

}
