/*
 * Shows four record lists for the logged-in user in tabbed frames: followed cars, replace entries,
 * published cars and asked questions, following the model types they load. A tab click shows that
 * tab's frame and fetches page one only when no reply for it is cached. Each list has its own
 * params object holding the last requested page index: load-more reads it and adds one, and a
 * failed load-more moves it back. Every network reply returns through onRequestSuccess or
 * onRequestFault, routed by request code. First-page replies replace the adapter rows and
 * load-more replies append them, and a page of fewer than ten rows turns load-more off. Taps open
 * detail, edit or web screens; three of these are started for a result and reload page one when
 * they return a matching result code.
 */
package com.garlanix.jzgoto.phone.activity.business.slidall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.business.buy.BuyCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.buy.OtherCarDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.QuestionDetailActivity;
import com.garlanix.jzgoto.phone.activity.business.carlife.ReleaseQuestionActivity;
import com.garlanix.jzgoto.phone.activity.business.sell.SellActivity;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.CarLifeQuestionList;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailParams;
import com.garlanix.jzgoto.phone.models.business.buy.BuyCarDetailResult;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernParams;
import com.garlanix.jzgoto.phone.models.business.buy.DelConcernResult;
import com.garlanix.jzgoto.phone.models.business.history.AskQuestionListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.AskQuestionListResultModels;
import com.garlanix.jzgoto.phone.models.business.history.AttentionListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.AttentionListResultModels;
import com.garlanix.jzgoto.phone.models.business.history.DelReplaceItemParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.DelReplaceItemResultModels;
import com.garlanix.jzgoto.phone.models.business.history.LoanListResultModels;
import com.garlanix.jzgoto.phone.models.business.history.ReleaseListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.ReleaseListResultModels;
import com.garlanix.jzgoto.phone.models.business.history.ReplaceListParamsModels;
import com.garlanix.jzgoto.phone.models.business.history.ReplaceListResultModels;
import com.garlanix.jzgoto.phone.services.business.buy.BuyCarService;
import com.garlanix.jzgoto.phone.services.business.login.LoginService;
import com.garlanix.jzgoto.phone.tools.ClickControlTool;
import com.garlanix.jzgoto.phone.tools.ShowDialogTool;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenu;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuCreator;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuItem;
import com.garlanix.jzgoto.phone.tools.view.swipemenulistview.SwipeMenuListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class RecordMsgActivity extends SellActivity {

	/**
	 * One of the four tab headers. Because the click handler deselects all four before selecting
	 * the clicked one, only one header is selected after any click.
	 */
	private TextView								mTvTitleOne;

	private TextView								mTvTitleTwo;

	private TextView								mTvTitleThree;

	private TextView								mTvTitleFour;

	/**
	 * Holds the first list. The click handler keeps only the clicked tab's frame visible and sets
	 * the other three to GONE.
	 */
	private FrameLayout								mFrameShowOne;

	private FrameLayout								mFrameShowTwo;

	private FrameLayout								mFrameShowThree;

	private FrameLayout								mFrameShowFour;

	private SwipeMenuListView						mXlistOne;

	/**
	 * The adapters are built with the activity when the fields are initialised, so they already
	 * exist when initListView attaches them. Each adapter's rows are replaced by first-page
	 * replies and extended by load-more replies.
	 */
	private final HistoryListOneAdapter				mAdapterOne						= new HistoryListOneAdapter(this);

	private SwipeMenuListView						mXlistTwo;

	private final HistoryListTwoAdapter				mAdapterTwo						= new HistoryListTwoAdapter(this);

	private SwipeMenuListView						mXlistThree;

	private final HistoryListThreeAdapter			mAdapterThree					= new HistoryListThreeAdapter(this);

	private SwipeMenuListView						mXlistFour;

	private final HistoryListFourAdapter			mAdapterFour					= new HistoryListFourAdapter(this);

	/** item数量为0时，显示的textview */
	private TextView								mTvListEmptyOne;

	/**
	 * Empty-state labels for lists two to four. As with the first label, onResume hides all of
	 * them, and each first-page reply then shows or hides its own.
	 */
	private TextView								mTvListEmptyTwo;
	private TextView								mTvListEmptyThree;
	private TextView								mTvListEmptyFour;

	/**
	 * Holds the last status-100 reply for the first list. It is null before any such reply arrives
	 * and after a first-page reply with any other status. The tab listener and onResume request
	 * page one only while it is null.
	 */
	private AttentionListResultModels				mAttentionListResultModels;	//关注列表

	/**
	 * Follows the same null rule as the first list: a first-page reply with a status other than
	 * 100 resets it, so clicking the tab again requests page one.
	 */
	private ReplaceListResultModels					mReplaceListResultModels;	//置换列表

	/**
	 * Set on every status-100 reply. A first-page reply with another status does not reset it, so
	 * once it is set, selecting the tab does not request the list again.
	 */
	private ReleaseListResultModels					mReleaseListResultModels;	//发布列表

	/**
	 * Set only by status-100 replies. No branch in this class clears it.
	 */
	private AskQuestionListResultModels				mAskQuestionListResultModels;//提问列表

	private LoanListResultModels					mLoanListResultModels;		//我的贷款列表

	@Override
	public int getContentView() {
		return R.layout.activity_record_msg_layout;
	}

	@Override
	public void initView() {
		initRightStyle(null, null);
		mTvTitleOne = (TextView) findViewById(R.id.tv_record_msg_title_one);

		mTvTitleTwo = (TextView) findViewById(R.id.tv_record_msg_title_two);

		mTvTitleThree = (TextView) findViewById(R.id.tv_record_msg_title_three);

		mTvTitleFour = (TextView) findViewById(R.id.tv_record_msg_title_four);

		// Tab one starts selected, which matches the list that onResume requests first.
		mTvTitleOne.setSelected(true);
		
		mFrameShowOne = (FrameLayout) findViewById(R.id.frame_record_msg_show_one);

		mFrameShowTwo = (FrameLayout) findViewById(R.id.frame_record_msg_show_two);

		mFrameShowThree = (FrameLayout) findViewById(R.id.frame_record_msg_show_three);

		mFrameShowFour = (FrameLayout) findViewById(R.id.frame_record_msg_show_four);
		
		// initListView also looks up the four empty-state labels. onResume dereferences these
		// labels, so they must be bound before it runs.
		initListView();
	}

	@Override
	public void initListener() {
		// A single listener serves all four headers. It tells them apart by view id, and each
		// branch hides the other frames, shows its own frame and may request page one.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All four headers are cleared first and then v is selected, which leaves exactly
				// one header marked.
				initViewSelect(new View[] { mTvTitleOne, mTvTitleTwo, mTvTitleThree, mTvTitleFour });
				v.setSelected(true);
				switch (v.getId()) {
				case R.id.tv_record_msg_title_one: // 关注(第一个界面)
					toGoneViews(new View[] { mFrameShowTwo, mFrameShowThree, mFrameShowFour });
					if (mFrameShowOne.getVisibility() != View.VISIBLE) {
						mFrameShowOne.setVisibility(View.VISIBLE);
					}
					// Page one is requested only on the first visit, or after a failed first-page
					// reply has set the cached result back to null. Otherwise the tab shows the
					// rows it already has.
					if (mAttentionListResultModels == null) {
						toRequestAttentionList(1, REQUEST_ATTENTION_LIST);
					}
					break;
				case R.id.tv_record_msg_title_two: // 置换(第二个界面)
					toGoneViews(new View[] { mFrameShowOne, mFrameShowThree, mFrameShowFour });
					if (mFrameShowTwo.getVisibility() != View.VISIBLE) {
						mFrameShowTwo.setVisibility(View.VISIBLE);
					}
					if (mReplaceListResultModels == null) {
						toRequestReplaceList(1, REQUEST_TWO_LIST);
					}
					break;
				case R.id.tv_record_msg_title_three: // 发布(第三个界面)
					toGoneViews(new View[] { mFrameShowOne, mFrameShowTwo, mFrameShowFour });
					if (mFrameShowThree.getVisibility() != View.VISIBLE) {
						mFrameShowThree.setVisibility(View.VISIBLE);
					}
					if (mReleaseListResultModels == null) {
						toRequestReleaseList(1, REQUEST_THREE_LIST);
					}
					break;
				case R.id.tv_record_msg_title_four: // 提问(第四个界面)
					toGoneViews(new View[] { mFrameShowOne, mFrameShowTwo, mFrameShowThree });
					if (mFrameShowFour.getVisibility() != View.VISIBLE) {
						mFrameShowFour.setVisibility(View.VISIBLE);
					}
					if (mAskQuestionListResultModels == null) {
						toRequestQuestionList(1, REQUEST_FOUR_LIST);
					}
					break;
				default:
					break;
				}
			}
		};
		mTvTitleOne.setOnClickListener(listener);
		mTvTitleTwo.setOnClickListener(listener);
		mTvTitleThree.setOnClickListener(listener);
		mTvTitleFour.setOnClickListener(listener);
	}

	/**
	 * 将传过来的textview设为未选中
	 */
	private void initViewSelect(View[] tvs) {
		for (View v : tvs) {
			v.setSelected(false);
		}
	}

	/**
	 * 将传过来的所有view设为不可见
	 */
	private void toGoneViews(View[] views) {
		for (View v : views) {
			if (v.getVisibility() != View.GONE) {
				v.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public String getTitleString() {
		return "历史记录";
	}

	@Override
	public boolean leftCallback() {
		return true;
	}
	
	/**
	 * Binds the four lists to their adapters and wires refresh and load-more for each list. It
	 * wires swipe-delete for lists one and two, and tap handling for all four lists. The refresh
	 * and load-more blocks differ only in the params model, request method and request codes they
	 * use.
	 */
	private void initListView() {
		mXlistOne = (SwipeMenuListView) findViewById(R.id.xlist_record_msg_list_one);
		mXlistTwo = (SwipeMenuListView) findViewById(R.id.xlist_record_msg_list_two);
		mXlistThree = (SwipeMenuListView) findViewById(R.id.xlist_record_msg_list_three);
		mXlistFour = (SwipeMenuListView) findViewById(R.id.xlist_record_msg_list_four);
		
		mXlistOne.setAdapter(mAdapterOne);
		mXlistTwo.setAdapter(mAdapterTwo);
		mXlistThree.setAdapter(mAdapterThree);
		mXlistFour.setAdapter(mAdapterFour);
		
		mXlistOne.setRefreshHeaderArrow(R.drawable.loading, false);
		mXlistTwo.setRefreshHeaderArrow(R.drawable.loading, false);
		mXlistThree.setRefreshHeaderArrow(R.drawable.loading, false);
		mXlistFour.setRefreshHeaderArrow(R.drawable.loading, false);

		mXlistOne.setXListViewListener(new SwipeMenuListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// The pull-refresh indicator stops before the request is sent. From then on,
				// progress is shown by the loading dialog that the request method opens.
				mXlistOne.stopRefresh();
				toRequestAttentionList(1, REQUEST_ATTENTION_LIST);
			}

			@Override
			public void onLoadMore() {
				mXlistOne.stopLoadMore();
				// The params model still holds the page that was last requested, so the next page
				// is that value plus one. For example, index "2" becomes a request for page 3
				// under the load code, and its reply is appended.
				String index = mAttentionListParamsModels.getPageIndex();
				if (!TextUtils.isEmpty(index)) {
					// In this class the index is only ever written from String.valueOf of an int,
					// so parsing it back here does not fail.
					int pageIndexInt = Integer.valueOf(index);
					pageIndexInt++;
					toRequestAttentionList(pageIndexInt, REQUEST_ATTENTION_LIST_LOAD);
				} else {
					// An empty index means no page has been requested yet. A first-page request is
					// sent instead, and its reply replaces the rows.
					toRequestAttentionList(1, REQUEST_ATTENTION_LIST);
				}
			}
		});
		mXlistTwo.setXListViewListener(new SwipeMenuListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				mXlistTwo.stopRefresh();
				toRequestReplaceList(1, REQUEST_TWO_LIST);
			}

			@Override
			public void onLoadMore() {
				mXlistTwo.stopLoadMore();
				// Uses the same paging as the first list, but here the page index is a public
				// field of the params model.
				String index = mReplaceListParamsModels.pageindex;
				if (!TextUtils.isEmpty(index)) {
					int pageIndexInt = Integer.valueOf(index);
					pageIndexInt++;
					toRequestReplaceList(pageIndexInt, REQUEST_TWO_LIST_LOAD);
				} else {
					toRequestReplaceList(1, REQUEST_TWO_LIST);
				}
			}
		});
		mXlistThree.setXListViewListener(new SwipeMenuListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				mXlistThree.stopRefresh();
				toRequestReleaseList(1, REQUEST_THREE_LIST);
			}

			@Override
			public void onLoadMore() {
				mXlistThree.stopLoadMore();
				String index = mReleaseListParamsModels.PageIndex;
				if (!TextUtils.isEmpty(index)) {
					int pageIndexInt = Integer.valueOf(index);
					pageIndexInt++;
					toRequestReleaseList(pageIndexInt, REQUEST_THREE_LIST_LOAD);
				} else {
					toRequestReleaseList(1, REQUEST_THREE_LIST);
				}
			}
		});
		mXlistFour.setXListViewListener(new SwipeMenuListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				mXlistFour.stopRefresh();
				toRequestQuestionList(1, REQUEST_FOUR_LIST);
			}

			@Override
			public void onLoadMore() {
				mXlistFour.stopLoadMore();
				// The question params receive a page index only when the user is logged in, so the
				// index may still be empty here and fall back to page one.
				String index = mAskQuestionListParamsModels.PageIndex;
				if (!TextUtils.isEmpty(index)) {
					int pageIndexInt = Integer.valueOf(index);
					pageIndexInt++;
					toRequestQuestionList(pageIndexInt, REQUEST_FOUR_LIST_LOAD);
				} else {
					toRequestQuestionList(1, REQUEST_FOUR_LIST);
				}
			}
		});
		
		mXlistOne.setFooterDividersEnabled(false);
		mXlistTwo.setFooterDividersEnabled(false);
		mXlistThree.setFooterDividersEnabled(false);
		mXlistFour.setFooterDividersEnabled(false);
		
		mTvListEmptyOne = (TextView) findViewById(R.id.tv_record_msg_list_empty_one);
		mTvListEmptyTwo = (TextView) findViewById(R.id.tv_record_msg_list_empty_two);
		mTvListEmptyThree = (TextView) findViewById(R.id.tv_record_msg_list_empty_three);
		mTvListEmptyFour = (TextView) findViewById(R.id.tv_record_msg_list_empty_four);
		
		//item的滑动删除
		mXlistOne.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				menu.addMenuItem(getMenuItem());
			}
		});
		mXlistOne.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The swiped position is kept in a field because the delete reply arrives later in
				// onRequestSuccess. That handler removes this adapter position only when the
				// status is 100.
				mDelOnePosition = position;
				startDelOne((HistoryListOneAdapter.ListOneBean) mAdapterOne.getItem(position));
			}
		});
		mXlistTwo.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				menu.addMenuItem(getMenuItem());
			}
		});
		mXlistTwo.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				mDelTwoPosition = position;
				startDelTwo((HistoryListTwoAdapter.ListTwoBean) mAdapterTwo.getItem(position));
			}
		});
		// Unlike the other three lists, this one reads the tapped item through the parent at the
		// raw position and ignores null items. It passes the row's id, the same id that the delete
		// request sends, as the itemid extra.
		mXlistTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!ClickControlTool.isCanToClickFor200()) {
					return;
				}
				if(parent.getItemAtPosition(position) != null) {
					Intent intent=new Intent(RecordMsgActivity.this,ReplaceInforActivity.class);//位置跳转
					intent.putExtra("itemid", ((HistoryListTwoAdapter.ListTwoBean)parent.getItemAtPosition(position)).id);
					startActivity(intent);
				}
			}
		});
		
		//listOne点击事件
		mXlistOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!ClickControlTool.isCanToClickFor200()) {
					return;
				}
				// The adapter index is the list position minus one: a tap at position 3 reads
				// adapter item 2.
				HistoryListOneAdapter.ListOneBean obj = (HistoryListOneAdapter.ListOneBean) mAdapterOne.getItem(position - 1);
				AttentionListResultModels.CarMsgBean bean = (AttentionListResultModels.CarMsgBean) obj.mObj;
				String source = bean.getCarSourceFrom();
				// Sources "1" and "2" go through a detail request whose reply opens
				// BuyCarDetailActivity. Any other source, including null, opens a web page in
				// OtherCarDetailActivity instead.
				if("1".equals(source) || "2".equals(source)) {
					BuyCarDetailParams params = new BuyCarDetailParams();
					if(AppContext.isLogin()) {
						params.uid = AppContext.mLoginResultModels.getId();
					} else {
						// A logged-out user is sent as uid "0".
						params.uid = "0";
					}
					params.CarSourceId = bean.getCarSourceID();
					params.CarSourceFrom = bean.getCarSourceFrom();
					toRequestBuyCarDetail(params);
				} else {
					String carid = bean.getCarSourceID();
					String sourceFrom = bean.getCarSourceFrom();
					// The car id and source are joined with hyphens into the page path. A null id
					// or source appears in the path as the text "null".
					String url = "http://m.cartrade.example/carsourcedetail-" + carid + "-" + sourceFrom + "-s1a1";
					Intent in = new Intent(RecordMsgActivity.this, OtherCarDetailActivity.class);
					in.putExtra("detail_url", url);
					// Request code 200 lets onActivityResult reload page one of this list when the
					// page returns RESULT_RELOAD.
					startActivityForResult(in, 200);
				}
			}
		});
		//listThree点击事件
		mXlistThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!ClickControlTool.isCanToClickFor200()) {
					return;
				}
				// Uses the same minus-one position rule and source split as the first list, but
				// here the rows are published-car beans.
				HistoryListThreeAdapter.ListThreeBean obj = (HistoryListThreeAdapter.ListThreeBean) mAdapterThree.getItem(position - 1);
				ReleaseListResultModels.CarBean bean = (ReleaseListResultModels.CarBean) obj.mObj;
				String source = bean.getCarSourceFrom();
				if("1".equals(source) || "2".equals(source)) {
					BuyCarDetailParams params = new BuyCarDetailParams();
					if(AppContext.isLogin()) {
						params.uid = AppContext.mLoginResultModels.getId();
					} else {
						params.uid = "0";
					}
					params.CarSourceId = bean.getCarSourceID();
					params.CarSourceFrom = bean.getCarSourceFrom();
					toRequestBuyCarDetail(params);
				} else {
					String carid = bean.getCarSourceID();
					String sourceFrom = bean.getCarSourceFrom();
					String url = "http://m.cartrade.example/carsourcedetail-" + carid + "-" + sourceFrom + "-s1a1";
					Intent in = new Intent(RecordMsgActivity.this, OtherCarDetailActivity.class);
					in.putExtra("detail_url", url);
					// Request code 300 ties the result to reloading page one of this list.
					startActivityForResult(in, 300);
				}
			}
		});
		
		//listFour点击事件
		mXlistFour.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!ClickControlTool.isCanToClickFor200()) {
					return;
				}
				HistoryListFourAdapter.ListFourBean obj = (HistoryListFourAdapter.ListFourBean) mAdapterFour.getItem(position - 1);
				// editStatus picks the route: editable questions open the editor, and the others
				// open the detail screen.
				if(obj.editStatus) {
					Intent intent = new Intent(RecordMsgActivity.this, ReleaseQuestionActivity.class);
					AskQuestionListResultModels.ItemBean item = (AskQuestionListResultModels.ItemBean) obj.mObj;
					CarLifeQuestionList.InvitationlistEntity entity = new CarLifeQuestionList.InvitationlistEntity();
					entity.setId(item.getId());
					entity.setInvitationTitle(item.getInvitationTitle());
					// Only the edit path passes the content, and it is URL-decoded first.
					entity.setInvitationContent(urlDecoder(item.getInvitationContent()));
					intent.putExtra("questionId", entity);
					// Request code 100 pairs with result code 100 in onActivityResult, which then
					// reloads page one of the questions.
					startActivityForResult(intent, 100);
				} else {
					Intent intent = new Intent(RecordMsgActivity.this, QuestionDetailActivity.class);
					AskQuestionListResultModels.ItemBean item = (AskQuestionListResultModels.ItemBean) obj.mObj;
					CarLifeQuestionList.InvitationlistEntity entity = new CarLifeQuestionList.InvitationlistEntity();
					entity.setId(item.getId());
					entity.setInvitationTitle(item.getInvitationTitle());
					intent.putExtra("questionId", entity);
					intent.putExtra("isFromMyQuestion", "isFromMyQuestion");
					startActivity(intent);
				}
			}
		});
	}
	

	/**
	 * Null or empty input yields an empty string. Other input goes through the single-argument
	 * URLDecoder.decode, which uses the platform default charset and turns '+' into a space. A
	 * malformed '%' escape throws IllegalArgumentException.
	 */
	private String urlDecoder(String str) {
		return TextUtils.isEmpty(str) ? "" : URLDecoder.decode(str);
	}

	/**
	 * Sends a delete for the row id through BuyCarService. The reply returns under DEL_ITEM_ONE,
	 * where the saved mDelOnePosition is removed.
	 */
	private void startDelOne(final HistoryListOneAdapter.ListOneBean bean) {
		toShowLoadingDialog();
		DelConcernParams del=new DelConcernParams();
		del.id =bean.id;
		new BuyCarService(this,this).toRequestDelConcern(del, DelConcernResult.class, DEL_ITEM_ONE);
	}

	/**
	 * Sends the row id as Collecid through LoginService. The reply returns under DEL_ITEM_TWO,
	 * where the saved mDelTwoPosition is removed.
	 */
	private void startDelTwo(final HistoryListTwoAdapter.ListTwoBean bean) {
		toShowLoadingDialog();
		DelReplaceItemParamsModels del=new DelReplaceItemParamsModels();
		del.Collecid=bean.id;
		new LoginService(this, this).toRequestNet(del, DelReplaceItemResultModels.class, DEL_ITEM_TWO);
	}

	private void startDelThree(final HistoryListThreeAdapter.ListThreeBean bean) {
		toShowLoadingDialog();
	}

	private void startDelFour(final HistoryListFourAdapter.ListFourBean bean) {
		toShowLoadingDialog();
	}

	/**
	 * Builds a new delete item on each call. Its width is 90dp converted to pixels for the current
	 * display.
	 */
	private SwipeMenuItem getMenuItem() {
		SwipeMenuItem deleteItem = new SwipeMenuItem(RecordMsgActivity.this);
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(dp2px(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		
		return deleteItem;
	}

	private int dp2px(int dp) {
		// applyDimension multiplies dp by the display density, and the cast truncates: 90dp gives
		// 180px at density 2.0 and 135px at density 1.5.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	/** 关注列表的请求参数 */
	private final AttentionListParamsModels mAttentionListParamsModels = new AttentionListParamsModels();
	
	/** 置换列表的请求参数 */
	private final ReplaceListParamsModels mReplaceListParamsModels = new ReplaceListParamsModels();
	
	/** 发布列表的请求参数 */
	private final ReleaseListParamsModels mReleaseListParamsModels = new ReleaseListParamsModels();
	
	/** 提问列表的请求参数 */
	private final AskQuestionListParamsModels mAskQuestionListParamsModels = new AskQuestionListParamsModels();

	/** RequestCode */
	private final int REQUEST_ATTENTION_LIST = 0x6001;

	/**
	 * The request codes here and R.id.request_buy_car_detail must all be distinct, because
	 * onRequestSuccess and onRequestFault route replies only by msg.what.
	 */
	private final int REQUEST_TWO_LIST = 0x6002;

	private final int REQUEST_THREE_LIST = 0x6003;

	private final int REQUEST_FOUR_LIST = 0x6004;
	
	/**
	 * The load codes mark load-more replies. A successful reply appends rows, and a failed one
	 * moves the page index back.
	 */
	private final int REQUEST_ATTENTION_LIST_LOAD = 0x6005;

	private final int REQUEST_TWO_LIST_LOAD = 0x6006;
	
	private final int REQUEST_THREE_LIST_LOAD = 0x6007;

	private final int REQUEST_FOUR_LIST_LOAD = 0x6008;
	
	/**
	 * Delete reply codes. On success they lead to the adapter removal, and on failure to the
	 * connection toast.
	 */
	private final int DEL_ITEM_ONE = 0x7001;
	
	private final int DEL_ITEM_TWO = 0x7002;
	
	private final int DEL_ITEM_THREE = 0x7003;

	private final int DEL_ITEM_FOUR = 0x7004;

	/** 滑动删除时的position记录 */
	private int mDelOnePosition = -1, mDelTwoPosition = -1;
	
	/**
	 * All four empty labels are hidden on every resume. Page one of the first list is requested
	 * only while no first-list reply is cached, so coming back from another screen keeps the
	 * loaded rows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		mTvListEmptyOne.setVisibility(View.GONE);
		mTvListEmptyTwo.setVisibility(View.GONE);
		mTvListEmptyThree.setVisibility(View.GONE);
		mTvListEmptyFour.setVisibility(View.GONE);
		
		//初始化进来时，进行item=1列表的刷新请求
		if(mAttentionListResultModels == null) {
			toRequestAttentionList(1, REQUEST_ATTENTION_LIST);
		}
	}
	
	/** 关注列表获取 */
	private void toRequestAttentionList(int pageIndex, int requestCode) {
		// The page index is stored before the login check, so a logged-out call still moves it. A
		// later load-more counts on from this value.
		mAttentionListParamsModels.setPageIndex(String.valueOf(pageIndex));
		if(!AppContext.isLogin()) {
			ShowDialogTool.showCenterToast(this, "请登录！");
		} else {
			toShowLoadingDialog();
			// The uid is taken from the current login on every request.
			mAttentionListParamsModels.setUid(AppContext.mLoginResultModels.getId());
			new LoginService(this, this).toRequestNet(mAttentionListParamsModels, AttentionListResultModels.class, requestCode);
		}
	}
	
	/** 置换列表获取 */
	private void toRequestReplaceList(int pageIndex, int requestCode) {
		mReplaceListParamsModels.pageindex = String.valueOf(pageIndex);
		if(!AppContext.isLogin()) {
			ShowDialogTool.showCenterToast(this, "请登录！");
		} else {
			// Only this list sends an explicit page size of 10, which matches the ten-row
			// threshold that turns load-more on.
			mReplaceListParamsModels.pagesize = "10";
			mReplaceListParamsModels.id = AppContext.mLoginResultModels.getId();
			toShowLoadingDialog();
			new LoginService(this, this).toRequestNet(mReplaceListParamsModels, ReplaceListResultModels.class, requestCode);
		}
	}
	
	/** 发布列表获取 */
	private void toRequestReleaseList(int pageIndex, int requestCode) {
		mReleaseListParamsModels.PageIndex = String.valueOf(pageIndex);
		if(!AppContext.isLogin()) {
			ShowDialogTool.showCenterToast(this, "请登录！");
		} else {
			mReleaseListParamsModels.uid = AppContext.mLoginResultModels.getId();
			toShowLoadingDialog();
			new LoginService(this, this).toRequestNet(mReleaseListParamsModels, ReleaseListResultModels.class, requestCode);
		} 
	}
	/** 提问列表获取 */
	private void toRequestQuestionList(int pageIndex, int requestCode) {
		// Unlike the other three request methods, this one writes the page index only after the
		// login check passes.
		if(!AppContext.isLogin()) {
			ShowDialogTool.showCenterToast(this, "请登录！");
		} else {
			mAskQuestionListParamsModels.PageIndex = String.valueOf(pageIndex);
			mAskQuestionListParamsModels.uid = AppContext.mLoginResultModels.getId();
			toShowLoadingDialog();
			new LoginService(this, this).toRequestNet(mAskQuestionListParamsModels, AskQuestionListResultModels.class, requestCode);
		}
	}
	
	@Override
	public void onRequestSuccess(Message msg) {
		// super runs first. Then msg.what selects the branch, and msg.obj is cast to the model
		// class that was requested with that code.
		super.onRequestSuccess(msg);
		switch (msg.what) {
			case REQUEST_ATTENTION_LIST: {
				AttentionListResultModels mbean=(AttentionListResultModels)msg.obj;
				// Only status 100 is handled as a good reply.
				if(mbean.getStatus() == 100) {
					mAttentionListResultModels=mbean;
					// An empty first page empties the rows and turns load-more off.
					if(mAttentionListResultModels.getCarlist().size() == 0) {
						mTvListEmptyOne.setVisibility(View.VISIBLE);
						mXlistOne.setPullLoadEnable(false);
						mAdapterOne.setShowData(new ArrayList<HistoryListOneAdapter.ListOneBean>());
						return;
					} else if (mAttentionListResultModels.getCarlist().size() < 10) {
						mXlistOne.setPullLoadEnable(false);
					} else {
						mXlistOne.setPullLoadEnable(true);
					}
					mTvListEmptyOne.setVisibility(View.GONE);
					
					List<AttentionListResultModels.CarMsgBean> listItem = mAttentionListResultModels.getCarlist();
					List<HistoryListOneAdapter.ListOneBean> listOne = new ArrayList<HistoryListOneAdapter.ListOneBean>();
					for(int i = 0; i < listItem.size(); i++) {
						HistoryListOneAdapter.ListOneBean bean = new HistoryListOneAdapter.ListOneBean();
						AttentionListResultModels.CarMsgBean mbeanc = listItem.get(i);
						bean.mObj = mbeanc;
						bean.picPath = mbeanc.getCarSourceImageUrl();
						bean.fullName = mbeanc.getFullName();
						bean.releaseTime = mbeanc.getReleaseTime();
						bean.mileage = mbeanc.getMileage();
						bean.cityName = mbeanc.getCityName();
						bean.sellPrice = mbeanc.getSellPrice();
						bean.sourceFrom = mbeanc.getCarSourceFrom();
						bean.personalBusiness = mbeanc.getPersonalBusiness();
						// The row id comes from getScId, and it is the id that startDelOne later
						// sends.
						bean.id = mAttentionListResultModels.getCarlist().get(i).getScId();
						listOne.add(bean);
					}
					mAdapterOne.setShowData(listOne);
				} else {
					// Clearing the cache makes the next tab-one click or resume request page one
					// again.
					mAttentionListResultModels = null;
					mTvListEmptyOne.setVisibility(View.VISIBLE);
				}
				break;
			}
			case REQUEST_TWO_LIST: {
				ReplaceListResultModels me=(ReplaceListResultModels)msg.obj;
				if(me.getStatus() == 100) {
					mReplaceListResultModels=me;
					List<ReplaceListResultModels.CompareBean> replaceBean = mReplaceListResultModels.getComparelist();
					if(replaceBean.size() == 0) {
						mXlistTwo.setPullLoadEnable(false);
						mTvListEmptyTwo.setVisibility(View.VISIBLE);
						mAdapterTwo.setShowData(new ArrayList<HistoryListTwoAdapter.ListTwoBean>());
						return;
					} else if (replaceBean.size() < 10) {
						mXlistTwo.setPullLoadEnable(false);
						mTvListEmptyTwo.setVisibility(View.GONE);
					} else {
						mXlistTwo.setPullLoadEnable(true);
						
						mTvListEmptyTwo.setVisibility(View.GONE);
					}
					List<HistoryListTwoAdapter.ListTwoBean> listTwo = new ArrayList<HistoryListTwoAdapter.ListTwoBean>();
					for(int i = 0; i < replaceBean.size(); i++) {
						HistoryListTwoAdapter.ListTwoBean mb = new HistoryListTwoAdapter.ListTwoBean();
						ReplaceListResultModels.CompareBean b=replaceBean.get(i);
						// This id serves both the delete request and the itemid extra for the
						// detail screen.
						mb.id = b.getId();
						mb.mObj = b;
						mb.picPath = b.getImageUrl();
						mb.fullName = b.getMyFullName();
						mb.releaseTime = b.getRegistrationTime();
						mb.mileage = b.getMyMileage();
						mb.cityName = b.getMyCityName();
						mb.sellPrice = b.getPriceC2BB();
						mb.time = b.getCreateTIme();
						listTwo.add(mb);
					}
					mAdapterTwo.setShowData(listTwo);
				} else {
					mReplaceListResultModels = null;
					mTvListEmptyTwo.setVisibility(View.VISIBLE);
				}
				break;
			}
				
			case REQUEST_THREE_LIST: {
				ReleaseListResultModels releasemodel =(ReleaseListResultModels)msg.obj;
				if(releasemodel.getStatus() == 100) {
					mReleaseListResultModels=releasemodel;
					if(releasemodel.getGZCarList().size() == 0) {
						mXlistThree.setPullLoadEnable(false);
						mTvListEmptyThree.setVisibility(View.VISIBLE);
						mAdapterThree.setShowData(new ArrayList<HistoryListThreeAdapter.ListThreeBean>());
						return;
					} else if (releasemodel.getGZCarList().size() < 10) {
						mXlistThree.setPullLoadEnable(false);
						mTvListEmptyThree.setVisibility(View.GONE);
					} else {
						mXlistThree.setPullLoadEnable(true);
						mTvListEmptyThree.setVisibility(View.GONE);
					}
					
					List<ReleaseListResultModels.CarBean> releaseBean =releasemodel.getGZCarList();
					List<HistoryListThreeAdapter.ListThreeBean> listThree = new ArrayList<HistoryListThreeAdapter.ListThreeBean>();
					for(int i = 0; i < releaseBean.size(); i++) {
						ReleaseListResultModels.CarBean bean = releaseBean.get(i);
						HistoryListThreeAdapter.ListThreeBean mb = new HistoryListThreeAdapter.ListThreeBean();
						// Rows of this list use the car source id as their id.
						mb.id = bean.getCarSourceID();
						mb.mObj = bean;
						mb.picPath = bean.getCarSourceImageUrl();
						mb.fullName = bean.getFullName();
						mb.personBusiness = bean.getPersonalBusiness();
						mb.releaseTime = bean.getReleaseTime();
						mb.mileage = bean.getMileage();
						mb.cityName = bean.getCityName();
						mb.sellPrice = bean.getSellPrice();
						mb.time = bean.getPublishTime();
						listThree.add(mb);
					}
					mAdapterThree.setShowData(listThree);
				} else {
					mTvListEmptyThree.setVisibility(View.VISIBLE);
				}
				break;
			}
			case REQUEST_FOUR_LIST: {
				AskQuestionListResultModels ask=(AskQuestionListResultModels)msg.obj;
				// Any status other than 100 leaves the question rows and the empty label
				// unchanged.
				if(ask.getStatus() == 100) {
					mAskQuestionListResultModels=ask;
					if(ask.getInvitationlist().size() == 0) {
						mXlistFour.setPullLoadEnable(false);
						mTvListEmptyFour.setVisibility(View.VISIBLE);
						mAdapterFour.setShowData(new ArrayList<HistoryListFourAdapter.ListFourBean>());
						return;
					} else if (ask.getInvitationlist().size() < 10) {
						mXlistFour.setPullLoadEnable(false);
						mTvListEmptyFour.setVisibility(View.GONE);
					} else {
						mXlistFour.setPullLoadEnable(true);
						mTvListEmptyFour.setVisibility(View.GONE);
					}
					List<HistoryListFourAdapter.ListFourBean> listFour = new ArrayList<HistoryListFourAdapter.ListFourBean>();
					List<AskQuestionListResultModels.ItemBean> item = ask.getInvitationlist();
					for(int i = 0; i < item.size(); i++) {
						HistoryListFourAdapter.ListFourBean m = new HistoryListFourAdapter.ListFourBean();
						AskQuestionListResultModels.ItemBean b=item.get(i);
						m.quesition = b.getInvitationTitle();
						m.mObj = b;
						m.date = b.getInviationDate();
						m.status = b.getStatusInfo();
						// Rows whose status text is exactly "已审核" are not editable. Every other
						// status, including null, marks the row editable.
						if("已审核".equals(m.status)) {
							m.editStatus = false;
						} else {
							m.editStatus = true;
						}
						listFour.add(m);
					}
					mAdapterFour.setShowData(listFour);
				}
				break;
			}

			// Load-more replies append rows with addShowData and never touch the empty label. An
			// empty page only turns load-more off.
			case REQUEST_ATTENTION_LIST_LOAD: {
				AttentionListResultModels loadOne=(AttentionListResultModels)msg.obj;
				if(loadOne.getStatus() == 100) {
					mAttentionListResultModels=loadOne;
					if(loadOne.getCarlist().size() == 0) {
						mXlistOne.setPullLoadEnable(false);
						return;
					} else if (loadOne.getCarlist().size() < 10) {
						mXlistOne.setPullLoadEnable(false);
					} else {
						mXlistOne.setPullLoadEnable(true);
					}
					
					List<AttentionListResultModels.CarMsgBean> listItem = loadOne.getCarlist();
					List<HistoryListOneAdapter.ListOneBean> listOne = new ArrayList<HistoryListOneAdapter.ListOneBean>();
					for(int i = 0; i < listItem.size(); i++) {
						HistoryListOneAdapter.ListOneBean bean = new HistoryListOneAdapter.ListOneBean();
						AttentionListResultModels.CarMsgBean mbeanc = listItem.get(i);
						bean.mObj = mbeanc;
						bean.picPath = mbeanc.getCarSourceImageUrl();
						bean.fullName = mbeanc.getFullName();
						bean.releaseTime = mbeanc.getReleaseTime();
						bean.mileage = mbeanc.getMileage();
						bean.cityName = mbeanc.getCityName();
						bean.sellPrice = mbeanc.getSellPrice();
						bean.sourceFrom = mbeanc.getCarSourceFrom();
						bean.personalBusiness = mbeanc.getPersonalBusiness();
						bean.id = mAttentionListResultModels.getCarlist().get(i).getScId();
						listOne.add(bean);
					}
					mAdapterOne.addShowData(listOne);
					break;
				}
				break;
			}
			case REQUEST_TWO_LIST_LOAD: {
				ReplaceListResultModels loadTwo=(ReplaceListResultModels)msg.obj;
				if(loadTwo.getStatus() == 100) {
					mReplaceListResultModels=loadTwo;
					List<ReplaceListResultModels.CompareBean> replaceBean = loadTwo.getComparelist();
					if(replaceBean.size() == 0) {
						mXlistTwo.setPullLoadEnable(false);
						return;
					} else if (replaceBean.size() < 10) {
						mXlistTwo.setPullLoadEnable(false);
					} else {
						mXlistTwo.setPullLoadEnable(true);
					}
					List<HistoryListTwoAdapter.ListTwoBean> listTwo = new ArrayList<HistoryListTwoAdapter.ListTwoBean>();
					for(int i = 0; i < replaceBean.size(); i++) {
						HistoryListTwoAdapter.ListTwoBean mb = new HistoryListTwoAdapter.ListTwoBean();
						ReplaceListResultModels.CompareBean b=replaceBean.get(i);
						mb.id = b.getId();
						mb.mObj = b;
						mb.picPath = b.getImageUrl();
						mb.fullName = b.getMyFullName();
						mb.releaseTime = b.getRegistrationTime();
						mb.mileage = b.getMyMileage();
						mb.cityName = b.getMyCityName();
						mb.sellPrice = b.getPriceC2BB();
						mb.time = b.getCreateTIme();
						listTwo.add(mb);
					}
					mAdapterTwo.addShowData(listTwo);
					break;
				}
				break;
			}
				
			case REQUEST_THREE_LIST_LOAD: {
				ReleaseListResultModels loadThree=(ReleaseListResultModels)msg.obj;
				if(loadThree.getStatus() == 100) {
					mReleaseListResultModels=loadThree;
					
					if(loadThree.getGZCarList().size() == 0) {
						mXlistThree.setPullLoadEnable(false);
						return;
					} else if (loadThree.getGZCarList().size() < 10) {
						mXlistThree.setPullLoadEnable(false);
					} else {
						mXlistThree.setPullLoadEnable(true);
					}
					List<ReleaseListResultModels.CarBean> releaseBean = loadThree.getGZCarList();
					List<HistoryListThreeAdapter.ListThreeBean> listThree = new ArrayList<HistoryListThreeAdapter.ListThreeBean>();
					for(int i = 0; i < releaseBean.size(); i++) {
						ReleaseListResultModels.CarBean bean = releaseBean.get(i);
						HistoryListThreeAdapter.ListThreeBean mb = new HistoryListThreeAdapter.ListThreeBean();
						mb.id = bean.getCarSourceID();
						mb.mObj = bean;
						mb.picPath = bean.getCarSourceImageUrl();
						mb.fullName = bean.getFullName();
						mb.personBusiness = bean.getPersonalBusiness();
						mb.releaseTime = bean.getReleaseTime();
						mb.mileage = bean.getMileage();
						mb.cityName = bean.getCityName();
						mb.sellPrice = bean.getSellPrice();
						mb.time = bean.getPublishTime();
						listThree.add(mb);
					}
					mAdapterThree.addShowData(listThree);
					break;
				}
				break;
			}
				
			case REQUEST_FOUR_LIST_LOAD: {
				AskQuestionListResultModels loadFour=(AskQuestionListResultModels)msg.obj;
				if(loadFour.getStatus() == 100) {
					mAskQuestionListResultModels=loadFour;
					if(loadFour.getInvitationlist().size() == 0) {
						mXlistFour.setPullLoadEnable(false);
						return;
					} else if (loadFour.getInvitationlist().size() < 10) {
						mXlistFour.setPullLoadEnable(false);
					} else {
						mXlistFour.setPullLoadEnable(true);
					}
					List<HistoryListFourAdapter.ListFourBean> listFour = new ArrayList<HistoryListFourAdapter.ListFourBean>();
					List<AskQuestionListResultModels.ItemBean> item = loadFour.getInvitationlist();
					for(int i = 0; i < item.size(); i++) {
						HistoryListFourAdapter.ListFourBean m = new HistoryListFourAdapter.ListFourBean();
						AskQuestionListResultModels.ItemBean b=item.get(i);
						m.quesition = b.getInvitationTitle();
						m.mObj = b;
						m.date = b.getInviationDate();
						m.status = b.getStatusInfo();
						if("已审核".equals(m.status)) {
							m.editStatus = false;
						} else {
							m.editStatus = true;
						}
						listFour.add(m);
					}
					mAdapterFour.addShowData(listFour);
				} 
				break;
			}
			case DEL_ITEM_ONE: {
				DelConcernResult delCon=(DelConcernResult)msg.obj;
				if(delCon.getStatus() == 100){
					// Removes the position that was saved when the swipe menu item was tapped. A
					// failed status leaves the row in place.
					mAdapterOne.delItemByPosition(mDelOnePosition);
					ShowDialogTool.showCenterToast(this, "删除关注成功!");
				}else{
					ShowDialogTool.showCenterToast(this, "删除关注失败!");
				}
				break;
			}
			case DEL_ITEM_TWO: {
				DelReplaceItemResultModels delRel=(DelReplaceItemResultModels)msg.obj;
				if(delRel.getStatus() == 100){
					mAdapterTwo.delItemByPosition(mDelTwoPosition);
					ShowDialogTool.showCenterToast(this, "删除置换成功!");
				}else{
					ShowDialogTool.showCenterToast(this, "删除置换失败!");
				}
				break;
			}
			// The detail reply opens BuyCarDetailActivity with the result only on status 100.
			// Otherwise it shows the server's message.
			case R.id.request_buy_car_detail: {
				BuyCarDetailResult result = (BuyCarDetailResult) msg.obj;
				if (result.getStatus() == 100) {
					Intent in = new Intent(this, BuyCarDetailActivity.class);
					in.putExtra("get_car_detail", result);
					startActivity(in);
				} else {
					ShowDialogTool.showCenterToast(this, result.getMsg());
				}
				break;
			}
		default:
			break;
		}
	}

	@Override
	public void onRequestFault(Message msg) {
		// A failed page load (the _LOAD codes) shows no toast and the list keeps its rows; its
		// page index goes back, so the next load-more asks for the same page again.
		super.onRequestFault(msg);
		switch (msg.what) {
			case REQUEST_ATTENTION_LIST_LOAD:
				// Example: a load-more after page 2 stores "3". If it fails, the index returns to
				// "2", so the next load-more asks for page 3 again.
				mAttentionListParamsModels.setPageIndex(previousPage(mAttentionListParamsModels.getPageIndex()));
				break;
			case REQUEST_TWO_LIST_LOAD:
				mReplaceListParamsModels.pageindex = previousPage(mReplaceListParamsModels.pageindex);
				break;
			case REQUEST_THREE_LIST_LOAD:
				mReleaseListParamsModels.PageIndex = previousPage(mReleaseListParamsModels.PageIndex);
				break;
			case REQUEST_FOUR_LIST_LOAD:
				mAskQuestionListParamsModels.PageIndex = previousPage(mAskQuestionListParamsModels.PageIndex);
				break;
			case REQUEST_ATTENTION_LIST:
			case REQUEST_TWO_LIST:
			case REQUEST_THREE_LIST:
			case REQUEST_FOUR_LIST:
			case DEL_ITEM_ONE:
			case DEL_ITEM_TWO:
			case DEL_ITEM_THREE:
			case DEL_ITEM_FOUR:
			case R.id.request_buy_car_detail:
				// These failures only show a connection toast. They leave any cached list model as
				// it was, so whether a tab refetches still depends on that model being null.
				ShowDialogTool.showCenterToast(this, "无法与服务器建立连接，请重试。");
				break;
	
			default:
				break;
			}
		}
	
	/**
	 * Parses the index and subtracts one: "4" gives "3" and "1" gives "0". A null or non-numeric
	 * index throws NumberFormatException.
	 */
	private static String previousPage(String pageIndex) {
		return String.valueOf(Integer.valueOf(pageIndex) - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code matches one launch in the tap handlers: 100 from the question editor,
		// 200 from the first list's web page and 300 from the third list's. Each reload requests
		// page one, so the list is replaced rather than appended.
		switch (requestCode) {
		case 100:
			if(resultCode == 100) {
				toRequestQuestionList(1, REQUEST_FOUR_LIST);
			}
			break;
		case 200:
			if(resultCode == OtherCarDetailActivity.RESULT_RELOAD) {
				toRequestAttentionList(1, REQUEST_ATTENTION_LIST);
			}
			break;
		case 300:
			if(resultCode == OtherCarDetailActivity.RESULT_RELOAD) {
				toRequestReleaseList(1, REQUEST_THREE_LIST);
			}
			break;
		default:
			break;
		}
	}
	
	private void toRequestBuyCarDetail(BuyCarDetailParams params) {
		toShowLoadingDialog();
		// The reply arrives in onRequestSuccess with R.id.request_buy_car_detail as its code, a
		// resource id used here as a request code.
		new BuyCarService(this, this).toRequestBuyCarDetail(params, BuyCarDetailResult.class, R.id.request_buy_car_detail);
	}

}
