/*
 * Shows the basic-information tab of a bid detail, filling one TextView with the loan request's
 * description from the hosting BidDetailActivity, or with a placeholder. A touch listener on the
 * root view acts on one gesture per press: a downward drag pops the back stack, and a
 * right-to-left swipe moves the parent BidMoreInfoFragment to tab 1.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.BidDetailActivity;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.model.bean.BidDetailBean;

import com.xwjr.utilcode.utils.EmptyUtils;

/**
 * Class Name: BidFundamentalFragment
 * Description: 详情页基本信息
 */

public class BidFundamentalFragment extends BaseFragment
{
	@Bind(R.id.textView_fundamentalInfo) TextView textViewFundamentalInfo;
	
	public BidDetailBean bidDetailBean;
	
	@Override
	protected View createView(LayoutInflater inflater) throws Exception
	{
		View view = View.inflate(getContext(), R.layout.fragment_bid_fundamental_info, null);

		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	protected void initView()
	{
		// The cast requires the host activity to be a BidDetailActivity, and initData relies on
		// this field having been set here first.
		bidDetailBean = ((BidDetailActivity) getActivity()).getBidDetailBean();
	}

	@Override
	protected void initData()
	{
		// A missing bean, loan request or description, or an empty description, falls back to the
		// no_this_item string.
		if (bidDetailBean != null && bidDetailBean.getLoanRequest() != null && bidDetailBean.getLoanRequest().getDescription() != null && EmptyUtils.isNotEmpty(bidDetailBean.getLoanRequest().getDescription()))
		{
			textViewFundamentalInfo.setText(bidDetailBean.getLoanRequest().getDescription());
		} else
		{
			textViewFundamentalInfo.setText(R.string.no_this_item);
		}
	}

	@Override
	protected void initListener()
	{
		rootView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, MotionEvent event)
			{
				try
				{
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
									// Distances are in pixels from the press point. Example: down
									// at (300, 400) and a move to (120, 420) give a leftward
									// distance of 180, over 150, and a vertical change of 20,
									// under 100, so tab 1 is shown.
									if ((event.getY() - downY > 200) && (Math.abs(event.getX() - downX) < 100))
									{//下拉返回
										getFragmentManager().popBackStack();

									} else if (((event.getX() - downX) > 150) && (Math.abs(event.getY() - downY) < 100))
									{//从左向右滑动
									} else if (((downX - event.getX()) > 150) && (Math.abs(event.getY() - downY) < 100))
									{//从右向左滑动
										((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).showTab(1);
										((BidMoreInfoFragment) getFragmentManager().findFragmentById(R.id.frameLayout)).updateTabs(1);
									} else
									{
										// No gesture matched yet, so detection is re-armed for the
										// next move event.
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
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				// Returning false leaves the event unconsumed.
				return false;
			}
		});
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
