/*
 * Fetches three parts of the signed-in user's account state over HTTP GET and stores each as a
 * static flag on LoginState: accountOpened, investRepayAuthorized with debitAuthorized, and
 * fundAccountBound. loadAll and loadAllWithFlag start all three requests one after another without
 * waiting, so the callbacks may finish in any order. Each callback parses its JSON body into a
 * bean and updates its flags, with enterprise users handled separately. It then passes the
 * caller's flag to the optional FlagListener, so one load can produce up to three notifications.
 */
package app.api;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.AgreementBean;
import cn.evveza.p2p.model.bean.FundAccountBean;
import cn.evveza.p2p.model.bean.PaymentBean;
import cn.evveza.p2p.model.bean.UserInfo;

import app.config.LoginState;
import app.contract.FlagListener;

import com.google.gson.Gson;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.EmptyUtils;
import com.xwjr.utilcode.utils.GsonUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.util.AnalyticsTracker;

import okhttp3.Call;
import okhttp3.Request;

public class AccountStatusLoader {

	/**
	 * Optional listener that stays null when the no-arg constructor is used; each callback checks
	 * it before notifying.
	 */
	private FlagListener statusView;

	public AccountStatusLoader() {
		statusView = null;
	}

	public AccountStatusLoader(FlagListener statusView) {
		this.statusView = statusView;
	}

	/**
	 * Tags every notification with flag 0. The catch sees only exceptions thrown while the
	 * requests are built and started; parse errors are handled inside each callback.
	 */
	public void loadAll() {
		try {
			int flag = 0;
			loadUmpAccount(flag);
			loadAgreement(flag);
			loadFundAccount(flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same three requests as loadAll, but echoes the caller's flag in each statusFlagBack
	 * call so the listener can tell this load apart from others.
	 */
	public void loadAllWithFlag(int flag) {
		try {
			loadUmpAccount(flag);
			loadAgreement(flag);
			loadFundAccount(flag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户认证状态
	 */
	public void loadUmpAccount(final int flag) {

		String url = "https://www.lending.example/lanmao/api/umpAccount/info/MYSELF";

		// Connection: close asks that the HTTP connection not be kept open for reuse after the
		// response.
		OkHttpUtils.get().url(url)
				.addHeader("Connection", "close")
				.build().execute(new StringCallback() {

			@Override
			public void onResponse(Object response) {

				parseResponse((String) response);

			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			@Override
			public void onError(Call call, Exception e) {

				ToastUtils.showShortToast(R.string.error_net_connect);

			}

			public void parseResponse(String response) {

				try {

					AnalyticsTracker.log("获取用户认证状态", response);

					PaymentBean info = new Gson().fromJson(response, PaymentBean.class);

					// Enterprise users leave accountOpened untouched. For others it is true only
					// when the call succeeded, data is present and accountName is non-empty; a
					// successful reply with a blank accountName sets it to false.
					if (!UserInfo.getInstance().getUser().getEnterprise()) {
						LoginState.accountOpened = info != null && info.isSuccess()
								&& info.getData() != null
								&& (EmptyUtils.isNotEmpty(info.getData().getAccountName()));
					}

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShortToast(R.string.error_data_analyze);
				}
				// The listener is told after parsing, so it sees this response's flags. It fires
				// even when the body fails to parse, though not on a network error.
				if (statusView != null) {
					statusView.statusFlagBack(flag, "");
				}
			}
		});
	}

	/**
	 * 获取用户协议状态
	 */
	public void loadAgreement(final int flag) {

		String url = "https://www.lending.example/lanmao/api/umpAgreement/info/MYSELF";

		OkHttpUtils.get().url(url)
				.addHeader("Connection", "close")
				.build().execute(new StringCallback() {

			@Override
			public void onResponse(Object response) {

				parseResponse((String) response);

			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			// A network error here shows no toast and does not notify the listener.
			@Override
			public void onError(Call call, Exception e) {


			}

			public void parseResponse(String response) {

				try {

					AnalyticsTracker.log("获取用户协议状态", response);

					AgreementBean info = new Gson().fromJson(response, AgreementBean.class);

					if (!UserInfo.getInstance().getUser().getEnterprise()) {
						// If the reply failed or has no data, both flags keep their earlier values
						// instead of being reset. If Gson yields a null bean, isSuccess throws and
						// control ends in the catch below.
						if (info.isSuccess() && info.getData() != null) {

							// investRepayAuthorized needs both isInvest and isRepay. debitAuthorized follows
							// isDebit alone.
							LoginState.investRepayAuthorized = info.getData().isInvest() && info.getData().isRepay();
							LoginState.debitAuthorized = info.getData().isDebit();

						}
					}

				} catch (Exception e) {
					e.printStackTrace();

					ToastUtils.showShortToast(R.string.error_data_analyze);
				}
				// Notified after parsing, as in loadUmpAccount.
				if (statusView != null) {
					statusView.statusFlagBack(flag, "");
				}
			}
		});
	}

	/**
	 * 获取用户银行卡状态
	 */
	public void loadFundAccount(final int flag) {

		String url = "https://www.lending.example/lanmao/api/fundAccount/info/MYSELF";

		OkHttpUtils.get().url(url)
				.addHeader("Connection", "close")
				.build().execute(new StringCallback() {

			@Override
			public void onResponse(Object response) {

				parseResponse((String) response);

			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
			}

			@Override
			public void onError(Call call, Exception e) {

			}

			public void parseResponse(String response) {

				try {

					AnalyticsTracker.log("获取用户银行卡状态", response);

					FundAccountBean info = GsonUtils.GsonToBean(response, FundAccountBean.class);

					// Enterprise users are always treated as bound; the || short-circuits, so info
					// is never read for them and a null bean cannot throw. Other users need
					// success, data and a non-null account.
					LoginState.fundAccountBound =
							UserInfo.getInstance().getUser().getEnterprise()
									|| (info.isSuccess() && info.getData() != null && info.getData().getAccount() != null);

				} catch (Exception e) {
					e.printStackTrace();

					ToastUtils.showShortToast(R.string.error_data_analyze);
				}
				// Notified after parsing, as in loadUmpAccount.
				if (statusView != null) {
					statusView.statusFlagBack(flag, "");
				}
			}
		});
	}
}
