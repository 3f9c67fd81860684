// 替身：银联 ChinaPay 支付服务器（插件的 /cpServer），请求为 Base64 编码的 CpPay xml，应答为 CpPay xml；默认每笔支付都答未支付，只有测试自己调用 setPaying(true) 才支付成功
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.LendingServer.empty;

public class ChinaPayServer {
    /** 初始化时下发的配置文件：支持的银行 */
    private static final String BANKS = "<cpBank>"
            + "<supportBankList><bankName>中国工商银行</bankName><creditCard>信用卡</creditCard><debitCard>借记卡</debitCard></supportBankList>"
            + "<supportBankList><bankName>中国建设银行</bankName><creditCard>信用卡</creditCard><debitCard>借记卡</debitCard></supportBankList>"
            + "<supportBankList><bankName>招商银行</bankName><creditCard>信用卡</creditCard><debitCard>借记卡</debitCard></supportBankList>"
            + "</cpBank>";

    private final SecureRandom random = new SecureRandom();
    private final String publicKey;
    private boolean paying;
    // 订单带的卡信息：payWay、panType、pan、realName、idNo、mobileNumber；默认卡信息由用户在支付页填写
    private String[] card = {"1", "02", "", "", "", ""};
    private final Map<String, String> smsByPan = new HashMap<>();
    private final List<String> paidOrders = new ArrayList<>();
    private int serial = 1;

    public ChinaPayServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 测试自己调用：之后的支付成功 */
    public synchronized void setPaying(boolean paying) {
        this.paying = paying;
    }

    /** 订单带上卡信息；payWay "2" 为 NFC 刷卡，panType "01" 为信用卡 */
    public synchronized void setCard(String payWay, String panType, String pan, String realName, String idNo, String mobileNumber) {
        card = new String[]{payWay, panType, pan, realName, idNo, mobileNumber};
    }

    /** 最近发给该卡预留手机的动态码 */
    public synchronized String smsCode(String pan) {
        return smsByPan.get(pan);
    }

    public synchronized List<String> paidOrders() {
        return new ArrayList<>(paidOrders);
    }

    void handle(HttpExchange ex) throws IOException {
        String answer;
        try {
            String xml = new String(Base64.getDecoder().decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII).trim()),
                    StandardCharsets.UTF_8);
            answer = answer(xml);
        } catch (IllegalArgumentException e) {
            answer = reply("9903", "报文格式有误");
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(String xml) {
        String application = attribute(xml, "application");
        if (empty(tag(xml, "merchantId"))) {
            return reply("0100", "商户号为空");
        }
        switch (application) {
            case "Init.Req": return init(xml);
            case "OrderPay.Req": return pay(xml);
            case "GetFeedback.Req": return feedback(xml);
            default: return reply("9903", "不支持的交易");
        }
    }

    private String init(String xml) {
        boolean nfc = "2".equals(card[0]);
        boolean credit = "01".equals(card[1]);
        String order = "<merchantName>商户" + tag(xml, "merchantId") + "</merchantName>"
                + "<merchantOrderDesc>银行卡认证</merchantOrderDesc><merchantOrderAmt>1</merchantOrderAmt>"
                + "<payType>" + (nfc ? "2" : "1") + "</payType><payWay>" + card[0] + "</payWay>"
                + "<smFlag>" + (nfc || credit ? "0" : "1") + "</smFlag><pwdFlag>2</pwdFlag>"
                + "<panType>" + card[1] + "</panType><pan>" + card[2] + "</pan><realName>" + card[3] + "</realName>"
                + "<idType>" + (card[4].isEmpty() ? "" : "01") + "</idType><idNo>" + card[4] + "</idNo>"
                + "<mobileNumber>" + card[5] + "</mobileNumber>";
        String physicalNo = attribute(xml, "terminalPhysicalNo");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CpPay application=\"Init.Rsp\" pluginSerialNo=\"" + (serial++) + "\">"
                + "<respCode>0000</respCode><respDesc>成功</respDesc><configVersion>1</configVersion>"
                + "<cardTypeSupport>01,02</cardTypeSupport><keyVersion>1</keyVersion><pinPublicKey>" + publicKey + "</pinPublicKey>"
                + "<configFile>" + escape(BANKS) + "</configFile><configFileHash>" + md5(BANKS + physicalNo) + "</configFileHash>"
                + "<msgExt>" + escape(order) + "</msgExt></CpPay>";
    }

    private String pay(String xml) {
        String pan = tag(xml, "pan"), idType = tag(xml, "idType");
        if (!pan.matches("\\d{16,19}")) {
            return reply("0101", "卡号有误");
        }
        if (!idType.isEmpty() && !idType.matches("\\d{2}")) {
            return reply("0105", "证件类型有误");
        }
        if ("01".equals(idType) && !tag(xml, "idNo").matches("\\d{17}[\\dXx]")) {
            return reply("0102", "证件号码有误");
        }
        if ("01".equals(tag(xml, "panType")) && !(tag(xml, "panDate").matches("\\d{4}") && tag(xml, "cvn2").matches("\\d{3}"))) {
            return reply("0103", "有效期或CVN2有误");
        }
        if ("1".equals(tag(xml, "smFlag"))) {
            if (!xml.contains("<smsCode>")) {
                smsByPan.put(pan, String.format("%06d", random.nextInt(1000000)));
                return reply("0000", "动态码已发送");
            }
            if (!tag(xml, "smsCode").equals(smsByPan.get(pan))) {
                return reply("0104", "动态码错误");
            }
        }
        if (!paying) {
            return reply("0110", "交易失败，订单未支付");
        }
        paidOrders.add(tag(xml, "merchantOrderId"));
        return reply("0000", "支付成功");
    }

    private String feedback(String xml) {
        if (empty(tag(xml, "comments"))) {
            return reply("0201", "意见内容为空");
        }
        return reply("0000", "意见已收到");
    }

    private static String reply(String code, String desc) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CpPay><respCode>" + code + "</respCode><respDesc>" + desc
                + "</respDesc></CpPay>";
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&") : "";
    }

    private static String attribute(String xml, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
