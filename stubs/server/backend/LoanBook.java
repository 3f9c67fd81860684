// 替身：借贷平台后端的标的、投资记录、还款、贷后管理、风险限额和优惠券部分（LendingServer 的数据）。
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.LendingServer.empty;
import static backend.LendingServer.err;
import static backend.LendingServer.intParam;
import static backend.LendingServer.o;
import static backend.LendingServer.ok;

class LoanBook {
    static final List<String> RISKS = Arrays.asList("CONSERVED", "PRUDENT", "BALANCED", "ACTIVE");
    private static final List<String> STATUS_ORDER = Arrays.asList("OPENED", "SCHEDULED", "FINISHED", "SETTLED", "CLEARED");
    static final long HOUR = 3600000L, DAY = 24 * HOUR, RAISE = 7 * DAY;

    static class Loan {
        String id, reqId, title, status, grade, method, product, password, auto, borrower, industry;
        boolean corp;
        int rate, extraRate, days, months, floatDays;
        double amount, min, step, max;
        long timeOpen, timeFinished, timeSettled;
    }

    static class Invest {
        String id, loanId, loginName;
        double amount;
        long time;
    }

    static class Coupon {
        final String id, type, name, parValue, minInvest, minDuration, maxDuration, status;
        final long placed, expire;
        String productId = "";

        Coupon(String id, String type, String name, String parValue, String minInvest, String minDuration, String maxDuration,
               String status, long placed, long expire) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.parValue = parValue;
            this.minInvest = minInvest;
            this.minDuration = minDuration;
            this.maxDuration = maxDuration;
            this.status = status;
            this.placed = placed;
            this.expire = expire;
        }
    }

    private final List<Loan> loans = new ArrayList<>();
    private final List<Invest> invests = new ArrayList<>();

    LoanBook() {
        long now = System.currentTimeMillis();
        seed("8a8a1001", "个人消费贷-A1001", false, "OPENED", "BALANCED", 1000, 100, 0, 3, 100000, "MonthlyInterest", 100, 100, 50000, "DDD", null, "AUTO", now - 24 * HOUR, 0.35, "张**", "批发零售");
        seed("8a8a1002", "个人经营贷-A1002", false, "OPENED", "PRUDENT", 1100, 0, 0, 6, 200000, "BulletRepayment", 1000, 100, 100000, "DDD", "8888", "MANUAL", now - 48 * HOUR, 0.6, "李**", "餐饮住宿");
        seed("8a8a1003", "个人周转贷-A1003", false, "SCHEDULED", "ACTIVE", 1200, 50, 0, 12, 300000, "EqualInstallment", 100, 100, 100000, "DDD", null, "AUTO", now + 2 * HOUR, 0, "赵**", "交通运输");
        seed("8a8a1004", "新手专享-A1004", false, "OPENED", "CONSERVED", 900, 200, 30, 1, 20000, "BulletRepayment", 100, 100, 10000, "XSB", null, "MANUAL", now - 2 * HOUR, 0.1, "孙**", "居民服务");
        seed("8a8a1005", "企业经营贷-B1005", true, "OPENED", "BALANCED", 1050, 0, 0, 3, 500000, "MonthlyInterest", 1000, 1000, 200000, "ZZY", null, "AUTO", now - 12 * HOUR, 0.2, "北京**科技有限公司", "信息技术");
        seed("8a8a1006", "企业设备贷-B1006", true, "FINISHED", "PRUDENT", 1150, 0, 0, 9, 400000, "EqualPrincipal", 1000, 1000, 200000, "ZZY", null, "MANUAL", now - 72 * HOUR, 1, "上海**制造有限公司", "制造业");
        seed("8a8a1007", "企业供应链贷-B1007", true, "SETTLED", "BALANCED", 1000, 0, 0, 6, 300000, "MonthlyInterest", 1000, 1000, 100000, "ZZY", null, "AUTO", now - 40 * DAY, 1, "广州**贸易有限公司", "批发零售");
        seed("8a8a1008", "企业过桥贷-B1008", true, "CLEARED", "CONSERVED", 800, 0, 30, 1, 100000, "BulletRepayment", 1000, 1000, 50000, "ZZY", null, "MANUAL", now - 70 * DAY, 1, "深圳**物流有限公司", "交通运输");
    }

    private void seed(String id, String title, boolean corp, String status, String grade, int rate, int extraRate, int days, int months,
                      double amount, String method, double min, double step, double max, String product, String password, String auto,
                      long timeOpen, double invested, String borrower, String industry) {
        Loan l = new Loan();
        l.id = id;
        l.reqId = "R" + id.substring(4);
        l.title = title;
        l.corp = corp;
        l.status = status;
        l.grade = grade;
        l.rate = rate;
        l.extraRate = extraRate;
        l.days = days;
        l.months = months;
        l.amount = amount;
        l.method = method;
        l.min = min;
        l.step = step;
        l.max = max;
        l.product = product;
        l.password = password;
        l.auto = auto;
        l.timeOpen = timeOpen;
        l.borrower = borrower;
        l.industry = industry;
        if (invested >= 1) {
            l.timeFinished = timeOpen + 2 * DAY;
        }
        if (status.equals("SETTLED") || status.equals("CLEARED")) {
            l.timeSettled = timeOpen + 3 * DAY;
        }
        String[] names = {"zhangwei", "lina88", "wangfang"};
        double[] parts = {0.5, 0.3, 0.2};
        double left = amount * invested;
        for (int i = 0; i < 3 && left > 0; i++) {
            double a = i == 2 ? left : Math.floor(amount * invested * parts[i] / step) * step;
            addInvest(l, names[i], a, timeOpen + (i + 1) * HOUR);
            left -= a;
        }
        loans.add(l);
    }

    private void addInvest(Loan l, String loginName, double amount, long time) {
        Invest iv = new Invest();
        iv.id = "I" + (invests.size() + 10001);
        iv.loanId = l.id;
        iv.loginName = loginName;
        iv.amount = amount;
        iv.time = time;
        invests.add(iv);
    }

    // ---------------------------------------------------------------- 状态计算

    Loan find(String id) {
        for (Loan l : loans) {
            if (l.id.equals(id) || l.reqId.equals(id)) {
                return l;
            }
        }
        return null;
    }

    private double invested(Loan l) {
        double sum = 0;
        for (Invest iv : invests) {
            if (iv.loanId.equals(l.id)) {
                sum += iv.amount;
            }
        }
        return sum;
    }

    /** 预约标到点开标，满标即 FINISHED */
    String status(Loan l) {
        if (l.status.equals("SCHEDULED") && System.currentTimeMillis() >= l.timeOpen) {
            l.status = "OPENED";
        }
        return l.status;
    }

    private double monthsOf(Loan l) {
        return l.days > 0 ? l.days / 30.0 : l.months;
    }

    private double yearRate(Loan l) {
        return (l.rate + l.extraRate) / 10000.0;
    }

    private double interest(Loan l, double principal) {
        return principal * yearRate(l) * (l.days > 0 ? l.days / 365.0 : l.months / 12.0);
    }

    /** 用户风险类型对某等级标的的单笔限额：等级低于类型不限（100 万），等于类型 20 万，高于类型不可投 */
    static double limit(String risk, String grade) {
        int r = RISKS.indexOf(risk), g = RISKS.indexOf(grade);
        return g < r ? 1000000 : g == r ? 200000 : 0;
    }

    /** 投资（投资网页提交的那一步），返回错误信息，成功返回 null */
    String invest(LendingServer.User u, String loanId, double amount) {
        Loan l = find(loanId);
        if (l == null || !status(l).equals("OPENED")) {
            return "标的不可投";
        }
        double balance = l.amount - invested(l);
        boolean rest = balance < l.min && amount == balance;
        if (amount <= 0 || amount > balance || amount > u.available || (!rest && (amount < l.min || amount > l.max || (amount - l.min) % l.step != 0))) {
            return "投资金额不正确";
        }
        u.available -= amount;
        addInvest(l, u.loginName, amount, System.currentTimeMillis());
        if (amount == balance) {
            l.status = "FINISHED";
            l.timeFinished = System.currentTimeMillis();
        }
        return null;
    }

    // ---------------------------------------------------------------- 标的 JSON

    private Map<String, Object> loanJson(Loan l) {
        long now = System.currentTimeMillis();
        String status = status(l);
        double done = invested(l);
        Map<String, Object> req = o("id", l.reqId, "extraRate", String.valueOf(l.extraRate), "productKey", l.product, "autoAble", l.auto,
                "guaranteeInfo", l.corp ? "借款企业实际控制人提供连带责任保证" : "借款人以个人名下车辆提供抵押担保",
                "riskInfo", "借款人还款来源为" + l.industry + "经营收入，风险等级" + l.grade,
                "description", l.title + "：借款人从事" + l.industry + "，借款用于日常经营周转，期限" + durationText(l) + "。",
                "riskResultBean", o("title", "风控意见", "content", "经审核，借款人资料真实，还款能力良好。"),
                "investRule", o("minAmount", amountText(l.min), "maxAmount", amountText(l.max), "stepAmount", amountText(l.step)));
        if (l.password != null) {
            req.put("code", "******");
        }
        return o("id", l.id, "title", l.title, "status", status, "riskGrade", l.grade, "rate", String.valueOf(l.rate),
                "amount", amountText(l.amount), "balance", amountText(l.amount - done), "method", l.method, "investPercent", done / l.amount,
                "floatDuration", String.valueOf(l.floatDays), "timeOpen", String.valueOf(l.timeOpen), "serverDate", String.valueOf(now),
                "timeLeft", String.valueOf(status.equals("OPENED") ? Math.max(0, l.timeOpen + RAISE - now) : 0),
                "timeElapsed", String.valueOf(l.timeFinished > 0 ? l.timeFinished - l.timeOpen : 0),
                "timeSettled", String.valueOf(l.timeSettled),
                "duration", o("days", String.valueOf(l.days), "totalDays", String.valueOf(l.days > 0 ? l.days : l.months * 30),
                        "totalMonths", String.valueOf(l.months)),
                "loanRequest", req);
    }

    private static String durationText(Loan l) {
        return l.days > 0 ? l.days + "天" : l.months + "个月";
    }

    static String amountText(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    Object detail(String id) {
        Loan l = find(id);
        return l == null ? err("LOAN_NOT_FOUND", "标的不存在") : ok(loanJson(l));
    }

    Map<String, Object> riskLimits() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String r : RISKS) {
            for (String g : RISKS) {
                m.put(r + "-" + g, limit(r, g));
            }
        }
        return m;
    }

    private Comparator<Loan> order(String statusSort, String timeOpenSort) {
        List<String> sort = empty(statusSort) ? STATUS_ORDER : Arrays.asList(statusSort.split(","));
        String ts = timeOpenSort == null ? "" : timeOpenSort;
        return (a, b) -> {
            int ia = sort.indexOf(status(a)), ib = sort.indexOf(status(b));
            int d = Integer.compare(ia < 0 ? 99 : ia, ib < 0 ? 99 : ib);
            if (d != 0) {
                return d;
            }
            boolean asc = ts.contains(status(a) + ":ASC");
            return asc ? Long.compare(a.timeOpen, b.timeOpen) : Long.compare(b.timeOpen, a.timeOpen);
        };
    }

    private static boolean badRisk(String riskType) {
        return !empty(riskType) && !riskType.equals("null") && !RISKS.contains(riskType);
    }

    /** 用户风险类型可投的标（未评测则全部） */
    private static boolean riskAllows(String riskType, Loan l) {
        return !RISKS.contains(riskType) || limit(riskType, l.grade) > 0;
    }

    /** 标列表：状态、期限（月）、类别（0 个人 / 1 企业）、利率、产品、风险类型过滤，按页返回 */
    Object list(Map<String, String> p) {
        int size = intParam(p.get("pageSize"), 10), page = intParam(p.get("currentPage"), 1);
        int minD = intParam(p.get("minDuration"), 0), maxD = intParam(p.get("maxDuration"), Integer.MAX_VALUE);
        int cat = intParam(p.get("category"), -1), minR = intParam(p.get("minRate"), 0), maxR = intParam(p.get("maxRate"), Integer.MAX_VALUE);
        if (size <= 0 || page <= 0 || minD < 0 || maxD < 0 || minR < 0 || maxR < 0 || cat < -1 || cat > 1 || badRisk(p.get("riskType"))) {
            return err("BAD_PARAM", "查询参数错误");
        }
        List<String> statuses = empty(p.get("status")) ? null : Arrays.asList(p.get("status").split(","));
        List<Loan> found = new ArrayList<>();
        for (Loan l : loans) {
            double m = monthsOf(l), r = (l.rate + l.extraRate) / 100.0;
            if ((statuses == null || statuses.contains(status(l))) && (minD == 0 || m > minD) && m <= maxD
                    && (cat < 0 || (cat == 1) == l.corp) && r >= minR && r <= maxR
                    && (empty(p.get("product")) || p.get("product").equals(l.product)) && riskAllows(p.get("riskType"), l)) {
                found.add(l);
            }
        }
        found.sort(order(p.get("statusSort"), p.get("timeOpenSort")));
        List<Object> content = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            content.add(loanJson(found.get(i)));
        }
        return ok(o("content", content, "numberOfElements", content.size(), "totalElements", found.size(), "number", page));
    }

    /** 首页：个人标、企业标各取 pageSize 个 */
    Object listForIndex(Map<String, String> p) {
        int size = intParam(p.get("pageSize"), 3);
        if (size <= 0 || badRisk(p.get("riskType"))) {
            return err("BAD_PARAM", "查询参数错误");
        }
        List<Loan> sorted = new ArrayList<>(loans);
        sorted.sort(order(null, "SCHEDULED:ASC,OPENED:ASC"));
        List<Object> pers = new ArrayList<>(), corp = new ArrayList<>();
        for (Loan l : sorted) {
            List<Object> into = l.corp ? corp : pers;
            if (into.size() < size && riskAllows(p.get("riskType"), l)) {
                into.add(loanJson(l));
            }
        }
        return ok(o("persList", pers, "corpList", corp));
    }

    /** 各类在投标所在的期限档（S ≤3 个月 < M ≤6 个月 < L） */
    Map<String, Object> location() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"corp_L", "corp_M", "corp_S", "pers_L", "pers_M", "pers_S"}) {
            boolean any = false;
            for (Loan l : loans) {
                double mo = monthsOf(l);
                String band = mo > 6 ? "L" : mo > 3 ? "M" : "S";
                any |= status(l).equals("OPENED") && k.equals((l.corp ? "corp_" : "pers_") + band);
            }
            m.put(k, any);
        }
        return m;
    }

    Map<String, Object> statistic() {
        double sum = 0;
        for (Invest iv : invests) {
            sum += iv.amount;
        }
        return o("investAmount", amountText(sum), "investCount", String.valueOf(invests.size()), "loanCount", String.valueOf(loans.size()));
    }

    Object proofs(String id) {
        Loan l = find(id);
        if (l == null) {
            return err("LOAN_NOT_FOUND", "标的不存在");
        }
        List<Object> images = new ArrayList<>();
        for (String n : new String[]{"身份证明", "收入证明", "借款合同"}) {
            images.add(o("name", n, "uri", "https://cdn.static.example/proof/" + l.reqId + "/" + (images.size() + 1) + ".png"));
        }
        return ok(o("loanRequestId", l.reqId, "image", images));
    }

    /** 投资记录：按投资状态（FROZEN 募集中 / SETTLED 还款中 / CLEARED 已结清）过滤，pageNo 从 0 起 */
    Object invests(String id, Map<String, String> p) {
        Loan l = find(id);
        int pageNo = intParam(p.get("pageNo"), 0), size = intParam(p.get("pageSize"), 20);
        if (l == null || pageNo < 0 || size <= 0) {
            return err("BAD_PARAM", "查询参数错误");
        }
        String st = status(l), investStatus = st.equals("SETTLED") || st.equals("CLEARED") ? st : "FROZEN";
        List<Object> all = new ArrayList<>();
        for (Invest iv : invests) {
            if (iv.loanId.equals(l.id) && (empty(p.get("status")) || Arrays.asList(p.get("status").split(",")).contains(investStatus))) {
                all.add(o("id", iv.id, "amount", amountText(iv.amount), "status", investStatus, "submitTime", String.valueOf(iv.time),
                        "user", o("loginName", iv.loginName)));
            }
        }
        List<Object> page = all.subList(Math.min(all.size(), pageNo * size), Math.min(all.size(), (pageNo + 1) * size));
        return ok(o("invests", o("content", page, "totalElements", all.size())));
    }

    /** 还款计划按还款方式算出；已放款的标另给出还款记录 */
    Object repayments(String id) {
        Loan l = find(id);
        if (l == null) {
            return err("LOAN_NOT_FOUND", "标的不存在");
        }
        String st = status(l);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(l.timeSettled > 0 ? l.timeSettled : Math.max(System.currentTimeMillis(), l.timeOpen + RAISE));
        List<Object> plan = new ArrayList<>(), done = new ArrayList<>();
        int n = l.days > 0 || l.method.equals("BulletRepayment") ? 1 : l.months;
        double p = l.amount, i = yearRate(l) / 12, left = p;
        for (int k = 1; k <= n; k++) {
            double due;
            switch (l.method) {
                case "EqualInstallment": due = p * i * Math.pow(1 + i, n) / (Math.pow(1 + i, n) - 1); break;
                case "EqualPrincipal": due = p / n + left * i; break;
                case "EqualInterest": due = p / n + p * i; break;
                case "MonthlyInterest": due = p * i + (k == n ? p : 0); break;
                default: due = p + interest(l, p);
            }
            left -= p / n;
            Calendar d = (Calendar) c.clone();
            if (l.days > 0) {
                d.add(Calendar.DAY_OF_MONTH, l.days);
            } else {
                d.add(Calendar.MONTH, n == 1 ? l.months : k);
            }
            List<String> date = Arrays.asList(String.valueOf(d.get(Calendar.YEAR)), String.valueOf(d.get(Calendar.MONTH) + 1),
                    String.valueOf(d.get(Calendar.DAY_OF_MONTH)));
            plan.add(o("dueDate", date, "amount", String.format("%.2f", due)));
            if (st.equals("SETTLED") || st.equals("CLEARED")) {
                boolean repaid = st.equals("CLEARED") || d.getTimeInMillis() <= System.currentTimeMillis();
                done.add(o("repayment", o("dueDate", date, "amount", String.format("%.2f", due)), "status", repaid ? "REPAYED" : "UNDUE"));
            }
        }
        return ok(o("repayments", done, "repaymentPlan", o("repayments", plan)));
    }

    Object borrower(String id) {
        Loan l = find(id);
        if (l == null) {
            return o("success", false);
        }
        return o("success", true, "data", o("id", l.reqId, "name", l.borrower, "idNumber", l.corp ? "9111**********123X" : "1101**********1234",
                "mobile", l.corp ? "" : "138****5678", "borrowerType", l.corp ? "ENTERPRISE" : "PERSONAL",
                "borrowerTypeDisplayName", l.corp ? "企业" : "个人", "borrowerIndustry", l.industry, "borrowerIndustryDisplayName", l.industry,
                "debt", "NONE", "debtDisplayName", "无", "creditReport", "GOOD", "creditReportDisplayName", "良好",
                "isOverdue", "NO", "isOverdueDisplayName", "无", "otherPlatformLoan", "NONE", "otherPlatformLoanDisplayName", "无",
                "createdAt", String.valueOf(l.timeOpen - 5 * DAY), "updatedAt", String.valueOf(l.timeOpen)));
    }

    Object checkPassword(String id, String code) {
        Loan l = find(id);
        if (l == null) {
            return err("LOAN_NOT_FOUND", "标的不存在");
        }
        return l.password == null || l.password.equals(code) ? ok(null) : err("LOAN_PASSWORD_WRONG", "标的密码错误");
    }

    /** 贷后管理：放款一周回访，此后每月一次，到今天（或结清）为止 */
    Object management(String id) {
        Loan l = find(id);
        if (l == null) {
            return err("LOAN_NOT_FOUND", "标的不存在");
        }
        List<Object> rows = new ArrayList<>();
        if (l.timeSettled > 0) {
            long end = status(l).equals("CLEARED") ? l.timeSettled + (l.days > 0 ? l.days * DAY : l.months * 30 * DAY) : System.currentTimeMillis();
            for (long t = l.timeSettled + 7 * DAY; t <= end; t += 30 * DAY) {
                rows.add(0, o("callDateDescription", String.format("%tF 贷后回访", t),
                        "description1", "资金用途", "data1", "与申报一致", "description2", "经营状况", "data2", "正常",
                        "description3", "还款能力", "data3", "无重大变化", "description4", "逾期情况", "data4", "无逾期",
                        "description5", "涉诉情况", "data5", "无", "description6", "行政处罚", "data6", "无"));
            }
        }
        return ok(rows);
    }

    // ---------------------------------------------------------------- 用户的资产和优惠券

    /** 资产：募集中的投资冻结，还款中的计待收本息，已结清的计已赚利息 */
    Map<String, Object> fund(LendingServer.User u) {
        double frozen = 0, principal = 0, due = 0, earned = 0;
        for (Invest iv : invests) {
            Loan l = find(iv.loanId);
            if (!iv.loginName.equals(u.loginName)) {
                continue;
            }
            switch (status(l)) {
                case "SETTLED": principal += iv.amount; due += interest(l, iv.amount); break;
                case "CLEARED": earned += interest(l, iv.amount); break;
                default: frozen += iv.amount;
            }
        }
        return o("availableAmount", u.available, "frozenAmount", frozen, "investFrozenAmount", frozen,
                "outstandingPrincipal", principal, "outstandingInterest", due, "dueInAmount", principal + due, "investInterestAmount", earned);
    }

    Object coupons(LendingServer.User u, Map<String, String> p) {
        String status = p.get("status");
        Loan l = empty(p.get("loanId")) ? null : find(p.get("loanId"));
        if (empty(status) || (l == null && !empty(p.get("loanId")))) {
            return err("BAD_PARAM", "查询参数错误");
        }
        List<Object> content = new ArrayList<>();
        for (Coupon c : u.coupons) {
            String st = c.status.equals("PLACED") && c.expire < System.currentTimeMillis() ? "EXPIRED" : c.status;
            if (Arrays.asList(status.split(",")).contains(st) && (l == null || empty(c.productId) || c.productId.equals(l.product))) {
                String friendly = c.type.equals("INTEREST") ? Double.parseDouble(c.parValue) / 100 + "%" : c.parValue + "元";
                content.add(o("id", c.id, "status", st, "timePlaced", String.valueOf(c.placed), "timeExpire", String.valueOf(c.expire),
                        "couponPackage", o("type", c.type, "displayName", c.name, "description", "单笔投资满" + c.minInvest + "元可用",
                                "parValue", c.parValue, "friendlyParValue", friendly, "timeIssued", String.valueOf(c.placed),
                                "minimumInvest", c.minInvest, "minimumDuration", c.minDuration, "maximumDuration", c.maxDuration,
                                "productId", c.productId, "productName", empty(c.productId) ? "全部产品" : c.productId)));
            }
        }
        return ok(o("totalElements", String.valueOf(content.size()), "content", content));
    }
}
