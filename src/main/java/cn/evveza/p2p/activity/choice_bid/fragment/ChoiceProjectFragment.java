/*
 * Shows a paged list of bids of AppConfig.choiceProjectType, fetched through HomePresenter, with
 * pull-to-refresh, load-more and tap-to-open. createView resets the paging state and initData asks
 * for page 1. The presenter answers through statusBack, which replaces or extends bidList and then
 * calls showBidList and finishRefresh. The static AppConfig.refreshMode string, set by the refresh
 * listener, decides which gesture finishRefresh ends, and a failed later page rolls pageNo back so
 * the next pull asks for it again.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import adapter.BidListFactory;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.api.HomePresenter;
import app.config.AppConfig;
import app.contract.CallbackHost;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.model.bean.ChoiceBidListBean;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选项目
 */
public class ChoiceProjectFragment extends BaseFragment implements CallbackHost.StatusCallback {
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.myListView)
    ListView myListView;
    /**
     * Page requested last; starts at 1, grows on load-more and shrinks again when that page fails.
     */
    private int pageNo;
    private List<ChoiceBidListBean.ResultsBean> bidList;
    private BaseListAdapter adapter;
    private HomePresenter presenter;
    /**
     * False until an adapter is attached; while false, the next list result replaces bidList
     * instead of being appended.
     */
    private boolean adapterReady;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        presenter = new HomePresenter(this);
        bidList = new ArrayList<>();
        adapterReady = false;
        // Every new view starts over at page 1 with an empty list and no adapter, so initData
        // fetches afresh rather than reusing an adapter.
        pageNo = 1;
        View view = View.inflate(getContext(), R.layout.fragment_hope_plan, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (adapterReady) {
            myListView.setAdapter(adapter);
        } else {
            showLoadingLayout();
            // Only this first request passes true; the pull gestures below pass false.
            presenter.onFilterSelected(AppConfig.choiceProjectType, pageNo, true);
        }
    }

    @Override
    protected void initListener() {
        // 刷新及加载
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // 刷新
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                AppConfig.refreshMode = "Refresh";
                // Clearing the flag makes the coming result replace the list and rebuild the
                // adapter rather than append to the old rows.
                bidList.clear();
                adapterReady = false;
                pageNo = 1;
                presenter.onFilterSelected(AppConfig.choiceProjectType, pageNo, false);
            }

            // 加载
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                AppConfig.refreshMode = "Load";
                // Example: after pages 1 and 2, this asks for page 3; if that fails,
                // finishRefresh(1) sets pageNo back to 2.
                pageNo = pageNo + 1;
                presenter.onFilterSelected(AppConfig.choiceProjectType, pageNo, false);
            }
        });

        // 监听touch事件
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 手指按下激发
                        downX = event.getX();// 记录按下时touch位置的X取值
                        downY = event.getY();// 记录按下时touch位置的Y取值
                        needRefresh = true; // 根据touch位置的变化，决定是否需要调用手势动作
                        break;
                    case MotionEvent.ACTION_UP:// 手指松开激发
                        // A press counts as a tap only when the finger moved less than 100 px on
                        // each axis, e.g. down at (50,300) and up at (120,360) moves 70 and 60, so
                        // it opens the detail.
                        if (Math.abs(event.getX() - downX) < 100 && Math.abs(event.getY() - downY) < 100) {
                            // pointToPosition gives -1 when the point is not on a row, which the
                            // bounds check below rejects.
                            int position = myListView.pointToPosition((int) event.getX(), (int) event.getY());
                            // 点在列表项之外或列表已清空时不跳转
                            if (position >= 0 && position < bidList.size()) {
                                // 跳转至标的详情
                                Intent intent = new Intent(getContext(), BidDetailActivity.class);
                                intent.putExtra("bid_id", bidList.get(position).getId());
                                getContext().startActivity(intent);
                            }
                        }
                        break;
                }
                // Returning true consumes every event, so the ListView's own onTouchEvent does not
                // run and taps are resolved here instead.
                return true;
            }
        };
        myListView.setOnTouchListener(touchListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; finishRefresh checks pullToRefreshLayout for null so that results
        // arriving later do not touch it.
        ButterKnife.unbind(this);
    }

    @Override
    public void statusBack(int requestCode, Object result) {
        try {
            switch (requestCode) {
                case 5010:    // 获取定制的项目列表
                    if (!adapterReady) {
                        // The result list itself becomes bidList, and whatever the cleared list
                        // held is dropped.
                        bidList = (List<ChoiceBidListBean.ResultsBean>) result;
                    } else {
                        bidList.addAll((List<ChoiceBidListBean.ResultsBean>) result);
                    }
                    showBidList();
                    break;
                case 5011:    // 获取定制的项目列表失败
                    finishRefresh(1);
                    break;
            }
            // Runs after any request code, including unlisted ones, so the loading view is hidden
            // for every reply.
            dismissLoadingLayout();
        } catch (Exception e) {
            e.printStackTrace();
            // 处理失败时也结束加载与刷新
            dismissLoadingLayout();
            finishRefresh(1);
        }
    }

    /**
     * 设置或刷新列表适配器并结束刷新
     */
    private void showBidList() {
        if (!adapterReady) {
            // On the first result the factory attaches an adapter over bidList; after that, later
            // pages only need a change notice.
            BidListFactory.setChoiceBidAdapter(getContext(), myListView, adapter, bidList);
            adapterReady = true;
        } else {
            ((BaseListAdapter) myListView.getAdapter()).notifyDataSetChanged();
        }
        finishRefresh(0);
    }

    /**
     * pullToRefresh 完成刷新
     *
     * @param refreshResult 刷新结果（0：成功， 1：失败）
     */
    private void finishRefresh(int refreshResult) {
        if (pullToRefreshLayout != null) {
            // 更新数据 更新完后调用该方法结束刷新
            switch (refreshResult) {
                case 0:
                    ViewUtil.setListViewHeight(myListView);
                    switch (AppConfig.refreshMode) {
                        case "Refresh":
                            pullToRefreshLayout.refreshFinish(0);
                            break;
                        case "Load":
                            pullToRefreshLayout.loadmoreFinish(0);
                            break;
                    }
                    break;
                case 1:
                    // Rolls back only a failed later page, and page 1 is never decremented, e.g. a
                    // failed refresh leaves pageNo at 1.
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                    switch (AppConfig.refreshMode) {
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
