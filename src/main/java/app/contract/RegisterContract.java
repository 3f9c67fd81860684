package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 注册页契约接口，定义了注册页的数据加载与视图展示逻辑
 */
public interface RegisterContract {

    /**
     * 注册页视图接口，负责视图层的注册数据渲染
     */
    interface RegisterView extends BaseMarker {

        /**
         * 请求验证码
         */
        void requestCaptcha();

        /**
         * 发送短信验证码
         *
         * @param phone 手机号
         */
        void sendSmsCode(String phone);

        /**
         * 注册请求
         *
         * @param loginName 登录名
         * @param password  密码
         */
        void register(String loginName,String password);

        /**
         * 发送注册协议
         */
        void showAgreement();

        /**
         * 校验登录名
         *
         * @param loginName 登录名
         */
        void checkLoginName(String loginName);

        /**
         * 校验密码
         *
         * @param password 密码
         */
        void checkPassword(String password);

        /**
         * 校验邀请码
         *
         * @param inviteCode 邀请码
         */
        void checkInviteCode(String inviteCode);

        /**
         * 校验手机号
         *
         * @param phone 手机号
         */
        void checkMobile(String phone);
    }

    /**
     * 注册页数据回调接口，负责将数据加载结果回传给View
     */
    interface RegisterStatusCallback extends GenericMarker<RegisterView> {

        /**
         * 注册页数据回调状态
         *
         * @param statusCode 状态码
         * @param data       返回数据
         */
        void statusBack(int statusCode, Object data);
    }
}
