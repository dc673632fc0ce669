/*
 * A two-column make and model picker inflated from a layout. The caller fills the left column with
 * showMakeList. Tapping a make either reports it at once or, when models may be chosen, hides the
 * right column and asks the caller to fetch models, which it then passes to showModelList. Both
 * columns start with a 不限 row, so a list position is one more than the index into mMakes or
 * mModels. Every result goes out through CallbackForCarList, which must be set before any row is
 * tapped.
 */
package com.garlanix.jzgoto.phone.customview.business.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garlanix.jzgoto.green.R;
import com.garlanix.pricechange.phone.JzgCarChooseMake;
import com.garlanix.pricechange.phone.JzgCarChooseModel;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌/车型两栏选择：左栏品牌，点品牌后由调用方请求车型并在右栏显示。
 * 两栏首行“不限”：品牌不限返回品牌 id 0，车型不限只返回品牌。
 * 底部“收起”关闭所在的 PopupWindow。
 */
public class SelfCarStyleListRelative extends RelativeLayout {

	private static final String NO_LIMIT = "不限";

	public interface CallbackForCarList {
		void toCallBackCarStyle(JzgCarChooseStyle style);

		void toRequestCarModel(String brandId);
	}

	/**
	 * Set only by the first constructor; the bottom view's click dismisses it.
	 */
	private PopupWindow mPopWindow;
	private ListView mMakeListView, mModelListView;
	private View mBottomView;
	private List<JzgCarChooseMake> mMakes;
	private List<JzgCarChooseModel> mModels;
	/**
	 * The make tapped last; toStyle reads it, so a model tap relies on a make having been chosen
	 * first.
	 */
	private JzgCarChooseMake mMake;
	/**
	 * When false, a make tap returns that make alone without loading models.
	 */
	private boolean mCanChooseModel = true;
	private CallbackForCarList mCallback;

	public SelfCarStyleListRelative(Context context, PopupWindow popWindow) {
		super(context);
		mPopWindow = popWindow;
		init();
	}

	public SelfCarStyleListRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_car_style_list, this);
		mMakeListView = (ListView) findViewById(R.id.car_style_list_makes);
		mModelListView = (ListView) findViewById(R.id.car_style_list_models);
		mBottomView = findViewById(R.id.car_style_list_bottom);
		mBottomView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
			}
		});
		mMakeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The 不限 row sends a style with only the brand name set and no make or model
				// fields.
				if (position == 0) {
					JzgCarChooseStyle all = new JzgCarChooseStyle();
					all.setBrandName(NO_LIMIT);
					mCallback.toCallBackCarStyle(all);
					return;
				}
				// Subtracting one skips the 不限 row; e.g. position 3 is mMakes.get(2).
				mMake = mMakes.get(position - 1);
				if (mCanChooseModel) {
					// The right column stays hidden until showModelList delivers this make's
					// models, so the previous make's list is not shown meanwhile.
					mModelListView.setVisibility(View.GONE);
					mCallback.toRequestCarModel(String.valueOf(mMake.getMakeId()));
				} else {
					mCallback.toCallBackCarStyle(toStyle(null));
				}
			}
		});
		mModelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 returns the chosen make without a model.
				mCallback.toCallBackCarStyle(toStyle(position == 0 ? null : mModels.get(position - 1)));
			}
		});
	}

	// 选中的品牌，带车型时加上车型
	private JzgCarChooseStyle toStyle(JzgCarChooseModel model) {
		JzgCarChooseStyle style = new JzgCarChooseStyle();
		style.setBrandId(mMake.getMakeId());
		style.setBrandName(mMake.getMakeName());
		if (model != null) {
			style.setModeId(model.getModelId());
			style.setModeName(model.getModelName());
		}
		return style;
	}

	// 在界面中使用时不需要“收起”
	public void toHideBottomView() {
		mBottomView.setVisibility(View.GONE);
	}

	public void setCanChooseModel(boolean canChooseModel) {
		mCanChooseModel = canChooseModel;
	}

	public void setCallbackForCarList(CallbackForCarList callback) {
		mCallback = callback;
	}

	public boolean checkHasMakesList() {
		// True only after showMakeList has received a non-empty list.
		return mMakes != null && !mMakes.isEmpty();
	}

	/**
	 * Replaces the adapter on each call; makes must not be null, since it is iterated.
	 */
	public void showMakeList(List<JzgCarChooseMake> makes) {
		mMakes = makes;
		List<String> names = new ArrayList<String>();
		names.add(NO_LIMIT);
		for (JzgCarChooseMake make : makes) {
			names.add(make.getMakeName());
		}
		mMakeListView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_car_choose, names));
	}

	/**
	 * Makes the right column visible again after a make tap hid it.
	 */
	public void showModelList(List<JzgCarChooseModel> models) {
		mModels = models;
		List<String> names = new ArrayList<String>();
		names.add(NO_LIMIT);
		for (JzgCarChooseModel model : models) {
			names.add(model.getModelName());
		}
		mModelListView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_car_choose, names));
		mModelListView.setVisibility(View.VISIBLE);
	}
}
