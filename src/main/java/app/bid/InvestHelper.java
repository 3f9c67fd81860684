/*
 * Computes values for investing in one bid from three beans held unchanged: the bid's detail, the
 * user's funds and the user's coupons. getMaxInvestAmount caps an amount by the bid's remaining
 * balance, the user's available funds and the rule's maximum, then aligns it to the step. The two
 * filter methods split non-cash coupons into usable and unusable sets. calculateInterest estimates
 * interest for a given amount.
 */
package app.bid;

import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.CouponBean;
import cn.evveza.p2p.model.bean.UserFundBean;

import com.xwjr.utilcode.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestHelper {
    private BidDetailBean detail;
    private UserFundBean userFund;
    private CouponBean coupons;

    public InvestHelper(BidDetailBean detail, UserFundBean userFund, CouponBean coupons) {
        this.detail = detail;
        this.userFund = userFund;
        this.coupons = coupons;
    }

    // 最大可投金额
    public String getMaxInvestAmount() {
        // Rule values and the balance arrive as strings and are parsed here, so a non-numeric one
        // throws NumberFormatException.
        double maxAmount = Double.valueOf(detail.getLoanRequest().getInvestRule().getMaxAmount());
        double minAmount = Double.valueOf(detail.getLoanRequest().getInvestRule().getMinAmount());
        double stepAmount = Double.valueOf(detail.getLoanRequest().getInvestRule().getStepAmount());
        double bidBalanceAmount = Double.valueOf(detail.getBalance());
        double userBalanceAmount = userFund.getData().getAvailableAmount();

        double finalAmount = 0;
        // Example: min 100, step 50, max 10000, balance 5000, funds 1234 gives a cap of 1234, then
        // 1234 - (1134 % 50) = 1200. When the balance is below the minimum, the smaller of balance
        // and funds is offered, ignoring both maximum and step.
        if (bidBalanceAmount >= minAmount) {
            finalAmount = minOfThree(bidBalanceAmount, userBalanceAmount, maxAmount);
            // A step of 0 makes the remainder NaN. A cap below the minimum (the user's funds are
            // short) is kept as it is, so the amount never rises above the cap.
            if (finalAmount >= minAmount) {
                finalAmount = finalAmount - (finalAmount - minAmount) % stepAmount;
            }
        } else {
            finalAmount = Math.min(bidBalanceAmount, userBalanceAmount);
        }

        return DecimalUtil.keep0nb(finalAmount);
    }

    // 获取非现金卷数量
    public int countNonCashCoupons() {
        int nonCashCouponCount = 0;
        // The type test is an exact, case-sensitive match against "CASH".
        for (int i = 0; i < coupons.getResults().size(); i++) {
            CouponBean.ResultsBean resultsBean = coupons.getResults().get(i);
            if (!resultsBean.getCouponPackage().getType().equals("CASH")) {
                nonCashCouponCount++;
            }
        }
        return nonCashCouponCount;
    }

    // 1.非现金抵用券;
    // 2.能满足最低投资金额, 最短投资天数, 最长投资天数
    public List<CouponBean.ResultsBean> filterUsableCoupons(String investAmount, String daysBtwDueTime, String monthsBtwDueTime) {
        List<CouponBean.ResultsBean> usableCoupons = new ArrayList<CouponBean.ResultsBean>();
        for (int i = 0; i < coupons.getResults().size(); i++) {
            CouponBean.ResultsBean coupon = coupons.getResults().get(i);
            // A duration bound of zero or less means no bound, and only daysBtwDueTime is compared
            // with it. Example: minimum invest 1000, minimum duration 30, amount 5000 and 20 days
            // fails the 30-day floor.
            if (!coupon.getCouponPackage().getType().equals("CASH")
                    && Double.valueOf(investAmount) >= Double.valueOf(coupon.getCouponPackage().getMinimumInvest())
                    && (Double.valueOf(coupon.getCouponPackage().getMinimumDuration()) <= 0 || Double.valueOf(daysBtwDueTime) >= Double.valueOf(coupon.getCouponPackage().getMinimumDuration()))
                    && (Double.valueOf(coupon.getCouponPackage().getMaximumDuration()) <= 0 || Double.valueOf(daysBtwDueTime) <= Double.valueOf(coupon.getCouponPackage().getMaximumDuration()))) {
                usableCoupons.add(coupon);
            }
        }
        return usableCoupons;
    }

    // 1.非现金抵用券;
    // 2.不满足最低投资金额, 最短投资天数或最长投资天数
    public List<CouponBean.ResultsBean> filterUnusableCoupons(String investAmount, String daysBtwDueTime, String monthsBtwDueTime) {
        List<CouponBean.ResultsBean> unusableCoupons = new ArrayList<CouponBean.ResultsBean>();
        for (int i = 0; i < coupons.getResults().size(); i++) {
            CouponBean.ResultsBean coupon = coupons.getResults().get(i);
            if (coupon.getCouponPackage().getType().equals("CASH")) {
                continue;
            }

            // The else-if chain adds each coupon at most once. Its conditions are the exact
            // negation of the usable test, so the two filters split the non-cash coupons between
            // them.
            if (Double.valueOf(investAmount) < Double.valueOf(coupon.getCouponPackage().getMinimumInvest())) {
                unusableCoupons.add(coupon);
            } else if (Double.valueOf(coupon.getCouponPackage().getMinimumDuration()) > 0
                    && Double.valueOf(daysBtwDueTime) < Double.valueOf(coupon.getCouponPackage().getMinimumDuration())) {
                unusableCoupons.add(coupon);
            } else if (Double.valueOf(coupon.getCouponPackage().getMaximumDuration()) > 0
                    && Double.valueOf(daysBtwDueTime) > Double.valueOf(coupon.getCouponPackage().getMaximumDuration())) {
                unusableCoupons.add(coupon);
            }
        }
        return unusableCoupons;
    }

    public String calculateInterest(String investAmount) {
        // 借款利率
        double baseRate = Double.valueOf(detail.getRate()) / 100;
        // 附加利率
        double extraRate = Double.valueOf(detail.getLoanRequest().getExtraRate()) / 100;
        // 总利率
        double totalRate = baseRate + extraRate;

        String finalInterest = "";

        // Only the two listed methods produce a value; any other method returns the empty string.
        switch (detail.getMethod()) {
            case "BulletRepayment": // 利随本清
            case "MonthlyInterest": // 按月付息
                // A days value of exactly "0" selects the monthly formula over totalMonths;
                // otherwise a 365-day formula over totalDays applies. Example: rate "12", extra
                // "0", amount 10000, 6 months: totalRate 0.12, and 10000 × 0.0012 / 12 × 6 = 6.
                finalInterest = DecimalUtil.keep2nb(detail.getDuration().getDays().equals("0") ? (Double.valueOf(investAmount) * (totalRate / 100) / 12) * Double.valueOf(detail.getDuration().getTotalMonths()) : (Double.valueOf(investAmount) * (totalRate / 100) / 365) * Double.valueOf(detail.getDuration().getTotalDays()));
                break;
        }

        return finalInterest;
    }

    private double minOfThree(double a, double b, double c) {
        return Math.min(Math.min(a, b), c);
    }
}
