/*
 * Declares the invest page's view operations and the callback that carries their results back as a
 * status code plus an untyped data object. The callback extends GenericMarker parameterised with
 * InvestView, which ties each callback to that view type. Every parameter is a String, so amounts,
 * rates and identifiers are passed as text, and the compiler cannot catch two swapped arguments.
 */
package app.contract;

import cn.evveza.p2p.base.BaseMarker;
import cn.evveza.p2p.base.GenericMarker;

/**
 * 投资页契约接口，定义了投资页的数据加载与视图展示逻辑
 */
public interface InvestContract {

    /**
     * 投资页视图接口，负责视图层的投资数据渲染
     */
    interface InvestView extends BaseMarker {

        /**
         * 加载投资页数据
         */
        void loadInvest();

        /**
         * 刷新投资页数据
         */
        void refreshInvest();

        /**
         * 加载投资项目记录
         */
        void loadInvestRecord(String productType);

        /**
         * 校验用户投资额是否合法
         */
        void checkInvestAmount(String amount);

        /**
         * 校验用户投资风险等级，是否适合进行此项投资
         */
        void checkRiskLevel(String level, String amount);

        /**
         * 提交投资项目数据
         */
        void submitInvest(String projectId, String amount, String rate, String currencyType, String investType, String pinCode);
        /**
         * Takes submitInvest's six parameters in the same order, then riskLevel and period, eight
         * in all.
         */
        void submitInvestDetail(String projectId, String amount, String rate, String currencyType, String investType, String pinCode, String riskLevel, String period);
        /**
         * Takes submitInvestDetail's eight parameters, then orderNo, companyName, prospectus,
         * bankCode, transId and payType, fourteen in all.
         */
        void submitInvestFull(String projectId, String amount, String rate, String currencyType, String investType, String pinCode, String riskLevel, String period, String orderNo, String companyName, String prospectus, String bankCode, String transId, String payType);
        /**
         * Has exactly submitInvest's six-parameter list, so a caller can pass the same values to
         * either method.
         */
        void submitRepayInvest(String projectId, String amount, String rate, String currencyType, String investType, String pinCode);
        /**
         * Has exactly submitInvestFull's fourteen-parameter list in the same order.
         */
        void submitRepayFull(String projectId, String amount, String rate, String currencyType, String investType, String pinCode, String riskLevel, String period, String orderNo, String companyName, String prospectus, String bankCode, String transId, String payType);

        /**
         * 确认投资
         */
        void confirmInvest(String projectId, String amount, String currencyType);

        /**
         * 显示投资结果
         */
        void showInvestResult();

        /**
         * 选择产品
         */
        void selectProduct(String productId, String amount);


    }


    /**
     * 投资页数据回调接口，负责将数据加载结果回传给View
     */
    interface InvestStatusCallback extends GenericMarker<InvestView> {

        /**
         * 投资页数据回调状态
         *
         * @param statusCode 状态码
         * @param data       加载数据
         */

        void onInvestStatus(int statusCode, Object data);
    }
}
