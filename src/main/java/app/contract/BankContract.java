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
         * 查询附近的合作网点
         *
         * @param idNumber 身份证号
         */
        void loadFeedPlants(String idNumber, String longitude, String latitude, String name);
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
