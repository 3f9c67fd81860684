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
         * 修改希望宝交易密码
         */
        void changeTradePassword(String oldPassword, String newPassword, String surePassword);

        /**
         * 获取图形验证码
         */
        void loadCaptcha();

        /**
         * 找回交易密码：向预留手机号发短信验证码
         */
        void sendTradePasswordSms(String mobile);

        /**
         * 退出登录
         */
        void logout();

        /**
         * 登录
         */
        void login(String loginName, String password);

        /**
         * 计算支付费用
         */
        void calculateFee(String amount, String days, String rate);

        /**
         * 确认支付
         */
        void confirmPayment(String pinCode, String amount, String rate);

        /**
         * 注册
         */
        void register(String name, String pwd, String mobile, String verifyType, String role, String smsCaptchaToken, String smsCaptchaAnswer);

        /**
         * 校验登录名是否可用
         */
        void checkLoginName(String loginName);

        /**
         * 修改登录密码
         */
        void changeLoginPassword(String oldPassword, String newPassword, String captchaAnswer, String captchaToken);

        /**
         * 用短信验证码重置登录密码
         */
        void resetLoginPassword(String phone, String newPassword, String smsCaptchaToken, String smsCaptchaAnswer);

        /**
         * 加载银行卡列表
         */
        void loadBankCard(String type);

        /**
         * 验证支付短信
         */
        void verifySms(String pinCode, String status, String orderNo);

        /**
         * 发送短信验证码
         */
        void sendSmsCaptcha(String mobile, String captchaToken, String captchaAnswer, String authType);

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
