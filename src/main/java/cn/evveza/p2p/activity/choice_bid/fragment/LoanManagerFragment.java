/*
 * Shows the repayment schedule of the bid held by the host BidDetailActivity. initData reads that
 * bid and asks LoanPresenter for its schedule, and the answer reaches statusBack, which either
 * fills the list through showLoanManagement or shows the hint view. One touch listener, shared by
 * the root view and the list, turns drags into navigation: a downward pull at the top of the list
 * pops the back stack, and a rightward swipe switches BidMoreInfoFragment to tab 2.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.api.LoanPresenter;
import app.contract.RegisterContract;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.LoanManagerBean;

import com.xwjr.utilcode.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款管理
 */
public class LoanManagerFragment extends BaseFragment implements RegisterContract.RegisterStatusCallback {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * Read from the host activity in initData; a null bean or a null id means no request is made.
     */
    private BidDetailBean bidDetail;
    private LoanPresenter presenter;
    private List<LoanManagerBean.ResultBean> resultList;
    private BaseListAdapter adapter;
    /**
     * Shared by rootView and listView; downX, downY and needRefresh hold the state of one press.
     */
    private View.OnTouchListener touchListener;

    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        resultList = new ArrayList<>();
        presenter = new LoanPresenter(this);
        View view = View.inflate(getContext(), R.layout.fragment_loan_manager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The host must be a BidDetailActivity, otherwise this cast throws.
        bidDetail = ((BidDetailActivity) getActivity()).getBidDetailBean();
        if (bidDetail != null && bidDetail.getId() != null) {
            presenter.loadLoanManagement(bidDetail.getId()); // 展示还款操作
        }
    }

    @Override
    protected void initListener() {
        // listView上下滑动事件
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 手指按下激发
                        downX = event.getX();// 记录按下时touch位置的X取值
                        downY = event.getY();// 记录按下时touch位置的Y取值
                        // needRefresh lets each press trigger at most one navigation; the move
                        // case below clears it once a gesture is decided.
                        needRefresh = true; // 根据touch位置的变化，决定是否需要调用手势动作
                        break;
                    case MotionEvent.ACTION_MOVE:
                        try {
                            if (needRefresh) {
                                // Cleared before testing and set back only in the unmatched case,
                                // so a left swipe, or a downward drag while the list is not at the
                                // top, also ends checking until the next press.
                                needRefresh = false;
                                // Example: down at (100,100) and a move to (110,350) gives 250
                                // down and 10 across, so the fragment pops if row 0 is the first
                                // visible row; a move to (300,120) fails this test and passes the
                                // right-swipe test, with 200 across and 20 down.
                                if (event.getY() - downY > 200 && Math.abs(event.getX() - downX) < 100) {
                                    int position = listView.getFirstVisiblePosition();
                                    if (position == 0) {
                                        getFragmentManager().popBackStack(); // 返回
                                    }
                                } else if ((event.getX() - downX > 150) && Math.abs(event.getY() - downY) < 100) {
                                    // 向右滑动
                                    ((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).showTab(2);
                                    ((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).updateTabs(2);
                                } else if ((downX - event.getX() > 150) && Math.abs(event.getY() - downY) < 100) {
                                    // 向左滑动
                                } else {
                                    // 其他情况不做处理
                                    needRefresh = true;
                                }
                            }
                        } catch (Exception e) {
                            // If frameLayout holds no BidMoreInfoFragment, or holds a different
                            // fragment, the failure ends here and does not break the touch
                            // handling.
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning false leaves the event to the view, so the list still scrolls while
                // gestures are watched.
                return false;
            }
        };
        // rootView添加touch事件
        rootView.setOnTouchListener(touchListener);
        // 添加touch事件
        listView.setOnTouchListener(touchListener);
    }

    @Override
    public void statusBack(int requestCode, Object result) {
        try {
            switch (requestCode) {
                case 5131: // 还款管理
                    // Replaces resultList with the new data; showLoanManagement then builds a
                    // fresh adapter over it for each result.
                    resultList = ((LoanManagerBean) result).getData();
                    listView.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    showLoanManagement();
                    break;
                case 5132:   // 还款管理失败
                    // Only the hint is shown; the list keeps whatever visibility it had.
                    tvHint.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            // A result of the wrong type, or views that are already unbound, lands here and only
            // shows a toast.
            ToastUtils.showShortToast(R.string.error_data_deal);
        }
    }

    /**
     * 展示listView
     */
    private void showLoanManagement() {
        // Each result gets a new adapter that binds every LoanManagerBean.ResultBean to one
        // listview_loan_manager row.
        adapter = new BaseListAdapter<LoanManagerBean.ResultBean>(getContext(), resultList, R.layout.listview_loan_manager) {
            @Override
            public void convert(ViewHolder holder, final LoanManagerBean.ResultBean resultListBean) {
                // A failure while filling a row is printed and leaves that row partly set, without
                // stopping the other rows.
                try {
                    TextView tvDescription1 = (TextView) holder.findView(R.id.tv_description1);
                    TextView tvDescription2 = (TextView) holder.findView(R.id.tv_description2);
                    TextView tvDescription3 = (TextView) holder.findView(R.id.tv_description3);
                    TextView tvDescription4 = (TextView) holder.findView(R.id.tv_description4);
                    TextView tvDescription5 = (TextView) holder.findView(R.id.tv_description5);
                    TextView tvDescription6 = (TextView) holder.findView(R.id.tv_description6);
                    TextView tvData1 = (TextView) holder.findView(R.id.tv_data1);
                    TextView tvData2 = (TextView) holder.findView(R.id.tv_data2);
                    TextView tvData3 = (TextView) holder.findView(R.id.tv_data3);
                    TextView tvData4 = (TextView) holder.findView(R.id.tv_data4);
                    TextView tvData5 = (TextView) holder.findView(R.id.tv_data5);
                    TextView tvData6 = (TextView) holder.findView(R.id.tv_data6);
                    TextView tvTime = (TextView) holder.findView(R.id.tv_time);
                    // Each row shows the date text, then six description and data pairs matched by
                    // index.
                    tvTime.setText(resultListBean.getCallDateDescription());

                    tvDescription1.setText(resultListBean.getDescription1());
                    tvDescription2.setText(resultListBean.getDescription2());
                    tvDescription3.setText(resultListBean.getDescription3());
                    tvDescription4.setText(resultListBean.getDescription4());
                    tvDescription5.setText(resultListBean.getDescription5());
                    tvDescription6.setText(resultListBean.getDescription6());
                    tvData1.setText(resultListBean.getData1());
                    tvData2.setText(resultListBean.getData2());
                    tvData3.setText(resultListBean.getData3());
                    tvData4.setText(resultListBean.getData4());
                    tvData5.setText(resultListBean.getData5());
                    tvData6.setText(resultListBean.getData6());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listView and tvHint, after which statusBack's catch handles any late results.
        ButterKnife.unbind(this);
    }
}
