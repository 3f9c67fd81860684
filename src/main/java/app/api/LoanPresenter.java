/*
 * Runs the loan-related queries: loan detail, proof images, investments, repayment plan, user
 * funds, coupons, loan proof, loan password, post-loan management, sign status and risk-grade
 * limit. Each is an asynchronous OkHttpUtils request, and its handleResponse parses the body with
 * Gson and forwards the result to the view callback's statusBack. Most calls pair a success code
 * with a failure code: 5020/5021, 3000/3001, 5127/5128, 5131/5132 and 5133/5134. Others send only
 * a success code: 5030, 5040, 5050, 5060, 3020, 5129 and 5135. The methods share no state besides
 * the callback. Each request is independent and can be issued in any order.
 */
package app.api;

import cn.evveza.p2p.R;
import cn.evveza.p2p.model.bean.BaseLMBean;
import cn.evveza.p2p.model.bean.BidDetailContainerBean;
import cn.evveza.p2p.model.bean.BidInvestsBean;
import cn.evveza.p2p.model.bean.BidOtherInfo;
import cn.evveza.p2p.model.bean.BidProofsBean;
import cn.evveza.p2p.model.bean.BidRepayment2Bean;
import cn.evveza.p2p.model.bean.BidRepaymentBean;
import cn.evveza.p2p.model.bean.BidRiskLimitBean;
import cn.evveza.p2p.model.bean.CouponDataBean;
import cn.evveza.p2p.model.bean.LoanManagerBean;
import cn.evveza.p2p.model.bean.UserFundBean;

import com.google.gson.Gson;
import com.xwjr.utilcode.okhttp.OkHttpUtils;
import com.xwjr.utilcode.okhttp.callback.StringCallback;
import com.xwjr.utilcode.utils.GsonUtils;
import com.xwjr.utilcode.utils.ToastUtils;

import app.contract.RegisterContract;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Each method here queries loan data; the result codes below identify which call produced a
 * callback.
 */
public class LoanPresenter implements RegisterContract.RegisterView {

    /**
     * Set once in the constructor. Every statusBack in this class goes to this one receiver, so
     * its codes must not overlap.
     */
    private RegisterContract.RegisterStatusCallback view;

    public LoanPresenter(RegisterContract.RegisterStatusCallback view) {
        this.view = view;
    }

    @Override
    public void loadBidDetail(String loanId) {
        // loanId is appended to the path as is. The success flag picks between 5020, which carries
        // only the bean's data, and 5021 with an empty string.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/query/loan/" + loanId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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
                        // A network error sends the same 5021 as a response whose success flag is
                        // false.
                        view.statusBack(5021, "");
                    }

                    public void handleResponse(String response) {
                        try {
                            BidDetailContainerBean b =  new Gson().fromJson(response, BidDetailContainerBean.class);
                            if (b.isSuccess()) {
                                view.statusBack(5020, b.getData());
                            } else {
                                view.statusBack(5021, "");
                            }
                        } catch (Exception ex) {
                            // A parse failure shows a toast but sends no 5021 callback.
                            ex.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }

                });
    }

    @Override
    public void requestProofImages(String loanRequestId) {
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/query/loanrequest/" + loanRequestId +"/proofs")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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

                    public void handleResponse(String response) {
                        try {
                            // Parsed through GsonUtils.GsonToBean rather than Gson directly. The
                            // null check on the result below covers a parse that yields nothing.
                            BidProofsBean b =  GsonUtils.GsonToBean(response, BidProofsBean.class);
                            // 5030 is sent only when data holds at least one image. Missing data,
                            // an empty list and parse errors all send no callback.
                            if (b != null && b.getData() != null && b.getData().getImage() != null && b.getData().getImage().size() > 0) {
                                view.statusBack(5030, b);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void getInvestsByLoanRequestId(String loanRequestId) {
        // A single POST asks for page 0 with up to 200 entries, filtered by the three
        // comma-separated statuses. Entries beyond 200 are not requested.
        OkHttpUtils.post().url("https://www.p2p.example/lanmao/api/invest/" + loanRequestId + "/investment")
                .addParams("pageNo", "0")
                .addParams("pageSize", "200")
                .addParams("status", "FROZEN,SETTLED,CLEARED")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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

                    public void handleResponse(String response) {
                        try {
                            BidInvestsBean b =  GsonUtils.GsonToBean(response, BidInvestsBean.class);
                            // Each link of data, then invests, then content is checked for null,
                            // and 5040 needs at least one entry. An empty result sends nothing.
                            if (b != null && b.getData() != null && b.getData().getInvests() != null && b.getData().getInvests().getContent() != null && b.getData().getInvests().getContent().size() > 0) {
                                view.statusBack(5040, b);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void requestRepaymentPlan(String loanId) {
        // Fetches the repayment schedule for loanId. The body can match either of two response
        // shapes handled below.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/loan/" + loanId + "/repayments")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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

                    public void handleResponse(String response) {
                        try {
                            // First shape: repayments sit directly under data. A non-empty list
                            // sends 5050 with this bean.
                            BidRepaymentBean b = new Gson().fromJson(response, BidRepaymentBean.class);
                            if (b.isSuccess() && b.getData()!=null && b.getData().getRepayments() !=null && b.getData().getRepayments().size()>0) {
                                view.statusBack(5050, b);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // A separate try means a failure on the first shape does not stop this
                        // one. Second shape: repayments under data.repaymentPlan, sent as 5060. A
                        // body that fits both shapes triggers 5050 and then 5060.
                        try {
                            BidRepayment2Bean b2 = new Gson().fromJson(response, BidRepayment2Bean.class);
                            if (b2.isSuccess() && b2.getData()!=null && b2.getData().getRepaymentPlan() !=null && b2.getData().getRepaymentPlan().getRepayments() !=null && b2.getData().getRepaymentPlan().getRepayments().size()>0) {
                                view.statusBack(5060, b2);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void loadUserFund() {
        // Fetches the current user's fund summary. The result is 3000 with the bean or 3001 with
        // an empty string.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/user/query/userfund/MYSELF")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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
                        view.statusBack(3001, "");
                    }

                    public void handleResponse(String response) {
                        try {
                            UserFundBean b =  new Gson().fromJson(response, UserFundBean.class);
                            // Success with null data still counts as failure, so a 3000 payload
                            // always has non-null data.
                            if (b.isSuccess() && b.getData() != null) {
                                view.statusBack(3000, b);
                            } else {
                                view.statusBack(3001, "");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // This is the only method here whose parse failure both shows a toast
                            // and sends its failure code, so the caller always gets one of 3000 or
                            // 3001.
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                            view.statusBack(3001, "");
                        }
                    }

                });
    }

    @Override
    public void loadCouponsByStatus(String type, String loanId) {
        // type becomes the status query parameter, and loanId and isPage=false are added after it.
        // The values are concatenated without URL encoding.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/coupon/couponPlacement/queryByStatus/MYSELF?status=" + type + "&loanId=" + loanId + "&isPage=false")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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

                    public void handleResponse(String response) {
                        try {
                            CouponDataBean b =  new Gson().fromJson(response, CouponDataBean.class);
                            // 3020 carries getData() rather than the whole bean. A rejected body,
                            // a network error or a parse failure sends no callback.
                            if (b.isSuccess() && b.getData() != null) {
                                view.statusBack(3020, b.getData());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }

                });
    }

    @Override
    public void showAgreement() {

    }

    @Override
    public void checkMobile(String hint) {

    }

    public void loadLoanProof(String loanId) {
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/loan/proof/" + loanId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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

                    public void handleResponse(String response) {
                        try {
                            BidOtherInfo b =  new Gson().fromJson(response, BidOtherInfo.class);
                            if (b.isSuccess()) {
                                view.statusBack(5127, b.getData());
                            } else {
                                view.statusBack(5128, "");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A parse failure sends 5128, the same as a rejected response, and
                            // shows no toast.
                            view.statusBack(5128, "");
                        }
                    }

                });

    }

    public void checkLoanPassword(String loanId, String password) {
        // The password travels as the form field "code" in the POST body, and the loan id is in
        // the path.
        OkHttpUtils.post().url("https://www.p2p.example/lanmao/api/loantrans/checkLoanPassword/"+ loanId)
                .addParams("code",password)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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
                        // A network error only shows a connection toast. No code reaches the
                        // callback.
                        ToastUtils.showShortToast(R.string.error_net_connect);
                    }

                    public void handleResponse(String response) {
                        try {
                            BaseLMBean b =  new Gson().fromJson(response, BaseLMBean.class);
                            if (b.isSuccess()) {
                                // Success sends 5129 with an empty payload. A rejection shows the
                                // server's hint text as a toast and sends no code.
                                view.statusBack(5129, "");
                            } else {
                                ToastUtils.showShortToast(b.getHint());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtils.showShortToast(R.string.error_data_analyze);
                        }
                    }

                });
    }

    public void loadLoanManagement(String loanReqId) {
        // Loads post-loan management data. The result is 5131 with the whole bean, or 5132 with an
        // empty string on a network error, rejection or parse failure.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/postLoan/management/" + loanReqId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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
                        view.statusBack(5132, "");
                    }

                    public void handleResponse(String response) {
                        try {
                            LoanManagerBean b =  new Gson().fromJson(response, LoanManagerBean.class);
                            if (b.isSuccess()) {
                                view.statusBack(5131, b);
                            } else {
                                view.statusBack(5132, "");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.statusBack(5132, "");
                        }
                    }

                });
    }

    public void loadSignStatus() {
        // Only the success flag of the body is used. 5133 and 5134 both carry an empty string, so
        // the code alone is the answer.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/user/registration/sign/MYSELF")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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
                        view.statusBack(5134, "");
                    }

                    public void handleResponse(String response) {
                        try {
                            BaseLMBean b =  new Gson().fromJson(response, BaseLMBean.class);
                            if (b.isSuccess()) {
                                view.statusBack(5133, "");
                            } else {
                                view.statusBack(5134, "");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            view.statusBack(5134, "");
                        }
                    }

                });
    }

    public void loadRiskGradeLimit() {
        // Loads the risk-grade limit. A network error, a rejection or a parse failure sends no
        // callback.
        OkHttpUtils.get().url("https://www.p2p.example/lanmao/api/query/loan/riskGradeLimit")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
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

                    public void handleResponse(String response) {
                        try {
                            BidRiskLimitBean b =  new Gson().fromJson(response, BidRiskLimitBean.class);
                            if (b.isSuccess()) {
                                // The bean is parsed only to read the success flag. 5135 carries
                                // the raw JSON string, so the receiver has to parse it again.
                                view.statusBack(5135, response);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
    }
}
