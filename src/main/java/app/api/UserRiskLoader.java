/*
 * Fetches the signed-in user's membership grade and risk-survey type over HTTP and caches each in
 * a static field of LoginState for the rest of the app to read. Each public method sends one GET
 * request through OkHttpUtils. Its callback passes the body string to a parse helper, which turns
 * it into a bean with Gson. LoginState is written only when the reply is marked successful and
 * carries data. The two calls are independent and can be made in any order. A failed or rejected
 * reply leaves the previous LoginState value in place.
 */
package app.api;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.RiskEvaluateBean;
import cn.evveza.p2p.model.bean.UserGradeBean;

import com.google.gson.Gson;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.LogUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.config.LoginState;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 获取用户风险类型，获取会员等级
 */

public class UserRiskLoader {
    /**
     * 获取会员等级
     */
    public void loadMembershipGrade() {
        OkHttpUtils
                .get()
                .url("https://www.lending.example/p2papi/api/user/membership/cardInfo/MYSELF")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The response object is cast to String, so the callback must deliver the
                        // raw body text here.
                        parseGrade((String) response);
                    }

                    // Network failures are ignored: there is no toast and no retry, and
                    // LoginState.userLevel keeps whatever it held before.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    public void parseGrade(String responseData) {
                        try {
                            UserGradeBean bean = new Gson().fromJson(responseData, UserGradeBean.class);
                            // A reply that parses but is not successful, or has no data, is
                            // dropped without notice. Only malformed JSON or another exception
                            // reaches the catch block and shows the data-analysis error toast.
                            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                                LoginState.userLevel = bean.getData().getGrade();
                                LogUtils.i("用户等级：" + LoginState.userLevel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });
    }

    /**
     * 获取风险等级
     */

    public void loadRiskLevel() {

        OkHttpUtils
                .get()
                .url("https://www.lending.example/p2papi/api/user/surveyAnswer/MYSELF")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(Object response) {
                        parseLevel((String) response);
                    }

                    // onBefore and onAfter only delegate to the base callback and add no behaviour
                    // of their own.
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

                    public void parseLevel(String responseData) {
                        try {
                            RiskEvaluateBean bean = new Gson().fromJson(responseData, RiskEvaluateBean.class);
                            // Unlike the grade path, a null type is also rejected here, so this
                            // call never overwrites LoginState.riskType with null.
                            if (bean != null && bean.isSuccess() && bean.getData() != null && bean.getData().getType() != null) {
                                LoginState.riskType = bean.getData().getType();
                                LogUtils.i("用户风险等级：" + LoginState.riskType);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }
                });

    }

}
