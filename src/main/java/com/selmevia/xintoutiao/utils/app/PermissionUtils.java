/*
 * Calls accept() once when the listed storage permissions are held. request checks first and calls
 * back at once if nothing is missing. Otherwise it registers an application-wide lifecycle
 * listener tied to the given activity and then asks the system for only the missing permissions.
 * The listener unregisters itself when it calls accept() or when that activity is destroyed.
 */
package com.selmevia.xintoutiao.utils.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.selmevia.xintoutiao.callback.PermissionsCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已经全部授予时直接 accept()，否则向用户申请。
 * 申请结果会回到 Activity 的 onRequestPermissionsResult，页面并不处理它，所以每次页面回到前台
 * （系统授权框关闭后）再检查一次，全部授予时 accept() 一次；被拒绝则不回调，直到页面关闭。
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 1001;

    /** 应用用到的危险权限：存储（保存、分享二维码图片） */
    private static final String[] ALL_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Same two permissions as ALL_PERMISSIONS, so file and allPermission behave the same.
     */
    private static final String[] FILE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** 启动时申请应用需要的全部权限 */
    public static void allPermission(Activity activity, PermissionsCallBack callBack) {
        request(activity, ALL_PERMISSIONS, callBack);
    }

    /** 读写存储 */
    public static void file(Activity activity, PermissionsCallBack callBack) {
        request(activity, FILE_PERMISSIONS, callBack);
    }

    private static void request(final Activity activity, final String[] permissions, final PermissionsCallBack callBack) {
        List<String> denied = denied(activity, permissions);
        if (denied.isEmpty()) {
            callBack.accept();
            return;
        }
        // The listener is registered before the request, so it sees the resume that follows the
        // system dialog.
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                // The identity check ignores resumes of other activities. The re-check means a
                // partial grant keeps waiting.
                if (a == activity && denied(activity, permissions).isEmpty()) {
                    // Unregistering before accept stops any later resume from calling accept
                    // again.
                    application.unregisterActivityLifecycleCallbacks(this);
                    callBack.accept();
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    // Without this, the listener and the activity it holds would stay registered
                    // after a denial.
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        // Only missing permissions are requested, e.g. if write is granted and read is not, the
        // array holds just READ_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_CODE);
    }

    /** 还没有授予的权限 */
    private static List<String> denied(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // The check runs again on every call because the user can change grants in settings at
            // any time.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
