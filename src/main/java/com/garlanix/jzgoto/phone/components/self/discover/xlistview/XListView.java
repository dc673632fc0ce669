/*
 * ListView with a pull-down header and a pull-up footer. onTouchEvent measures each finger move
 * and grows the header at the top or the footer at the bottom. On release it either starts a
 * refresh or a load-more through IXListViewListener, or collapses the view. mPullRefreshing and
 * mPullLoading keep a second request from starting until the caller calls stopRefresh or
 * stopLoadMore. Loading stays off until setPullLoadEnable(true).
 */
package com.garlanix.jzgoto.phone.components.self.discover.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉（或点列表尾）加载更多的列表。列表头占第 0 行，所以点击位置比数据下标大 1。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	// 拉动距离与手指移动距离之比的倒数
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no touch position is known yet, so the first move after it counts as a step of
	 * zero.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;
	private XListViewHeader mHeaderView;
	private XListViewFooter mFooterView;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mFooterAdded;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mHeaderView = new XListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(context);
		// A tap on the footer goes through the same check as a pull, so it does nothing while
		// loading is running or disabled.
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 列表尾只加一次
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setRefreshHeaderArrow(int resId, boolean rotate) {
		mHeaderView.setArrow(resId, rotate);
	}

	public void setRefreshTime(String time) {
		mHeaderView.setRefreshTime(time);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			mHeaderView.setVisiableHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
			mFooterView.show();
		} else {
			mFooterView.hide();
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	public XListViewFooter getmFooterView() {
		return mFooterView;
	}

	public void stopRefresh() {
		// Resets only while a refresh is running, so calling it when idle leaves the header alone.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			mHeaderView.setVisiableHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			// deltaY is the raw screen distance since the last event, positive when the finger
			// moves down. Dividing it by OFFSET_RADIO means a 90 px drag changes the header or
			// footer by 50 px.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出列表头
				mHeaderView.setVisiableHeight((int) (mHeaderView.getVisiableHeight() + deltaY / OFFSET_RADIO));
				// The header turns ready once it is pulled past its content height; releasing in
				// that state starts a refresh.
				mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderView.getContentHeight()
						? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (mFooterView.getPullHeight() > 0 || deltaY < 0)) {
				// 在底部上拉：拉高列表尾
				mFooterView.setPullHeight((int) (mFooterView.getPullHeight() - deltaY / OFFSET_RADIO));
				// Pulling up makes deltaY negative, so subtracting it grows the footer. The footer
				// turns ready past mHeaderView.getContentHeight(), the same threshold the header
				// uses.
				mFooterView.setState(mFooterView.getPullHeight() > mHeaderView.getContentHeight()
						? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
			}
			break;
		// Any action other than down or move, such as up or cancel, ends the gesture and settles
		// the header and footer.
		default:
			mLastY = -1;
			if (mHeaderView.getVisiableHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing
						&& mHeaderView.getVisiableHeight() > mHeaderView.getContentHeight()) {
					startRefresh();
				} else if (!mPullRefreshing) {
					mHeaderView.setVisiableHeight(0);
				}
			}
			if (mFooterView.getPullHeight() > 0) {
				// The decision is read before the footer height is reset to 0, because after the
				// reset the check would be false.
				boolean load = mFooterView.getPullHeight() > mHeaderView.getContentHeight();
				mFooterView.setPullHeight(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
		// While refreshing, the header is held at exactly its content height until stopRefresh
		// hides it.
		mHeaderView.setVisiableHeight(mHeaderView.getContentHeight());
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Protects both callers, the footer tap and the release, from loading twice or loading
		// while disabled.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}
}
