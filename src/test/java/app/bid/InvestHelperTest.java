/*
 * Robolectric tests for InvestHelper and LoanQueryBuilder. They cover the largest amount a user
 * may lend, which coupons apply to an amount and term, interest per repayment method, and the loan
 * list query string.
 */
package app.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.LoginState;
import cn.evveza.p2p.model.bean.BidDetailBean;
import cn.evveza.p2p.model.bean.CouponBean;
import cn.evveza.p2p.model.bean.UserFundBean;

/** 出借页依赖的规则：可投上限、红包筛选、按还款方式算收益、标列表的查询条件。 */
@RunWith(RobolectricTestRunner.class)
public class InvestHelperTest {

    /**
     * Builds a bid with rate 1200, minimum 100, maximum 5000 and step 50; totalDays falls back to
     * 180 when days is "0". Coupons: C1 is cash with no limits, C2 is interest needing 1000 and 30
     * days, and C3 is a rebate for up to 90 days.
     */
    private static InvestHelper helper(String method, String days, String months, String balance, double available) {
        Gson gson = new Gson();
        BidDetailBean detail = gson.fromJson("{id:'L1',rate:'1200',method:'" + method + "',balance:'" + balance
                + "',duration:{days:'" + days + "',totalDays:'" + (days.equals("0") ? "180" : days) + "',totalMonths:'" + months
                + "'},loanRequest:{extraRate:'0',investRule:{minAmount:'100',maxAmount:'5000',stepAmount:'50'}}}", BidDetailBean.class);
        UserFundBean fund = gson.fromJson("{data:{availableAmount:" + available + "}}", UserFundBean.class);
        CouponBean coupons = gson.fromJson("{content:["
                + "{id:'C1',couponPackage:{type:'CASH',minimumInvest:'0',minimumDuration:'0',maximumDuration:'0'}},"
                + "{id:'C2',couponPackage:{type:'INTEREST',minimumInvest:'1000',minimumDuration:'30',maximumDuration:'0'}},"
                + "{id:'C3',couponPackage:{type:'REBATE',minimumInvest:'0',minimumDuration:'0',maximumDuration:'90'}}]}", CouponBean.class);
        return new InvestHelper(detail, fund, coupons);
    }

    @Test
    public void maxAmountIsCappedAndRoundedToSteps() {
        // Available 1230 rounds down to 1200 in steps of 50, and 99999 is cut to the 5000 maximum.
        // A balance of 60 and an available amount of 80 come back unchanged.
        assertEquals("1200", helper("BulletRepayment", "0", "6", "80000", 1230).getMaxInvestAmount());
        assertEquals("5000", helper("BulletRepayment", "0", "6", "80000", 99999).getMaxInvestAmount());
        assertEquals("60", helper("BulletRepayment", "0", "6", "60", 99999).getMaxInvestAmount());
        assertEquals("80", helper("BulletRepayment", "0", "6", "80000", 80).getMaxInvestAmount());
    }

    @Test
    public void couponsFilterByTypeAmountAndDays() {
        InvestHelper helper = helper("BulletRepayment", "0", "6", "80000", 10000);
        // Cash coupon C1 is excluded from this count and from every filter result below.
        assertEquals(2, helper.countNonCashCoupons());
        // At 180 days, C3's 90-day limit fails, leaving only C2. At 999, C2's minimum amount also
        // fails, so both non-cash coupons are unusable.
        assertEquals("C2", helper.filterUsableCoupons("1000", "180", "6").get(0).getId());
        assertEquals(1, helper.filterUsableCoupons("1000", "180", "6").size());
        assertEquals(2, helper.filterUnusableCoupons("999", "180", "6").size());
        // At 60 days both non-cash coupons fit. At 20 days, C2's 30-day minimum fails and C3 comes
        // first.
        assertEquals(2, helper.filterUsableCoupons("1000", "60", "2").size());
        assertTrue(helper.filterUsableCoupons("1000", "20", "0").get(0).getId().equals("C3"));
    }

    @Test
    public void interestByMonthsOrDaysAndOnlyForKnownMethods() {
        // 60.00 matches 1000 × 12% × 6/12 by months, and 9.86 matches 1000 × 12% × 30/365 by days.
        // An unhandled method gives "".
        assertEquals("60.00", helper("BulletRepayment", "0", "6", "80000", 0).calculateInterest("1000"));
        assertEquals("9.86", helper("MonthlyInterest", "30", "1", "80000", 0).calculateInterest("1000"));
        assertEquals("", helper("EqualInstallment", "0", "6", "80000", 0).calculateInterest("1000"));
    }

    @Test
    public void listQueryCarriesTermCategoryAndRiskType() {
        // riskType is static global state, so this value stays set for later tests in the same
        // process.
        LoginState.riskType = "BALANCED";
        String query = new LoanQueryBuilder().getFilteredQuery(3, "6", 1);
        assertTrue(query, query.contains("minDuration=3&maxDuration=6&category=1") && query.contains("riskType=BALANCED"));
        // The query must end with currentPage= followed by no value.
        assertTrue(query.endsWith("currentPage="));
    }
}
