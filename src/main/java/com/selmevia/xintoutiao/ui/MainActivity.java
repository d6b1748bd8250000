/*
 * Main screen holding three bottom tabs (article, video, personal) as fragments in main_container.
 * initView adds all three fragments once, after which tabs switch by hiding one fragment and
 * showing another. currentTabIndex always names the fragment being shown; tab clicks and the
 * ArticleMain event both update it the same way. initData checks for an update, reports the
 * install channel, registers a local broadcast receiver and subscribes to EventBus; onDestroy
 * undoes the last two. Back must be pressed twice within two seconds to finish all activities.
 */
package com.selmevia.xintoutiao.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.selmevia.xintoutiao.R;
import com.selmevia.xintoutiao.app.MyApp;
import com.selmevia.xintoutiao.base.BaseActivity;
import com.selmevia.xintoutiao.bean.ApkBean;
import com.selmevia.xintoutiao.bean.ShareChannelCountBean;
import com.selmevia.xintoutiao.callback.RefreshFragment;
import com.selmevia.xintoutiao.event.EventEntity;
import com.selmevia.xintoutiao.jPush.ExampleUtil;
import com.selmevia.xintoutiao.jPush.LocalBroadcastManager;
import com.selmevia.xintoutiao.net.ApiCallBack;
import com.selmevia.xintoutiao.net.NetPresenter;
import com.selmevia.xintoutiao.ui.article.ArticleFragment;
import com.selmevia.xintoutiao.ui.article.ArticleHotDialog;
import com.selmevia.xintoutiao.ui.video.VideoFragment;
import com.selmevia.xintoutiao.utils.ChatInterfaceManager;
import com.selmevia.xintoutiao.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity {

    /**
     * These three fields are filled in by MainActivity_ViewBinding, which also sends their clicks
     * to onViewClicked.
     */
    @BindView(R.id.main_tab01)
    LinearLayout main_tab01;
    @BindView(R.id.main_tab02)
    LinearLayout main_tab02;
    @BindView(R.id.main_tab03)
    LinearLayout main_tab03;

    private ArticleFragment articleFragment;
    private VideoFragment videoFragment;
    private MyPersonalFragment personalFragment;
    /**
     * The array order matches the tab positions 0, 1 and 2 used by index and currentTabIndex.
     */
    private Fragment[] fragments;
    /**
     * index is the tab being requested; currentTabIndex is the tab currently shown.
     */
    private int index = 0;
    private int currentTabIndex = 0;

    private boolean isTab = false;
    private boolean isSelect = false;
    /**
     * Set by the first back press and cleared by a timer 2000 ms later.
     */
    private boolean isExit;
    private ApkBean apk;
    private ArticleHotDialog articleHotDialog;


    @Override
    public void request()  {

    }

    /**
     * 如果Activity在，不能保存Fragment的状态
     *
     * @param savedInstanceState
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitleBackgroundResource(R.color.title_color);
        isShowLeftButton(false);
        setTitle(R.string.app_name);
        setTitleTextColor(R.color.white);
        isShowTitleLine(false);

    }

    @Override
    protected void initView() throws Exception {
        // 初始化
        articleFragment = new ArticleFragment();
        videoFragment = new VideoFragment();
        personalFragment = new MyPersonalFragment();
        // Adding all three fragments up front and then showing only the first means a tab switch
        // never recreates a fragment. commitAllowingStateLoss lets the commit go ahead even after
        // state has been saved.
        fragments = new Fragment[]{articleFragment, videoFragment, personalFragment};
        // 添加显示第一个fragment
        getSupportFragmentManager().beginTransaction().
                add(R.id.main_container, fragments[0]).
                add(R.id.main_container, fragments[1]).
                add(R.id.main_container, fragments[2]).
                hide(fragments[0]).
                hide(fragments[1]).
                hide(fragments[2]).
                show(fragments[0]).
                commitAllowingStateLoss();
        // Selecting tab 0 here also asks any registered RefreshFragment to refresh.
        setSelected(0);
    }

    @Override
    protected void initData() throws Exception {
        checkUpdate();
        requestChannel();
        // The receiver and the EventBus subscription are both released in onDestroy.
        registerMessageReceiver();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.main_tab01, R.id.main_tab02, R.id.main_tab03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_tab01:
                index = 0;
                isTab = true;
                break;
            case R.id.main_tab02:
                index = 1;
                isTab = true;
                break;
            case R.id.main_tab03:
                index = 2;
                isTab = true;
                break;
            default:
                break;
        }
        // Clicking the tab already shown skips the transaction but still calls setSelected, so
        // tapping tab 0 again triggers another refresh.
        if (isTab) {
            if (currentTabIndex != index) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentTabIndex]);
                // The fragment is added only when it is not yet attached, so the same instance is
                // never added twice.
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.main_container, fragments[index]);
                }
                trx.show(fragments[index]).commitAllowingStateLoss();
            }
            setSelected(index);
            currentTabIndex = index;
        }
    }

    /**
     * All three tabs are cleared first and then one is marked; an index outside 0–2 leaves none
     * selected. Only tab 0 refreshes, and only when ChatInterfaceManager returns a non-null
     * RefreshFragment.
     */
    private void setSelected(int index) {
        main_tab01.setSelected(false);
        main_tab02.setSelected(false);
        main_tab03.setSelected(false);
        if (index == 0) {
            main_tab01.setSelected(true);
            RefreshFragment refreshFragment = ChatInterfaceManager.getRefreshFragment();
            if (refreshFragment != null) {
                refreshFragment.refresh();
            }
        } else if (1 == index) {
            main_tab02.setSelected(true);
        } else if (2 == index) {
            main_tab03.setSelected(true);
        }
    }

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * A broadcast must carry this action to pass the filter registered below; the KEY_ constants
     * name its extras.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.selmevia.xintoutiao.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Static so other code can read it without a reference to the activity; it is true from
     * onResume until onPause.
     */
    public static boolean isForeground = false;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with the jPush package's LocalBroadcastManager; onDestroy unregisters it
        // through the same manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For a matching action this builds "message : <text>" and, when extras is non-empty,
            // an "extras : <text>" line; any exception thrown inside is caught and dropped.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void requestChannel() {

        //获取渠道和版本号

        String channel = AppUtils.getAppMetaData(MainActivity.this, "UMENG_CHANNEL");
        String versionName = AppUtils.getVerName(MainActivity.this);
        // The UMENG_CHANNEL meta-data value and the version name are joined with an underscore;
        // for example, "store" and "1.2.0" give "store_1.2.0".
        String appChannel = channel + "_" + versionName;

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", preferenceUtil.getUid());
        map.put("appChannel", appChannel);
        saveChannel(map);
    }

    private void saveChannel(HashMap<String, String> map) {
        NetPresenter.save_Channel(
                map,
                new ApiCallBack<ShareChannelCountBean>() {
                    @Override
                    protected void onFailure(String msg) {
                        // Failures go to the activity's own onFailure; a successful reply is
                        // ignored.
                        MainActivity.this.onFailure(msg);
                    }

                    @Override
                    protected void onSuccess(ShareChannelCountBean result) {

                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is taken over; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            press2Back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press sets isExit, shows a toast and starts a new Timer that clears the flag after
     * 2000 ms. A second press inside that window calls finishAllActivity.
     */
    private void press2Back() {
        if (isExit) {
            ((MyApp) getApplication()).finishAllActivity();
        } else {
            isExit = true;
            showToast("再按一次返回桌面");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        }
    }

    private void checkUpdate() {
        NetPresenter.version_upData(new ApiCallBack<ApkBean>() {
            @Override
            protected void onSuccess(ApkBean data) {
                KLog.e("lgh", "data:" + data);
                // A null reply is ignored. The update dialog opens only when AppUtils.isUpData
                // returns true for the server's version name.
                if (data != null) {
                    apk = data;
                    if (AppUtils.isUpData(MainActivity.this, data.getVersionName())) {
                        UpDataDialog dialog = new UpDataDialog(MainActivity.this);
                        dialog.setData(data);
                        dialog.show();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Any non-null ReplaceArticle event calls load on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replaceArticle(EventEntity.ReplaceArticle article) {
        if (article != null) {
            load();
        }
    }

    /**
     * Switches to the article tab from elsewhere. Unlike onViewClicked, it runs the transaction
     * even when tab 0 is already current. setSelected and the currentTabIndex update run even for
     * a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ArticleMain(EventEntity.ArticleMain main) {
        if (main != null) {
            index = 0;
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.main_container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
        }
        setSelected(index);
        currentTabIndex = index;
    }
}
