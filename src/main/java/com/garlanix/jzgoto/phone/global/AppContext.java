/*
 * The Application subclass. Its onCreate builds two image display presets, initializes the shared
 * ImageLoader with the car preset as the default and creates the single Volley queue. All other
 * state sits in public static fields that any part of the app reads and writes, so it lasts as
 * long as the process.
 */
package com.garlanix.jzgoto.phone.global;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.models.business.login.LoginResultModels;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态：登录用户、所在城市、最近浏览、图片加载配置与网络请求队列。
 */
public class AppContext extends Application {

	/**
	 * Non-null means logged in; isLogin checks only this.
	 */
	public static LoginResultModels.PersonalInfo mLoginResultModels;
	public static String cityName;
	public static String provinceName;
	public static JzgCarChooseStyle mQueryCarStyle;
	/**
	 * Newest first; addRecently keeps at most one entry per car source ID.
	 */
	public static List<BuyCarItemModel> recentlyList = new ArrayList<BuyCarItemModel>();
	public static DisplayImageOptions mOptions;
	public static DisplayImageOptions mUserImgOptions;

	/**
	 * Null until onCreate runs; HttpServiceHelper.post adds its requests here.
	 */
	private static RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Car images show default_car while loading and on failure, and are cached in memory.
		mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_car)
				.showImageOnFail(R.drawable.default_car).cacheInMemory(true).build();
		mUserImgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.touxiang)
				.showImageOnFail(R.drawable.touxiang).cacheInMemory(true).build();
		// Display calls that pass no options use mOptions.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(mOptions).build());
		mRequestQueue = Volley.newRequestQueue(this);
	}

	public static boolean isLogin() {
		return mLoginResultModels != null;
	}

	public static RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	// 加入最近浏览，已有的同一车源移到最前
	public static void addRecently(BuyCarItemModel model) {
		// Walks backwards so that removing an entry does not skip the next one; every matching
		// entry is removed, then the model goes to index 0. E.g. [A, B, C] plus B gives [B, A, C].
		for (int i = recentlyList.size() - 1; i >= 0; i--) {
			if (recentlyList.get(i).getCarSourceID().equals(model.getCarSourceID())) {
				recentlyList.remove(i);
			}
		}
		recentlyList.add(0, model);
	}
}
