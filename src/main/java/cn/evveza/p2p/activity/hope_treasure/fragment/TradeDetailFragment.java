/*
 * Shows a paged trade history list with pull to refresh and load more. initData and both gestures
 * go through requestTradeHistory, which asks the presenter for page pageIndex. The reply comes
 * back in onActivityStatus: code 2080 appends rows and advances the page, and code 2081 shows an
 * error message. Every handled reply ends in finishRefresh, which closes the pending gesture
 * according to the static AppConfig.loadType and dismisses the loading dialog. The adapter is
 * built on the first non-empty page, and later pages only notify it.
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

public class TradeDetailFragment extends BaseFragment implements ActivityContract.ActivityStatusCallback {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private ReservePresenter tradePresenter;
    /**
     * Next page to ask for, starting at 1; it goes up by one only after a page with rows arrives.
     */
    private int pageIndex = 1;
    /**
     * Refresh clears this list and each reply with rows appends to it; the adapter is built over
     * this same list.
     */
    private List<TradeHistoryBean.ResultBean> trades;
    /**
     * Set once the first non-empty page has built the adapter; it also decides whether requests
     * show the loading dialog.
     */
    private boolean adapterInitialized;
    private BaseListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        trades = new ArrayList();
        tradePresenter = new ReservePresenter(this);
        View rootView = View.inflate(getActivity(), R.layout.fragment_trade_detail, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        requestTradeHistory();
    }

    // Requests the current page; the loading dialog is shown only before the list exists
    private void requestTradeHistory() {
        if (!adapterInitialized) {
            LoadingDialog.show();
        }
        tradePresenter.loadTradeHistory(String.valueOf(pageIndex), "0");
    }

    @Override
    protected void initListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // loadType is a shared static read later by finishRefresh, so it is set before the
                // request to make the reply close the right gesture.
                AppConfig.loadType = "Refresh";
                // Refresh drops the old rows and restarts from page 1 so pages are not appended
                // twice; the list is told at once, as a failed or empty reply does not redraw it.
                trades.clear();
                if (adapterInitialized) {
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                requestTradeHistory();
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // No reset here: after pages 1 and 2 have arrived, pageIndex is 3, so load more
                // asks for page 3.
                AppConfig.loadType = "Load";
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
    public void onActivityStatus(int code, Object json) {
        try {
            switch (code) {
                case 2080:
                    // A null or empty list counts as no more data; the gesture is finished as
                    // succeeded, and both the rows and pageIndex stay as they were.
                    if (json == null || ((List<TradeHistoryBean.ResultBean>) json).size() == 0) {
                        ToastUtils.showShortToast(R.string.no_more_data);
                        finishRefresh(0);
                    } else {
                        // An unchecked cast; a reply that is not a list throws here and is
                        // finished as failed by the catch below.
                        trades.addAll((List<TradeHistoryBean.ResultBean>) json);
                        pageIndex++;
                        showList();
                    }
                    break;
                case 2081:
                    // pageIndex only moves on after rows arrive, so a failure keeps it: the next
                    // load asks for the failed page again.
                    String result = (String) json;
                    ToastUtils.showShortToast(result);
                    finishRefresh(1);
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling a reply still ends the gesture as failed and dismisses
            // the dialog.
            e.printStackTrace();
            finishRefresh(1);
        }
    }

    private void showList() {
        if (!adapterInitialized) {
            // Built only on the first page with rows; later pages fall through to
            // notifyDataSetChanged.
            adapter = new BaseListAdapter<TradeHistoryBean.ResultBean>(getContext(), trades, R.layout.listview_trade_history_item) {
                @Override
                public void convert(ViewHolder holder, TradeHistoryBean.ResultBean model) {
                    TextView textViewMoney = (TextView) holder.findView(R.id.textView_money);
                    TextView textViewStatus = (TextView) holder.findView(R.id.textView_status);
                    TextView textViewWay = (TextView) holder.findView(R.id.textView_way);
                    TextView textViewTime = (TextView) holder.findView(R.id.textView_time);

                    // When both amount and applicationVol are set, the second block wins: amount
                    // "100" with an empty applicationVol shows a green "+100", but a non-empty
                    // applicationVol replaces it with red "-" and that value.
                    if (EmptyUtils.isNotEmpty(model.getAmount())) {
                        textViewMoney.setText("+" + model.getAmount());
                        textViewMoney.setTextColor(getResources().getColor(R.color.text_green));
                    }

                    if (EmptyUtils.isNotEmpty(model.getApplicationVol())) {
                        textViewMoney.setText("-" + model.getApplicationVol());
                        textViewMoney.setTextColor(getResources().getColor(R.color.text_red));
                    }

                    textViewStatus.setText(model.getConfirmFlagMsgForClient());

                    // Business codes other than these three leave textViewWay unchanged.
                    switch (model.getBusinessCode()) {
                        case "024":
                            textViewWay.setText(R.string.detail_turn_out_normal);
                            break;
                        case "098":
                            textViewWay.setText(R.string.detail_turn_out_quick);
                            break;
                        case "022":
                            textViewWay.setText(R.string.detail_turn_in);
                            break;
                    }

                    textViewTime.setText(formatDate(model.getTransactionDate()));
                }
            };
            listView.setAdapter(adapter);
            adapterInitialized = true;
        } else {
            adapter.notifyDataSetChanged();
        }

        finishRefresh(0);
    }

    // code 0 finishes the pending refresh/load as succeeded, 1 as failed
    private void finishRefresh(int code) {
        // The null check covers a reply that arrives after onDestroyView has unbound the layout.
        if (pullToRefreshLayout != null) {
            switch (code) {
                case 0:
                    // A loadType other than "Refresh" or "Load" finishes no gesture, and only the
                    // dialog is dismissed.
                    switch (AppConfig.loadType) {
                        case "Refresh":
                            pullToRefreshLayout.refreshFinish(0);
                            break;
                        case "Load":
                            pullToRefreshLayout.loadmoreFinish(0);
                            break;
                    }
                    break;
                case 1:
                    switch (AppConfig.loadType) {
                        case "Refresh":
                            pullToRefreshLayout.refreshFinish(1);
                            break;
                        case "Load":
                            pullToRefreshLayout.loadmoreFinish(1);
                            break;
                    }
            }
        }
        // Runs on every path, even when requestTradeHistory did not show the dialog.
        LoadingDialog.dismiss();
    }

    // yyyyMMdd -> yyyy-MM-dd, other values unchanged
    private String formatDate(String date) {
        // Only a length of exactly 8 is split: "ABCDEFGH" becomes "ABCD-EF-GH", and any other
        // length is returned as it is.
        if (date.length() == 8) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        }
        return date;
    }
}
