package app.bid;

import app.config.LoginState;

public class LoanQueryBuilder {

    /**
     * 在售XSB产品的标列表查询参数
     */
    public String getOpenedQuery() {
        // riskType carries LoginState.riskType as it is read at call time; currentPage is left
        // open for the caller to append the page number.
        return "?pageSize=9&statusSort=OPENED,SCHEDULED,FINISHED,SETTLED&timeOpenSort=SCHEDULED:ASC,OPENED:ASC&riskType="
                + LoginState.riskType + "&status=OPENED&minDuration=" +
                "0&maxDuration=100&minRate=0&maxRate=100&product=" +
                "XSB&currentPage=";
    }

    /**
     * 标列表,预约标才有
     */
    public String getScheduledQuery() {
        return "?pageSize=9&statusSort=OPENED,SCHEDULED,FINISHED,SETTLED&timeOpenSort=SCHEDULED:ASC,OPENED:ASC&riskType="
                + LoginState.riskType + "&status=SCHEDULED&minDuration=" +
                "0&maxDuration=100&minRate=0&maxRate=100&product=HND&currentPage=";

    }

    /**
     * 标列表
     */
    public String getDefaultQuery() {
        // A null maxDuration is concatenated as the literal text "null".
        return getFilteredQuery(0, null, 0);
    }

    /**
     * 携带的查询参数
     *
     * @param minDurationValue 投资期限区间的最小值
     * @param maxDurationValue 投资期限区间的最大值
     * @param category         种类
     */
    public String getFilteredQuery(int minDurationValue, String maxDurationValue, int category) {
        // status and maxRate are sent empty; there is no product filter here, unlike the two fixed
        // queries above.
        return "?pageSize=9&statusSort=OPENED,SCHEDULED,FINISHED,SETTLED&timeOpenSort=SCHEDULED:ASC,OPENED:ASC&status=&minDuration=" +
                minDurationValue + "&maxDuration=" + maxDurationValue +
                "&category=" + category + "&minRate=0&maxRate=&riskType=" + LoginState.riskType +
                "&currentPage=";
    }
}
