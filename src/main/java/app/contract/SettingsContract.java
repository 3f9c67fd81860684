package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 设置页契约接口，定义了设置页的数据加载与视图展示逻辑
 */
public interface SettingsContract {

    /**
     * 设置页视图接口，负责视图层的设置数据渲染
     */
    interface SettingsView extends BaseMarker {

        /**
         * 查询希望宝可用余额
         */
        void loadBalance();

        /**
         * 加载已绑银行卡
         */
        void loadCards();

        /**
         * 从银行卡转入希望宝
         */
        void turnIn(String contractNo, String amount, String bankCode, String bankName, String cardNo, String password);
        /**
         * 转出到银行卡
         */
        void turnOut(String contractNo, String amount, String way, String password, String bankCode, String bankName, String cardNo);
        /**
         * 用希望宝余额向合作网点付款
         */
        void payFeedPlant(String contractNo, String amount, String otherContractNo, String otherFundNo, String password, String cardNo, String bankCode, String bankName, String otherInvestorName);

        /**
         * 查询工作日
         */
        void loadWorkDate();
    }

    /**
     * 设置页数据回调接口，负责将数据加载结果回传给View
     */
    interface SettingsStatusCallback extends GenericMarker<SettingsView> {

        /**
         * 设置页数据回调
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void statusBack(int statusCode, Object data);
    }
}
