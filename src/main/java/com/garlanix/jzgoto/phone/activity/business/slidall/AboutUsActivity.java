/*
 * Static about screen that fills SellActivity's template hooks with its own layout and a fixed
 * title, passes null to both right-side style arguments and registers no listeners.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;

public class AboutUsActivity extends SellActivity {

	@Override
	public int getContentView() {
		return R.layout.activity_about_us_layout;
	}

	@Override
	public void initView() {
		initRightStyle(null, null);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public String getTitleString() {
		return "关于示例应用";
	}

	@Override
	public boolean leftCallback() {
		return true;
	}
}
