/*
 * Runs the app's main screen: five bottom tabs that swap fragments in one content area, and a left
 * sliding menu with the user's avatar, name, messages, settings and about rows. onCreate builds
 * the menu, then looks up views and builds the fragment list, then shows fragment 0 with tab 1
 * highlighted. Each tab click goes through tabN, which asks FragmentTabAdapter for index N−1,
 * records currentTabIndex and repaints every tab's icon and text color. onResume refreshes the
 * menu header from AppContext's login model. onActivityResult routes returning screens to tab
 * switches or fragment refreshes, and Back needs two presses within two seconds to leave.
 */
package com.garlanix.jzgoto.phone.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.aboutme.AboutMeMsgActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.login.LoginActivity;
import com.garlanix.jzgoto.phone.activity.business.slidall.AboutUsActivity;
import com.garlanix.jzgoto.phone.activity.business.slidall.RecordMsgActivity;
import com.garlanix.jzgoto.phone.activity.business.slidall.SystemSetActivity;
import com.garlanix.jzgoto.phone.activity.common.ConstantForAct;
import com.garlanix.jzgoto.phone.adapter.FragmentTabAdapter;
import com.garlanix.jzgoto.phone.fragment.BuyCarFragment;
import com.garlanix.jzgoto.phone.fragment.CarLiveFragment;
import com.garlanix.jzgoto.phone.fragment.HomePageFragment;
import com.garlanix.jzgoto.phone.fragment.SellCarFragment;
import com.garlanix.jzgoto.phone.fragment.ValuationFragment;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.AppManager;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.jzgoto.phone.view.circularimage.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = HomeActivity.class.getSimpleName();

	private TextView mTabBt1, mTabBt2, mTabBt3, mTabBt4, mTabBt5;

	private List<Fragment> mFragments;

	private FragmentTabAdapter mFragmentTabAdapter;

	// 当前页面的索引号 默认第一页为 0
	private int currentTabIndex;

	private RelativeLayout layout_set, layout_about_us;

	private TextView username;

	/**
	 * Left drawer built in initMenu; onKeyDown closes it on Back and onActivityResult toggles it
	 * after a logout from settings.
	 */
	SlidingMenu menu;

	// 双击退出程序
	private static Boolean isQuit = false;
	/**
	 * Runs only the delayed tasks that clear isQuit after a first Back press.
	 */
	private Timer timer = new Timer();

	private boolean isConflictDialogShow;
	public boolean isConflict = false;
	private AlertDialog.Builder conflictBuilder;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main);
		// initMenu runs before init so the menu layout is already attached when init looks views
		// up by id.
		initMenu();
		init();
		// Only the first fragment is added here by hand; later switches go through settingFragment
		// in tabN.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.add(R.id.content_container, mFragments.get(0));
		ft.commit();
		// 默认设置为第0个
		changeTagBg(R.drawable.tab1_1, R.drawable.tab2_0, R.drawable.tab3_0,
				R.drawable.tab4_0, R.drawable.tab5_0);
		// The selected tab gets text_blue and the other four grey4, matching the tab1_1 icon set
		// above, so the bar starts out as it looks after tab1().
		changeTextColor(R.color.text_blue, com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4);

		AppManager.getAppManager().addActivity(this);

	}

	/** 判断service是否运行 */
	public boolean isWorked(String className) {
		ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most 30 running services and compares each class name exactly with
		// className. A matching service outside those 30 is not seen, and an empty list yields
		// false.
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
				.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName()
					.equals(className)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 初始化菜单
	 * 
	 */
	public void initMenu() {
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeEnabled(false);
		// The view behind moves at a quarter of the content's scroll distance.
		menu.setBehindScrollScale(0.25f);
		menu.setFadeDegree(0.25f);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// This later call replaces the 0.25 fade degree set above, while fading itself stays off
		// from setFadeEnabled(false).
		menu.setFadeDegree(0.35f);
		menu.setBackgroundImage(R.drawable.home_left_bj);
		menu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
			@Override
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// Grows the menu from 0.75 scale when closed to full size when open; percentOpen
				// 0.5 gives 0.875. The pivot x sits half a width left of the canvas, so the menu
				// also shifts as it scales.
				float scale = (float) (percentOpen * 0.25 + 0.75);
				canvas.scale(scale, scale, -canvas.getWidth() / 2,
						canvas.getHeight() / 2);

			}
		});
		menu.setAboveCanvasTransformer(new SlidingMenu.CanvasTransformer() {
			@Override
			public void transformCanvas(Canvas canvas, float percentOpen) {
				// Shrinks the content from 1.0 when closed to 0.85 when fully open, pivoting on
				// its left edge at mid-height; percentOpen 0.5 gives 0.925.
				float scale = (float) (1 - percentOpen * 0.15);
				canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
			}
		});
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.layout_menu);
	}

	private CircularImageView mCircularImageView;
	private RelativeLayout mRelativeBottomExit;
	
	private TextView mTvUserName;

	/**
	 * 初始化所有view
	 */
	@Override
	public void init() {

		mCircularImageView = (CircularImageView) findViewById(R.id.user_img);
		mCircularImageView.setOnClickListener(this);
		mTvUserName = (TextView) findViewById(R.id.username);
		findViewById(R.id.layout_record_msg).setOnClickListener(this);

		layout_set = (RelativeLayout) findViewById(R.id.layout_set);
		layout_about_us = (RelativeLayout) findViewById(R.id.layout_about_us);
		mRelativeBottomExit = (RelativeLayout) findViewById(R.id.relat_menu_bottom_exit);
		// The exit row at the bottom of the menu stays hidden on this screen.
		mRelativeBottomExit.setVisibility(View.GONE);

		layout_set.setOnClickListener(this);
		layout_about_us.setOnClickListener(this);

		mTabBt1 = (TextView) findViewById(R.id.tab_bt_1);
		mTabBt2 = (TextView) findViewById(R.id.tab_bt_2);
		mTabBt3 = (TextView) findViewById(R.id.tab_bt_3);
		mTabBt4 = (TextView) findViewById(R.id.tab_bt_4);
		mTabBt5 = (TextView) findViewById(R.id.tab_bt_5);

		mTabBt1.setOnClickListener(this);
		mTabBt2.setOnClickListener(this);
		mTabBt3.setOnClickListener(this);
		mTabBt4.setOnClickListener(this);
		mTabBt5.setOnClickListener(this);

		mFragments = new ArrayList<Fragment>();

		// 添加碎片Fragment
		mHomePageFragment = new HomePageFragment();
		mValuationFragment = new ValuationFragment();
		mSellCarFragment = new SellCarFragment();
		mBuyCarFragment = new BuyCarFragment();
		mCarLiveFragment = new CarLiveFragment();

		// These fragments were just created and are not yet added, so all five are appended; their
		// order 0 to 4 is the index each tabN passes to settingFragment.
		if (!mHomePageFragment.isAdded()) {
			mFragments.add(mHomePageFragment);
		}
		if (!mValuationFragment.isAdded()) {
			mFragments.add(mValuationFragment);
		}
		if (!mSellCarFragment.isAdded()) {
			mFragments.add(mSellCarFragment);
		}
		if (!mBuyCarFragment.isAdded()) {
			mFragments.add(mBuyCarFragment);
		}
		if (!mCarLiveFragment.isAdded()) {
			mFragments.add(mCarLiveFragment);
		}
		// currentTabIndex still holds its default 0 here.
		mFragmentTabAdapter = new FragmentTabAdapter(mFragments, this,
				currentTabIndex);
	}

	public void toggleMenu(View view) {
		menu.toggle();
	}

	/**
	 * The mobile is read from mLoginResultModels before the model is cleared; swapping these
	 * steps would dereference null.
	 */
	public void exitHome(View view) {
		// Only a logged-in user's mobile is saved, with the flag set to false, before the model is
		// dropped and the screen closes.
		if (AppContext.isLogin()) {
			// 保存登录状态
			ConstantForAct.saveUserLoginState(HomeActivity.this,
					AppContext.mLoginResultModels.getMobile(), false);
		}
		AppContext.mLoginResultModels = null;
		finish();
	}

	/** 点击方法监听 */
	@Override
	public void onClick(View v) {
		// 点击过的直接返回
		if (!ClickControlTool.isCanToClickFor200()) {
			return;
		}
		Intent mIntent;
		// Tab ids switch fragments; the avatar and message rows open the profile or message screen
		// when logged in, and LoginActivity otherwise.
		switch (v.getId()) {
		// 首页
		case R.id.tab_bt_1:
			tab1();
			break;
		// 估值
		case R.id.tab_bt_2:
			tab2();
			break;
		// 卖车
		case R.id.tab_bt_3:
			tab3();
			break;
		// 买车
		case R.id.tab_bt_4:
			tab4();
			break;
		case R.id.tab_bt_5:
			tab5();
			break;

		case R.id.user_img:/* 响应登录点击事件 */
			if (AppContext.isLogin()) {
				startActivity(new Intent(this, AboutMeMsgActivity.class));
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.layout_record_msg/* 消息 */:
			if (AppContext.isLogin()) {
				startActivity(new Intent(this, RecordMsgActivity.class));
			} else {
				mIntent = new Intent(this, LoginActivity.class);
				startActivity(mIntent);
			}
			break;

		case R.id.layout_set/* 系统设置 */:
			mIntent = new Intent(this, SystemSetActivity.class);
			// Request code 200 is matched in onActivityResult, where a logout result toggles the
			// menu.
			startActivityForResult(mIntent, 200);
			break;
		case R.id.layout_about_us/* 关于我们 */:
			mIntent = new Intent(this, AboutUsActivity.class);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}

	private BuyCarFragment mBuyCarFragment = null;
	private SellCarFragment mSellCarFragment = null;
	private CarLiveFragment mCarLiveFragment = null;
	private HomePageFragment mHomePageFragment = null;
	private ValuationFragment mValuationFragment = null;

	/** 首页 */
	public void tab1() {
		// Every tabN follows this pattern: switch the adapter to its index, record it, then
		// repaint all five icons and colors so only its own tab shows the _1 icon and text_blue.
		mFragmentTabAdapter.settingFragment(0);
		this.currentTabIndex = 0;
		changeTagBg(R.drawable.tab1_1, R.drawable.tab2_0, R.drawable.tab3_0,
				R.drawable.tab4_0, R.drawable.tab5_0);
		changeTextColor(R.color.text_blue, com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4);
	}

	/** 价格评估 */
	public void tab2() {
		mFragmentTabAdapter.settingFragment(1);
		this.currentTabIndex = 1;
		changeTagBg(R.drawable.tab1_0, R.drawable.tab2_1, R.drawable.tab3_0,
				R.drawable.tab4_0, R.drawable.tab5_0);
		changeTextColor(com.garlanix.jzgcarchoose.R.color.grey4, R.color.text_blue,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4);
	}

	/** 卖车 */
	public void tab3() {
		mFragmentTabAdapter.settingFragment(2);
		this.currentTabIndex = 2;
		changeTagBg(R.drawable.tab1_0, R.drawable.tab2_0, R.drawable.tab3_1,
				R.drawable.tab4_0, R.drawable.tab5_0);
		changeTextColor(com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4, R.color.text_blue,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4);
	}

	/** 买车 */
	public void tab4() {
		mFragmentTabAdapter.settingFragment(3);
		this.currentTabIndex = 3;
		changeTagBg(R.drawable.tab1_0, R.drawable.tab2_0, R.drawable.tab3_0,
				R.drawable.tab4_1, R.drawable.tab5_0);
		changeTextColor(com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4, R.color.text_blue,
				com.garlanix.jzgcarchoose.R.color.grey4);
	}

	public void tab5() {
		// Index 4 is the CarLiveFragment appended last in init.
		mFragmentTabAdapter.settingFragment(4);
		this.currentTabIndex = 4;
		changeTagBg(R.drawable.tab1_0, R.drawable.tab2_0, R.drawable.tab3_0,
				R.drawable.tab4_0, R.drawable.tab5_1);
		changeTextColor(com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4,
				com.garlanix.jzgcarchoose.R.color.grey4, R.color.text_blue);
	}

	/** 改变标题Icon */
	private void changeTagBg(int id1, int id2, int id3, int id4, int id5) {
		// Loads the five icons in tab order; id1 goes to mTabBt1 and so on up to id5.
		Drawable drawable1 = getResources().getDrawable(id1);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight()); // 这一步必须要做,否则不会显示.
		Drawable drawable2 = getResources().getDrawable(id2);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
				drawable2.getMinimumHeight()); // 这一步必须要做,否则不会显示.

		Drawable drawable3 = getResources().getDrawable(id3);
		drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
				drawable3.getMinimumHeight()); // 这一步必须要做,否则不会显示.
		Drawable drawable4 = getResources().getDrawable(id4);
		drawable4.setBounds(0, 0, drawable4.getMinimumWidth(),
				drawable4.getMinimumHeight()); // 这一步必须要做,否则不会显示.
		Drawable drawable5 = getResources().getDrawable(id5);
		drawable5.setBounds(0, 0, drawable5.getMinimumWidth(),
				drawable5.getMinimumHeight()); // 这一步必须要做,否则不会显示.
		// Putting each drawable in the top slot places the icon above the tab's label.
		mTabBt1.setCompoundDrawables(null, drawable1, null, null);
		mTabBt2.setCompoundDrawables(null, drawable2, null, null);
		mTabBt3.setCompoundDrawables(null, drawable3, null, null);
		mTabBt4.setCompoundDrawables(null, drawable4, null, null);
		mTabBt5.setCompoundDrawables(null, drawable5, null, null);
	}

	/** 改变文字颜色 */
	private void changeTextColor(int id1, int id2, int id3, int id4, int id5) {
		// Resolves each color resource and applies it to the matching label, id1 to mTabBt1
		// through id5 to mTabBt5.
		mTabBt1.setTextColor(getResources().getColor(id1));
		mTabBt2.setTextColor(getResources().getColor(id2));
		mTabBt3.setTextColor(getResources().getColor(id3));
		mTabBt4.setTextColor(getResources().getColor(id4));
		mTabBt5.setTextColor(getResources().getColor(id5));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to this screen, so a login or logout made elsewhere shows in the
		// header.
		if (AppContext.isLogin()) {
			mTvUserName.setText(AppContext.mLoginResultModels.getMobile());
			String pic = AppContext.mLoginResultModels
					.getAvatorPicPath();
			// An empty avatar path leaves whatever image the view already shows.
			if (!TextUtils.isEmpty(pic)) {
				// 显示头像
				ImageLoader.getInstance().displayImage(pic,
						mCircularImageView, AppContext.mUserImgOptions);
			}
		} else {
			// Logged out: prompt text plus the default avatar replace any earlier user's details.
			mTvUserName.setText("点击登录");
			// 默认的头像
			mCircularImageView.setImageResource(R.drawable.touxiang);

		}
	}

	@Override
	protected void onDestroy() {
		// The timer's thread ends with the screen; the reset it may still owe is done here.
		timer.cancel();
		isQuit = false;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A fragment's request carries the fragment's index in the high 16 bits.
		switch (requestCode & 0xffff) {
		case 99:
			// Only result code 100 with a true "result" extra acts: the buy tab (index 3) is
			// selected and its list refreshed.
			if (resultCode == 100 && data != null) {
				if (data.getBooleanExtra("result", false)) {
					tab4();
					if (mBuyCarFragment != null) {
						mBuyCarFragment.toRefreshList();
					}
				}
			}
			break;

		/** 来自系统设置的返回 */
		case 200:
			if (resultCode == SystemSetActivity.RESULT_LOGOUT) {
				if (menu != null) {
					menu.toggle();
				}
			}
			break;
		case 300:
			/** 推荐车源界面 */
			if (resultCode == OtherCarDetailActivity.RESULT_RELOAD) {
				// A reload result from the car detail screen makes the home fragment fetch its
				// recommended list again.
				mHomePageFragment.requestRecomandList();
			}
			break;

		case 400:
			// Result code 101 refreshes the buy list without changing tabs.
			if (resultCode == 101) {
				mBuyCarFragment.toRefreshList();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with the menu open only closes it, animated.
			if (menu.isMenuShowing()) {
				menu.showContent(true);
			} else {
				// The first press arms isQuit and schedules its reset in 2000 ms; a second press
				// before the reset finishes the screen. Presses at 0 s and 1.5 s exit, while
				// presses at 0 s and 2.5 s show the toast twice.
				if (!isQuit) {
					isQuit = true;
					showMsgToast("再次点击确定退出程序");
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							isQuit = false;
						}
					};
					timer.schedule(task, 2000);
				} else {
					finish();
				}
			}

		}
		// Returns false for every key, including a Back press handled above.
		return false;
	}

	@SuppressWarnings("deprecation")
	public void dialog(Context context) {
		// Builds a dark-themed yes/no prompt on the given context: yes finishes this screen, no
		// only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
		builder.setMessage("是否退出");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				HomeActivity.this.finish();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
