/*
 * Reads the result code and description from an XML payment response, and builds the XML request
 * string for a payment order. parseResponse walks the document with the platform pull parser and
 * keeps only two elements. buildPayRequest is plain string concatenation.
 */
package app.util;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XmlResponseParser {
    /*
    <respCode>处理结果</respCode>
    <respDesc>返回说明</respDesc>
     */
    public static Map<String, Object> parseResponse(String xmlData) throws Exception {
        InputStream inStream = new ByteArrayInputStream(xmlData.getBytes()); // 将字符串转为字节流
        Map<String, Object> xmlMap = new HashMap<>();
        // Instantiate a new pull parser
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");
        // start parsing the xml
        int tag = parser.getEventType();
        String tag_name;
        while (tag != XmlPullParser.END_DOCUMENT) {
            switch (tag) {
                case XmlPullParser.START_TAG: {
                    // Get the name of the XML tag
                    tag_name = parser.getName();
                    // Tag names match regardless of case but are stored under fixed keys. If an
                    // element repeats, the later text overwrites the earlier text, and a missing
                    // element leaves its key absent from the map.
                    if ("respCode".equalsIgnoreCase(tag_name)) {
                        // nextText leaves the parser on the element's end tag, so the next() call
                        // below moves on to the following event without skipping content.
                        xmlMap.put("respCode", parser.nextText());
                    } else if ("respDesc".equalsIgnoreCase(tag_name)) {
                        xmlMap.put("respDesc", parser.nextText());
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            tag = parser.next();
        }
        return xmlMap;
    }

    public static String buildPayRequest(String merchantId, String merchantOrderId, String merchantOrderTime,
                                         String orderKey, String sign) {
        // Each argument is inserted verbatim between its tags with no escaping, and the env
        // element is always PRODUCT.
        String xmlString = "<?xml version='1.0' encoding='UTF-8'?>" +
                "<CpPay application='LunchPay.Req'>" +
                "<env>PRODUCT</env>" +
                "<merchantId>" + merchantId + "</merchantId>" +
                "<merchantOrderId>" + merchantOrderId + "</merchantOrderId>" +
                "<merchantOrderTime>" + merchantOrderTime + "</merchantOrderTime>" +
                "<orderKey>" + orderKey + "</orderKey>" +
                "<sign>" + sign + "</sign>" +
                "</CpPay>";
        return xmlString;
    }
}
