/*
 * Shows one bid's details and drives its invest button. Startup requests only the risk grade
 * limit. Its reply (type 5135) sends the bid detail request, and that reply (type 5020) sets the
 * button from the bid status and shows the summary fragment. Pressing invest runs login,
 * enterprise-user, pending-account-step and risk-evaluation checks, and opens the invest screen
 * with the bid id and raw risk limit JSON only when they pass. Account steps are checked
 * asynchronously, so statusFlagBack finishes the chain on its third callback, and returning from
 * investing rebuilds the fragment and reloads the detail.
 */
package cn.evveza.p2p.activity.choice_bid;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LoginState;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.contract.RegisterContract;
import app.contract.PopStatusListener;
import app.contract.FlagListener;

import cn.evveza.p2p.R;
import cn.evveza.p2p.activity.choice_bid.fragment.BidSummaryFragment;
import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.activity.webview.MyWebViewActivity;
import cn.evveza.p2p.base.BaseActivity;
import cn.evveza.p2p.base.OnSingleClickListener;
import cn.evveza.p2p.customview.PopupWindowHelper;
import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.BidRiskLimitBean;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.TimeUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.api.LoanPresenter;
import app.api.AccountStatusLoader;
import app.api.UserRiskLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 标的详情页
 */
public class BidDetailActivity extends BaseActivity implements RegisterContract.RegisterStatusCallback, PopStatusListener, FlagListener {
	@Bind(R.id.title_center)
	TextView titleCenter;
	@Bind(R.id.title_back)
	RelativeLayout titleBack;
	@Bind(R.id.button_bidStatus)
	Button buttonBidStatus;
	@Bind(R.id.frameLayout)
	FrameLayout frameLayout;

	private PopupWindowHelper popupHelper;
	/**
	 * When false, both invest handlers stop at the hint65 toast before any login or risk check.
	 */
	private boolean needBidSecret = true;
	/**
	 * Null until the 5020 reply or setBidDetailBean; getBidDetailBean shields readers from that
	 * null.
	 */
	public BidDetailBean bidDetailBean;

	private List<Fragment> fragments;

	private String bidId;
	/**
	 * Counts statusFlagBack calls since checkLogin last reset it; the chain continues only on
	 * exactly the third.
	 */
	private int loadedCount = 0;
	/**
	 * The raw risk limit reply, kept as text so goInvest can forward it unparsed under
	 * BID_RISK_LIMIT.
	 */
	private String riskLimitJson;
	private LoanPresenter loanPresenter;

	/**
	 * Starts empty and is replaced by the data part of the 5135 reply; getBidLimitMap returns the
	 * empty map until then.
	 */
	private LinkedTreeMap bidLimitMap = new LinkedTreeMap();
	/**
	 * Time in milliseconds of the last accepted showFragment; the initial 0 lets the first call
	 * through.
	 */
	private long lastSwitchTime = 0;

	public LinkedTreeMap getBidLimitMap() {
		return bidLimitMap;
	}

	@Override
	protected void initView() {
		popupHelper = new PopupWindowHelper(this, this);
		fragments = new ArrayList<>();
		bidId = getIntent().getStringExtra("bid_id");
		loanPresenter = new LoanPresenter(this);
		// setContentView must come before ButterKnife.bind, since binding looks up the annotated
		// views in the inflated layout.
		setContentView(R.layout.activity_bid_deatail);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitle() {
		// The summary fragment is only created here; it enters the container when the 5020 reply
		// calls showFragment.
		addFragments();

		// The bid detail request is sent from statusBack once this reply arrives, so detail
		// loading always waits on the risk limit reply.
		loanPresenter.loadRiskGradeLimit();

		// Unlike checkLogin, these loads do not pass the activity or reset loadedCount.
		if (LoginState.loggedIn && LoginState.currentStep() != 0) {
			new AccountStatusLoader().loadAll();
		}

		if (LoginState.loggedIn && !LoginState.hasRiskType()) {
			loadRiskLevel();
		}

		titleCenter.setText(R.string.bid_detail);
		titleBack.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		titleBack.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void statusBack(int type, Object object) {
		switch (type) {
		case 5020:
			try {
				// A reply that is not a BidDetailBean throws at the cast and is logged, leaving
				// the bean, button and fragment as they were.
				bidDetailBean = (BidDetailBean) object;
				updateButtonStatus();

				// 更新UI
				showFragment(fragments.get(0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 5135:
			try {
				// The detail request goes out before parsing, so a malformed limit reply still
				// lets the detail load, while riskLimitJson and bidLimitMap keep their old values
				// when fromJson throws.
				loanPresenter.loadBidDetail(bidId);

				// 风险等级限制信息
				BidRiskLimitBean riskLimitBean = new Gson().fromJson((String) object, BidRiskLimitBean.class);
				riskLimitJson = (String) object;
				bidLimitMap = (LinkedTreeMap) riskLimitBean.getData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 提示框回调
	 */
	@Override
	public void popStatusBack(int type, Object object) {
		// Only prompt type 1015 is acted on, opening the risk evaluation page.
		switch (type) {
		case 1015:
			try {
				openRiskEvaluate();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 设置投资按钮状态和文字
	 */
	public void changeButtonStatus(String status) {
		// Maps only OPENED and FINISHED; any other status leaves type at -1 and the button
		// untouched. Unlike updateButtonStatus, FINISHED here shows the settled text, and the
		// login gate is LoginState.requireLogin instead of starting the login screen directly.
		try {
			int type = -1;
			switch (status) {
			case "OPENED":
				type = 0;
				break;

			case "FINISHED":
				type = 1;
				break;
			}

			switch (type) {
			case 0:
				buttonBidStatus.setEnabled(true);
				buttonBidStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_button_blue));
				buttonBidStatus.setText(getString(R.string.invest_now));
				buttonBidStatus.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View v) {
						// When requireLogin returns false, no check or toast follows.
						if (LoginState.requireLogin(BidDetailActivity.this)) {
							if (LoginState.showEnterprisePrompt(BidDetailActivity.this)) {
								ToastUtils.showShortToast(R.string.enterprise_user);

							} else {
								if (!needBidSecret) {
									ToastUtils.showShortToast(R.string.hint65);
									return;
								}

								if (checkLogin() && checkRiskEvaluated()) {
									goInvest();
								}
							}
						}
					}
				});
				break;

			case 1:
				buttonBidStatus.setBackgroundColor(getResources().getColor(R.color.main_theme_orange));
				buttonBidStatus.setEnabled(false);
				buttonBidStatus.setText(R.string.settled);
				buttonBidStatus.setOnClickListener(null);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when LoginState reports no pending step (0). Otherwise it resets the
	 * counter, requests account status with this activity and returns false, so the caller's &&
	 * skips the risk check and statusFlagBack resumes the chain later.
	 */
	private boolean checkLogin() {
		boolean goInvest = false;
		if (LoginState.currentStep() != 0) {
			// 检查各项登录注册条件
			loadedCount = 0;
			new AccountStatusLoader(this).loadAll();
		} else {
			goInvest = true;
		}
		return goInvest;
	}

	/**
	 * Returns true if a risk type is stored; otherwise it shows the evaluation prompt and returns
	 * false, so goInvest is not reached.
	 */
	private boolean checkRiskEvaluated() {
		boolean haveEvaluated = false;
		if (LoginState.hasRiskType()) {
			haveEvaluated = true;
		} else {
			// 弹出风险评测提示框
			popupHelper.showHint125Tip();
		}
		return haveEvaluated;
	}

	// 打开风险评测
	private void openRiskEvaluate() {
		try {
			Intent intent = new Intent(this, MyWebViewActivity.class);
			intent.putExtra("WebFrom", "WebFrom_RiskEvaluate");
			// Request code 6009 makes onActivityResult reload the risk level when the page closes.
			startActivityForResult(intent, 6009);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载风险等级
	 */
	private void loadRiskLevel() {
		new UserRiskLoader().loadRiskLevel();
	}

	/**
	 * 去投资界面
	 */
	private void goInvest() {
		// Reads bidDetailBean directly, so it assumes the detail reply has arrived. Request code 0
		// makes onActivityResult rebuild the fragment and reload the detail on return.
		getSupportFragmentManager().popBackStack();
		Intent intent = new Intent(BidDetailActivity.this, InvestActivity.class);
		intent.putExtra("bid_id", bidDetailBean.getId());
		intent.putExtra("BID_RISK_LIMIT", riskLimitJson);
		startActivityForResult(intent, 0);
	}

	/**
	 * 刷新按钮状态和文字
	 */
	private void updateButtonStatus() {
		try {
			int type = -1;
			// Switching on a String throws NullPointerException for a null status, which is caught
			// below; an unlisted status leaves type at -1 and the button as it was.
			switch (bidDetailBean.getStatus()) {
			// 未开始
			case "SCHEDULED":
				type = 1;
				break;

			case "OPENED":
				type = 0;
				break;

			// 已满标
			case "FINISHED":
				type = 2;
				break;

			// 已结清
			case "SETTLED":
				type = 3;
				break;

			// 已清算
			case "CLEARED":
				type = 4;
				break;
			}

			switch (type) {
			case 0:
				buttonBidStatus.setEnabled(true);
				buttonBidStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_button_blue));
				buttonBidStatus.setText(getString(R.string.invest_now));
				buttonBidStatus.setOnClickListener(new OnSingleClickListener() {
					@Override
					public void onSingleClick(View v) {
						// Logged-out users go to the login/register screen instead; logged-in
						// users pass the same enterprise, hint65, step and risk checks as in
						// changeButtonStatus.
						if (LoginState.loggedIn) {
							LoginState.checkInvestorData();

							if (LoginState.showEnterprisePrompt(BidDetailActivity.this)) {
								ToastUtils.showShortToast(R.string.enterprise_user);

							} else {
								if (!needBidSecret) {
									ToastUtils.showShortToast(R.string.hint65);
									return;
								}

								// && short-circuits, so while account steps are pending the risk
								// prompt is not shown here; statusFlagBack checks it after the
								// account results.
								if (checkLogin() && checkRiskEvaluated()) {
									goInvest();
								}
							}

						} else {
							Intent intent = new Intent(BidDetailActivity.this, LoginRegisterActivity.class);
							startActivity(intent);

						}
					}
				});
				break;

			case 1:
				// 设置按钮状态和点击事件
				buttonBidStatus.setBackgroundColor(getResources().getColor(R.color.main_theme_orange));
				buttonBidStatus.setEnabled(false);
				// getTimeOpen is parsed as milliseconds and formatted, with the open suffix
				// appended. A non-numeric value throws in parseLong after the button is already
				// disabled and orange, so the old text and listener stay.
				buttonBidStatus.setText(
						TimeUtils.millis2String(Long.parseLong(bidDetailBean.getTimeOpen())) + getString(R.string.open));
				buttonBidStatus.setOnClickListener(null);
				break;

			case 2:
				buttonBidStatus.setBackgroundColor(getResources().getColor(R.color.main_theme_orange));
				buttonBidStatus.setEnabled(false);
				buttonBidStatus.setText(R.string.finished);
				buttonBidStatus.setOnClickListener(null);
				break;

			case 3:
				buttonBidStatus.setBackgroundColor(getResources().getColor(R.color.main_theme_orange));
				buttonBidStatus.setEnabled(false);
				buttonBidStatus.setText(R.string.settled);
				buttonBidStatus.setOnClickListener(null);
				break;

			case 4:
				// Only CLEARED uses the softer orange.
				buttonBidStatus.setEnabled(false);
				buttonBidStatus.setBackgroundColor(getResources().getColor(R.color.text_orange_soft));
				buttonBidStatus.setText(R.string.cleared);
				buttonBidStatus.setOnClickListener(null);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addFragments() {
		try {
			fragments.add(new BidSummaryFragment());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The position indexes fragments, which only ever holds one entry, so 0 is the only valid
	 * value.
	 */
	public void showFragment(int position) {
		showFragment(fragments.get(position));
	}

	public void showFragment(Fragment fragment) {
		// 阻止快速切换tab
		try {
			// Example: a call 600 ms after the last accepted switch is dropped with only a log
			// line, while one at 1,200 ms proceeds. Each accepted switch hides every added
			// fragment, then adds the target to frameLayout on first use or shows it otherwise,
			// each in its own commit.
			if ((System.currentTimeMillis() - lastSwitchTime) > 1000) {
				lastSwitchTime = System.currentTimeMillis();
				for (int i = 0; i < fragments.size(); i++) {
					if (fragments.get(i).isAdded()) {
						getSupportFragmentManager().beginTransaction()
								.setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha)
								.hide(fragments.get(i)).commit();
					}
				}

				if (!fragment.isAdded()) {
					getSupportFragmentManager().beginTransaction()
							.setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha)
							.add(R.id.frameLayout, fragment).commit();
				} else {
					getSupportFragmentManager().beginTransaction()
							.setCustomAnimations(R.anim.fragment_enter_alpha, R.anim.fragment_exit_alpha).show(fragment)
							.commit();
				}
			} else {
				LogUtils.i("阻止迅速切换tab");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BidDetailBean getBidDetailBean() {
		try {
			// Returns an empty bean instead of null; it is not stored, so each call before data
			// arrives returns a different instance.
			return bidDetailBean != null ? bidDetailBean : new BidDetailBean();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new BidDetailBean();
	}

	/**
	 * Updates the button only; the fragment is not re-shown.
	 */
	public void setBidDetailBean(BidDetailBean bidDetailBean) {
		try {
			this.bidDetailBean = bidDetailBean;
			updateButtonStatus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 0 is the invest screen's request code; the result code is not checked, so any return
		// rebuilds.
		case 0:
			try {
				// A fresh BidSummaryFragment replaces the list, and the old instance leaves the
				// fragment manager.
				getSupportFragmentManager().beginTransaction().remove(fragments.get(0)).commit();
				fragments.clear();
				// The new fragment is added once the reload's 5020 reply reaches showFragment.
				fragments.add(new BidSummaryFragment());

				// 更新数据
				loanPresenter.loadBidDetail(bidId);

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 6009:
			try {
				// Runs on any result code once the evaluation page closes.
				loadRiskLevel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 标记回调
	 */
	@Override
	public void statusFlagBack(int type, Object object) {
		try {
			// Counts every flag callback regardless of type; a fourth callback before the next
			// reset does nothing.
			loadedCount++;
			if (loadedCount == 3) {
				if (LoginState.currentStep() != 0) {
					// A step is still pending, so the prompt for that step number is shown;
					// otherwise the chain ends with the risk check and goInvest.
					popupHelper.showTipByType(LoginState.currentStep());
				} else {
					if (checkRiskEvaluated()) {
						goInvest();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
