/*
 * Switches the visible page of a fixed fragment list inside one container. It hides the current
 * page and shows or first adds the target in a single transaction, then remembers the index now
 * shown. The page at the starting index must already be added, so that its container id can be
 * used by the one-argument form.
 */
package com.garlanix.jzgoto.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 在一个容器里切换一组页面：隐藏当前页，显示目标页（第一次时加入容器）。
 * 第 0 页由调用方自己加入容器。
 */
public class FragmentTabAdapter {

	private List<Fragment> fragments;
	private FragmentActivity fragmentActivity;
	private int currentTab;

	public FragmentTabAdapter(List<Fragment> fragments, FragmentActivity fragmentActivity, int currentTab) {
		this.fragments = fragments;
		this.fragmentActivity = fragmentActivity;
		this.currentTab = currentTab;
	}

	// 容器取当前页所在的容器
	public void settingFragment(int index) {
		settingFragment(index, fragments.get(currentTab).getId());
	}

	public void settingFragment(int index, int containerId) {
		// Selecting the page already shown does nothing, so no transaction is made.
		if (index == currentTab) {
			return;
		}
		Fragment fragment = fragments.get(index);
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
		ft.hide(fragments.get(currentTab));
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(containerId, fragment);
		}
		ft.commit();
		// 立即生效：调用方随后就用这一页
		fragmentActivity.getSupportFragmentManager().executePendingTransactions();
		currentTab = index;
	}
}
