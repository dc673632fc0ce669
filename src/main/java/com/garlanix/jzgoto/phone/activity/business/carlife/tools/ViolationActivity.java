/*
 * Screen that shows traffic violation records in a list backed by ViolationListAdapter.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.adapter.ViolationListAdapter;

/**
 * 违章查询：违章记录列表。
 */
public class ViolationActivity extends BaseActivity {

	private ListView mListView;
	private ViolationListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools_violation);
		init();
	}

	@Override
	public void init() {
		super.init();
		mListView = (ListView) findViewById(R.id.violation_listview);
		// The adapter is made with this activity as its context.
		mAdapter = new ViolationListAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Has the View-parameter form that layout android:onClick attributes call.
	 */
	public void violation_back(View v) {
		finish();
	}
}
