/*
 * Lists bids of AppConfig.hopePlanType page by page from HomePresenter, with pull-to-refresh,
 * load-more and tap-to-open. createView resets paging and initData requests page 1. statusBack
 * takes each answer and replaces or appends to bidList; showBidList then attaches or updates the
 * adapter, and finishRefresh ends the gesture. The gesture to end is chosen by the static
 * AppConfig.refreshMode string set by the listeners, a failed later page rolls pageNo back, and
 * replies that arrive after the views are unbound are ignored.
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
 * 惠客计划
 */
public class HopePlanFragment extends BaseFragment implements CallbackHost.StatusCallback {
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.myListView)
    ListView myListView;
    /**
     * Current page; load-more adds one, and a failure of a later page subtracts it again.
     */
    private int pageNo;
    private List<ChoiceBidListBean.ResultsBean> bidList;
    private BaseListAdapter adapter;
    private HomePresenter presenter;
    /**
     * While false, a list result becomes bidList and a new adapter is attached; once true, results
     * are appended.
     */
    private boolean adapterReady;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        presenter = new HomePresenter(this);
        bidList = new ArrayList<>();
        adapterReady = false;
        pageNo = 1;
        // Both bound ids must exist in this layout or binding fails.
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
            // The initial request passes true; refresh and load-more pass false.
            presenter.onFilterSelected(AppConfig.hopePlanType, pageNo, true);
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
                bidList.clear();
                pageNo = 1;
                // With the flag reset, the first page's reply replaces the emptied list rather
                // than adding to it.
                adapterReady = false;
                presenter.onFilterSelected(AppConfig.hopePlanType, pageNo, false);
            }

            // 加载
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                AppConfig.refreshMode = "Load";
                // Example: when pages 1 to 3 are shown, this asks for page 4; a failure brings
                // pageNo back to 3, so the next pull retries page 4.
                pageNo = pageNo + 1;
                presenter.onFilterSelected(AppConfig.hopePlanType, pageNo, false);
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
                        // A release within 100 px of the press on both axes is a tap; e.g.
                        // (200,400) to (230,520) moves 120 vertically and is ignored as a drag.
                        if (Math.abs(event.getX() - downX) < 100 && Math.abs(event.getY() - downY) < 100) {
                            int position = myListView.pointToPosition((int) event.getX(), (int) event.getY());
                            // 点在列表项之外或列表已清空时不跳转
                            if (position >= 0 && position < bidList.size()) {
                                // 跳转至标的详情
                                Intent intent = new Intent(getContext(), BidDetailActivity.class);
                                // The extra carries the id of the bean at the tapped position.
                                intent.putExtra("bid_id", bidList.get(position).getId());
                                getContext().startActivity(intent);
                            }
                        }
                        break;
                }
                // Consuming every event keeps the ListView's own touch handling from running, so
                // this listener alone turns presses into taps.
                return true;
            }
        };
        myListView.setOnTouchListener(touchListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void statusBack(int requestCode, Object result) {
        // Unlike ChoiceProjectFragment there is no try/catch here, so a result of the wrong type
        // throws ClassCastException to the caller.
        // 页面已离开（控件已解绑）后到达的结果不再处理
        if (myListView == null) {
            return;
        }
        switch (requestCode) {
            case 5010:   // 获取定制的项目列表
                if (!adapterReady) {
                    // After a refresh, the emptied list object is dropped and the reply's list
                    // takes its place.
                    bidList = (List<ChoiceBidListBean.ResultsBean>) result;
                } else {
                    bidList.addAll((List<ChoiceBidListBean.ResultsBean>) result);
                }
                showBidList();
                break;
            case 5011: // 获取定制的项目列表失败
                finishRefresh(1);
                break;
        }
        // Hidden after every reply that passes the guard, whether its code matched or not.
        dismissLoadingLayout();
    }

    /**
     * 设置或刷新列表适配器并结束刷新
     */
    private void showBidList() {
        if (!adapterReady) {
            // The factory receives bidList and attaches the adapter to myListView; later pages
            // only notify.
            BidListFactory.setChoiceBidAdapter(getContext(), myListView, adapter, bidList);
            adapterReady = true;
        } else {
            ((BaseListAdapter) myListView.getAdapter()).notifyDataSetChanged();
            onResume();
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
                    // pageNo stays at least 1, so a failed refresh of page 1 leaves it unchanged.
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                    // refreshMode is shared static state; whichever listener ran last decides
                    // which gesture ends.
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
