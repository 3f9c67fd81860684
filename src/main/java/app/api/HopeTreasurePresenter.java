/*
 * Issues HTTP requests for the fund endpoints under HopeTreasureCallback.HOST and hands every
 * reply to the view through one status method. Each public method builds one GET or POST with
 * OkHttpUtils and executes it with a callback made by reply. Success arrives as okCode with a
 * parsed bean, and failure as okCode + 1 with a message. Several calls share codes, so the view
 * cannot tell them apart by code alone: 2120 for applyQuickAuth and the six-argument openAccount,
 * 2130 for confirmQuickAuth and queryOpenAccount, and 2150 for both account submissions and
 * finishOpenAccount.
 */
package app.api;

import app.contract.InvestContract;

import cn.evveza.p2p.model.bean.MainHopeTreasureBean;
import cn.evveza.p2p.model.bean.OpenAccountFirstStepBean;
import cn.evveza.p2p.model.bean.OpenBankListBean;
import cn.evveza.p2p.model.bean.QuickAuthApplyBean;
import cn.evveza.p2p.model.bean.XWBRiskEvaluateBean;

import com.google.gson.reflect.TypeToken;
import com.xwjr.utilcode.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 希望宝首页与开户：收益、风险测评、开户银行、快捷认证、开户和添加银行卡
 */
public class HopeTreasurePresenter {

    /**
     * Receives all results; it is read when each request is built, not when the reply arrives.
     */
    private InvestContract.InvestStatusCallback view;

    public HopeTreasurePresenter(InvestContract.InvestStatusCallback view) {
        this.view = view;
    }

    /**
     * The bound method reference view::onInvestStatus evaluates view at this point. A null view
     * therefore throws NullPointerException here, before the request is sent, rather than inside
     * the callback.
     */
    private HopeTreasureCallback reply(int okCode, Type type) {
        return new HopeTreasureCallback(okCode, type, view::onInvestStatus);
    }

    /**
     * 希望宝产品信息：1020 收益率与基金名，1021 提示
     */
    public void requestHopeTreasureInfo() {
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "fund/info").build()
                .execute(reply(1020, MainHopeTreasureBean.ResultBean.class));
    }

    /**
     * 基金账户的风险测评结果：2153 测评结果，2154 提示
     */
    public void queryRiskEvaluate(String fundCustomerId) {
        // The customer id is concatenated into the query string as is, so it must already be
        // URL-safe; the reply's inner object becomes an XWBRiskEvaluateBean.DataBean.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "riskEvaluate/MYSELF?customerNo=" + fundCustomerId).build()
                .execute(reply(2153, XWBRiskEvaluateBean.DataBean.class));
    }

    /**
     * 可开户的银行：2100 银行列表，2101 提示
     */
    public void getBankList() {
        // The anonymous TypeToken subclass keeps the full generic type
        // List<OpenBankListBean.ResultBean> at run time, which Gson needs to build a list of beans
        // rather than of maps.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "banks").build()
                .execute(reply(2100, new TypeToken<List<OpenBankListBean.ResultBean>>() {
                }.getType()));
    }

    /**
     * 申请快捷认证，服务端向预留手机号发短信验证码：2120 申请结果（银联通道带商户订单），2121 提示
     */
    public void applyQuickAuth(String cardNo, String idNo, String idType, String mobile, String name, String trustChannelId) {
        // Form POST with all six fields in the body; the values are not checked here before
        // sending.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "quickAuth/apply/MYSELF")
                .addParams("cardNo", cardNo)
                .addParams("idNo", idNo)
                .addParams("idType", idType)
                .addParams("mobile", mobile)
                .addParams("name", name)
                .addParams("trustChannelId", trustChannelId)
                .build().execute(reply(2120, QuickAuthApplyBean.DataBean.class));
    }

    /**
     * 用短信验证码确认快捷认证：2130 认证结果，2131 提示
     */
    public void confirmQuickAuth(String authApplyNo, String smsCode) {
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "quickAuth/confirm/MYSELF")
                .addParams("authApplyNo", authApplyNo)
                .addParams("smsCode", smsCode)
                .build().execute(reply(2130, QuickAuthApplyBean.DataBean.class));
    }

    /**
     * 开户：2150 开户结果（客户号），2151 提示
     */
    public void openAccount(String idNo, String bankCode, String bankNo, String name, String cardDeadline, String provinceCode,
                            String cityCode, String bankChannelId, String professionCode, String permanent, String password,
                            String rePassword, String authApplyNo, String mobile) {
        // Opens a new account keyed by the identity number sent under idNo. This overload takes
        // fourteen strings; the six-argument openAccount of the older flow posts to a different
        // path.
        submitAccount("account/open/MYSELF", "idNo", idNo, bankCode, bankNo, name, cardDeadline, provinceCode, cityCode,
                bankChannelId, professionCode, permanent, password, rePassword, authApplyNo, mobile);
    }

    /**
     * 已开户的客户添加银行卡：2150 结果，2151 提示
     */
    public void addBankCard(String customerNo, String bankCode, String bankNo, String name, String cardDeadline, String provinceCode,
                            String cityCode, String bankChannelId, String professionCode, String permanent, String password,
                            String rePassword, String authApplyNo, String mobile) {
        // Same body as openAccount, but keyed by customerNo for a customer who already has an
        // account.
        submitAccount("card/add/MYSELF", "customerNo", customerNo, bankCode, bankNo, name, cardDeadline, provinceCode, cityCode,
                bankChannelId, professionCode, permanent, password, rePassword, authApplyNo, mobile);
    }

    /**
     * Builds the form shared by both account calls. idKey names the first field, so the identifier
     * goes out as idNo or customerNo. bankChannelId is sent under the name trustChannelId, the
     * same field name applyQuickAuth uses. Both callers therefore get 2150 or 2151.
     */
    private void submitAccount(String path, String idKey, String id, String bankCode, String bankNo, String name, String cardDeadline,
                               String provinceCode, String cityCode, String bankChannelId, String professionCode, String permanent,
                               String password, String rePassword, String authApplyNo, String mobile) {
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + path)
                .addParams(idKey, id)
                .addParams("bankCode", bankCode)
                .addParams("bankNo", bankNo)
                .addParams("name", name)
                .addParams("cardDeadline", cardDeadline)
                .addParams("provinceCode", provinceCode)
                .addParams("cityCode", cityCode)
                .addParams("trustChannelId", bankChannelId)
                .addParams("professionCode", professionCode)
                .addParams("permanent", permanent)
                .addParams("password", password)
                .addParams("rePassword", rePassword)
                .addParams("authApplyNo", authApplyNo)
                .addParams("mobile", mobile)
                .build().execute(reply(2150, QuickAuthApplyBean.DataBean.class));
    }

    // ---------------------------------------------------------------- 旧的三步开户

    /**
     * 身份证号是否已开户：2090 是否已被使用，2091 提示
     */
    public void checkIdCard(String idNo) {
        // The inner data must be a JSON boolean for Gson to map it to Boolean; the id number is
        // appended to the URL without encoding.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "idCard/check/MYSELF?idNo=" + idNo).build()
                .execute(reply(2090, Boolean.class));
    }

    /**
     * 发开户短信验证码：2110 已发送，2111 提示
     */
    public void sendVerifyCode(String mobile, String captchaToken, String captchaAnswer) {
        // Only the mobile number is posted; the reply's inner value is mapped to a String.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "sms/MYSELF")
                .addParams("mobile", mobile)
                .build().execute(reply(2110, String.class));
    }

    /**
     * 开户申请，核对短信验证码后给出银联验卡的商户订单：2120 订单，2121 提示
     */
    public void openAccount(String bankCode, String cardNo, String name, String idNo, String mobile, String smsCode) {
        // Older-flow application, posted to account/apply rather than account/open; its result is
        // mapped to OpenAccountFirstStepBean.ResultBean.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "account/apply/MYSELF")
                .addParams("bankCode", bankCode)
                .addParams("cardNo", cardNo)
                .addParams("name", name)
                .addParams("idNo", idNo)
                .addParams("mobile", mobile)
                .addParams("smsCode", smsCode)
                .build().execute(reply(2120, OpenAccountFirstStepBean.ResultBean.class));
    }

    /**
     * 银联验卡后查询开户申请：2130 可设交易密码，2131 提示
     */
    public void queryOpenAccount(String bankCode, String accoreqSerial) {
        // GET on the same account/apply path as the application above, identified only by
        // accoreqSerial in the query string.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "account/apply/MYSELF?accoreqSerial=" + accoreqSerial).build()
                .execute(reply(2130, OpenAccountFirstStepBean.ResultBean.class));
    }

    /**
     * 设交易密码完成开户：2150 开户结果，2151 提示
     */
    public void finishOpenAccount(String bankCode, String cardNo, String loginName, String name, String idNo, String mobile,
                                  String password, String rePassword) {
        // Posts bank code, card number and both password fields; the result shares code 2150 with
        // the newer account calls.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "account/apply/finish/MYSELF")
                .addParams("bankCode", bankCode)
                .addParams("cardNo", cardNo)
                .addParams("password", password)
                .addParams("rePassword", rePassword)
                .build().execute(reply(2150, QuickAuthApplyBean.DataBean.class));
    }
}
