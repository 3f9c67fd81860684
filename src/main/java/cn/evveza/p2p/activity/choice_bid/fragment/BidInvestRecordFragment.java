/*
 * Shows the investment-record tab of a bid detail. initData asks LoanPresenter for the current
 * bid's investments, and the presenter answers through statusBack. statusBack stores the returned
 * list and fills the ListView through a BaseListAdapter whose rows show a shortened submit time, a
 * masked login name and a formatted amount. Swipes on the root view and on the list move the
 * parent BidMoreInfoFragment to the neighbouring tabs. A downward drag pops the back stack only
 * when the list is at its top.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.api.LoanPresenter;
import app.contract.RegisterContract;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.BaseListAdapter;
import cn.evveza.p2p.base.ViewHolder;
import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.BidInvestsBean;

import com.xwjr.utilcode.utils.DecimalUtil;
import com.xwjr.utilcode.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Name: BidInvestRecordFragment
 * Description: 详情页投资记录
 */

public class BidInvestRecordFragment extends BaseFragment implements RegisterContract.RegisterStatusCallback
{
	private List<BidInvestsBean.DataBean.InvestsBean.ContentBean> investsList;
	private LoanPresenter presenter;
	@Bind(R.id.listView) ListView listView;

	@Override
	protected View createView(LayoutInflater inflater) throws Exception
	{
		investsList = new ArrayList<>();
		// The presenter reports its results back through this fragment's statusBack.
		presenter = new LoanPresenter(this);

		View view = View.inflate(getContext(), R.layout.fragment_bid_invests_record, null);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	protected void initView()
	{

	}

	@Override
	protected void initData()
	{
		// With no bean or no id, no request is sent and the list gets no adapter.
		BidDetailBean bidDetailBean = ((BidDetailActivity) getActivity()).getBidDetailBean();
		if (bidDetailBean != null && bidDetailBean.getId() != null)
		{
			presenter.getInvestsByLoanRequestId(bidDetailBean.getId());//投资记录
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initListener()
	{
		View.OnTouchListener onTouchListener = new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, MotionEvent event)
			{
				// Uses the same thresholds as the basic-information tab, with both horizontal
				// directions active: a rightward swipe shows tab 1 and a leftward swipe shows tab
				// 3.
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						downX = event.getX();
						downY = event.getY();
						needRefresh = true;
						break;
					case MotionEvent.ACTION_MOVE:
						try
						{
							if (needRefresh)
							{
								needRefresh = false;
								if ((event.getY() - downY > 200) && (Math.abs(event.getX() - downX) < 100))
								{//下拉返回,仅当列表在顶部时
									// When the list is scrolled away from row 0, the drag is left
									// to the list. Detection was already disarmed, so nothing more
									// fires for this press.
									if (listView.getFirstVisiblePosition() == 0)
									{
										getFragmentManager().popBackStack();
									}

								} else if (((event.getX() - downX) > 150) && (Math.abs(event.getY() - downY) < 100))
								{//从左向右滑动
									((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).showTab(1);
									((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).updateTabs(1);
								} else if (((downX - event.getX()) > 150) && (Math.abs(event.getY() - downY) < 100))
								{//从右向左滑动
									((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).showTab(3);
									((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).updateTabs(3);
								} else
								{
									needRefresh = true;
								}
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
				return false;
			}
		};

		rootView.setOnTouchListener(onTouchListener);
		// The ListView receives the touches over its own area, so the listener is attached there
		// too. Returning false lets the list keep scrolling.
		listView.setOnTouchListener(onTouchListener);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void statusBack(int status, Object param)
	{
		switch (status)
		{
			// Only status 5040 is handled. A failed cast or a null in the response chain is caught
			// before investsList is reassigned, so the previous list and adapter stay in place.
			case 5040:
				try
				{
					BidInvestsBean bidInvestsBean = (BidInvestsBean) param;
					investsList = bidInvestsBean.getData().getInvests().getContent();
					showInvestRecords();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	private void showInvestRecords()
	{
		// A new adapter is built on every call, so the rows always reflect the latest investsList.
		BaseListAdapter<BidInvestsBean.DataBean.InvestsBean.ContentBean> adapter = new BaseListAdapter<BidInvestsBean.DataBean.InvestsBean.ContentBean>(getContext(), investsList, R.layout.listview_invests_record)
		{
			@Override
			public void convert(ViewHolder helper, BidInvestsBean.DataBean.InvestsBean.ContentBean item)
			{
				TextView textView_dealingTime = (TextView) helper.findView(R.id.textView_dealingTime);
				TextView textView_investor = (TextView) helper.findView(R.id.textView_investor);
				TextView textView_investAmount = (TextView) helper.findView(R.id.textView_investAmount);

				textView_dealingTime.setText(formatDealingTime(item.getSubmitTime()));
				textView_investor.setText(maskLoginName(item.getUser().getLoginName()));
				// The amount goes through Double.valueOf before DecimalUtil formats it.
				textView_investAmount.setText(DecimalUtil.keep0nbSeparate(Double.valueOf(item.getAmount())));
			}
		};
		listView.setAdapter(adapter);
	}

	private String formatDealingTime(String dealingTime)
	{
		try
		{
			// Parses the text as epoch milliseconds, formats it with TimeUtils and drops the first
			// five characters. Non-numeric or null input throws before the reassignment and is
			// returned unchanged.
			dealingTime = TimeUtils.millis2String(Long.valueOf(dealingTime)).substring(5);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return dealingTime;
	}

	private String maskLoginName(String loginName)
	{
		try
		{
			// Keeps the first character and appends six asterisks, so "abc123" becomes "a******".
			// An empty name throws in substring and is returned as is, and null comes back as
			// null.
			loginName = loginName.substring(0, 1) + "******";
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return loginName;
	}
}
