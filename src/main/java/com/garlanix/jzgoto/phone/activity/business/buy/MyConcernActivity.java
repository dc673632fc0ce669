/*
 * Shows the signed-in user's followed car listings in a paged pull-to-refresh list, with a
 * swipe-to-delete action and a detail view on tap. onCreate builds the request parameters from the
 * logged-in user's id and asks for page 1. Refresh, load-more and a reload result from the web
 * detail screen all adjust mPageIndex and then call toRequestConcernList. Every request goes
 * through BuyCarService with this activity as the callback, and each reply returns to
 * onRequestSuccess or onRequestFault keyed by its request ID in msg.what. Delete and detail
 * requests first store the touched row in mDelItemPosition or mClickItemPosition, so the reply can
 * find the matching item in mConcernList.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.adapter.buy.BuyCarAdapter;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarItemModel;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernResult;
import com.garlanix.jzgoto.phone.models.business.buy.MyConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.MyConcernResult;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenu;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuCreator;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuItem;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyConcernActivity extends BaActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeMenuListView.IXListViewListener {

    private TextView mReturnBtn, mTitleText;//title
    private TextView mEmptyLayout;// 空view
    private SwipeMenuListView mListView;// 下拉ListView

    /**
     * Created once in onCreate and reused for every list request; only PageIndex is rewritten
     * before each call.
     */
    private MyConcernParams mParams;// 请求参数
    /**
     * Page to request next: 1 on first load and on refresh, raised by onLoadMore before its
     * request, and stepped back by toConcernListFailed when a later page fails.
     */
    private int mPageIndex = 1;//该页的页码
    private BuyCarAdapter mAdapter;// 购车adapter
    /**
     * Backing list for the adapter: a page-1 reply replaces its contents, later pages are
     * appended, and a successful delete removes one entry.
     */
    private List<BuyCarItemModel> mConcernList = new ArrayList<BuyCarItemModel>();//关注的车源信息数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);
        // initView must run before the first request, because the reply handlers stop and update
        // mListView.
        initView();
        mParams = new MyConcernParams();
        // The uid is read from the login model with no login check, so this screen expects a
        // signed-in user.
        mParams.uid = AppContext.mLoginResultModels.getId();
        toRequestConcernList();
    }

    /**
     * 功能：初始化view
     */
    private void initView() {
        mReturnBtn = (TextView) findViewById(R.id.view_title_return_text);
        mReturnBtn.setOnClickListener(this);
        mTitleText = (TextView) findViewById(R.id.view_title_center_text);
        mTitleText.setText("我的关注");
        // 初始化空view
        mEmptyLayout = (TextView) findViewById(R.id.my_concern_empty_view);
        // 初始化ListView
        mListView = (SwipeMenuListView) findViewById(R.id.my_concern_listView);
        // When the adapter is empty, the list shows mEmptyLayout in its place.
        mListView.setEmptyView(mEmptyLayout);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);
        // Swipe menu taps go to delClickListener, which starts the delete request.
        mListView.setOnMenuItemClickListener(delClickListener);

        mListView.setRefreshHeaderArrow(R.drawable.loading, false);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            // Each row gets one red delete button, 90 dp wide, with white title text at size 18.
            private void createMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        MyConcernActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitle(getResources().getString(com.garlanix.jzgcarchoose.R.string.del_text));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }

        };
        mListView.setMenuCreator(creator);
    }

    /**
     * 功能：用于接收删除关注点击事件
     */
    private SwipeMenuListView.OnMenuItemClickListener delClickListener = new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            // 删除我的关注item
            mDelItemPosition = position;
            // The row position is stored first because the delete reply in onRequestSuccess
            // removes the entry at this same position.
            toRequestDelConcern();
        }
    };

    /**
     * 功能：删除我的关注
     */
    private void toRequestDelConcern() {
        toShowLoadingDialog();
        DelConcernParams params = new DelConcernParams();
        // The swipe position is used directly as the index into mConcernList, and the server is
        // sent that item's getScId value to delete.
        params.id = mConcernList.get(mDelItemPosition).getScId();
        new BuyCarService(this, this).toRequestDelConcern(params,
                DelConcernResult.class, R.id.request_buy_car_delconcern);
    }

    @Override
    public void onClick(View v) {
        // 按钮点击
        switch (v.getId()) {
            case R.id.view_title_return_text:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, so the reply clears the old rows before adding the new ones.
        mPageIndex = 1;
        toRequestConcernList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; if the request fails, toConcernListFailed steps it back
        // so the next pull asks for the same page.
        mPageIndex++;
        toRequestConcernList();
    }

    /**
     * 功能：获取我的关注列表
     */
    private void toRequestConcernList() {
        toShowLoadingDialog();
        mParams.PageIndex = mPageIndex;
        new BuyCarService(this, this).toRequestConcernList(mParams,
                MyConcernResult.class, R.id.request_buy_car_concernlist);
    }

    @Override
    public void onRequestSuccess(Message msg) {
        // The loading dialog is closed for every reply, whatever its request ID.
        dismissLoadingDialog();
        Intent intent;
        switch (msg.what) {
            case R.id.request_buy_car_detail:
                BuyCarDetailResult detailResult = (BuyCarDetailResult) msg.obj;
                // Status 100 counts as success: the clicked item, at the stored click position
                // minus one (the same offset onItemClick uses), is added to recently viewed, and
                // the detail screen opens with the result. Any other status shows the server
                // message as a toast.
                if (detailResult.getStatus() == 100) {
                    // 添加到最近浏览
                    AppContext.addRecently(
                            mConcernList.get(mClickItemPosition - 1));
                    intent = new Intent(this, BuyCarDetailActivity.class);
                    intent.putExtra("get_car_detail", detailResult);
                    startActivity(intent);
                } else {
                    ShowDialogTool.showCenterToast(this, detailResult.getMsg());
                }
                break;
            case R.id.request_buy_car_concernlist:
                toConcernList((MyConcernResult) msg.obj);
                break;
            case R.id.request_buy_car_delconcern:
                DelConcernResult delResult = (DelConcernResult) msg.obj;
                if (delResult.getStatus() == 100) {
                    // Removes the entry at the position saved at swipe time; a delete with a
                    // non-success status changes nothing and shows no message.
                    mConcernList.remove(mDelItemPosition);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        super.onRequestSuccess(msg);
    }

    @Override
    public void onRequestFault(Message msg) {
        dismissLoadingDialog();
        // Only list requests roll back the page and stop the header and footer; every failed
        // request, including delete and detail, shows the no-connection toast.
        if (msg.what == R.id.request_buy_car_concernlist) {
            toConcernListFailed();
        }
        ShowDialogTool.showCenterToast(MyConcernActivity.this, getResources().getString(R.string.error_noConnect));
        super.onRequestFault(msg);
    }

    /**
     * 功能：我的关注数据返回后处理
     */
    private void toConcernList(MyConcernResult result) {
        // Status 100 counts as success; any other status takes the same path as a network failure
        // and also shows the server message.
        if (result.getStatus() == 100) {
            // On page 1 the old rows are dropped, and load-more is turned back on if the page has
            // any rows, undoing a disable left by an earlier short last page.
            if (mPageIndex == 1) {
                mConcernList.clear();
                if(result.getCarlist().size() > 0){
                    mListView.setPullLoadEnable(true);
                }
            }

            // A page with fewer than 10 rows is taken as the last one. For example, a refresh
            // returning 7 rows first re-enables load-more above, then disables it here and hides
            // the footer.
            if(mPageIndex >= 1 && result.getCarlist().size() < 10){
                mListView.getmFooterView().hide();
                mListView.setPullLoadEnable(false);
            }
            mConcernList.addAll(result.getCarlist());
            mListView.stopLoadMore();
            mListView.stopRefresh();
            // The adapter is created on the first successful reply and reused after that.
            if (mAdapter == null) {
                mAdapter = new BuyCarAdapter(this, mConcernList, null);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setListData(mConcernList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            toConcernListFailed();
            ShowDialogTool.showCenterToast(this, result.getMsg());
        }
    }

    /**
     * A failed list request stops the header and footer, and a failed load-more asks for the same
     * page next time.
     */
    private void toConcernListFailed() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (mPageIndex > 1) {
            mPageIndex--;
        }
    }

    /**
     * 用于记录当前删除的item的位置
     */
    private int mDelItemPosition = -1;

    /**
     * 用于记录当前点击的item的位置
     */
    private int mClickItemPosition = -1;

    /**
     * 功能：ListView的item点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The raw position is kept for the detail reply, which subtracts the same one.
        mClickItemPosition = position;
        // Row positions are one higher than mConcernList indices, so position 1 maps to item 0.
        String from = mConcernList.get(position - 1).getCarSourceFrom();
        // Sources "1" and "2" load their detail through the service, and the detail reply opens
        // BuyCarDetailActivity; every other source opens a web page.
        if ("1".equals(from) || "2".equals(from)) {
            BuyCarDetailParams params = new BuyCarDetailParams();
            // The uid is sent only when a user is logged in.
            if (AppContext.isLogin()) {
                params.uid = AppContext.mLoginResultModels.getId();
            }
            params.CarSourceId = mConcernList.get(position - 1)
                    .getCarSourceID();
            params.CarSourceFrom = mConcernList.get(position - 1)
                    .getCarSourceFrom();
            toRequestBuyCarDetail(params);
        } else {
            // The web detail address is built from the item's source ID and source code; request
            // code 100 lets onActivityResult recognise the return from this screen.
            String url = "http://m.usedcar.example/carsourcedetail-" + mConcernList.get(position - 1).getCarSourceID() + "-"
                    + mConcernList.get(position - 1).getCarSourceFrom() + "-s1a1";
            Intent in = new Intent(this, OtherCarDetailActivity.class);
            in.putExtra("detail_url", url);
            startActivityForResult(in, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // RESULT_RELOAD from the web detail screen reloads the list from page 1.
                if (resultCode == OtherCarDetailActivity.RESULT_RELOAD) {
                    mPageIndex = 1;
                    toRequestConcernList();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 功能：请求车源详情
     */
    private void toRequestBuyCarDetail(BuyCarDetailParams params) {
        toShowLoadingDialog();
        new BuyCarService(this, this).toRequestBuyCarDetail(
                params, BuyCarDetailResult.class,
                R.id.request_buy_car_detail);
    }

    /**
     * 将dp转化为px，用于设置控件宽度
     */
    private int dp2px(int dp) {
        // Converts using the screen density and truncates the result, so 90 dp at a density of 2.0
        // gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
