// 替身：希望宝基金账户后端（www.lending.example/xwb/api/...），LendingServer 把这些路径转到这里；开户、银行卡、余额、收益历史和交易都由它保存的状态算出。
package backend;

import static backend.LendingServer.empty;
import static backend.LendingServer.o;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class HopeDesk {

    /** 一张银行卡 */
    public static class Card {
        public String bankCode, bankName, cardNo, contractNo;
    }

    /** 一笔交易：type "0" 转入转出，"1" 向网点付款；in 为转入额，out 为转出额 */
    static class Trade {
        String type, businessCode, status, partner = "";
        double in, out;
        LocalDate date;
    }

    /** 一个基金账户（测试可直接改这些字段来布置状态）；risk 为空 = 未做基金风险测评 */
    public static class Account {
        public String customerNo, idNo, mobile, tradePassword, risk = "";
        public final List<Card> cards = new ArrayList<>();
        final List<Trade> trades = new ArrayList<>();
    }

    /** 合作网点：名称、合同号、基金号、经纬度 */
    private static final String[][] PLANTS = {
            {"希望饲料厂（朝阳门店）", "HT0001", "F0001", "116.4340", "39.9240"},
            {"希望饲料厂（西单店）", "HT0002", "F0002", "116.3740", "39.9130"},
            {"六和饲料（通州店）", "HT0003", "F0003", "116.6570", "39.9090"},
            {"新希望养殖服务站（大兴）", "HT0004", "F0004", "116.3410", "39.7260"}};
    /** 开户银行：名称、代码、通道（"02" 为银联验卡通道） */
    private static final String[][] BANKS = {
            {"中国工商银行", "ICBC", "01"}, {"中国建设银行", "CCB", "01"}, {"招商银行", "CMB", "02"}};
    private static final Pattern CARD = Pattern.compile("\\d{16,19}"), MOBILE = Pattern.compile("1\\d{10}"),
            PASSWORD = Pattern.compile("\\d{6}");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final LendingServer server;
    private final Map<LendingServer.User, Account> accounts = new LinkedHashMap<>();
    /** 快捷认证与旧开户申请：编号 → 申请人、卡号、手机、验证码、是否已确认 */
    private final Map<String, Map<String, Object>> applies = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    /** 收益历史：下标 0 是昨天的万份收益，往前共 14 天 */
    private final List<Double> yields = new ArrayList<>();
    private int seq = 5000;

    HopeDesk(LendingServer server) {
        this.server = server;
        for (int i = 0; i < 14; i++) {
            yields.add(1.0400 + ((i * 37) % 19) / 1000.0);
        }
    }

    // ---------------------------------------------------------------- 测试布置

    /** 为用户开一个已测评（C3）的账户，绑一张工行卡，交易密码 123456，daysAgo 天前转入 amount */
    public Account openAccount(String loginName, double amount, int daysAgo) {
        synchronized (server) {
            LendingServer.User u = server.user(loginName);
            Account a = newAccount(u, u.idNumber, u.mobile, "123456");
            a.risk = "C3";
            addCard(a, "ICBC", "6222020200005678");
            deposit(loginName, amount, daysAgo);
            return a;
        }
    }

    /** 为已开户的用户记一笔 daysAgo 天前的转入 */
    public void deposit(String loginName, double amount, int daysAgo) {
        synchronized (server) {
            trade(account(loginName), "0", "022", "确认成功", amount, 0).date = LocalDate.now().minusDays(daysAgo);
        }
    }

    /** 为已开户的用户记一笔 daysAgo 天前向网点 PLANTS[plant] 的付款 */
    public void pay(String loginName, int plant, double amount, int daysAgo) {
        synchronized (server) {
            Trade t = trade(account(loginName), "1", "039", "付款成功", 0, amount);
            t.partner = PLANTS[plant][1];
            t.date = LocalDate.now().minusDays(daysAgo);
        }
    }

    /** 可用余额（含已得收益） */
    public double available(String loginName) {
        synchronized (server) {
            return available(account(loginName));
        }
    }

    public Account account(String loginName) {
        synchronized (server) {
            return accounts.get(server.user(loginName));
        }
    }

    /** 最近发给该手机号的希望宝短信验证码 */
    public String smsCode(String mobile) {
        synchronized (server) {
            return sms.get(mobile);
        }
    }

    // ---------------------------------------------------------------- 路由

    Object route(String path, Map<String, String> p, LendingServer.User me) {
        Account a = me == null ? null : accounts.get(me);
        switch (path) {
            case "fund/info": return result(o("fundName", "希望宝货币A", "fundCode", "000001", "incomeratio", ratio(0)));
            case "banks": return banks();
            case "workDate": return result(workDates());
            case "riskEvaluate/MYSELF":
                return a == null || !a.customerNo.equals(p.get("customerNo")) ? error("NO_ACCOUNT", "基金账户不存在")
                        : data(o("riskRearing", a.risk, "riskRearingName", a.risk.isEmpty() ? "" : "稳健型", "riskRearingNotes", ""));
            case "quickAuth/apply/MYSELF": return applyQuickAuth(p, me, a);
            case "quickAuth/confirm/MYSELF": return confirm(p, me);
            case "account/open/MYSELF": return open(p, me, a);
            case "card/add/MYSELF": return addCard(p, me, a);
            case "idCard/check/MYSELF": return result(idUsed(p.get("idNo")));
            case "sms/MYSELF": return MOBILE.matcher(str(p.get("mobile"))).matches() ? smsSent(p.get("mobile")) : refuse("手机号格式不正确");
            case "account/apply/MYSELF": return p.containsKey("accoreqSerial") ? queryApply(p, me) : apply(p, me, a);
            case "account/apply/finish/MYSELF": return finishApply(p, me, a);
        }
        if (a == null) {
            return refuse("尚未开通希望宝账户");
        }
        switch (path) {
            case "account/MYSELF": return result(overview(a));
            case "balance/MYSELF": return result(money(available(a)));
            case "cards/MYSELF": return cards(a);
            case "trades/MYSELF": return trades(a, p);
            case "feedPlants/MYSELF": return plants(a, p);
            case "turnIn/MYSELF": return turnIn(a, p);
            case "turnOut/MYSELF": return turnOut(a, p);
            case "pay/MYSELF": return pay(a, p);
            case "tradePassword/change/MYSELF": return changePassword(a, p);
            case "tradePassword/sms/MYSELF":
                return a.mobile.equals(p.get("mobile")) ? smsSent(a.mobile) : refuse("手机号与开户预留手机号不一致");
        }
        return null;
    }

    // ---------------------------------------------------------------- 开户与银行卡

    private Object banks() {
        List<Object> out = new ArrayList<>();
        for (String[] b : BANKS) {
            out.add(o("bankName", b[0], "bankCode", b[1], "trustChannelId", b[2]));
        }
        return result(out);
    }

    private Object applyQuickAuth(Map<String, String> p, LendingServer.User me, Account a) {
        String[] bank = bankOf("trustChannelId", p.get("trustChannelId"));
        if (!"0".equals(p.get("idType")) || empty(p.get("idNo")) || empty(p.get("name"))) {
            return error("BAD_ID", "证件信息不完整");
        }
        if (a != null ? !a.idNo.equals(p.get("idNo")) : idUsed(p.get("idNo"))) {
            return error("ID_MISMATCH", "证件号与账户不一致或已开户");
        }
        if (bank == null || !CARD.matcher(str(p.get("cardNo"))).matches()) {
            return error("CARD_INVALID", "银行卡号或银行不正确");
        }
        if (!MOBILE.matcher(str(p.get("mobile"))).matches()) {
            return error("MOBILE_INVALID", "手机号格式不正确");
        }
        String no = "QA" + (++seq);
        applies.put(no, o("user", me.id, "cardNo", p.get("cardNo"), "mobile", p.get("mobile"),
                "idNo", p.get("idNo"), "code", sendSms(p.get("mobile")), "confirmed", false));
        Map<String, Object> d = o("authApplyNo", no, "status", "0", "message", "验证码已发送");
        if ("02".equals(bank[2])) {
            // 银联验卡通道：带上商户订单，App 转到 ChinaPay 插件
            d.putAll(o("merId", "808080000000001", "merOrderId", no, "merOrderTime", LocalDate.now().format(DAY) + "120000",
                    "charactercode", server.token(8), "sign", server.token(32)));
            server.chinaPay.setCard("1", "02", p.get("cardNo"), p.get("name"), p.get("idNo"), p.get("mobile"));
        }
        return data(d);
    }

    private Object confirm(Map<String, String> p, LendingServer.User me) {
        Map<String, Object> q = applies.get(str(p.get("authApplyNo")));
        if (q == null || !q.get("user").equals(me.id)) {
            return error("NO_APPLY", "认证申请不存在");
        }
        if (!q.get("code").equals(p.get("smsCode"))) {
            return error("SMS_INVALID", "短信验证码错误");
        }
        q.put("confirmed", true);
        return data(o("authApplyNo", p.get("authApplyNo"), "status", "1", "message", "认证成功"));
    }

    /** 开户第二步的共同校验：认证已确认且卡号一致，资料齐全；返回错误或 null */
    private Object checkSecondStep(Map<String, String> p, LendingServer.User me) {
        Map<String, Object> q = applies.get(str(p.get("authApplyNo")));
        if (q == null || !q.get("user").equals(me.id) || !q.get("confirmed").equals(true) || !q.get("cardNo").equals(p.get("bankNo"))) {
            return error("AUTH_NOT_CONFIRMED", "银行卡尚未通过认证");
        }
        if (empty(p.get("professionCode")) || empty(p.get("provinceCode")) || empty(p.get("cityCode"))
                || !"1".equals(p.get("permanent")) && str(p.get("cardDeadline")).length() != 8) {
            return error("INFO_INCOMPLETE", "开户资料不完整");
        }
        return bankOf("bankCode", p.get("bankCode")) == null ? error("BANK_INVALID", "银行不正确") : null;
    }

    private Object open(Map<String, String> p, LendingServer.User me, Account a) {
        Object bad = checkSecondStep(p, me);
        if (bad != null || a != null) {
            return bad != null ? bad : error("ACCOUNT_EXISTS", "已开通希望宝账户");
        }
        if (!PASSWORD.matcher(str(p.get("password"))).matches() || !p.get("password").equals(p.get("rePassword"))) {
            return error("PASSWORD_INVALID", "交易密码须为6位数字且两次一致");
        }
        a = newAccount(me, p.get("idNo"), p.get("mobile"), p.get("password"));
        addCard(a, p.get("bankCode"), p.get("bankNo"));
        return data(o("customerNo", a.customerNo, "tradeAccountNo", "TA" + a.customerNo, "status", "1"));
    }

    private Object addCard(Map<String, String> p, LendingServer.User me, Account a) {
        Object bad = checkSecondStep(p, me);
        if (bad != null || a == null || !a.customerNo.equals(p.get("customerNo"))) {
            return bad != null ? bad : error("NO_ACCOUNT", "基金账户不存在");
        }
        if (!a.tradePassword.equals(p.get("password"))) {
            return error("PASSWORD_WRONG", "交易密码错误");
        }
        for (Card c : a.cards) {
            if (c.cardNo.equals(p.get("bankNo"))) {
                return error("CARD_EXISTS", "该银行卡已绑定");
            }
        }
        addCard(a, p.get("bankCode"), p.get("bankNo"));
        return data(o("customerNo", a.customerNo, "status", "1"));
    }

    private Account newAccount(LendingServer.User u, String idNo, String mobile, String password) {
        Account a = new Account();
        a.customerNo = "XWB" + (++seq);
        a.idNo = idNo;
        a.mobile = mobile;
        a.tradePassword = password;
        accounts.put(u, a);
        u.fundcustomerid = a.customerNo;
        return a;
    }

    private void addCard(Account a, String bankCode, String cardNo) {
        Card c = new Card();
        c.bankCode = bankCode;
        c.bankName = bankOf("bankCode", bankCode)[0];
        c.cardNo = cardNo;
        c.contractNo = "CT" + (++seq);
        a.cards.add(c);
    }

    private Object cards(Account a) {
        List<Object> out = new ArrayList<>();
        for (Card c : a.cards) {
            out.add(o("bankName", c.bankName, "bankCode", c.bankCode, "cardNo", c.cardNo, "contractNo", c.contractNo,
                    "imageUrl", "https://www.lending.example/xwb/bank/" + c.bankCode + ".png"));
        }
        return result(out);
    }

    private boolean idUsed(String idNo) {
        for (Account a : accounts.values()) {
            if (a.idNo.equals(idNo)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- 旧的三步开户（申请 → 银联验卡 → 设交易密码）

    private Object apply(Map<String, String> p, LendingServer.User me, Account a) {
        String mobile = str(p.get("mobile"));
        if (a != null || idUsed(p.get("idNo"))) {
            return refuse("该证件已开户");
        }
        if (!p.containsKey("smsCode") || !p.get("smsCode").equals(sms.get(mobile))) {
            return refuse("短信验证码错误");
        }
        if (bankOf("bankCode", p.get("bankCode")) == null || !CARD.matcher(str(p.get("cardNo"))).matches() || empty(p.get("name"))) {
            return refuse("开户资料不正确");
        }
        sms.remove(mobile);
        String no = "AR" + (++seq);
        applies.put(no, o("user", me.id, "cardNo", p.get("cardNo"), "mobile", mobile, "idNo", p.get("idNo"),
                "bankCode", p.get("bankCode"), "confirmed", false));
        return result(o("merId", "808080000000001", "accoreqSerial", no, "merOrderTime", LocalDate.now().format(DAY) + "120000",
                "characterCode", server.token(8), "sign", server.token(32)));
    }

    private Object queryApply(Map<String, String> p, LendingServer.User me) {
        Map<String, Object> q = applies.get(p.get("accoreqSerial"));
        if (q == null || !q.get("user").equals(me.id)) {
            return refuse("开户申请不存在");
        }
        q.put("confirmed", true);
        return result(o("accoreqSerial", p.get("accoreqSerial")));
    }

    private Object finishApply(Map<String, String> p, LendingServer.User me, Account a) {
        for (Map<String, Object> q : applies.values()) {
            if (a == null && q.get("user").equals(me.id) && q.get("confirmed").equals(true) && q.get("cardNo").equals(p.get("cardNo"))) {
                if (!PASSWORD.matcher(str(p.get("password"))).matches() || !p.get("password").equals(p.get("rePassword"))) {
                    return refuse("交易密码须为6位数字且两次一致");
                }
                a = newAccount(me, (String) q.get("idNo"), (String) q.get("mobile"), p.get("password"));
                addCard(a, (String) q.get("bankCode"), (String) q.get("cardNo"));
                return result(o("customerNo", a.customerNo));
            }
        }
        return refuse("开户申请尚未验卡");
    }

    // ---------------------------------------------------------------- 收益

    /** daysAgo 天前（0 = 昨天）的七日年化，由此前 7 天的万份收益算出 */
    private String ratio(int daysAgo) {
        double sum = 0;
        for (int i = daysAgo; i < daysAgo + 7; i++) {
            sum += yields.get(i);
        }
        return String.format("%.3f%%", sum / 7 * 365 / 100);
    }

    /** 某天开始时的本金：此前各笔交易的转入减转出 */
    private static double principal(Account a, LocalDate day) {
        double sum = 0;
        for (Trade t : a.trades) {
            if (t.date.isBefore(day)) {
                sum += t.in - t.out;
            }
        }
        return sum;
    }

    /** daysAgo 天前（0 = 昨天）的收益 = 当天本金 × 万份收益 / 10000 */
    private double income(Account a, int daysAgo) {
        return Math.max(0, principal(a, LocalDate.now().minusDays(daysAgo + 1))) * yields.get(daysAgo) / 10000;
    }

    private double totalIncome(Account a) {
        double sum = 0;
        for (int i = 0; i < yields.size(); i++) {
            sum += income(a, i);
        }
        return sum;
    }

    private double available(Account a) {
        return principal(a, LocalDate.now().plusDays(1)) + totalIncome(a);
    }

    private Map<String, Object> overview(Account a) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(o("id", i + 1, "date", LocalDate.now().minusDays(i + 1).toString(), "incomeratio", ratio(i),
                    "hfIncome", String.format("%.4f", yields.get(i)), "fundCode", "000001", "fundName", "希望宝货币A"));
        }
        return o("fundName", "希望宝货币A", "fundCode", "000001", "incomeratio", ratio(0), "hfIncome", String.format("%.4f", yields.get(0)),
                "ocurrIncome", money(income(a, 0)), "totalIncome", money(totalIncome(a)), "totalVol", money(available(a)),
                "availableVol", money(available(a)), "incomeratioList", list);
    }

    // ---------------------------------------------------------------- 转入、转出、付款与交易记录

    /** 当前工作日及其后两个工作日（跳过周末） */
    private Map<String, Object> workDates() {
        List<String> days = new ArrayList<>();
        for (LocalDate d = LocalDate.now(); days.size() < 3; d = d.plusDays(1)) {
            if (d.getDayOfWeek().getValue() < 6) {
                days.add(d.format(DAY));
            }
        }
        return o("currentworkdate", days.get(0), "nextworkdate", days.get(1), "nextnextworkdate", days.get(2));
    }

    /** 付款类请求的共同校验：交易密码、银行卡、金额；返回错误或 null */
    private Object checkOrder(Account a, Map<String, String> p, boolean spend) {
        double amount = amount(p.get("amount"));
        if (!a.tradePassword.equals(p.get("password"))) {
            return refuse("交易密码错误");
        }
        if (card(a, p.get("contractNo")) == null) {
            return refuse("银行卡不存在");
        }
        if (!(amount >= 1)) {
            return refuse("金额不能小于1元");
        }
        return spend && amount > available(a) + 1e-9 ? refuse("可用余额不足") : null;
    }

    private Object turnIn(Account a, Map<String, String> p) {
        Object bad = checkOrder(a, p, false);
        if (bad != null) {
            return bad;
        }
        trade(a, "0", "022", "确认成功", amount(p.get("amount")), 0);
        Map<String, Object> w = workDates();
        return result(o("contractNo", p.get("contractNo"), "confirmShare", money(amount(p.get("amount"))),
                "jisuanshouyi", w.get("nextworkdate"), "shouyidaozhang", w.get("nextnextworkdate"), "message", "转入成功"));
    }

    private Object turnOut(Account a, Map<String, String> p) {
        Object bad = checkOrder(a, p, true);
        if (bad != null || !"3".equals(p.get("way")) && !"6".equals(p.get("way"))) {
            return bad != null ? bad : refuse("转出方式不正确");
        }
        boolean quick = "3".equals(p.get("way"));
        trade(a, "0", quick ? "098" : "024", quick ? "已到账" : "处理中", 0, amount(p.get("amount")));
        Map<String, Object> w = workDates();
        return result(o("currentWorkDate", w.get("currentworkdate"), "zijindaozhang", quick ? w.get("currentworkdate") : w.get("nextnextworkdate"),
                "cardNo", card(a, p.get("contractNo")).cardNo, "applicationVol", money(amount(p.get("amount")))));
    }

    private Object pay(Account a, Map<String, String> p) {
        Object bad = checkOrder(a, p, true);
        if (bad != null || plant(p.get("otherContractNo")) == null) {
            return bad != null ? bad : refuse("收款网点不存在");
        }
        trade(a, "1", "039", "付款成功", 0, amount(p.get("amount"))).partner = p.get("otherContractNo");
        return result(o("currentWorkDate", workDates().get("currentworkdate"), "cardNo", card(a, p.get("contractNo")).cardNo,
                "applicationVol", money(amount(p.get("amount")))));
    }

    private Trade trade(Account a, String type, String businessCode, String status, double in, double out) {
        Trade t = new Trade();
        t.type = type;
        t.businessCode = businessCode;
        t.status = status;
        t.in = in;
        t.out = out;
        t.date = LocalDate.now();
        a.trades.add(t);
        return t;
    }

    /** 某类交易按时间倒序，每页 10 条，page 从 1 起 */
    private Object trades(Account a, Map<String, String> p) {
        int page = LendingServer.intParam(p.get("page"), 1);
        List<Object> out = new ArrayList<>();
        int skip = (page - 1) * 10;
        for (int i = a.trades.size() - 1; i >= 0 && out.size() < 10 && page >= 1; i--) {
            Trade t = a.trades.get(i);
            if (t.type.equals(p.get("type")) && skip-- <= 0) {
                out.add(o("amount", t.in > 0 ? money(t.in) : null, "applicationVol", t.out > 0 ? money(t.out) : null,
                        "confirmFlagMsgForClient", t.status, "businessCode", t.businessCode, "transactionDate", t.date.format(DAY)));
            }
        }
        return page < 1 ? refuse("页码不正确") : result(out);
    }

    /** 附近网点按距离由近到远，name 非空时按名称过滤；付过款的标为常用 */
    private Object plants(Account a, Map<String, String> p) {
        if (!a.idNo.equals(p.get("idNo"))) {
            return refuse("证件号与基金账户不一致");
        }
        double lng = amount(p.get("longitude")), lat = amount(p.get("latitude"));
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            return refuse("无法获取位置");
        }
        List<Object[]> found = new ArrayList<>();
        for (String[] pl : PLANTS) {
            if (str(p.get("name")).isEmpty() || pl[0].contains(p.get("name"))) {
                found.add(new Object[]{distance(lng, lat, Double.parseDouble(pl[3]), Double.parseDouble(pl[4])), pl});
            }
        }
        found.sort((x, y) -> Double.compare((double) x[0], (double) y[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] f : found) {
            String[] pl = (String[]) f[1];
            double m = (double) f[0];
            boolean used = false;
            for (Trade t : a.trades) {
                used |= t.partner.equals(pl[1]);
            }
            out.add(o("otherInvestorName", pl[0], "otherContractNo", pl[1], "otherFundNo", pl[2],
                    "distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000), "isOftenUsed", used ? 1 : 0));
        }
        return result(out);
    }

    /** 两点间的球面距离（米） */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Object changePassword(Account a, Map<String, String> p) {
        if (!a.tradePassword.equals(p.get("oldPassword"))) {
            return refuse("原交易密码错误");
        }
        if (!PASSWORD.matcher(str(p.get("newPassword"))).matches() || !p.get("newPassword").equals(p.get("surePassword"))) {
            return refuse("新交易密码须为6位数字且两次一致");
        }
        a.tradePassword = p.get("newPassword");
        return result(null);
    }

    // ---------------------------------------------------------------- 工具

    private String sendSms(String mobile) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        sms.put(mobile, code);
        return code;
    }

    private Object smsSent(String mobile) {
        sendSms(mobile);
        return result("验证码已发送");
    }

    private static String[] bankOf(String key, String value) {
        for (String[] b : BANKS) {
            if (key.equals("bankCode") ? b[1].equals(value) : b[2].equals(value)) {
                return b;
            }
        }
        return null;
    }

    private static Card card(Account a, String contractNo) {
        for (Card c : a.cards) {
            if (c.contractNo.equals(contractNo)) {
                return c;
            }
        }
        return null;
    }

    private static String[] plant(String contractNo) {
        for (String[] pl : PLANTS) {
            if (pl[1].equals(contractNo)) {
                return pl;
            }
        }
        return null;
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> result(Object r) {
        return o("code", "0000", "message", "成功", "result", r);
    }

    private static Map<String, Object> refuse(String message) {
        return o("code", "FAILED", "message", message);
    }

    private static Map<String, Object> data(Object d) {
        return o("errorCode", "0000", "errorMessage", "", "data", d);
    }

    private static Map<String, Object> error(String code, String message) {
        return o("errorCode", code, "errorMessage", message);
    }
}
