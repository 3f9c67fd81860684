/*
 * Shows a paged, pull-to-refresh list of bids filtered by a tab (project list or plan) and a term
 * (short, middle, long), six combinations stored as AppConfig.currentStatus 0 to 5. The
 * presenter's callbacks arrive in statusBack: code 5000 builds the six filter queries into
 * AppConfig, and 5126, 5100 and 5101 report the requested status, a page of results or a failure.
 * Tab clicks, term clicks and horizontal slides change currentStatus, and requestData sends the
 * matching query, page and status to the presenter. currentStatus and loadMode are shared static
 * AppConfig state, so code outside this class can change them too.
 */
package cn.evveza.p2p.activity.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.CallbackHost;

import adapter.BidListFactory;
import app.api.HomePresenter;
import app.bid.LoanQueryBuilder;
import app.config.AppConfig;
import app.util.ImmersiveHelper;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.model.bean.ChoiceBidListBean;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.customview.pullableview.PullableScrollView;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**首页 -> 挑项目界面*/
public class ChoiceFragment2 extends BaseFragment implements CallbackHost.StatusCallback{
	/**
	 * tabType and termType are turned into currentStatus by applyTabStatus, and syncTabFromStatus
	 * maps them back.
	 */
	private int tabType= 1;   //界面标识（1代表项目列表，2代表期望计划）
	private int termType= 0; //tab标识(0代表短期，1代表中期，2代表长期)

	/**
	 * Reset to 1 on refresh or status change, incremented on load more, and stepped back when a
	 * load fails.
	 */
	private int pageIndex = 1;    	 //请求的页码
	/**
	 * An empty list on arrival of a 5100 result marks a first page, so it must be cleared before
	 * any fresh request.
	 */
	private List<ChoiceBidListBean.ResultsBean> bidList;

	/**
	 * Filled by callback 5126 and compared with currentStatus so a late page for another status is
	 * dropped.
	 */
	private int pendingStatus;   //当前请求对应的状态

	/**
	 * Starts at 100, outside 0 to 5, so the first applyTabStatus always sees a change and issues a
	 * request.
	 */
	private int lastStatus = 100;  //上次请求的状态

	/**
	 * Set in case 5000; decides whether refreshIfStatusChanged can reload directly or must prepare
	 * the queries first.
	 */
	private boolean initialized = false;  //查询参数是否已初始化

	private HomePresenter presenter;
	private BaseListAdapter adapter;
	@Bind(R.id.relativeLayout_errorConnect)RelativeLayout relativeLayoutErrorConnect;
	@Bind(R.id.view_statusBar)View viewStatusBar;
	@Bind(R.id.scrollView) PullableScrollView scrollView;
	@Bind(R.id.textView_hopePlan)TextView textViewHopePlan;
	@Bind(R.id.relativeLayout_hopePlan)RelativeLayout relativeLayoutHopePlan;
	@Bind(R.id.textView_choiceProject)TextView textViewChoiceProject;
	@Bind(R.id.relativeLayout_choiceProject)RelativeLayout relativeLayoutChoiceProject;
	@Bind(R.id.textView_termShort)TextView textViewTermShort;
	@Bind(R.id.textView_lineShort)TextView textViewLineShort;
	@Bind(R.id.relativeLayout_termShort)RelativeLayout relativeLayoutTermShort;
	@Bind(R.id.textView_termMiddle)TextView textViewTermMiddle;
	@Bind(R.id.textView_lineMiddle)TextView textViewLineMiddle;
	@Bind(R.id.relativeLayout_termMiddle)RelativeLayout relativeLayoutTermMiddle;
	@Bind(R.id.textView_termLong)TextView textViewTermLong;
	@Bind(R.id.textView_lineLong)TextView textViewLineLong;
	@Bind(R.id.relativeLayout_termLong)RelativeLayout relativeLayoutTermLong;

	@Bind(R.id.listView)ListView listView;
	@Bind(R.id.pullToRefreshLayout)PullToRefreshLayout pullToRefreshLayout;

	/**初始化View*/
	@Override
	protected View createView(LayoutInflater inflater) throws Exception{
		// The fragment is passed as the StatusCallback, so every presenter result comes back
		// through statusBack.
		presenter = new HomePresenter(this);
		bidList  = new ArrayList<>();
		View view = View.inflate(getActivity(), R.layout.fragment_chioce2, null);
		// The @Bind fields stay null until this call, so every method that touches views depends
		// on it having run.
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	protected void initView(){

	}

	/**初始化数据*/
	@Override
	protected void initData(){
		if (!ImmersiveHelper.isSupported()){
			viewStatusBar.setBackgroundResource(R.color.transparent33);
		}
		// The status bar placeholder is sized to window width by status bar height; without
		// immersive support it also gets a tinted background.
		ViewUtil.setViewSize(viewStatusBar, ViewUtil.getWindowWidth(), ViewUtil.getStatusBarHeight(getContext()));
		showLoadingLayout();
		listView.setVisibility(View.GONE);
		// The list stays hidden behind the loading layout until a first page arrives; query setup
		// continues in statusBack case 5000.
		presenter.prepareBidQueries();
	}

	@Override
	protected void initListener(){

		//点击项目列表
		relativeLayoutChoiceProject.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				selectTab(1);
				// Clicking the tab that is already selected leaves currentStatus unchanged, so
				// applyTabStatus sends no new request.
				applyTabStatus();
			}
		});
		//点击期望计划
		relativeLayoutHopePlan.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				selectTab(2);
				applyTabStatus();
			}
		});
		//点击期限0
		relativeLayoutTermShort.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				selectTerm(0);
				applyTabStatus();
			}
		});
		//点击期限1
		relativeLayoutTermMiddle.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				selectTerm(1);
				applyTabStatus();
			}
		});
		//点击期限2
		relativeLayoutTermLong.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				selectTerm(2);
				applyTabStatus();
			}
		});

		//刷新或加载更多
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// loadMode tells finishRefresh whether to end the pull-down or the load-more
				// indicator.
				AppConfig.loadMode = "Refresh";
				pageIndex = 1;
				// Emptying the list makes the next 5100 result take the first-page branch and
				// replace the list.
				bidList.clear();
				if (listView.getAdapter()!=null){
					((BaseListAdapter) listView.getAdapter()).notifyDataSetChanged();
				}
				requestData();
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AppConfig.loadMode = "Load";
				// The next page is appended; if it fails, finishRefresh(1) steps the index back so
				// the same page is asked for again.
				pageIndex++;
				requestData();
			}
		});

		//左右滑动切换页面
		pullToRefreshLayout.setSlideListener(new PullToRefreshLayout.SlideListener() {
			@Override
			public void leftSlide(PullToRefreshLayout pullToRefreshLayout) {
				// A left slide moves one status forward, so 2 (project, long) goes to 3 (plan,
				// short); at 5 nothing happens.
				switch (AppConfig.currentStatus) {
					case 0:
						AppConfig.currentStatus = 1;
						// The status now differs from lastStatus, so reloadData's applyTabStatus
						// resets the page to 1 and requests.
						reloadData();
						break;
					case 1:
						AppConfig.currentStatus = 2;
						reloadData();
						break;
					case 2:
						AppConfig.currentStatus = 3;
						reloadData();
						break;
					case 3:
						AppConfig.currentStatus = 4;
						reloadData();
						break;
					case 4:
						AppConfig.currentStatus = 5;
						reloadData();
						break;
				}
			}

			@Override
			public void rightSlide(PullToRefreshLayout pullToRefreshLayout) {
				// A right slide moves one status back; at 0 nothing happens.
				switch (AppConfig.currentStatus) {
					case 1:
						AppConfig.currentStatus = 0;
						reloadData();
						break;
					case 2:
						AppConfig.currentStatus = 1;
						reloadData();
						break;
					case 3:
						AppConfig.currentStatus = 2;
						reloadData();
						break;
					case 4:
						AppConfig.currentStatus = 3;
						reloadData();
						break;
					case 5:
						AppConfig.currentStatus = 4;
						reloadData();
						break;
				}
			}
		});
	}

	/**监听和处理传递过来的Message*/
	@Override
	public void statusBack(int type, Object msg) {
		switch (type) {
			//初始化查询参数，并加载数据
			case 5000:
				try {
					// Set first, so it stays true even if building a query below throws.
					initialized = true;
					// The last argument is 0 for the three project queries and 1 for the three
					// plan queries; the first two arguments change with the term.
					AppConfig.projectShortQuery = new LoanQueryBuilder().getFilteredQuery(0, "3", 0);
					AppConfig.projectMiddleQuery = new LoanQueryBuilder().getFilteredQuery(3, "6", 0);
					AppConfig.projectLongQuery = new LoanQueryBuilder().getFilteredQuery(6, "", 0);
					AppConfig.planShortQuery = new LoanQueryBuilder().getFilteredQuery(0, "3", 1);
					AppConfig.planMiddleQuery = new LoanQueryBuilder().getFilteredQuery(3, "6", 1);
					AppConfig.planLongQuery = new LoanQueryBuilder().getFilteredQuery(6, "", 1);
					// On the first call lastStatus is still 100, so this always leads to a request
					// for the current status.
					reloadData();
				}catch (Exception e){
					ToastUtils.showShortToast(R.string.error_data_deal);
					e.printStackTrace();
				}
				break;

			/*请求数据成功后的回调*/
			case 5100:
				try {
					//只显示与当前状态对应的数据，避免快速切换时显示错误内容；控件已解绑（页面已销毁）时不处理
					if (pendingStatus == AppConfig.currentStatus && listView != null) {
						relativeLayoutErrorConnect.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// An empty list means a first page: the adapter is set once with an empty
						// list, then again with the received list.
						if (bidList.size() == 0) {
							//默认无内容显示
							BidListFactory.setBidAdapter(getActivity(), listView, adapter, new ArrayList<ChoiceBidListBean.ResultsBean>());
							// bidList now refers to the received list object itself, so later
							// appends and clears change that list.
							bidList = (List<ChoiceBidListBean.ResultsBean>) msg;
							BidListFactory.setBidAdapter(getActivity(), listView, adapter, bidList);
							//滑动到顶部
							scrollView.post(new Runnable() {
								@Override
								public void run() {
									try {
										scrollView.fullScroll(ScrollView.FOCUS_UP);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						} else {
							// A non-empty list means a later page, which is appended and shown
							// through the adapter already on the list.
							bidList.addAll((List<ChoiceBidListBean.ResultsBean>) msg);
							if (listView.getAdapter()!=null){
								((BaseListAdapter) listView.getAdapter()).notifyDataSetChanged();
							}
						}
						dismissLoadingLayout();
						listView.setVisibility(View.VISIBLE);
						// 0 marks success: the list is resized and the indicator named by loadMode
						// is finished.
						finishRefresh(0);
					}
				}catch (Exception e){
					ToastUtils.showShortToast(R.string.error_data_deal);
					e.printStackTrace();
				}
				break;

			//未取到数据，提示网络连接失败
			case 5101:
				try {
					//控件已解绑（页面已销毁）时不处理
					if (listView != null) {
						relativeLayoutErrorConnect.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						// 1 marks failure, which also rolls back pageIndex for a failed load more.
						finishRefresh(1);
					}
				}catch (Exception e){
					ToastUtils.showShortToast(R.string.error_data_deal);
					e.printStackTrace();
				}
				break;

			//获取当前需要请求数据的状态，用于判断返回的内容是否需要显示
			case 5126:
				try {
					// A msg that is not an Integer throws here and ends in the error toast.
					pendingStatus = (int) msg;
				}catch (Exception e){
					ToastUtils.showShortToast(R.string.error_data_deal);
					e.printStackTrace();
				}
				break;
		}
	}

	/*取消绑定*/
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the view fields are null, which the checks in cases 5100 and 5101 and in
		// finishRefresh rely on.
		ButterKnife.unbind(this);
	}

	/**状态变化时重新加载数据，查询参数未初始化时先请求初始化*/
	public void refreshIfStatusChanged() {
		// Does nothing when currentStatus still matches the last requested status; before queries
		// exist it asks the presenter to prepare them again.
		if (lastStatus != AppConfig.currentStatus) {
			if (initialized) {
				reloadData();
			} else {
				presenter.prepareBidQueries();
			}
		}
	}

	/**重新加载数据*/
	private void reloadData() {
		bidList.clear();
		if (listView.getAdapter()!=null){
			((BaseListAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
		// The tab and term are rebuilt from currentStatus so the styling matches a status changed
		// by a slide or by code outside this class.
		syncTabFromStatus();
		selectTab(tabType);
		selectTerm(termType);
		// applyTabStatus derives the same status again and requests only if it differs from
		// lastStatus.
		applyTabStatus();
	}

	/**请求相对应的数据列表*/
	public void requestData() {
		// A status outside 0 to 5 sends no request but still becomes lastStatus below.
		switch (AppConfig.currentStatus) {
			case 0:
				presenter.loadBidList(AppConfig.projectShortQuery, pageIndex, AppConfig.currentStatus);
				break;
			case 1:
				presenter.loadBidList(AppConfig.projectMiddleQuery, pageIndex, AppConfig.currentStatus);
				break;
			case 2:
				presenter.loadBidList(AppConfig.projectLongQuery, pageIndex, AppConfig.currentStatus);
				break;
			case 3:
				presenter.loadBidList(AppConfig.planShortQuery, pageIndex, AppConfig.currentStatus);
				break;
			case 4:
				presenter.loadBidList(AppConfig.planMiddleQuery, pageIndex, AppConfig.currentStatus);
				break;
			case 5:
				presenter.loadBidList(AppConfig.planLongQuery, pageIndex, AppConfig.currentStatus);
				break;
		}
		lastStatus = AppConfig.currentStatus;
	}

	/**切换项目列表/期望计划标签的选中样式*/
	public void selectTab(int tab) {
		// Both tabs are reset to the unselected style first, so exactly one ends up highlighted.
		textViewChoiceProject.setTextColor(getResources().getColor(R.color.text333));
		textViewChoiceProject.setBackgroundColor(getResources().getColor(R.color.white));
		textViewHopePlan.setTextColor(getResources().getColor(R.color.text333));
		textViewHopePlan.setBackgroundColor(getResources().getColor(R.color.white));
		// Any value other than 2 selects the project tab, so tabType is always 1 or 2 afterwards.
		switch (tab) {
			case 2:
				tabType = 2;
				textViewHopePlan.setTextColor(getResources().getColor(R.color.white));
				textViewHopePlan.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radius_orange));
				break;
			default:
				tabType = 1;
				textViewChoiceProject.setTextColor(getResources().getColor(R.color.white));
				textViewChoiceProject.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radius_orange));
				break;
		}
	}

	/**选择投资期限后，修改页面*/
	public void selectTerm(int term) {
		// All three terms are reset first, then one label is coloured and its underline shown.
		textViewTermShort.setTextColor(getResources().getColor(R.color.text46));
		textViewLineShort.setVisibility(View.GONE);
		textViewTermMiddle.setTextColor(getResources().getColor(R.color.text46));
		textViewLineMiddle.setVisibility(View.GONE);
		textViewTermLong.setTextColor(getResources().getColor(R.color.text46));
		textViewLineLong.setVisibility(View.GONE);

		// Any value other than 1 or 2 selects the short term, so termType is always 0, 1 or 2.
		switch (term) {
			case 1:
				termType = 1;
				textViewLineMiddle.setVisibility(View.VISIBLE);
				textViewTermMiddle.setTextColor(getResources().getColor(R.color.main_theme_orange));
				break;
			case 2:
				termType = 2;
				textViewLineLong.setVisibility(View.VISIBLE);
				textViewTermLong.setTextColor(getResources().getColor(R.color.main_theme_orange));
				break;
			default:
				termType = 0;
				textViewLineShort.setVisibility(View.VISIBLE);
				textViewTermShort.setTextColor(getResources().getColor(R.color.main_theme_orange));
				break;
		}
	}

	/**根据标签和期限计算当前状态，状态变化时才重新请求数据*/
	private void applyTabStatus() {
		// The status equals (tabType - 1) * 3 + termType; for example plan tab 2 with middle term
		// 1 gives 4.
		if (tabType == 1) {
			switch (termType) {
				case 0:
					AppConfig.currentStatus = 0;
					break;
				case 1:
					AppConfig.currentStatus = 1;
					break;
				case 2:
					AppConfig.currentStatus = 2;
					break;
			}
		} else if (tabType == 2) {
			switch (termType) {
				case 0:
					AppConfig.currentStatus = 3;
					break;
				case 1:
					AppConfig.currentStatus = 4;
					break;
				case 2:
					AppConfig.currentStatus = 5;
					break;
			}
		}

		//请求数据
		if (lastStatus != AppConfig.currentStatus) {
			bidList.clear();
			if (listView.getAdapter()!=null){
				((BaseListAdapter) listView.getAdapter()).notifyDataSetChanged();
			}
			pageIndex = 1;
			showLoadingLayout();
			listView.setVisibility(View.GONE);
			requestData();
		}
	}

	/**根据当前状态同步标签和期限
	 *
	 * 0：项目短期
	 * 1：项目中期
	 * 2：项目长期
	 * 3：计划短期
	 * 4：计划中期
	 * 5：计划长期
	 * 标识tabType和termType表示状态*/
	private void syncTabFromStatus() {
		switch (AppConfig.currentStatus) {
			case 0:
				tabType = 1;
				termType = 0;
				break;
			case 1:
				tabType = 1;
				termType = 1;
				break;
			case 2:
				tabType = 1;
				termType = 2;
				break;
			case 3:
				tabType = 2;
				termType = 0;
				break;
			case 4:
				tabType = 2;
				termType = 1;
				break;
			case 5:
				tabType = 2;
				termType = 2;
				break;
		}
	}

	/**结束刷新或加载更多，type为0表示成功，1表示失败；view销毁后不处理*/
	private void finishRefresh(int type) {
		// This is null once the views are unbound, and then nothing is done.
		if (pullToRefreshLayout != null) {
			switch (type){
				case 0:
					// The list is resized to its content before the indicator is finished.
					ViewUtil.setListViewHeight(listView);
					switch (AppConfig.loadMode) {
						case "Refresh":
							pullToRefreshLayout.refreshFinish(0);
							break;
						case "Load":
							pullToRefreshLayout.loadmoreFinish(0);
							break;
					}
					break;
				case 1:
					// If loading page 3 fails, the index returns to 2 so the next load more asks
					// for 3 again; it never drops below 1.
					if (pageIndex>1){
						pageIndex--;
					}
					switch (AppConfig.loadMode) {
						case "Refresh":
							pullToRefreshLayout.refreshFinish(1);
							break;
						case "Load":
							pullToRefreshLayout.loadmoreFinish(1);
							break;
					}
					break;
			}
		}
	}
}
