/*
 * Captures the application context and the external files directory once when the process starts.
 * It also keeps a list of live activities, which BaseActivity fills and empties, so that
 * finishAllActivity can close them together. getContext is static and returns null if it is read
 * before onCreate has run.
 */
package com.selmevia.xintoutiao.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局 Context，并记录打开的 Activity，以便一次全部关闭。
 */
public class MyApp extends Application {

    private static Context context;
    /**
     * BaseActivity 在 onCreate 时加入、onDestroy 时移除。
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 图片保存目录：应用在外部存储上的文件目录
        Constants.BasePath = getExternalFilesDir(null).getAbsolutePath() + "/";
    }

    public static Context getContext() {
        return context;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有打开的 Activity
     */
    public void finishAllActivity() {
        // 复制一份：finish 之后 onDestroy 会从列表中移除
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities that are already closing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
