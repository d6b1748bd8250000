/*
 * Hands an APK download to the system DownloadManager: the request is titled with app name and
 * version, typed as an Android package, and saved in the app's external Downloads directory as
 * name_version.apk. enqueue returns at once, and the system carries out the download.
 */
package com.selmevia.xintoutiao.utils.upgrade;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 版本更新：交给系统下载服务下载新的安装包，通知栏显示进度，下载完成后点通知安装。
 */
public class UpgradeManagerWrapper {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public static void upgrade(Activity activity, String apkUrl, String appName, String versionName, String message) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(appName + " " + versionName);
        request.setDescription(message);
        request.setMimeType(APK_MIME_TYPE);
        // This visibility keeps the notification after the download ends, not only while it runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, appName + "_" + versionName + ".apk");
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
