package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * Contract for the bank-card view and its callback.
 */
public interface BankContract {


    /**
     * 银行卡相关操作
     */
    interface BankView extends BaseMarker {

        /**
         * 绑定银行卡信息
         *
         * @param idCardNumber 身份证号
         */
        void submitBankInfo(String name, String mobile, String bankCode, String idCardNumber);
    }

    /**
     * 回调公共类
     */
    interface BankStatusCallback extends GenericMarker<BankView> {

        /**
         * 设置银行卡回调结果
         *
         * @param statusCode 状态
         * @param data       数据
         */
        void statusBack(int statusCode, Object data);
    }

}
