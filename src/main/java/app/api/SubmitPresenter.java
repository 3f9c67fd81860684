/*
 * Sends the account's money-movement requests and the lookups they need, all against
 * HopeTreasureCallback.HOST. Each method builds one request and passes the reply to a new
 * HopeTreasureCallback holding a base code, the type to parse into and the view's statusBack. The
 * base codes are 2000, 2020, 2030, 2040, 2050 and 2060. The three writes are form POSTs and the
 * three lookups are plain GETs; nothing is stored besides the view, and no method checks its
 * arguments.
 */
package app.api;

import app.contract.SettingsContract;

import cn.evveza.p2p.model.bean.BankListBean;
import cn.evveza.p2p.model.bean.TurnInBean;
import cn.evveza.p2p.model.bean.TurnOutBean;
import cn.evveza.p2p.model.bean.WorkDateBean;

import com.google.gson.reflect.TypeToken;
import com.xwjr.utilcode.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 希望宝转入、转出与向合作网点付款，以及它们要用的银行卡、工作日和可用余额
 */
public class SubmitPresenter implements SettingsContract.SettingsView {

    private SettingsContract.SettingsStatusCallback view;

    public SubmitPresenter(SettingsContract.SettingsStatusCallback view) {

        this.view = view;
    }

    /**
     * 转入：从银行卡买入希望宝，2040 成功，2041 提示
     */
    @Override
    public void turnIn(String contractNo, String amount, String bankCode, String bankName, String cardNo, String password) {
        // Six form fields, the password among them, go in the POST body exactly as passed; the
        // reply is parsed into TurnInBean.ResultBean.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "turnIn/MYSELF")
                .addParams("contractNo", contractNo)
                .addParams("amount", amount)
                .addParams("bankCode", bankCode)
                .addParams("bankName", bankName)
                .addParams("cardNo", cardNo)
                .addParams("password", password)
                .build().execute(new HopeTreasureCallback(2040, TurnInBean.ResultBean.class, view::statusBack));
    }

    /**
     * 可用余额（字符串）：2000 余额，2001 提示
     */
    @Override
    public void loadBalance() {
        // The target type is String.class, not a bean class.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "balance/MYSELF").build()
                .execute(new HopeTreasureCallback(2000, String.class, view::statusBack));
    }

    /**
     * 已绑银行卡：2020 银行卡列表，2021 提示
     */
    @Override
    public void loadCards() {
        // A TypeToken carries the generic List<BankListBean.ResultBean> type, which a plain class
        // literal cannot express.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "cards/MYSELF").build()
                .execute(new HopeTreasureCallback(2020, new TypeToken<List<BankListBean.ResultBean>>() {
                }.getType(), view::statusBack));
    }

    /**
     * 当前及其后两个工作日：2030 工作日，2031 提示
     */
    @Override
    public void loadWorkDate() {
        // Unlike the other paths here, this one has no MYSELF segment.
        OkHttpUtils.get().url(HopeTreasureCallback.HOST + "workDate").build()
                .execute(new HopeTreasureCallback(2030, WorkDateBean.ResultBean.class, view::statusBack));
    }

    /**
     * 转出到银行卡，way 为 "3" 快速或 "6" 普通：2050 成功，2051 提示
     */
    @Override
    public void turnOut(String contractNo, String amount, String way, String password, String bankCode, String bankName, String cardNo) {
        // way is sent as passed; nothing here limits it to particular values.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "turnOut/MYSELF")
                .addParams("contractNo", contractNo)
                .addParams("amount", amount)
                .addParams("way", way)
                .addParams("password", password)
                .addParams("bankCode", bankCode)
                .addParams("bankName", bankName)
                .addParams("cardNo", cardNo)
                .build().execute(new HopeTreasureCallback(2050, TurnOutBean.ResultBean.class, view::statusBack));
    }

    /**
     * 用希望宝余额向合作网点付款：2060 成功，2061 提示
     */
    @Override
    public void payFeedPlant(String contractNo, String amount, String otherContractNo, String otherFundNo, String password,
                             String cardNo, String bankCode, String bankName, String otherInvestorName) {
        // Payment reuses TurnOutBean.ResultBean as its reply type, under base code 2060.
        OkHttpUtils.post().url(HopeTreasureCallback.HOST + "pay/MYSELF")
                .addParams("contractNo", contractNo)
                .addParams("amount", amount)
                .addParams("otherContractNo", otherContractNo)
                .addParams("otherFundNo", otherFundNo)
                .addParams("password", password)
                .addParams("cardNo", cardNo)
                .addParams("bankCode", bankCode)
                .addParams("bankName", bankName)
                .addParams("otherInvestorName", otherInvestorName)
                .build().execute(new HopeTreasureCallback(2060, TurnOutBean.ResultBean.class, view::statusBack));
    }
}
