/*
 * Hosts the four tab pages of a bid's detail view and keeps the tab strip in step with them.
 * initData fills the fragments list, aligns each underline with its label and shows tab 0. Clicks
 * on the tab containers, and swipes in the child pages through the public showTab and updateTabs,
 * recolour the strip and switch the visible page. Pages are added to the activity's support
 * FragmentManager inside frameLayout_moreInfo and are hidden rather than removed on each switch,
 * so every page instance is added once and keeps its view until this fragment is removed.
 */
package cn.evveza.p2p.activity.choice_bid.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evveza.p2p.R;
import cn.evveza.p2p.base.BaseFragment;
import cn.evveza.p2p.base.OnSingleClickListener;

import com.xwjr.utilcode.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Name: BidMoreInfoFragment
 * Description: 详情页详情数据
 */

public class BidMoreInfoFragment extends BaseFragment
{
	@Bind(R.id.textView_fundamentalInfo) TextView textViewFundamentalInfo;
	@Bind(R.id.textView_fundamentalInfoLine) TextView textViewFundamentalInfoLine;
	@Bind(R.id.textView_detailIntroduce) TextView textViewDetailIntroduce;
	@Bind(R.id.textView_detailIntroduceLine) TextView textViewDetailIntroduceLine;
	@Bind(R.id.textView_investRecord) TextView textViewInvestRecord;
	@Bind(R.id.textView_investRecordLine) TextView textViewInvestRecordLine;
	@Bind(R.id.textView_loanManager) TextView textViewLoanManager;
	@Bind(R.id.textView_loanManagerLine) TextView textViewLoanManagerLine;

	@Bind(R.id.relativeLayout_fundamentalInfo) RelativeLayout relativeLayoutFundamentalInfo;
	@Bind(R.id.relativeLayout_detailIntroduce) RelativeLayout relativeLayoutDetailIntroduce;
	@Bind(R.id.relativeLayout_investRecord) RelativeLayout relativeLayoutInvestRecord;
	@Bind(R.id.relativeLayout_loanManager) RelativeLayout relativeLayoutLoanManager;

	@Bind(R.id.frameLayout_moreInfo) FrameLayout frameLayoutMoreInfo;

	/**
	 * Tab order is fixed by addTabFragments: 0 basic info, 1 detail introduction, 2 investment
	 * record, 3 loan management. updateTabs and showTab use the same indexes.
	 */
	private List<Fragment> fragments;

	@Override
	protected View createView(LayoutInflater inflater) throws Exception
	{
		// The list starts empty and is filled in initData, so showTab and the click handlers need
		// initData to have run before they index into it.
		fragments = new ArrayList<>();

		View view = View.inflate(getContext(), R.layout.fragment_bid_more_info, null);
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
		try
		{
			// Must run before fragments.get(0) below, which would otherwise throw. The catch would
			// then swallow that exception and no page would be shown.
			addTabFragments();

			//对齐TabLine
			ViewUtil.setViewRelativeWidthHeight(textViewFundamentalInfoLine, ViewUtil.getViewWidth(textViewFundamentalInfo), 0);
			ViewUtil.setViewRelativeWidthHeight(textViewDetailIntroduceLine, ViewUtil.getViewWidth(textViewDetailIntroduce), 0);
			ViewUtil.setViewRelativeWidthHeight(textViewInvestRecordLine, ViewUtil.getViewWidth(textViewInvestRecord), 0);
			ViewUtil.setViewRelativeWidthHeight(textViewLoanManagerLine, ViewUtil.getViewWidth(textViewLoanManager), 0);


			// The basic-information page becomes the first visible page.
			switchFragment(fragments.get(0));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void initListener()
	{
		//基本信息
		relativeLayoutFundamentalInfo.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				// Each handler recolours the strip before swapping the page, using the same index
				// for both.
				updateTabs(0);
				switchFragment(fragments.get(0));
			}
		});

		//详情介绍
		relativeLayoutDetailIntroduce.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				updateTabs(1);
				switchFragment(fragments.get(1));
			}
		});

		//投资记录
		relativeLayoutInvestRecord.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				updateTabs(2);
				switchFragment(fragments.get(2));
			}
		});

		//借款管理
		relativeLayoutLoanManager.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View v)
			{
				updateTabs(3);
				switchFragment(fragments.get(3));
			}
		});
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
		// 标签页加在Activity的FragmentManager里，本页移除时一并移除，免得旧标签页越积越多
		if (isRemoving())
		{
			for (int i = 0; i < fragments.size(); i++)
			{
				if (fragments.get(i).isAdded())
				{
					// commitAllowingStateLoss lets the removal go ahead even after the activity
					// has saved its state, but then the removal is not recorded in that saved
					// state.
					getActivity().getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitAllowingStateLoss();
				}
			}
		}
	}

	/**
	 * Resets all four labels to text46 and hides every underline, then highlights only the chosen
	 * label in main_theme_orange and shows its underline. updateTabs(2), for example, marks the
	 * investment-record tab, and a position outside 0 to 3 leaves none highlighted.
	 */
	public void updateTabs(int position)
	{
		textViewFundamentalInfo.setTextColor(getResources().getColor(R.color.text46));
		textViewDetailIntroduce.setTextColor(getResources().getColor(R.color.text46));
		textViewInvestRecord.setTextColor(getResources().getColor(R.color.text46));
		textViewLoanManager.setTextColor(getResources().getColor(R.color.text46));

		textViewFundamentalInfoLine.setVisibility(View.GONE);
		textViewDetailIntroduceLine.setVisibility(View.GONE);
		textViewInvestRecordLine.setVisibility(View.GONE);
		textViewLoanManagerLine.setVisibility(View.GONE);

		switch (position)
		{
			case 0:
				textViewFundamentalInfo.setTextColor(getResources().getColor(R.color.main_theme_orange));
				textViewFundamentalInfoLine.setVisibility(View.VISIBLE);
				break;
			case 1:
				textViewDetailIntroduce.setTextColor(getResources().getColor(R.color.main_theme_orange));
				textViewDetailIntroduceLine.setVisibility(View.VISIBLE);
				break;
			case 2:
				textViewInvestRecord.setTextColor(getResources().getColor(R.color.main_theme_orange));
				textViewInvestRecordLine.setVisibility(View.VISIBLE);
				break;
			case 3:
				textViewLoanManager.setTextColor(getResources().getColor(R.color.main_theme_orange));
				textViewLoanManagerLine.setVisibility(View.VISIBLE);
				break;
		}
	}

	private void addTabFragments()
	{
		fragments.add(new BidFundamentalFragment());
		fragments.add(new BidDetailIntroduceFragment());
		fragments.add(new BidInvestRecordFragment());
		fragments.add(new LoanManagerFragment());
	}

	/**
	 * 显示指定Tab
	 *
	 * @param position Tab位置
	 */
	public void showTab(int position)
	{
		// fragments.get runs before switchFragment's try block, so an index outside 0 to 3 throws
		// to the caller. The swipe handlers in the child pages catch it.
		switchFragment(fragments.get(position));
	}

	public void switchFragment(Fragment fragment)
	{
		try
		{
			// Hides every page already added, each in its own transaction, before adding or
			// showing the target. Example: with tab 0 showing, a first click on tab 2 hides page 0
			// and adds page 2, and a later click on tab 0 hides pages 0 and 2 and then shows page
			// 0.
			for (int i = 0; i < fragments.size(); i++)
			{
				if (fragments.get(i).isAdded())
				{
					getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).hide(fragments.get(i)).commitAllowingStateLoss();
				}
			}
			// A page is added only on its first selection. After that, show reuses the same
			// instance, and its commit follows the hide above, so the target ends up visible.
			if (!fragment.isAdded())
			{
				getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).add(R.id.frameLayout_moreInfo, fragment).commitAllowingStateLoss();
			} else
			{
				getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).show(fragment).commitAllowingStateLoss();
			}
		} catch (Exception e)
		{
			// Failures, such as getActivity returning null after the fragment is detached, are
			// printed and that switch is dropped.
			e.printStackTrace();
		}
	}
}
