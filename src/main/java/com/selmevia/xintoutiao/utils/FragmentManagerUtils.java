/*
 * Switches fragments in one container. showFragment builds a single transaction that adds the
 * chosen fragment the first time, shows it and hides every other fragment already added.
 * deleteFragment removes every fragment added so far. Both share addedFragments, so each fragment
 * is added only once until deleteFragment clears the list. The index is the position in the
 * fragments list and, with the tab constructor, also the tab position.
 */
package com.selmevia.xintoutiao.utils;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一个容器里切换多个 Fragment：第一次显示时 add，之后只 show/hide。
 */
public class FragmentManagerUtils {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private int containerId;
    /** 已经 add 过的 Fragment（事务是异步提交的，不能靠 isAdded 判断） */
    private List<Fragment> addedFragments = new ArrayList<>();

    public FragmentManagerUtils(FragmentManager fragmentManager, List<Fragment> fragments, int containerId) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
    }

    /**
     * 同时按 titles 的顺序给 tabLayout 加上标签，标签位置就是 Fragment 的下标。
     */
    public FragmentManagerUtils(FragmentManager fragmentManager, TabLayout tabLayout, List<String> titles, List<Fragment> fragments, int containerId) {
        this(fragmentManager, fragments, containerId);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    /** 显示第 index 个，隐藏其它 */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // contains uses equals, which for fragments compares references, so the same
                // instance is never added twice.
                if (!addedFragments.contains(fragment)) {
                    transaction.add(containerId, fragment);
                    addedFragments.add(fragment);
                }
                transaction.show(fragment);
            } else if (addedFragments.contains(fragment)) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a switch made then
        // can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /** 移除所有已经 add 的 Fragment */
    public void deleteFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : addedFragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        // Clearing the list lets a later showFragment add the same fragments again.
        addedFragments.clear();
    }
}
