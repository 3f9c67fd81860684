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
         * 获取用户资金
         */
        void loadUserFund();

        /**
         * 获取标的详情
         *
         * @param loanId 标的id
         */
        void loadBidDetail(String loanId);

        /**
         * 按状态获取该标可用的优惠券
         *
         * @param status 优惠券状态
         * @param loanId 标的id
         */
        void loadCouponsByStatus(String status,String loanId);

        /**
         * 发送注册协议
         */
        void showAgreement();

        /**
         * 获取借款证明图片
         *
         * @param loanRequestId 借款申请id
         */
        void requestProofImages(String loanRequestId);

        /**
         * 获取投资记录
         *
         * @param loanRequestId 借款申请id
         */
        void getInvestsByLoanRequestId(String loanRequestId);

        /**
         * 获取还款计划
         *
         * @param loanId 标的id
         */
        void requestRepaymentPlan(String loanId);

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
