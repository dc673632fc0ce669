/*
 * Screen that hosts the relocation-limit city fragment in the content area below its title bar.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.os.Bundle;
import android.view.View;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;

/**
 * 限迁查询：标题栏下放限迁城市页面。
 */
public class XianqianActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools_xianqian);
		init();
	}

	@Override
	public void init() {
		super.init();
		// init() runs once from onCreate, so one fragment instance is added.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.tools_xianqian_content, new XianqianCityFragment()).commit();
	}

	public void xianqian_back(View v) {
		finish();
	}
}
