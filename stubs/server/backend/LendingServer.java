// 替身：借贷平台后端（www.lendingapp.example / www.lending.example / www.p2p.example 的 API）以及微信 OAuth 接口
// （api.weixin.qq.com），一个进程内的 HTTP 服务，按路径路由，所有回答由它保存的状态和请求算出。
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class LendingServer {

    /** 用户（测试可直接改这些字段来布置状态） */
    public static class User {
        public String id, loginName, password, mobile, role = "INVESTOR", name = "", idNumber = "";
        public boolean enterprise, deposit, registrationProtocol, agreementsSigned, autoBid;
        /** 存管账户户名，空 = 未开户；bankCard 为 null = 未绑卡；riskType 为 null = 未评测 */
        public String accountName = "", bankCard, riskType, fundcustomerid = "";
        public int grade;
        public double available;
        final List<LoanBook.Coupon> coupons = new ArrayList<>();
        final long timeCreated = System.currentTimeMillis();
    }

    private static final String SESSION = "SESSION";
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private int seq = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsTokens = new HashMap<>();
    private final Map<String, String> smsByMobile = new HashMap<>();
    private final Set<String> picked = new HashSet<>();
    private final Map<String, String> wxCodes = new HashMap<>(), wxTokens = new HashMap<>();
    private final List<String> crashLogs = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    final LoanBook book = new LoanBook();
    public final ChinaPayServer chinaPay = new ChinaPayServer();
    /** 希望宝基金账户（测试用它的方法布置账户、读短信验证码） */
    public final HopeDesk hope = new HopeDesk(this);
    private String lastCaptcha;
    private String updateVersion = "1.0.0", updateLog = "", activitySerial, activityTitle, activityUrl;
    private boolean updateForced;
    private String splashTitle = "欢迎使用", splashUrl = "https://www.finance-app.example/mobile/news";
    private int splashDelay = 2;

    /** 在 127.0.0.1 的空闲端口上启动 */
    public static LendingServer start() {
        try {
            LendingServer s = new LendingServer();
            s.seedPosts();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "lending-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.createContext("/cpServer", s.chinaPay::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** 已开通存管、签好协议、做过风险评测（BALANCED）、可用余额 100000 的投资人 */
    public synchronized User addUser(String loginName, String password, String mobile) {
        User u = newUser(loginName, password, mobile, "INVESTOR");
        u.name = "王小明";
        u.idNumber = "110101199001011234";
        u.deposit = u.registrationProtocol = u.agreementsSigned = true;
        u.accountName = u.name;
        u.bankCard = "6222020200001234";
        u.riskType = "BALANCED";
        u.grade = 1;
        u.available = 100000;
        return u;
    }

    /** 按登录名或手机号找用户 */
    public synchronized User user(String loginNameOrMobile) {
        for (User u : users.values()) {
            if (u.loginName.equals(loginNameOrMobile) || u.mobile.equals(loginNameOrMobile)) {
                return u;
            }
        }
        return null;
    }

    /** 最近发给该手机号的短信验证码 */
    public synchronized String smsCode(String mobile) {
        return smsByMobile.get(mobile);
    }

    /** 最近一次发出的图形验证码的答案 */
    public synchronized String lastCaptchaAnswer() {
        return lastCaptcha;
    }

    /** 服务端持有的最新版本（比 App 的版本新才报 hasNew） */
    public synchronized void setUpdate(String version, String changeLog, boolean forced) {
        updateVersion = version;
        updateLog = changeLog;
        updateForced = forced;
    }

    /** 启动图；title 为 null 表示没有启动图 */
    public synchronized void setSplash(String title, String url, int delaySeconds) {
        splashTitle = title;
        splashUrl = url;
        splashDelay = delaySeconds;
    }

    /** 首页活动；serial 为 null 表示没有活动（"08"、"18"、"0818" 为会员特权活动） */
    public synchronized void setActivity(String serial, String title, String url) {
        activitySerial = serial;
        activityTitle = title;
        activityUrl = url;
    }

    /** 标的的倒计时 ms 毫秒后结束：预约标到时开标，募集中的标到时募集期满（募集期 7 天） */
    public synchronized void countdownEndsIn(String loanId, long ms) {
        LoanBook.Loan l = book.find(loanId);
        l.timeOpen = System.currentTimeMillis() + ms - (l.status.equals("OPENED") ? LoanBook.RAISE : 0);
    }

    /** 为用户投一笔（替代投资网页的提交），返回是否成功 */
    public synchronized boolean invest(String loginName, String loanId, double amount) {
        User u = user(loginName);
        return u != null && book.invest(u, loanId, amount) == null;
    }

    /** 把标的期限改为按天计，floatDays 为浮动的天数（列表显示“总天数减浮动天数~总天数”） */
    public synchronized void setDayTerm(String loanId, int days, int floatDays) {
        book.find(loanId).days = days;
        book.find(loanId).floatDays = floatDays;
    }

    public synchronized List<String> crashLogs() {
        return new ArrayList<>(crashLogs);
    }

    // ---------------------------------------------------------------- 路由

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            }
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(ex, 200, "image/png", Images.placeholder(path.hashCode()));
                return;
            }
            if (path.startsWith("/apphub/app/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", ("APK " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                User me = sessions.get(cookie(ex, SESSION));
                if (path.contains("/MYSELF") && me == null) {
                    send(ex, 403, "application/json;charset=UTF-8", json(err("UNAUTHORIZED", "登录已失效，请重新登录")));
                    return;
                }
                answer = route(ex, path, p, me);
            }
            if (answer == null) {
                send(ex, 404, "application/json;charset=UTF-8", json(err("NOT_FOUND", "接口不存在")));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", json(answer));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", json(err("SERVER_ERROR", "服务器错误")));
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> p, User me) {
        String[] seg = path.substring(1).split("/");
        String last = seg[seg.length - 1];
        if (path.startsWith("/xwb/api/")) return hope.route(path.substring(9), p, me);
        switch (path) {
            case "/apphub/app/checkUpdate": return checkUpdate(p);
            case "/wapLogin": return login(ex, p);
            case "/logout": return logout(ex);
            case "/api/v2/captcha": return captcha();
            case "/api/v2/smsCaptcha": return sendSms(p);
            case "/lanmao/api/register": return register(p);
            case "/lanmao/api/user/resetLoginPassword": return resetPassword(p);
            case "/lanmao/api/user/changePassword/MYSELF": return changePassword(p, me);
            case "/lanmao/api/user/registration/sign/MYSELF": return sign(me);
            case "/lanmao/api/user/MYSELF": return ok(userJson(me));
            case "/lanmao/api/umpAccount/info/MYSELF": return umpAccount(me);
            case "/lanmao/api/umpAgreement/info/MYSELF": return agreement(me);
            case "/lanmao/api/fundAccount/info/MYSELF": return fundAccount(me);
            case "/p2papi/api/user/membership/cardInfo/MYSELF": return ok(o("grade", me.grade, "userId", me.id));
            case "/p2papi/api/user/surveyAnswer/MYSELF":
                return me.riskType == null ? err("NO_SURVEY", "尚未进行风险评测") : ok(o("type", me.riskType, "userId", me.id));
            case "/lanmao/api/userAutoBid/info/MYSELF": return ok(o("active", me.autoBid, "userId", me.id));
            case "/p2papi/api/scoreShop/autoLogin/MYSELF":
                return ok(o("url", "https://www.finance-app.example/mall/autoLogin?uid=" + me.id + "&ticket=" + token(16)));
            case "/p2papi/api/user/award/pick/MYSELF": return pickAward(p, me);
            case "/lanmao/api/user/query/userfund/MYSELF": return ok(book.fund(me));
            case "/lanmao/api/user/query/MYSELF/statistics": return ok(o("invest", book.fund(me)));
            case "/lanmao/api/coupon/couponPlacement/queryByStatus/MYSELF": return book.coupons(me, p);
            case "/cmsapi/wp/v2/posts": return posts(p);
            case "/lanmao/api/loan/amount/statistic": return ok(book.statistic());
            case "/lanmao/api/loan/listForIndex": return book.listForIndex(p);
            case "/lanmao/api/loan/getLocationForOpenedLoan": return ok(book.location());
            case "/lanmao/api/loan/list": return book.list(p);
            case "/lanmao/api/query/loan/riskGradeLimit": return ok(book.riskLimits());
            case "/sns/oauth2/access_token": return wxToken(p);
            case "/sns/userinfo": return wxUser(p);
        }
        if (path.startsWith("/apphub/splash/latest/")) {
            return splashTitle == null ? err("NO_SPLASH", "暂无启动图")
                    : ok(o("title", splashTitle, "url", splashUrl, "delay", splashDelay,
                    "imgUrl", "https://www.p2p.example/apphub/splash/image/" + Integer.toHexString(splashTitle.hashCode()) + ".png"));
        }
        if (path.startsWith("/apphub/activity/latest/")) {
            return activitySerial == null ? err("NO_ACTIVITY", "暂无活动")
                    : ok(o("title", activityTitle, "url", activityUrl, "serial", activitySerial,
                    "serverTime", String.valueOf(System.currentTimeMillis()),
                    "imgUrl", "https://www.lending.example/apphub/activity/image/" + last + ".png"));
        }
        if (path.startsWith("/apphub/log/report/")) {
            if (empty(p.get("crashLog"))) {
                return err("EMPTY_LOG", "日志为空");
            }
            crashLogs.add(p.get("crashLog"));
            return ok(o("id", crashLogs.size()));
        }
        if (path.startsWith("/lanmao/api/user/checkLoginName/")) {
            return user(last) != null ? err("LOGIN_NAME_EXISTS", "用户名已存在") : ok(null);
        }
        if (path.startsWith("/lanmao/api/query/loanrequest/") && last.equals("proofs")) return book.proofs(seg[4]);
        if (path.startsWith("/lanmao/api/query/loan/")) return book.detail(last);
        if (path.startsWith("/lanmao/api/invest/") && last.equals("investment")) return book.invests(seg[3], p);
        if (path.startsWith("/lanmao/api/loan/proof/")) return book.borrower(last);
        if (path.startsWith("/lanmao/api/loan/") && last.equals("repayments")) return book.repayments(seg[3]);
        if (path.startsWith("/lanmao/api/loantrans/checkLoanPassword/")) return book.checkPassword(last, p.get("code"));
        if (path.startsWith("/lanmao/api/postLoan/management/")) return book.management(last);
        return null;
    }

    // ---------------------------------------------------------------- 启动、更新、内容

    private Object checkUpdate(Map<String, String> p) {
        String nativeVersion = p.get("nativeVersion"), bundleVersion = p.get("bundleVersion");
        if (empty(nativeVersion) || empty(p.get("platform")) || empty(p.get("appkey"))) {
            return err("BAD_PARAM", "参数错误");
        }
        boolean newer = compareVersion(updateVersion, nativeVersion) > 0;
        Map<String, Object> nv = o("hasNew", newer, "version", updateVersion, "forceUpdate", newer && updateForced,
                "changeLog", newer ? updateLog : "", "downloadUrl", "https://www.p2p.example/apphub/app/download/" + updateVersion + ".apk");
        return ok(o("nativeVersion", nv, "bundleVersion", o("hasNew", compareVersion(updateVersion, empty(bundleVersion) ? "0" : bundleVersion) > 0, "version", updateVersion)));
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void seedPosts() {
        post("appbanner", "新手专享", "https://www.finance-app.example/mobile/news/novice", "2017/03/banner_novice.png");
        post("appbanner", "积分商城", "https://www.finance-app.example/mall", "2017/03/banner_mall.png");
        post("appbanner", "邀请好友", "https://www.finance-app.example/mobile/asset/invite", "2017/03/banner_invite.png");
        post("gonggao", "关于春节假期提现到账时间的公告", "https://www.finance-app.example/mobile/news/3", null);
        post("gonggao", "平台完成银行资金存管系统升级", "https://www.finance-app.example/mobile/news/2", null);
        post("gonggao", "关于新增会员特权的公告", "https://www.finance-app.example/mobile/news/1", null);
        post("gonggao", "平台运营报告（第三季度）", "https://www.finance-app.example/mobile/news/0", null);
    }

    private void post(String category, String title, String link, String file) {
        Map<String, Object> m = o("id", posts.size() + 1, "categoryName", category, "link", link,
                "title", o("rendered", title), "excerpt", o("rendered", "<p>" + title + "</p>\n<p>" + link + "</p>\n"));
        if (file != null) {
            m.put("better_featured_image", o("media_details", o("file", file)));
        }
        posts.add(0, m);
    }

    /** WordPress 接口：按分类过滤，per_page 分页，回答是一个 JSON 数组 */
    private Object posts(Map<String, String> p) {
        String category = p.get("filter[category_name]");
        // This returns only the first per_page matching posts and ignores any page parameter,
        // unlike WordPress REST, which pages with page. A non-numeric per_page becomes
        // Integer.MIN_VALUE, so this returns an empty list, where WordPress answers with a 400
        // error.
        int perPage = intParam(p.get("per_page"), 10);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : posts) {
            if ((empty(category) || category.equals(m.get("categoryName"))) && out.size() < perPage) {
                out.add(m);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- 账户

    private User newUser(String loginName, String password, String mobile, String role) {
        User u = new User();
        u.id = "U" + (++seq);
        u.loginName = loginName;
        u.password = password;
        u.mobile = mobile;
        u.role = role;
        users.put(loginName, u);
        long day = LoanBook.DAY, now = System.currentTimeMillis();
        u.coupons.add(new LoanBook.Coupon("C" + (++seq), "CASH", "注册红包", "10", "1000", "0", "0", "PLACED", now, now + 30 * day));
        u.coupons.add(new LoanBook.Coupon("C" + (++seq), "INTEREST", "新手加息券", "100", "1000", "30", "0", "PLACED", now, now + 30 * day));
        u.coupons.add(new LoanBook.Coupon("C" + (++seq), "PRINCIPAL", "体验金", "1000", "0", "0", "0", "EXPIRED", now - 60 * day, now - day));
        return u;
    }

    Map<String, Object> userJson(User u) {
        return o("id", u.id, "loginName", u.loginName, "mobile", u.mobile, "name", u.name, "idNumber", u.idNumber,
                "role", u.role, "enterprise", u.enterprise, "deposit", u.deposit, "registrationProtocol", u.registrationProtocol,
                "fundcustomerid", u.fundcustomerid, "referralEntity", o("realm", "USER", "entityId", u.id));
    }

    private Object login(HttpExchange ex, Map<String, String> p) {
        User u = empty(p.get("loginName")) ? null : user(p.get("loginName"));
        if (u == null || !u.password.equals(p.get("password"))) {
            return err("LOGIN_FAILED", "用户名或密码错误");
        }
        String sid = token(24);
        sessions.put(sid, u);
        ex.getResponseHeaders().add("Set-Cookie", SESSION + "=" + sid + "; Path=/; HttpOnly");
        Map<String, Object> m = ok(null);
        m.put("access_token", token(32));
        m.put("token_type", "bearer");
        m.put("expires_in", 86400);
        m.put("user", userJson(u));
        return m;
    }

    private Object logout(HttpExchange ex) {
        sessions.remove(cookie(ex, SESSION));
        ex.getResponseHeaders().add("Set-Cookie", SESSION + "=; Path=/; Max-Age=0");
        return ok(null);
    }

    private Object captcha() {
        String answer = String.format("%04d", random.nextInt(10000)), t = token(16);
        captchas.put(t, answer);
        lastCaptcha = answer;
        return o("token", t, "captcha", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(Images.digits(answer)));
    }

    /** 核对图形验证码，无论对错都作废 */
    private boolean captchaOk(String t, String answer) {
        String expected = t == null ? null : captchas.remove(t);
        return expected != null && expected.equals(answer);
    }

    private Object sendSms(Map<String, String> p) {
        String to = p.get("to");
        if (!captchaOk(p.get("captcha_token"), p.get("captcha_answer"))) {
            return err("CAPTCHA_INVALID", "图形验证码错误");
        }
        if (to == null || !MOBILE.matcher(to).matches()) {
            return err("MOBILE_INVALID", "手机号格式不正确");
        }
        boolean registered = user(to) != null;
        if ("register".equals(p.get("type")) && registered) {
            return err("MOBILE_EXISTS", "该手机号已注册");
        }
        if (empty(p.get("type")) && !registered) {
            return err("MOBILE_NOT_FOUND", "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000)), t = token(16);
        smsTokens.put(t, new String[]{to, code});
        smsByMobile.put(to, code);
        Map<String, Object> m = ok(null);
        m.put("result", o("smsCaptchaToken", t));
        return m;
    }

    /** 核对短信验证码（须是发给这个手机号的），通过后作废 */
    private boolean smsOk(Map<String, String> p, String mobile) {
        String[] s = smsTokens.get(p.get("smsCaptchaToken"));
        if (s == null || !s[0].equals(mobile) || !s[1].equals(p.get("smsCaptchaAnswer"))) {
            return false;
        }
        smsTokens.remove(p.get("smsCaptchaToken"));
        return true;
    }

    private static boolean badPassword(String pwd) {
        return pwd == null || pwd.length() < 6 || pwd.length() > 20;
    }

    private Object register(Map<String, String> p) {
        String name = p.get("loginName"), mobile = p.get("mobile"), role = p.get("role");
        if (!smsOk(p, mobile)) {
            return err("SMS_CAPTCHA_INVALID", "短信验证码错误");
        }
        if (empty(name) || user(name) != null) {
            return err("LOGIN_NAME_EXISTS", "用户名已存在");
        }
        if (user(mobile) != null) {
            return err("MOBILE_EXISTS", "该手机号已注册");
        }
        if (badPassword(p.get("password"))) {
            return err("PASSWORD_INVALID", "密码须为6-20位");
        }
        if (!"INVESTOR".equals(role) && !"BORROWERS".equals(role)) {
            return err("ROLE_INVALID", "用户类型错误");
        }
        User u = newUser(name, p.get("password"), mobile, role);
        return ok(o("id", u.id, "loginName", u.loginName, "mobile", u.mobile, "role", u.role));
    }

    private Object resetPassword(Map<String, String> p) {
        User u = empty(p.get("mobile")) ? null : user(p.get("mobile"));
        if (u == null || !smsOk(p, u.mobile)) {
            return err("SMS_CAPTCHA_INVALID", "短信验证码错误");
        }
        if (badPassword(p.get("newPassword"))) {
            return err("PASSWORD_INVALID", "密码须为6-20位");
        }
        u.password = p.get("newPassword");
        return ok(null);
    }

    private Object changePassword(Map<String, String> p, User me) {
        if (!captchaOk(p.get("captcha_token"), p.get("captcha_answer"))) {
            return err("CAPTCHA_INVALID", "图形验证码错误");
        }
        if (!me.password.equals(p.get("currentPassword"))) {
            return err("PASSWORD_WRONG", "原密码错误");
        }
        if (badPassword(p.get("newPassword"))) {
            return err("PASSWORD_INVALID", "密码须为6-20位");
        }
        me.password = p.get("newPassword");
        return ok(null);
    }

    /** 签署注册协议（投资前的 CA 签约），须已开通存管 */
    private Object sign(User me) {
        if (!me.deposit) {
            return err("DEPOSIT_NOT_OPENED", "请先开通存管账户");
        }
        me.registrationProtocol = true;
        return ok(o("registrationProtocol", true));
    }

    private Object umpAccount(User me) {
        return empty(me.accountName) ? err("ACCOUNT_NOT_OPENED", "未开通存管账户")
                : ok(o("accountName", me.accountName, "accountNo", "UMP" + me.id, "userId", me.id));
    }

    private Object agreement(User me) {
        if (empty(me.accountName)) {
            return err("ACCOUNT_NOT_OPENED", "未开通存管账户");
        }
        boolean s = me.agreementsSigned;
        return ok(o("id", "AG" + me.id, "timeCreated", me.timeCreated, "timeLastUpdated", System.currentTimeMillis(),
                "transferPayStatus", s ? "SIGNED" : "UNSIGNED", "accountname", me.accountName, "instant", s, "invest", s,
                "repay", s, "withdraw", s, "assignIn", s, "assignOut", s, "debit", s));
    }

    private Object fundAccount(User me) {
        return me.bankCard == null ? err("NO_BANK_CARD", "未绑定银行卡")
                : ok(o("account", o("bankName", "中国工商银行", "account", me.bankCard.substring(0, 4) + " **** **** " + me.bankCard.substring(me.bankCard.length() - 4)),
                "userId", me.id));
    }

    /** 会员特权活动领奖：每个用户每个 day 只能领一次，领到一张加息券 */
    private Object pickAward(Map<String, String> p, User me) {
        String day = p.get("day");
        if (activitySerial == null) {
            return err("NO_ACTIVITY", "活动未开始");
        }
        if (!"MayPrivilege".equals(p.get("type")) || !("08".equals(day) || "18".equals(day))) {
            return err("BAD_PARAM", "参数错误");
        }
        if (!picked.add(me.id + "-" + p.get("type") + "-" + day)) {
            return err("ALREADY_RECEIVED", "您已领取过该奖励");
        }
        long now = System.currentTimeMillis();
        String par = String.valueOf(50 + 50 * me.grade);
        me.coupons.add(new LoanBook.Coupon("C" + (++seq), "INTEREST", day + "日会员特权加息券", par, "100", "0", "0", "PLACED", now, now + 7 * LoanBook.DAY));
        return ok(o("type", "INTEREST", "parValue", par));
    }

    // ---------------------------------------------------------------- 微信 OAuth

    private Object wxToken(Map<String, String> p) {
        String code = p.get("code");
        // Any non-empty appid and secret are accepted here, unlike WeChat, which checks them
        // against the registered app and rejects a wrong pair.
        if (empty(p.get("appid")) || empty(p.get("secret")) || !"authorization_code".equals(p.get("grant_type"))) {
            return o("errcode", 40013, "errmsg", "invalid appid or grant_type");
        }
        // An empty code and an already exchanged code both give 40163 here, while WeChat answers
        // 40029 for an invalid code. An unused code also never expires in this stub, unlike
        // WeChat's codes, which lapse after five minutes.
        if (empty(code) || wxCodes.containsKey(code)) {
            return o("errcode", 40163, "errmsg", "code been used or invalid");
        }
        String openid = "o" + Integer.toHexString(code.hashCode()) + token(6), t = token(32);
        wxCodes.put(code, openid);
        wxTokens.put(t, openid);
        // The refresh_token is neither stored nor accepted by any route, so it cannot renew
        // anything here, unlike WeChat's, which can be exchanged for a new access token.
        return o("access_token", t, "expires_in", 7200, "refresh_token", token(32), "openid", openid, "scope", "snsapi_userinfo");
    }

    private Object wxUser(Map<String, String> p) {
        String openid = wxTokens.get(p.get("access_token"));
        if (openid == null || !openid.equals(p.get("openid"))) {
            return o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        return o("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 1,
                "province", "北京", "city", "北京", "country", "中国",
                "headimgurl", "https://www.lending.example/wx/head/" + openid + ".png", "unionid", "u" + openid);
    }

    // ---------------------------------------------------------------- 工具

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = o("success", true, "code", "0000", "message", "成功");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> err(String code, String message) {
        return o("success", false, "code", code, "message", message);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static int intParam(String s, int dflt) {
        try {
            return empty(s) || s.equals("null") ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    String token(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private String json(Object o) {
        return gson.toJson(o);
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
