/*
 * Shows a paged list of questions fetched from the server, with pull-to-refresh and load-more.
 * Each fetch goes through startCarLifeNewsThread, which sends requestPageIndex and a sign value
 * through HttpServiceHelper. The reply comes back as a Message to mHandler, which passes parsed
 * rows to updateList. The shared fields requestPageIndex and isRefresh must be set before each
 * fetch. isRefresh makes updateList replace the rows instead of appending them, and the page index
 * is stepped back when a load-more fails. Tapping a row opens its detail screen, and a result code
 * of 100 from there reloads the list.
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
import com.garlanix.jzgoto.phone.adapter.QuestionListAdapter;
import com.garlanix.jzgoto.phone.components.self.discover.xlistview.XListView;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarLifeQuestionFragment extends Fragment implements View.OnClickListener {


	/**
	 * This is the page named in the latest request. It starts at 1, goes back to 1 on refresh, and
	 * goes up before each load-more. After a failed or refused load-more it is lowered again, so
	 * it never drops below 1.
	 */
	private int requestPageIndex = 1;

	/**
	 * The adapter holds the same questionList instance, so edits to that list appear once
	 * notifyDataSetChanged is called.
	 */
	QuestionListAdapter adapter;
	@Bind(R.id.buy_car_empty_view_layout)
	LinearLayout buy_car_empty_view_layout;

	private XListView xListView;
	private List<CarLifeQuestionList.InvitationlistEntity> questionList;

	/**
	 * It stays true for the first load, so those rows replace the list.
	 */
	private boolean isRefresh = true;// 是否是刷新的。

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.carlife_fragment, null);
		// The bind must run before any reply reaches updateList, which reads
		// buy_car_empty_view_layout.
		ButterKnife.bind(this, view);
		init(view);
		return view;
	}

	private void init(View view) {

		// The list is created before the adapter, which keeps this same instance.
		questionList = new ArrayList<CarLifeQuestionList.InvitationlistEntity>();

		xListView = (XListView) view.findViewById(R.id.carlife_listview);
		xListView.setRefreshHeaderArrow(R.drawable.loading, false);
		xListView.setPullRefreshEnable(true);
		xListView.setPullLoadEnable(true);

		adapter = new QuestionListAdapter(getActivity(), questionList);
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
				// For example, with pages 1 and 2 shown, this asks for page 3. If that fails, the
				// handler moves the index back to 2.
				requestPageIndex++;
				startCarLifeNewsThread();
			}

		});

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

                // position - 1 skips the list header
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("questionId", questionList.get(position - 1));
                startActivityForResult(intent, 99);
			}

		});

        // The first fetch uses the default page 1 with isRefresh true, so its rows fill an empty
        // list.
        startCarLifeNewsThread();

    }

    @Override
	public void onResume(){
		super.onResume();

		// init has already created questionList in onCreateView. An empty list, such as one left
		// after a failed first load, sends the request again on each resume.
		if(questionList.size()==0){
			startCarLifeNewsThread();
		}
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // This switches on resultCode, not requestCode. A result of 100 reloads from page 1 as a
	    // refresh, as onRefresh does.
	    switch (resultCode) {
	        case 100:
	            isRefresh = true;
	            requestPageIndex = 1;
	            startCarLifeNewsThread();
	            break;
	        default:
	            break;
	    }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * This runs on the handler's thread after a successful parse. It reads lists.size() both to
	 * merge the rows and to decide whether more pages may exist.
	 */
	public void updateList(List<CarLifeQuestionList.InvitationlistEntity> lists) {
		if (isRefresh) {
			questionList.clear();
			// After clear, inserting at index 0 has the same effect as appending.
			questionList.addAll(0, lists);
		} else {
			questionList.addAll(lists);
		}

		adapter.notifyDataSetChanged();
        // This ends the header and footer progress state that onRefresh or onLoadMore left
        // running.
        onStopLoad();

		// fewer than 10 results: the last page, so load-more stops and its footer hides; a full
		// page turns it back on
		if (lists.size() < 10) {
			xListView.setPullLoadEnable(false);
			xListView.getmFooterView().hide();
			xListView.getmFooterView().setVisibility(View.GONE);
		} else {
			xListView.setPullLoadEnable(true);
			xListView.getmFooterView().setVisibility(View.VISIBLE);
		}

		// The empty view appears only when the combined list holds nothing, e.g. a refresh that
		// returns zero items; rows bring the list back.
		if (questionList.size() == 0) {
			xListView.setVisibility(View.GONE);
			buy_car_empty_view_layout.setVisibility(View.VISIBLE);
		} else {
			xListView.setVisibility(View.VISIBLE);
			buy_car_empty_view_layout.setVisibility(View.GONE);
		}

	}

    /**
     * mHandler and updateList both call this, so either way the pull animations end.
     */
    private void onStopLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    /**
     * The loading dialog opens first, and the request then runs without blocking. The two ids
     * passed in come back as msg.what, which tells mHandler whether the request worked.
     */
    public void startCarLifeNewsThread() {
        toShowLoadingDialog();
        HttpServiceHelper.carLifeNews(getActivity(), mHandler, getParams(),R.id.car_life_news_suc, R.id.car_life_news_fail);
    }

    /**
     * map is the body sent to the server. The Object-typed maps copy is built only to compute the
     * signature. For example, page 3 sends op, PageIndex "3" and sign.
     */
    public Map<String, String> getParams() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "InviationInfo");
        map.put("PageIndex", requestPageIndex + "");
        StringUtil.log("CarLifeNewsFragment", "寻车问诊提交的参数" + map.toString());

        // signature is computed over the same parameters
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "InviationInfo");
        maps.put("PageIndex", requestPageIndex + "");

        // sign is added after signing, so it is not part of its own input.
        map.put("sign", MD5Utils.getMD5Sign(maps));
        return map;
    }


	  /**
	   * The no-argument Handler binds to the looper of the thread that constructs the fragment.
	   * Replies are therefore handled there, one at a time.
	   */
	  private Handler mHandler = new Handler() {

          @Override
          public void handleMessage(Message msg) {
              // Both outcomes clear the dialog and pull animations before branching, so the
              // loading state never stays on screen.
              dismissLoadingDialog();
              onStopLoad();
              switch (msg.what) {
                  case R.id.car_life_news_suc:

                      // msg.obj carries the raw response text for the request.
                      String sucMsg = (String) msg.obj;

                      // The list is parsed only when isSuccess accepts the response. A refused
                      // load-more asks for the same page next time.
                      if (JsonObjectImpl.isSuccess(getActivity(), sucMsg)) {

                          CarLifeQuestionList carLifeQuestionList = JsonObjectImpl.parserCarLifeQuestionList(sucMsg);
                          updateList(carLifeQuestionList.getInvitationlist());
                      } else if (requestPageIndex > 1) {
                          requestPageIndex--;
                      }
                      break;

                  case R.id.car_life_news_fail:
                      // On failure the current list stays as it is. Only the footer is hidden, and
                      // a failed load-more asks for the same page next time.
                      if (requestPageIndex > 1) {
                          requestPageIndex--;
                      }
                      // The footer is hidden so no load-more spinner stays visible after a
                      // failure.
                      xListView.getmFooterView().hide();
                      xListView.getmFooterView().setVisibility(View.GONE);
                      // a toast needs the activity, so it is skipped after detach
                      if (isAdded()) {
                          showMsgToast("无法与服务器建立连接，请重试");
                      }

                      break;

                  default:
                      break;
              }
          }

      };


    /**
     * ShowDialogTool holds the dialog, so only the activity is passed in here.
     */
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
