/*
 * Shows a paged list of bids with pull-to-refresh and load-more, and opens a bid's detail screen
 * when a row is tapped. createView resets the paging state, initData asks HomePresenter for page
 * 1, and the pull listener requests page 1 again or the next page. Results come back through
 * statusBack: code 5010 carries a page of beans that replaces or extends bidList before
 * bindAdapter shows it, and 5011 reports a failure. finishRefresh closes the pull indicator named
 * by the shared AppConfig.refreshAction and, on failure, steps page back.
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

public class TransferFragment extends BaseFragment implements CallbackHost.StatusCallback {

    private HomePresenter presenter;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.myListView)
    ListView myListView;
    /**
     * Rows behind the list: the first page's result replaces it outright, later pages are
     * appended, and the tap handler reads the bid id from it by position.
     */
    private List<ChoiceBidListBean.ResultsBean> bidList;
    /**
     * True once BidListFactory has given the list view an adapter; while false, the next 5010
     * result replaces bidList instead of appending to it.
     */
    private boolean adapterBound;
    private BaseListAdapter adapter;
    /**
     * One-based page number of the latest request; raised before a load-more call and lowered
     * again if that call fails.
     */
    private int page;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        // State is reset on each view creation, so a recreated view starts again from page 1 with
        // no adapter.
        presenter = new HomePresenter(this);
        bidList = new ArrayList<>();
        adapterBound = false;
        page = 1;
        View view = View.inflate(getContext(), R.layout.fragment_hope_plan, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When an adapter is already bound, the adapter field is set on the list instead of
        // fetching again; otherwise the loading layout stays up until statusBack dismisses it.
        if (adapterBound) {
            myListView.setAdapter(adapter);
        } else {
            showLoadingLayout();
            // The third argument is true only on this first request and false on every call from
            // the pull listener.
            presenter.onFilterSelected(AppConfig.bidType, page, true);
        }
    }

    @Override
    protected void initListener() {
        // 上拉加载，下拉刷新监听
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                AppConfig.refreshAction = "Refresh";
                // Clearing adapterBound makes the incoming page 1 replace bidList and makes
                // bindAdapter ask the factory for a new adapter.
                bidList.clear();
                adapterBound = false;
                page = 1;
                presenter.onFilterSelected(AppConfig.bidType, page, false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                AppConfig.refreshAction = "Load";
                // Example: after pages 1 and 2 this requests page 3; if that fails,
                // finishRefresh(1) puts page back to 2, so the next pull asks for 3 again.
                page++;
                presenter.onFilterSelected(AppConfig.bidType, page, false);
            }
        });

        // 触摸监听
        myListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    // 按下视图
                    case MotionEvent.ACTION_DOWN:
                        // 获取按下的X坐标
                        downX = event.getX();
                        // 获取按下的Y坐标
                        downY = event.getY();
                        // 需要刷新数据
                        needRefresh = true;
                        break;

                    // A tap is a press and release less than 100 pixels apart on both axes: down
                    // at (200, 300) and up at (250, 380) opens a bid, while up at (200, 420) moves
                    // 120 vertically and is ignored.
                    case MotionEvent.ACTION_UP:
                        // 如果按下到抬起坐标偏移不超过100，则为点击事件
                        if ((Math.abs((event.getX() - downX)) < 100) && (Math.abs(
                                (event.getY() - downY)) < 100)) {
                            // pointToPosition gives -1 for a point outside every row, and the
                            // bounds check also skips positions past the end of bidList.
                            int position = myListView.pointToPosition((int) event.getX(), (int) event.getY());
                            // 点在列表项之外时不跳转
                            if (position >= 0 && position < bidList.size()) {
                                Intent intent = new Intent(getContext(), BidDetailActivity.class);
                                intent.putExtra("bid_id", bidList.get(position).getId());
                                getContext().startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch event, so the list's own scrolling and item
                // clicks never run; selection happens only in the ACTION_UP branch above.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why finishRefresh checks pullToRefreshLayout before
        // using it.
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("unchecked")
    @Override public void statusBack(int which, Object result) {
        try {
            switch (which) {
                case 5010:
                    // Before an adapter exists, the result list itself becomes bidList; afterwards
                    // its items are appended, so 10 rows plus a 10-row second page give 20.
                    if (!adapterBound) {
                        bidList = (List<ChoiceBidListBean.ResultsBean>) result;
                    } else {
                        bidList.addAll((List<ChoiceBidListBean.ResultsBean>) result);
                    }
                    bindAdapter();
                    break;

                // Failure code: closes the pull indicator with a failure status and rolls back a
                // load-more page.
                case 5011:
                    finishRefresh(1);
                    break;
            }
            // 拉取数据完成，取消Loading
            dismissLoadingLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定adapter
     */
    private void bindAdapter() {
        // The factory receives bidList and the list view and builds the adapter; later pages only
        // call notifyDataSetChanged on the list view's current adapter, so appended rows appear
        // only if that adapter reads this same bidList.
        if (!adapterBound) {
            BidListFactory.setChoiceBidAdapter(getContext(), myListView, adapter, bidList);
            adapterBound = true;
        } else {
            ((BaseListAdapter) myListView.getAdapter()).notifyDataSetChanged();
        }

        // 拉取数据完成，恢复视图
        finishRefresh(0);
    }

    /**
     * 恢复数据视图
     *
     * @param status 状态码
     */
    private void finishRefresh(int status) {
        // A callback can arrive after the view has been unbound, and then nothing is touched.
        if (pullToRefreshLayout != null) {
            switch (status) {
                case 0:
                    /**设置ListView的高度，让其不能滚动*/
                    ViewUtil.setListViewHeight(myListView);
                    // Reads the shared AppConfig.refreshAction set by the pull listener; any
                    // non-null value other than these two finishes neither indicator.
                    switch (AppConfig.refreshAction) {
                        case "Refresh":
                            // 刷新成功
                            pullToRefreshLayout.refreshFinish(0);
                            break;
                        case "Load":
                            // 加载成功
                            pullToRefreshLayout.loadmoreFinish(0);
                            break;
                    }
                    break;
                case 1:
                    // Only load-more raises page, so page 1 is never lowered and a failed refresh
                    // stays on page 1.
                    if (page > 1) {
                        page--;
                    }
                    switch (AppConfig.refreshAction) {
                        case "Refresh":
                            // 刷新失败
                            pullToRefreshLayout.refreshFinish(1);
                            break;
                        case "Load":
                            // 加载失败
                            pullToRefreshLayout.loadmoreFinish(1);
                            break;
                    }
                    break;
            }
        }
    }
}
