/*
 * Shows the logged-in user's valuation history in a swipe-menu list with pull-to-refresh and
 * load-more, and lets a row be deleted from its swipe menu. Each fetch goes through
 * valuationListThread, which gives HttpServiceHelper the parameters built from the request fields,
 * along with mHandler and a pair of success and failure message ids. mHandler switches on those
 * ids, parses successful replies and passes the entries to updateList. The fields requestvid,
 * requestoperation and isRefresh are shared state: onRefresh, onLoadMore and a successful delete
 * set them before each request, and updateList reads isRefresh to decide whether to replace or
 * append. A delete stores the chosen row's id in requestReportId, sends it with a second id pair,
 * and on success reloads from the start.
 */
package com.garlanix.jzgoto.phone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.adapter.ValuationListAdapter;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.global.HttpServiceHelper;
import com.garlanix.jzgoto.phone.json.JsonObjectImpl;
import com.garlanix.jzgoto.phone.models.ValuationList;
import com.garlanix.jzgoto.phone.tools.MD5Utils;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.StringUtil;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenu;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuCreator;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuItem;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValuationListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, AbsListView.OnScrollListener, SwipeMenuListView.IXListViewListener {


    /**
     * Filled by ValuationListActivity$$ViewBinder through ButterKnife.bind in onCreate, so it is
     * null until that call and must stay non-private so the binder can assign it.
     */
    @Bind(R.id.valuation_list)
    SwipeMenuListView xListView;
    ValuationListAdapter adapter;
    private List<ValuationList.ValutionListEntity> list;
    /**
     * Starts true so the first response after init replaces the empty list; onLoadMore sets it
     * false so later replies are appended.
     */
    private boolean isRefresh = true;
    /**
     * Set from the login model in init and sent as uid; it stays empty only when nobody is logged
     * in, and then the activity finishes before any request.
     */
    private String requestuid = "";
    private String requestvid = "0"; //返回列表的id
    private String requestoperation = "0"; //下拉传0  上滑传1
    private String requestReportId = "";//删除使用的id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valuation_list);
        // Binding must come before init, which configures xListView straight away.
        ButterKnife.bind(this);
        init();
    }

    /*
    * 返回
    * */
    public void valuation_list_back(View v) {
        finish();
    }

    @Override
    public void init() {
        // The adapter is built over this list, and updateList only changes it in place before
        // calling notifyDataSetChanged.
        list = new ArrayList<ValuationList.ValutionListEntity>();
        adapter = new ValuationListAdapter(this, list);
        xListView.setRefreshHeaderArrow(R.drawable.loading, false);
        xListView.setOnItemClickListener(this);
        xListView.setOnMenuItemClickListener(this);
        xListView.setOnScrollListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        xListView.setAdapter(adapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                createMenu(menu);
            }

            private void createMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(appContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle(getResources().getString(com.garlanix.jzgcarchoose.R.string.del_text));
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

        };
        // set creator
        xListView.setMenuCreator(creator);

        // Without a login there is no uid to query, so the screen closes instead of sending a
        // request.
        if (AppContext.isLogin()) {
            requestuid = AppContext.mLoginResultModels.getId();
            valuationListThread();
        } else {
            requestuid = "";
            finish();
        }
    }

    /*
    * dp 转 px
    * */
    private int dp2px(int dp) {
        // Example: 90 dp at a density of 2.0 gives 180.0, which is cast to 180 px; fractional
        // results are truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    public void updateList(List<ValuationList.ValutionListEntity> lists) {
        // A refresh clears and replaces the entries, while load-more appends the new page after
        // the current last entry.
        if (isRefresh) {
            list.clear();
            list.addAll(0, lists);
        } else {
            list.addAll(lists);
        }
        adapter.notifyDataSetChanged();
        onStopLoad();
        // Checks the total size after merging, not the size of this page: a first refresh
        // returning 7 entries hides the footer and turns off load-more, while 12 entries keep it
        // on.
        if (list.size() < 10) {//数据小于10可以不加载更多
            xListView.setPullLoadEnable(false);
            xListView.getmFooterView().hide();
            xListView.getmFooterView().setVisibility(View.GONE);
        } else {
            xListView.setPullLoadEnable(true);
            xListView.getmFooterView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        System.out.println("下拉刷新");
        // Resetting vid to "0" with operation "0" asks for the list from the top, and isRefresh
        // makes the reply replace the current entries.
        requestoperation = "0";
        requestvid = "0";
        isRefresh = true;
        valuationListThread();
    }

    @Override
    public void onLoadMore() {
        System.out.println("上拉加载更多");
        requestoperation = "1";
        isRefresh = false;
        // With entries loaded, vid becomes the last entry's id (last id 42 gives vid "42",
        // operation "1"); with an empty list vid keeps its previous value, which is "0" after a
        // refresh.
        if (list.size() != 0) {
            requestvid = String.valueOf(list.get(list.size() - 1).getId());
        }
        valuationListThread();
    }

    /**
     * Stops both the refresh and the load-more indicators, since either kind of request may be the
     * one finishing.
     */
    private void onStopLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position is the swiped row; the menu has only one item, so the item index is not needed.
        showDeleteDialog(position);
    }

    /*
   * 删除确认对话框
   * */
    private void showDeleteDialog(final int position) {
        ShowDialogTool.showTitleAndMsgViewDialog(
                this,
                "提示",
                "是否确认删除",
                new ShowDialogTool.DialogCallBack() {
                    @Override
                    public void cancelBack(View v) {
                    }

                    @Override
                    public void applyBack(View v) {
                        // The id is read from the list when the user confirms and is kept in
                        // requestReportId for getParamsDel.
                        requestReportId = list.get(position).getId() + "";
                        delValuationListThread();
                    }


                }
        );
    }

    /*
    * 评估列表请求／
    * */
    public void valuationListThread() {
        // The loading dialog is dismissed by mHandler on any message; comment_suc and comment_fail
        // choose the switch branch that handles this reply.
        toShowLoadingDialog();
        HttpServiceHelper.valuationListThread(ValuationListActivity.this, mHandler, getParamsList(), R.id.comment_suc, R.id.comment_fail);
    }

    public Map<String, String> getParamsList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "myPingulist");
        map.put("uid", requestuid);
        map.put("vid", requestvid);
        map.put("operation", requestoperation);
        // A second map with the same four entries is the input to the signature, so sign covers
        // op, uid, vid and operation but not itself; a new parameter must go into both maps to be
        // signed.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "myPingulist");
        maps.put("uid", requestuid);
        maps.put("vid", requestvid);
        maps.put("operation", requestoperation);
        map.put("sign", MD5Utils.getMD5Sign(maps));
        StringUtil.log("ValuationFragment", "评估历史提交的参数" + map.toString());
        return map;
    }

    /*
   * 评估列表删除请求／
   * */
    public void delValuationListThread() {
        // Uses the same helper as the list request but with delete parameters and the del_list id
        // pair, so mHandler can tell the two kinds of reply apart.
        toShowLoadingDialog();
        HttpServiceHelper.valuationListThread(ValuationListActivity.this, mHandler, getParamsDel(), R.id.del_list_suc, R.id.del_list_fail);
    }

    /**
     * Signed the same way as getParamsList, over op and ReportId only.
     */
    public Map<String, String> getParamsDel() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("op", "DeletePingu");
        map.put("ReportId", requestReportId);
        StringUtil.log("ValuationFragment", "估值列表删除提交的参数" + map.toString());
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("op", "DeletePingu");
        maps.put("ReportId", requestReportId);
        map.put("sign", MD5Utils.getMD5Sign(maps));
        return map;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog and the list indicators are cleared before the switch, for every message
            // id, unknown ones included.
            dismissLoadingDialog();
            onStopLoad();
            String sucMsg;
            switch (msg.what) {
                case R.id.comment_suc:
                    sucMsg = (String) msg.obj;
                    // When isSuccess returns false, nothing is parsed and the list stays as it
                    // was.
                    if (JsonObjectImpl.isSuccess(ValuationListActivity.this, sucMsg)) {
                        JsonObjectImpl jo = new JsonObjectImpl();
                        ValuationList valuationList = jo.parserValuationList(sucMsg);
                        updateList(valuationList.getValutionList());
                    }
                    break;
                case R.id.comment_fail:
                    showMsgToast("无法与服务器建立连接，请重试");
                    break;

                case R.id.del_list_suc:
                    sucMsg = (String) msg.obj;
                    if (JsonObjectImpl.isSuccess(ValuationListActivity.this, sucMsg)) {

                        // After a delete the list is reloaded from the start, with the same state
                        // as onRefresh, instead of removing the row locally.
                        requestoperation = "0";
                        requestvid = "0";
                        isRefresh = true;
                        valuationListThread();
                    }
                    break;
                case R.id.del_list_fail:
                    showMsgToast("无法与服务器建立连接，请重试");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
