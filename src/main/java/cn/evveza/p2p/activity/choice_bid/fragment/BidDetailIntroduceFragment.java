/*
 * Shows the introduction tab of a bid detail screen. Guarantee, risk and risk-result text come
 * from the BidDetailBean held by BidDetailActivity, and a repayment list, proof images and
 * borrower details are loaded through LoanPresenter. initData fills the text sections at once and
 * sends the presenter requests. The presenter is built with this fragment as its callback, so
 * results arrive in statusBack, which switches on a work type code, keeps the payload in a field
 * and calls showRepayments, showRepaymentPlan or showImages. A touch listener on the root view
 * turns swipes into closing the panel or switching tabs of the BidMoreInfoFragment found in
 * R.id.frameLayout.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import adapter.BidProofAdapter;

import app.api.LoanPresenter;
import app.contract.RegisterContract;
import app.contract.SelectionListener;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.activity.choice_bid.ViewImageActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.BidOtherInfo;
import cn.evveza.p2p.model.bean.BidProofsBean;
import cn.evveza.p2p.model.bean.BidRepayment2Bean;
import cn.evveza.p2p.model.bean.BidRepaymentBean;

import com.xwjr.utilcode.customview.MyListView;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.ToastUtils;
import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BidDetailIntroduceFragment extends BaseFragment implements RegisterContract.RegisterStatusCallback {
    /**
     * Read from the hosting activity in initData. When it is null, all three text sections show
     * their fallback and no request is sent.
     */
    public BidDetailBean bidDetailBean;
    /**
     * Proof image records for the horizontal strip. A 5030 result replaces the whole list.
     */
    public List<BidProofsBean.DataBean.ImageBean> imageUrls;
    /**
     * URI strings taken from imageUrls in the same order, so a tapped strip position picks the
     * same image when the list is handed to ViewImageActivity.
     */
    private ArrayList<String> imageUrlList;

    @Bind(R.id.textView_guarantee)
    TextView textViewGuarantee;
    @Bind(R.id.linearLayout_guarantee)
    LinearLayout linearLayoutGuarantee;
    @Bind(R.id.textView_risk)
    TextView textViewRisk;
    @Bind(R.id.linearLayout_risk)
    LinearLayout linearLayoutRisk;
    @Bind(R.id.linearLayout_project)
    LinearLayout linearLayoutProject;
    @Bind(R.id.linearLayout_repayment)
    LinearLayout linearLayoutRepayment;
    @Bind(R.id.listView)
    MyListView myListView;
    /**
     * Shared by both repayment renderers. Whichever result is handled last replaces the adapter on
     * myListView.
     */
    private BaseListAdapter adapter;
    @Bind(R.id.imageList)
    RecyclerView imageListView;
    @Bind(R.id.textView_riskResultTitle)
    TextView textViewRiskResultTitle;
    @Bind(R.id.textView_riskResult)
    TextView textViewRiskResult;
    @Bind(R.id.linearLayout_riskResult)
    LinearLayout linearLayoutRiskResult;
    @Bind(R.id.textView_otherInfo)
    TextView textViewOtherInfo;
    @Bind(R.id.linearLayout_otherInfo)
    LinearLayout linearLayoutOtherInfo;

    /**
     * Kept as fields so each row's convert can search the full list for its own position.
     */
    private BidRepaymentBean repaymentBean;
    private BidRepayment2Bean repayment2Bean;
    /**
     * Built in createView with this fragment as the status callback, which routes every request it
     * makes back through statusBack.
     */
    private LoanPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates the two lists and the presenter before inflating, so both lists start empty rather
     * than null.
     */
    @Override
    protected View createView(LayoutInflater inflater) throws Exception {
        imageUrls = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        presenter = new LoanPresenter(this);

        View view = View.inflate(getContext(), R.layout.fragment_bid_detail_introduce, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
    }

    /**
     * Getting the bean casts getActivity() to BidDetailActivity, so this fragment only works
     * inside that activity. Guarantee and risk text walk the chain bean, loan request, field, and
     * fall back to R.string.no_this_item. The risk result block is shown only when both its title
     * and its content are non-empty.
     */
    @Override
    protected void initData() {
        bidDetailBean = ((BidDetailActivity) getActivity()).getBidDetailBean();
        if (bidDetailBean != null && bidDetailBean.getLoanRequest() != null && bidDetailBean.getLoanRequest().getGuaranteeInfo() != null &&
                EmptyUtils.isNotEmpty(bidDetailBean.getLoanRequest().getGuaranteeInfo())) {
            textViewGuarantee.setText(bidDetailBean.getLoanRequest().getGuaranteeInfo());
        } else {
            textViewGuarantee.setText(R.string.no_this_item);
        }
        if (bidDetailBean != null && bidDetailBean.getLoanRequest() != null && bidDetailBean.getLoanRequest().getRiskInfo() != null &&
                EmptyUtils.isNotEmpty(bidDetailBean.getLoanRequest().getRiskInfo())) {
            textViewRisk.setText(bidDetailBean.getLoanRequest().getRiskInfo());
        } else {
            textViewRisk.setText(R.string.no_this_item);
        }

        if (bidDetailBean != null && bidDetailBean.getLoanRequest() != null && bidDetailBean.getLoanRequest().getRiskResultBean() != null
                && EmptyUtils.isNotEmpty(bidDetailBean.getLoanRequest().getRiskResultBean().getTitle()) && EmptyUtils.isNotEmpty(bidDetailBean.getLoanRequest().getRiskResultBean().getContent())) {
            linearLayoutRiskResult.setVisibility(View.VISIBLE);
            textViewRiskResultTitle.setText(bidDetailBean.getLoanRequest().getRiskResultBean().getTitle());
            textViewRiskResult.setText(bidDetailBean.getLoanRequest().getRiskResultBean().getContent());
        } else {
            linearLayoutRiskResult.setVisibility(View.GONE);
        }

        // 接口请求
        if (bidDetailBean != null && bidDetailBean.getId() != null) {
            // Requests are sent only when the bid has an id. The loan proof request also needs the
            // loan request's own id, so a bid without one still gets its repayments and images.
            presenter.requestRepaymentPlan(bidDetailBean.getId());
            presenter.requestProofImages(bidDetailBean.getId());

            if (bidDetailBean.getLoanRequest() != null && bidDetailBean.getLoanRequest().getId() != null) {
                presenter.loadLoanProof(bidDetailBean.getLoanRequest().getId());
            }
        }
    }

    @Override
    protected void initListener() {
        // Reads the first move after a touch-down that travels far enough to act on. needRefresh
        // makes each gesture fire at most one action.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Records where the finger went down and arms the check for this
                            // gesture.
                            downX = event.getX();
                            downY = event.getY();
                            needRefresh = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            try {
                                if (needRefresh) {
                                    // Disarmed before acting, so later move events in the same
                                    // gesture do nothing once a swipe has fired.
                                    needRefresh = false;
                                    float moveX = event.getX();
                                    float moveY = event.getY();

                                    // 向下滑；关闭底部面板
                                    if (moveY - downY > 200 && Math.abs(moveX - downX) < 100) {
                                        // Worked example for a downward swipe: a touch-down at
                                        // (100,100) and a move to (130,350) give dy 250 > 200 and
                                        // |dx| 30 < 100, so the back stack is popped. A right
                                        // swipe needs dx > 150 and selects tab 0, and a left swipe
                                        // selects tab 2. Both also need |dy| < 100.
                                        getFragmentManager().popBackStack();
                                    }
                                    // 向右滑
                                    else if (moveX - downX > 150
                                            && Math.abs(moveY - downY) < 100) {
                                        ((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).showTab(0);
                                        ((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).updateTabs(0);
                                    }
                                    // 向左滑
                                    else if (downX - moveX > 150
                                            && Math.abs(moveY - downY) < 100) {
                                        ((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).showTab(2);
                                        ((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).updateTabs(2);
                                    } else {
                                        // No threshold is crossed yet, so the check is re-armed
                                        // for the next move event. For example, a move of dx 120
                                        // is below 150 and keeps waiting.
                                        needRefresh = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always returns false, so the listener only watches the gesture and the view's
                // own touch handling still runs.
                return false;
            }
        };

        rootView.setOnTouchListener(touchListener);
    }

    @Override
    public void statusBack(int workType, Object object) {
        switch (workType) {
            case 5127: // 其他信息
                try {
                    // The panel is made visible before the cast, so it stays visible even when the
                    // cast fails or dataBean is null.
                    linearLayoutOtherInfo.setVisibility(View.VISIBLE);
                    BidOtherInfo.DataBean dataBean = (BidOtherInfo.DataBean) object;
                    if (dataBean != null) {
                        // Builds six numbered lines and keeps each label even when its value is
                        // empty. Only the first five end in a newline, so there is no trailing
                        // blank line. For example, if only the industry is filled, line (1) shows
                        // its bare label and line (2) shows the industry.
                        String info = "";
                        if (!TextUtils.isEmpty(dataBean.getBorrowerTypeDisplayName())) {
                            info += "（1）借款人主体性质：" + dataBean.getBorrowerTypeDisplayName() + "\n";
                        } else {
                            info += "（1）借款人主体性质：" + "\n";
                        }
                        if (!TextUtils.isEmpty(dataBean.getBorrowerIndustryDisplayName())) {
                            info += "（2）借款人行业分类：" + dataBean.getBorrowerIndustryDisplayName() + "\n";
                        } else {
                            info += "（2）借款人行业分类：" + "\n";
                        }
                        if (!TextUtils.isEmpty(dataBean.getDebtDisplayName())) {
                            info += "（3）负债情况：" + dataBean.getDebtDisplayName() + "\n";
                        } else {
                            info += "（3）负债情况：" + "\n";
                        }
                        if (!TextUtils.isEmpty(dataBean.getCreditReportDisplayName())) {
                            info += "（4）征信报告：" + dataBean.getCreditReportDisplayName() + "\n";
                        } else {
                            info += "（4）征信报告：" + "\n";
                        }
                        if (!TextUtils.isEmpty(dataBean.getIsOverdueDisplayName())) {
                            info += "（5）借款人是否逾期：" + dataBean.getIsOverdueDisplayName() + "\n";
                        } else {
                            info += "（5）借款人是否逾期：" + "\n";
                        }
                        if (!TextUtils.isEmpty(dataBean.getOtherPlatformLoanDisplayName())) {
                            info += "（6）其他平台借款情况：" + dataBean.getOtherPlatformLoanDisplayName();
                        } else {
                            info += "（6）其他平台借款情况：";
                        }
                        textViewOtherInfo.setText(info);
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 5128: // 其他信息
                try {
                    // Hides the panel and leaves its text as it was.
                    linearLayoutOtherInfo.setVisibility(View.GONE);
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 5050: // 还款计划
                try {
                    linearLayoutRepayment.setVisibility(View.VISIBLE);
                    // showRepayments catches its own exceptions, so a payload with missing data
                    // there prints a stack trace instead of showing the toast.
                    repaymentBean = (BidRepaymentBean) object;
                    showRepayments();
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 5060: // 还款计划2
                try {
                    linearLayoutRepayment.setVisibility(View.VISIBLE);
                    // Same flow as 5050, but with the other bean type and showRepaymentPlan.
                    repayment2Bean = (BidRepayment2Bean) object;
                    showRepaymentPlan();
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
            case 5030: // 影像
                try {
                    linearLayoutProject.setVisibility(View.VISIBLE);
                    // If the cast or getData() throws, imageUrls keeps its earlier value and
                    // showImages is not called, even though the panel is already visible.
                    imageUrls = ((BidProofsBean) object).getData().getImage();
                    showImages();
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.error_data_deal);
                }
                break;
        }
    }

    /**
     * 还款计划2
     */
    private void showRepaymentPlan() {
        try {
            // Lists the rows of getRepayments() under the plan in the shared listview_repayments
            // row layout.
            adapter = new BaseListAdapter<BidRepayment2Bean.DataBean.RepaymentPlanBean.RepaymentsBean>(getContext(), repayment2Bean.getData().getRepaymentPlan().getRepayments(), R.layout.listview_repayments) {

                @Override
                public void convert(ViewHolder holder, BidRepayment2Bean.DataBean.RepaymentPlanBean.RepaymentsBean repaymentsBean) {
                    TextView textViewPeriods = (TextView) holder.findView(R.id.textView_periods);
                    TextView textViewRepaymentTime = (TextView) holder.findView(R.id.textView_repaymentTime);
                    TextView textViewMoney = (TextView) holder.findView(R.id.textView_money);

                    // The period shown is the 1-based index found by scanning the whole list with
                    // equals; the third row shows "3". The loop does not stop at a match, so among
                    // equal elements the last index wins. Each row costs a full scan.
                    for (int i = 0; i < repayment2Bean.getData().getRepaymentPlan().getRepayments().size(); i++) {
                        if (repaymentsBean.equals(repayment2Bean.getData().getRepaymentPlan().getRepayments().get(i))) {
                            textViewPeriods.setText(String.valueOf((i + 1)));
                        }
                    }
                    // The due date arrives as a list of parts, which joinDateParts joins.
                    textViewRepaymentTime.setText(joinDateParts(repaymentsBean.getDueDate()));
                    textViewMoney.setText(repaymentsBean.getAmount());
                }
            };
            myListView.setAdapter(adapter);
            myListView.setFocusable(false);
            ViewUtil.setListViewHeight(myListView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 还款计划
     */
    private void showRepayments() {
        try {
            // Same row layout as showRepaymentPlan. Here each row's date and amount are nested
            // under getRepayment() instead of read from the row itself.
            adapter = new BaseListAdapter<BidRepaymentBean.DataBean.RepaymentsBean>(getContext(), repaymentBean.getData().getRepayments(), R.layout.listview_repayments) {

                @Override
                public void convert(ViewHolder holder, BidRepaymentBean.DataBean.RepaymentsBean repayments) {
                    TextView textViewPeriods = (TextView) holder.findView(R.id.textView_periods);
                    TextView textViewRepaymentTime = (TextView) holder.findView(R.id.textView_repaymentTime);
                    TextView textViewMoney = (TextView) holder.findView(R.id.textView_money);

                    // Same position search as in showRepaymentPlan: the last equal element gives
                    // the 1-based period.
                    for (int i = 0; i < repaymentBean.getData().getRepayments().size(); i++) {
                        if (repayments.equals(repaymentBean.getData().getRepayments().get(i))) {
                            textViewPeriods.setText(String.valueOf((i + 1)));
                        }
                    }
                    textViewRepaymentTime.setText(joinDateParts(repayments.getRepayment().getDueDate()));
                    textViewMoney.setText(repayments.getRepayment().getAmount());
                }
            };
            myListView.setAdapter(adapter);
            ViewUtil.setListViewHeight(myListView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 年月日拼接
     *
     * @param date 日期
     * @return 日期
     */
    private String joinDateParts(List<String> date) {
        // The first part is appended as it is. Each later part gets a "-" in front, and
        // one-character parts are padded with "0"; for example ["Y", "3", "15"] gives "Y-03-15". A
        // null list, or a null element after the first, throws inside the try and returns the
        // empty string. An empty list also returns the empty string.
        String returnDate = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < date.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(date.get(i));
                } else {
                    if (date.get(i).length() < 2) {
                        stringBuilder.append("-0").append(date.get(i));

                    } else {
                        stringBuilder.append("-").append(date.get(i));
                    }

                }
            }

            returnDate = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    /**
     * 图片
     */
    private void showImages() {
        try {
            // The horizontal layout manager is set again on each call, before the adapter is
            // chosen.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            imageListView.setLayoutManager(layoutManager);
            // A null imageUrls makes size() throw, which is caught and printed. An empty list gets
            // an adapter with no items and a null listener.
            if (imageUrls.size() > 0) {
                // Rebuilt on each call so its indexes match imageUrls exactly, since the tapped
                // position is used against this list.
                imageUrlList = new ArrayList<>();
                for (int i = 0; i < imageUrls.size(); i++) {
                    imageUrlList.add(imageUrls.get(i).getUri());
                }

                imageListView.setAdapter(new BidProofAdapter(getContext(), imageUrls, new SelectionListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Opens ViewImageActivity at the tapped position with the full URI list,
                        // so the viewer can move between images.
                        Intent intent = new Intent(getActivity(), ViewImageActivity.class);
                        intent.putExtra("imageUrlPosition", position);
                        intent.putStringArrayListExtra("imageUrlList", imageUrlList);

                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_enter_alpha, R.anim.activity_exit_alpha);
                    }
                }));
            } else {
                imageListView.setAdapter(new BidProofAdapter(getContext(), new ArrayList<BidProofsBean.DataBean.ImageBean>(), null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // unbind nulls every view field. Any statusBack handled after this fails inside its try
        // when it touches a view, and shows the error toast.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
