package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evveza.p2p.activity.login_register_password.LoginRegisterActivity;
import cn.evveza.p2p.customview.PopupWindowHelper;

import app.util.AnalyticsTracker;

/**
 常用字段管理器。
 主要包括表示登录状态，验证状态的各种常用标识

 */
public class LoginState {

    /**
     * 判断是否已绑定银行卡，默认未绑定
     */
    public static boolean bankBound = false;
    /**
     * 登录及各项验证状态
     */
    public static boolean loggedIn = false, accountOpened = false,
            fundAccountBound = false, investRepayAuthorized = false, debitAuthorized = false,
            isEnterprise = false;
    /**
     * These three default to true, and resetState puts them back to true, so a logged-out state
     * never blocks on investor, funds or bid checks.
     */
    public static boolean isInvestor = true, fundsReady = true,
            bidAllowed = true;
    /**
     * 用户风险类型,默认空
     */
    public static String riskType = "";
    /**
     * 标识步骤
     */
    public static final int stepCompleted = 0, stepCode1 = 1,
            stepAccountPending = 2, stepBindPending = 3, stepCode4 = 4;
    /**
     * Steps 1 and 4 to 8 are declared but currentStep never returns them; only 0, 2, 3 and 9 come
     * from it.
     */
    public static final int stepCode5 = 5, stepCode6 = 6, stepCode7 = 7,
            stepCode8 = 8;
    public static final int stepFundsPending = 9;
    /**
     * 会员等级，-1表示未取得
     */
    public static int userLevel = -1;

    /**
     * 重置登录态
     */
    public static void resetState() {
        // userLevel is not reset here, so it keeps its value across logout.
        loggedIn = false;
        accountOpened = false;
        fundAccountBound = false;
        investRepayAuthorized = false;
        debitAuthorized = false;
        isInvestor = true;
        fundsReady = true;
        bidAllowed = true;
        isEnterprise = false;
        bankBound = false;
        // Empty rather than null, so hasRiskType reads false after a reset.
        riskType = "";
    }

    /**
     * 判断用户风险类型 riskType 是否为空
     *
     * @return true为非空，false为空
     */
    public static boolean hasRiskType() {
        // TextUtils.isEmpty treats both null and "" as no risk type.
        return !TextUtils.isEmpty(riskType);
    }

    /**
     * 当前步骤
     *
     * @return 第一个未完成的步骤标识，全部完成时为stepCompleted
     */
    public static int currentStep() {
        // The order sets priority: missing funds wins over an unopened account, which wins over an
        // unset gesture. With fundsReady false and accountOpened false the result is 9, not 2.
        if (!fundsReady) {
            return stepFundsPending;
        } else if (!accountOpened) {
            return stepAccountPending;
        } else if (!fundAccountBound) {
            return stepBindPending;
        }
        return stepCompleted;
    }

    /**
     * 企业用户时弹出提示
     *
     * @param context 页面上下文
     * @return true为企业用户并已弹出提示，false为非企业用户
     */
    public static boolean showEnterprisePrompt(Context context) {
        // The popup is shown as a side effect, so callers should call this once per user action.
        if (isEnterprise) {
            PopupWindowHelper popupWindowHelper = new PopupWindowHelper(context);
            popupWindowHelper.showEnterpriseTip();
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否为非投资人
     *
     * @param context 页面上下文
     * @return false为非投资人，true为投资人
     */
    public static boolean showInvestorPrompt(Context context) {
        // The return sense is the reverse of showEnterprisePrompt: false here means the prompt was
        // shown.
        if (!isInvestor) {
            PopupWindowHelper popupWindowHelper = new PopupWindowHelper(context);

            popupWindowHelper.showNotInvestorTip();
            return false;
        }
        return true;
    }

    /**
     * 校验用户是否为投资人，非投资人时记录一条日志
     *
     * @return true为投资人，false为非投资人
     */
    public static boolean checkInvestorData() {
        // Only logs; it never shows any UI, so it can be used where no Context is at hand.
        if (!isInvestor) {
            AnalyticsTracker.log("校验用户是非投资人时获取到的用户数据",
                    AppConfig.TAG);
        }
        return isInvestor;
    }

    /**
     * 需要用户登录
     *
     * @param activity 页面上下文
     * @return true为已登录，false为未登录并已打开登录页面
     */
    public static boolean requireLogin(Activity activity) {
        if (loggedIn) {
            return true;
        }
        // Starting the login page does not finish the calling activity; the caller must stop its
        // own flow when false comes back.
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        activity.startActivity(intent);
        return false;
    }

}
