/*
 * Lets the user pick a car in three levels, reusing one ListView and one title: makes, then models
 * of the chosen make, then styles of the chosen model. Each tap starts a request through
 * HttpServiceCar behind a loading dialog, and the Handler fills the list when the reply arrives.
 * The current level follows from which of mStyles and mModels is non-null. Tapping a style returns
 * it to the caller with RESULT_OK, and back steps up one level.
 */
package com.garlanix.jzgoto.phone.choosecar4valuation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.pricechange.phone.JzgCarChooseMake;
import com.garlanix.pricechange.phone.JzgCarChooseMakeList;
import com.garlanix.pricechange.phone.JzgCarChooseModel;
import com.garlanix.pricechange.phone.JzgCarChooseModelList;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.garlanix.pricechange.phone.JzgCarChooseStyleList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车款：品牌 → 车型 → 车款，选中的车款以 mQueryCarStyle 返回（RESULT_OK）。
 * 可带 newOrOld（int，1 只列在售车型，默认 0 全部）。
 */
public class CarReleaseIndexValuationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Message codes for the three replies. They differ from HttpServiceCar.ERROR (3), so the
	 * Handler can tell a failure apart from each result.
	 */
	private static final int MAKE_LIST = 2, MODEL_LIST = 6, STYLE_LIST = 4;

	private ListView mListView;
	private TextView mTitle;
	private String mOldOrNew;
	private List<JzgCarChooseMake> mMakes;
	private List<JzgCarChooseModel> mModels;
	private List<JzgCarChooseStyle> mStyles;
	private JzgCarChooseMake mMake;
	private JzgCarChooseModel mModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_release_index_layout);
		init();
	}

	@Override
	public void init() {
		super.init();
		// The int extra is sent to the server as text, so the default 0 goes as "0" and 1 goes as
		// "1".
		mOldOrNew = String.valueOf(getIntent().getIntExtra("newOrOld", 0));
		mTitle = (TextView) findViewById(R.id.car_release_title);
		mListView = (ListView) findViewById(R.id.car_release_list);
		mListView.setOnItemClickListener(this);
		mTitle.setText("选择品牌");
		toShowLoadingDialog();
		HttpServiceCar.getMakeList(this, mHandler, AppContext.getRequestQueue(), MAKE_LIST, "1", mOldOrNew);
	}

	/**
	 * Created with the activity on its main thread, so list and title updates run on the UI
	 * thread. The loading dialog is closed for every message, whether it carries a result or an
	 * error.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			switch (msg.what) {
			case MAKE_LIST:
				mMakes = ((JzgCarChooseMakeList) msg.obj).getMakes();
				// A null or empty reply shows a toast and leaves the ListView showing what it
				// showed before.
				if (hasRows(mMakes)) {
					showMakes();
				}
				break;
			case MODEL_LIST:
				mModels = ((JzgCarChooseModelList) msg.obj).getModels();
				if (hasRows(mModels)) {
					showModels();
				}
				break;
			case STYLE_LIST:
				mStyles = ((JzgCarChooseStyleList) msg.obj).getStyles();
				if (hasRows(mStyles)) {
					mTitle.setText(mModel.getModelName());
					List<String> names = new ArrayList<String>();
					for (JzgCarChooseStyle style : mStyles) {
						names.add(style.getFullName());
					}
					show(names);
				}
				break;
			case HttpServiceCar.ERROR:
				showMsgToast(getString(R.string.error_noConnect));
				break;
			}
		}
	};

	private boolean hasRows(List<?> list) {
		if (list == null || list.isEmpty()) {
			showMsgToast(getString(R.string.error_noData));
			return false;
		}
		return true;
	}

	private void showMakes() {
		// Clearing mModels marks the make level as current for onItemClick and car_release_back.
		mModels = null;
		mTitle.setText("选择品牌");
		List<String> names = new ArrayList<String>();
		for (JzgCarChooseMake make : mMakes) {
			names.add(make.getMakeName());
		}
		show(names);
	}

	private void showModels() {
		// Clearing mStyles moves back to the model level; mMake still holds the make picked
		// earlier, which supplies the title.
		mStyles = null;
		mTitle.setText(mMake.getMakeName());
		List<String> names = new ArrayList<String>();
		for (JzgCarChooseModel model : mModels) {
			names.add(model.getModelName());
		}
		show(names);
	}

	private void show(List<String> names) {
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_car_choose, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// At the style level a tap ends the activity with the chosen style. position indexes
		// mStyles directly because this ListView has no header row.
		if (mStyles != null) {
			Intent data = new Intent();
			data.putExtra("mQueryCarStyle", mStyles.get(position));
			setResult(RESULT_OK, data);
			finish();
			return;
		}
		// mHandler dismisses this dialog when the reply or the error arrives.
		toShowLoadingDialog();
		if (mModels != null) {
			mModel = mModels.get(position);
			HttpServiceCar.getStyleList(this, mHandler, AppContext.getRequestQueue(), STYLE_LIST,
					String.valueOf(mModel.getModelId()));
		} else {
			mMake = mMakes.get(position);
			HttpServiceCar.getModelList(this, mHandler, AppContext.getRequestQueue(), MODEL_LIST,
					String.valueOf(mMake.getMakeId()), "1", mOldOrNew);
		}
	}

	// 返回上一级列表，在品牌列表时关闭
	public void car_release_back(View v) {
		if (mStyles != null) {
			showModels();
		} else if (mModels != null) {
			showMakes();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		car_release_back(null);
	}
}
