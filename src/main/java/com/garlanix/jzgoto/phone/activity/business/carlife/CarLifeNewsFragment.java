/*
 * Shows a paged news list in a pull-to-refresh XListView and opens NewsDetailActivity for a tapped
 * item. Refresh and load-more set isRefresh and requestPageIndex, then startCarLifeNewsThread
 * sends a signed request whose reply comes back to mHandler as a success or failure message.
 * mHandler parses successful replies and passes them to updateList. updateList replaces or appends
 * rows, turns load-more on or off by page size, and switches between the list and the empty
 * layout.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.adapter.CarLifeNewsListAdapter;
import com.garlanix.jzgoto.phone.components.self.discover.xlistview.XListView;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.CarLifeNewsList;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爱车-资讯
 * 
 */
public class CarLifeNewsFragment extends Fragment implements View.OnClickListener {

	private XListView xListView;
	/**
	 * Page sent in the next request: reset to 1 by refresh, raised by load-more, and stepped back
	 * when a later page fails.
	 */
	private int requestPageIndex = 1;
	
	private List<CarLifeNewsList.ListEntity> newslist;
	CarLifeNewsListAdapter adapter;
	
	/**
	 * True means the next successful reply replaces newslist; false means it is appended. The
	 * reload in onResume leaves this flag as it is.
	 */
	private boolean isRefresh = true; 
	
	@Bind(R.id.buy_car_empty_view_layout) LinearLayout buy_car_empty_view_layout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.carlife_fragment, null);
		// Binding runs before init, because updateList later shows or hides the bound empty
		// layout.
		ButterKnife.bind(this,view);
		init(view);
		
		return view;
	}

	private void init(View view) {
		newslist = new ArrayList<CarLifeNewsList.ListEntity>();
		xListView = (XListView) view.findViewById(R.id.carlife_listview);
		xListView.setRefreshHeaderArrow(R.drawable.loading, false);
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);
		
		// The adapter is given newslist, which updateList changes in place before notifying the
		// adapter.
		adapter = new CarLifeNewsListAdapter(getActivity(), newslist);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				System.out.println("下拉刷新");
				isRefresh = true;
				requestPageIndex = 1;
				startCarLifeNewsThread();
			}

			@Override
			public void onLoadMore() {
				System.out.println("上拉加载更多");
				isRefresh = false;
				requestPageIndex++;
				startCarLifeNewsThread();
			}
		});

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				// Row positions are one higher than newslist indices; the whole entry is passed as
				// the "url" extra.
				intent.putExtra("url",newslist.get(position-1));
				startActivity(intent);
			}
		});
		
		startCarLifeNewsThread();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when nothing has been loaded yet.
		if(newslist.size()==0){
			startCarLifeNewsThread();
		}
	}
	
	
	/**
	 * 功能：更新资讯列表
	 * @param lists
	 */
	public void updateList(List<CarLifeNewsList.ListEntity> lists){
		// Refresh clears the rows and puts the new page first; load-more adds it after the
		// existing rows. For example, 15 rows plus a load-more reply of 10 rows gives 25.
		if(isRefresh){
			newslist.clear();
			newslist.addAll(0, lists);
		}else{
			newslist.addAll(lists);
		}
		
		adapter.notifyDataSetChanged();
		onStopLoad();
		// A page below 10 items is the last: the footer hides and load-more stops. A full page
		// turns it back on.
		if(lists.size()<10){
			xListView.setPullLoadEnable(false);
			xListView.getmFooterView().hide();
			xListView.getmFooterView().setVisibility(View.GONE);
		} else {
			xListView.setPullLoadEnable(true);
			xListView.getmFooterView().setVisibility(View.VISIBLE);
		}
		
        // With no items, the list is hidden and the empty layout is shown instead; rows bring the
        // list back.
        if (newslist.size() == 0) {
			xListView.setVisibility(View.GONE);
			buy_car_empty_view_layout.setVisibility(View.VISIBLE);
        } else {
			xListView.setVisibility(View.VISIBLE);
			buy_car_empty_view_layout.setVisibility(View.GONE);
        }
	}

	/**
	 * 功能：停止列表刷新和加载
	 */
	private void onStopLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Both reply kinds first close the loading dialog and stop the header and footer.
			dismissLoadingDialog();
			onStopLoad();
			switch (msg.what) {
				case R.id.car_life_news_suc:
					String sucMsg = (String) msg.obj;
					// The list is updated only when the response passes isSuccess. Otherwise the
					// current rows stay, and a refused load-more asks for the same page next time.
					if(JsonObjectImpl.isSuccess(getActivity(), sucMsg)){
						CarLifeNewsList carLifeNewsList=JsonObjectImpl.parserCarLifeNewsList(sucMsg);
						updateList(carLifeNewsList.getList());
					} else if (requestPageIndex > 1) {
						requestPageIndex--;
					}
				break;
				case R.id.car_life_news_fail:
					// A failed later page is stepped back; for example, a failed page 3 leaves 2,
					// so the next load-more asks for page 3 again.
					if (requestPageIndex > 1) {
						requestPageIndex--;
					}
					xListView.getmFooterView().hide();
					xListView.getmFooterView().setVisibility(View.GONE);
					// getResources needs the fragment to be attached to an activity, so the toast
					// is skipped once the fragment is detached.
					if (isAdded()) {
						showMsgToast(getResources().getString(R.string.error_noConnect));
					}
				break;
			}
		};
	};
	
	public void startCarLifeNewsThread(){
		toShowLoadingDialog();
		// Sends the current requestPageIndex, so callers set the index before calling.
		HttpServiceHelper.carLifeNews(getActivity(), mHandler, getParams(), R.id.car_life_news_suc, R.id.car_life_news_fail);
	}
	
	public Map<String, String> getParams(){
		Map<String, String> map = new HashMap<String, String>();
        map.put("op", "ArticleList");
        map.put("PageIndex", requestPageIndex + "");
        StringUtil.log("CarLifeNewsFragment", "车市头条提交的参数" + map.toString());
        
        // The sign is an MD5Utils signature over a second map that holds the same op and PageIndex
        // entries, so the sign does not cover itself. Page 3 sends op, PageIndex "3" and that
        // sign.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "ArticleList");
        maps.put("PageIndex", requestPageIndex + "");
        
        map.put("sign", MD5Utils.getMD5Sign(maps));
		return map;
	}

    public void toShowLoadingDialog() {
        ShowDialogTool.showLoadingDialog(getActivity());
    }

    public void dismissLoadingDialog() {
        ShowDialogTool.dismissLoadingDialog();
    }

    public void showMsgToast(String msg) {
        ShowDialogTool.showCenterToast(getActivity(), msg);
    }
}
