/*
 * Wraps the "userTable" preferences that hold the login token, fund customer id, mobile number and
 * risk-evaluation result, and handles logout. The save methods copy fields from the UserInfo
 * singleton, so they must run after that singleton holds the logged-in user. clearUserInfo blanks
 * the stored values, replaces the singleton with an empty user, resets LoginState and removes
 * persisted cookies. Every method catches and prints its own exceptions, so nothing reaches
 * callers, and the getters fall back to "" or false.
 */
package app.bid;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.LoginState;

import cn.evveza.p2p.model.bean.UserInfo;

import com.xwjr.utilcode.okhttp.cookie.PersistentCookieStore;
import com.xwjr.utilcode.utils.Utils;

public class UserStore {
    public static void saveUserInfo(String token) {
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            SharedPreferences.Editor editUser = userTable.edit();
            // All puts take effect only at the single commit below. An exception while reading the
            // singleton, for example when no user is set, leaves the stored values unchanged.
            editUser.putString("token", token);
            editUser.putString("fundcustomerid", UserInfo.getInstance().getUser().getFundcustomerid());
            editUser.putString("mobile", UserInfo.getInstance().getUser().getMobile());
            editUser.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void clearUserInfo() {
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            SharedPreferences.Editor editUser = userTable.edit();
            editUser.putString("token", "");
            editUser.putString("fundcustomerid", "");
            editUser.putString("mobile", "");
            // The risk keys are reset too, so the next login starts with isRiskEvaluated false and
            // an empty risk type.
            editUser.putBoolean("user_isFinishRiskEvaluate", false);
            editUser.putString("user_riskType", "");
            editUser.commit();

            // The preferences are committed first, then the in-memory session is reset, then the
            // cookies are removed. An exception in the cookie step is caught after the first two
            // steps are done.
            clearUserSession();

            PersistentCookieStore cookieStore = new PersistentCookieStore(Utils.getContext());
            cookieStore.removeAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void clearUserSession() {
        try {
            // The empty user also gets an empty referral entity, so after logout both getUser()
            // and its referral entity are objects, not null.
            UserInfo.UserBean.ReferralEntityBean referralEntityBean = new UserInfo.UserBean.ReferralEntityBean();
            UserInfo.UserBean userBean = new UserInfo.UserBean();
            UserInfo userInfo = new UserInfo();
            userBean.setReferralEntity(referralEntityBean);
            userInfo.setUser(userBean);
            UserInfo.setInstance(userInfo);
            // LoginState is reset together with the singleton, the counterpart of the flags that
            // LaunchPresenter.checkToken sets on login.
            LoginState.resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMobile() {
        String mobile = "";
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            mobile = userTable.getString("mobile", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobile;
    }

    public static String getFundCustomerId() {
        String fundCustId = "";
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            // LaunchPresenter.checkToken derives LoginState.bankBound from whether this stored
            // value is non-empty.
            fundCustId = userTable.getString("fundcustomerid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fundCustId;
    }

    public static void saveFundCustomerId() {
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            SharedPreferences.Editor editUser = userTable.edit();
            // Refreshes only the fund customer id from the current singleton, leaving the token
            // and mobile as they were.
            editUser.putString("fundcustomerid", UserInfo.getInstance().getUser().getFundcustomerid());
            editUser.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getToken() {
        String tk = "";
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            // LaunchPresenter.checkToken puts this value into the rebuilt session, so it is the
            // token returned with code 1000.
            tk = userTable.getString("token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tk;
    }

    public static void saveRiskEvaluation(boolean isRiskEvaluated, String riskType) {
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            SharedPreferences.Editor editUser = userTable.edit();
            // The flag and the risk type are written in one commit, so they are stored together.
            editUser.putBoolean("user_isFinishRiskEvaluate", isRiskEvaluated);
            editUser.putString("user_riskType", riskType);
            editUser.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isRiskEvaluated() {
        boolean isRiskEvaluated = false;
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            isRiskEvaluated = userTable.getBoolean("user_isFinishRiskEvaluate", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRiskEvaluated;
    }

    public static String getRiskType() {
        String riskType = "";
        try {
            Context ctx = Utils.getContext();
            SharedPreferences userTable = ctx.getSharedPreferences("userTable", 0);
            riskType = userTable.getString("user_riskType", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return riskType;
    }

}
