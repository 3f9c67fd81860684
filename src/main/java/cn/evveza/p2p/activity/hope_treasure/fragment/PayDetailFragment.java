/*
 * Shows a paged trade history in a pull-to-refresh list. Requests go through ReservePresenter with
 * the current page number. Replies come back to onActivityStatus, which appends rows to tradeList,
 * moves page on, and builds or refreshes the adapter. Pull-down clears the rows and restarts at
 * page 1, while pull-up asks for the next page. Which finish call the layout gets depends on the
 * shared AppConfig.loadState string, which each gesture sets before its request.
 */
package cn.evveza.p2p.activity.hope_treasure.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.ReservePresenter;
import app.config.AppConfig;
import app.contract.ActivityContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.customview.LoadingDialog;
import cn.evveza.p2p.model.bean.TradeHistoryBean;

import com.xwjr.utilcode.customview.pullableview.PullToRefreshLayout;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 交易明细
 */
public class PayDetailFragment extends BaseFragment implements ActivityContract.ActivityStatusCallback {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private ReservePresenter presenter;
    /**
     * This list is handed to the adapter itself, so rows are changed here and then announced with
     * notifyDataSetChanged.
     */
    private List<TradeHistoryBean.ResultBean> tradeList;
    private BaseListAdapter adapter;
    /**
     * Set once showList has built the adapter. Until then the adapter field is null and requests
     * show the loading dialog.
     */
    private boolean hasAdapter;
    /**
     * Next page to request, starting at 1. It rises by one for each non-empty page received.
     */
    private int page = 1;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        tradeList = new ArrayList<>();
        presenter = new ReservePresenter(this);
        View view = View.inflate(getActivity(), R.layout.fragment_trade_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        requestTradeHistory();
    }

    private void requestTradeHistory() {
        if (!hasAdapter) {
            // The loading dialog only covers loads before the first list is shown; later loads
            // rely on the pull layout's own indicator. finishRefresh dismisses the dialog on each
            // handled reply.
            LoadingDialog.show();
        }
        // page goes as a string; for example, after two filled pages this asks for "3".
        presenter.loadTradeHistory(String.valueOf(page), "1");
    }

    @Override
    protected void initListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                AppConfig.loadState = "Refresh";
                // A refresh throws away the rows and goes back to page 1 before the request; the
                // list is told at once, as a failed or empty reply does not redraw it.
                tradeList.clear();
                if (hasAdapter) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                requestTradeHistory();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load more leaves page as it is, since page already points one past the last page
                // received.
                AppConfig.loadState = "Load";
                requestTradeHistory();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityStatus(int state, Object obj) {
        switch (state) {
            case 2080:
                try {
                    if (obj != null) {
                        // A reply that is not a List fails here and lands in the catch, which ends
                        // the pull as failed.
                        List<TradeHistoryBean.ResultBean> historyList = (List<TradeHistoryBean.ResultBean>) obj;
                        if (historyList.size() != 0) {
                            tradeList.addAll(historyList);
                            page++;
                            showList();
                        } else {
                            // An empty or null reply ends the pull as a success and leaves page
                            // unchanged, so pulling up again asks for the same page.
                            ToastUtils.showShortToast(R.string.no_more_data);
                            finishRefresh(0);
                        }
                    } else {
                        ToastUtils.showShortToast(R.string.no_more_data);
                        finishRefresh(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefresh(1);
                }
                break;
            case 2081:
                try {
                    // page only moves on after a page arrives, so a failure keeps it: the next load
                    // asks for the failed page again.
                    String errorMsg = (String) obj;
                    ToastUtils.showShortToast(errorMsg);
                    finishRefresh(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefresh(1);
                }
                break;
        }
    }

    private void showList() {
        if (!hasAdapter) {
            // The adapter shares tradeList, so later appends only need notifyDataSetChanged in the
            // else branch.
            adapter = new BaseListAdapter<TradeHistoryBean.ResultBean>(getContext(), tradeList, R.layout.listview_trade_history_item) {
                @Override
                public void convert(ViewHolder viewHolder, TradeHistoryBean.ResultBean bean) {
                    TextView textViewMoeny = (TextView) viewHolder.findView(R.id.textView_money);
                    TextView textViewStatus = (TextView) viewHolder.findView(R.id.textView_status);
                    TextView textViewWay = (TextView) viewHolder.findView(R.id.textView_way);
                    TextView textViewTime = (TextView) viewHolder.findView(R.id.textView_time);

                    // A row with an amount shows it in green with a plus sign, and a row with an
                    // application volume shows it in red with a minus sign. If both are set, the
                    // volume is written second and is what remains.
                    if (EmptyUtils.isNotEmpty(bean.getAmount())) {
                        textViewMoeny.setText("+" + bean.getAmount());
                        textViewMoeny.setTextColor(getResources().getColor(R.color.text_green));
                    }
                    if (EmptyUtils.isNotEmpty(bean.getApplicationVol())) {
                        textViewMoeny.setText("-" + bean.getApplicationVol());
                        textViewMoeny.setTextColor(getResources().getColor(R.color.text_red));
                    }

                    textViewStatus.setText(bean.getConfirmFlagMsgForClient());

                    // 业务代码
                    switch (bean.getBusinessCode()) {
                        case "098":// 快速转出
                            textViewWay.setText(R.string.detail_turn_out_quick);
                            break;
                        case "024":// 转出
                            textViewWay.setText(R.string.detail_turn_out_normal);
                            break;
                        case "022":// 转入
                            textViewWay.setText(R.string.detail_turn_in);
                            break;
                    }
                    // Transaction dates of exactly eight characters are reformatted by formatDate;
                    // others are shown as received.
                    textViewTime.setText(formatDate(bean.getTransactionDate()));
                }
            };
            listView.setAdapter(adapter);
            hasAdapter = true;
        } else {
            adapter.notifyDataSetChanged();
        }

        finishRefresh(0);
    }

    /**
     * 刷新加载组件
     *
     * @param state 0 成功
     *              1 失败
     */
    private void finishRefresh(int state) {
        // The layout field is null once the view is unbound, so a late reply skips it but still
        // dismisses the dialog. State 0 or 1 is passed straight through as the layout's finish
        // code, going to refreshFinish or loadmoreFinish according to the last gesture.
        if (pullToRefreshLayout != null) {
            switch (state) {
                case 0:
                    switch (AppConfig.loadState) {
                        case "Refresh":
                            pullToRefreshLayout.refreshFinish(0);
                            break;
                        case "Load":
                            pullToRefreshLayout.loadmoreFinish(0);
                            break;
                    }
                    break;
                case 1:
                    switch (AppConfig.loadState) {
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
        LoadingDialog.dismiss();
    }

    private String formatDate(String old) {
        // Splits an eight-character string into groups of 4, 2 and 2 joined by dashes; for
        // example, "12345678" becomes "1234-56-78". Any other length is returned unchanged.
        if (old.length() != 8) {
            return old;
        } else {
            return old.substring(0, 4) + "-" + old.substring(4, 6) + "-" + old.substring(6, 8);
        }
    }
}
