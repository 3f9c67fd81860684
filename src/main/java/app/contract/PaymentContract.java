package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 支付页面接口类，定义支付页面的数据逻辑
 */
public interface PaymentContract {

    /**
     * 支付页视图数据渲染接口
     */
    interface PaymentView extends BaseMarker {

        /**
         * 刷新支付数据
         */
        void refreshPayment(String amount, String rate, String days);

        /**
         * 加载支付数据
         */
        void loadPayment();

        /**
         * 提交支付数据
         */
        void submitPayment(String pinCode);

        /**
         * 取消支付
         */
        void cancelPayment();

        /**
         * 校验支付金额
         */
        void checkAmount(String amount, String balance);

        /**
         * 计算支付费用
         */
        void calculateFee(String amount, String days, String rate);

        /**
         * 确认支付
         */
        void confirmPayment(String pinCode, String amount, String rate);

        /**
         * 创建订单
         */
        void createOrder(String amount, String rate, String days, String pinCode, String safePwd, String currency, String remark);

        /**
         * 查询订单
         */
        void queryOrder(String orderNo);

        /**
         * 使用银行卡支付
         */
        void payWithBankCard(String pinCode, String amount, String orderNo, String currency);

        /**
         * 申请还款
         */
        void applyRepayment(String amount, String rate, String orderNo, String pinCode);

        /**
         * 加载银行卡列表
         */
        void loadBankCard(String type);

        /**
         * 验证支付短信
         */
        void verifySms(String pinCode, String status, String orderNo);

        /**
         * 绑定银行卡
         */
        void bindBankCard(String pinCode, String phone, String bankCode, String cardNo);

    }

    /**
     * 支付页数据回调接口，将结果返回调用类
     */
    interface PaymentStatusCallback extends GenericMarker<PaymentView> {

        /**
         * 支付页数据回调状态
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void statusBack(int statusCode, Object data);
    }
}
