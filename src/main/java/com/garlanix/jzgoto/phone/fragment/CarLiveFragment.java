/*
 * A fragment with two switchable tabs, news and questions, shown in R.id.content_neirong, plus
 * four buttons that open tool activities. onCreateView binds views with ButterKnife before init,
 * which needs the bound buttons. The two tab buttons keep their selected state, the adapter's
 * shown fragment, currentTabIndex and the release button's visibility in step. The
 * release-question button is visible only on the questions tab. It opens the question editor when
 * logged in, and otherwise shows a dialog.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.carlife.CarLifeNewsFragment;
import com.garlanix.jzgoto.phone.activity.business.carlife.CarLifeQuestionFragment;
import com.garlanix.jzgoto.phone.activity.business.carlife.ReleaseQuestionActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.BaozhiActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.ViolationActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.XianqianActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.tools.YuedaiActivity;
import com.garlanix.jzgoto.phone.activity.business.login.LoginActivity;
import com.garlanix.jzgoto.phone.activity.common.BaseFragment;
import com.garlanix.jzgoto.phone.adapter.FragmentTabAdapter;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class CarLiveFragment extends BaseFragment implements View.OnClickListener
{

	@Bind(R.id.title_right_text_release_question)ImageView mReleaseQuestion;
	
	@Bind(R.id.button_cheshi)Button button_cheshi;
	
	@Bind(R.id.button_xunche)Button button_xunche;
	
	private List<Fragment> mFragments;
	
	private FragmentTabAdapter mFragmentTabAdapter;
	
	
	/**
	 * Kept on the fragment instance, so it outlives a recreated view. init sets it back to 0
	 * whenever it rebuilds the tabs.
	 */
	private int currentTabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without a parent, so root layout params from the XML are not applied against
		// the container.
		View view = inflater.inflate(R.layout.fragment_car_live, null);
		ButterKnife.bind(this, view);
		init(view);
		return view;
	}
	

	public void init(View view)
	{
		// A non-null list means init already ran for an earlier view of this same fragment
		// instance.
		if (mFragments != null) {
			// A recreated view starts its tabs anew: the old view's tab fragments leave the
			// activity, and the first tab is current again.
			FragmentTransaction old = getActivity().getSupportFragmentManager().beginTransaction();
			for (Fragment tab : mFragments) {
				if (tab.isAdded()) {
					old.remove(tab);
				}
			}
			old.commit();
			currentTabIndex = 0;
		}
		mFragments = new ArrayList<Fragment>();
		mFragments.add(new CarLifeNewsFragment());
		mFragments.add(new CarLifeQuestionFragment());
		// currentTabIndex is 0 here on every path: it starts at 0 and is reset above on a rebuild.
		mFragmentTabAdapter = new FragmentTabAdapter(mFragments,getActivity(), currentTabIndex);
		// The selection matches tab 0, which is the only fragment added in the transaction below.
		button_cheshi.setSelected(true);
		button_xunche.setSelected(false);
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(R.id.content_neirong, mFragments.get(0));
		ft.commit();
		
		// Hidden because the news tab starts out current; only the questions tab shows it.
		mReleaseQuestion.setVisibility(View.GONE);
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	@OnClick({R.id.title_right_text_release_question,R.id.button_cheshi,R.id.button_xunche,R.id.weizhangchaxun,R.id.baozhilv,R.id.yuedai,R.id.xianqian})
	public void onClick(View view)
	{
		switch (view.getId())
		{
        case R.id.title_right_text_release_question: // 跳转至问答
            if(AppContext.isLogin()){
                // Started from the questions fragment, whose result 100 reloads its list.
                mFragments.get(1).startActivityForResult(new Intent(getActivity(), ReleaseQuestionActivity.class), 100);
            }else{
                // When not logged in, nothing is launched; only the dialog from DialogManager is
                // shown.
                DialogManager.dialog(getActivity());
            }
            break;
		case R.id.button_cheshi:
			button_cheshi.setSelected(true);
			button_xunche.setSelected(false);
			// The adapter swaps the visible fragment in the container. The index, button states
			// and release button are updated by hand to match.
			mFragmentTabAdapter.settingFragment(0, R.id.content_neirong);
			currentTabIndex = 0;
			mReleaseQuestion.setVisibility(View.GONE);
			break;
		case R.id.button_xunche:
			button_cheshi.setSelected(false);
			button_xunche.setSelected(true);
			mFragmentTabAdapter.settingFragment(1, R.id.content_neirong);
			currentTabIndex = 1;
			mReleaseQuestion.setVisibility(View.VISIBLE);
			break;
		// The four tool screens open directly, with no login check, unlike the release-question
		// button.
		case R.id.weizhangchaxun:
			startActivity(new Intent(getActivity(), ViolationActivity.class));
			break;
		case R.id.baozhilv:
			startActivity(new Intent(getActivity(), BaozhiActivity.class));
			break;
		case R.id.yuedai:
			startActivity(new Intent(getActivity(), YuedaiActivity.class));
			break;
		case R.id.xianqian:
			startActivity(new Intent(getActivity(), XianqianActivity.class));
			break;
		}

	}
	
	/**
	 * 登录
	 */
	public void startLogin()
	{
		// Opens the login screen directly; the release-question branch shows a dialog instead.
		startActivity(new Intent(getActivity(), LoginActivity.class));
	}
	
}
