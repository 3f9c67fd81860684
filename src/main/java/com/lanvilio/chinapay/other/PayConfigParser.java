/*
 * Reads an XML reply with a pull parser and copies values from chosen tags into result holders and
 * into static fields of CPGlobaInfo, Utils and HttpConfig. Call setParseMode() before parse(): the
 * mode picks which group of tags is read, while respCode and respDesc go into the PayResponse in
 * every mode. The holders are created once in the constructor and are not reset by parse(), so a
 * later parse only overwrites the fields it finds. Callers read the results through the getters
 * afterwards.
 */
package com.lanvilio.chinapay.other;

import android.util.Xml;

import com.lanvilio.chinapay.util.CPGlobaInfo;
import com.lanvilio.chinapay.util.Utils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayConfigParser {

	private ResultData keys;
	private PayResponse response;
	private EnvValues envValues;
	private CardInfo userInfo;
	private XmlPullParser parser;
	/**
	 * Stays null until a cpBank start tag is read in mode 7; after that, each completed
	 * supportBankList element adds one ParsedReply.
	 */
	private ArrayList banks;
	// selects which group of tags parse() reads
	private int parseMode = 0;
	/**
	 * One shared instance given to every holder built here, including each ParsedReply in the bank
	 * list.
	 */
	private	ParseContext parseContext = new ParseContext();

	public PayConfigParser() {
		keys = new ResultData(parseContext);
		userInfo = new CardInfo(parseContext);
		response = new PayResponse(parseContext);
		envValues = new EnvValues(parseContext);
		// One parser instance is reused across parse() calls, and setInput() rebinds it to each
		// new reader.
		parser = Xml.newPullParser();
	}

	
	/**
	 * @return the response
	 */
	public PayResponse getResponse() {
		return response;
	}

	/**
	 * @return the envValues
	 */
	public EnvValues getEnvValues() {
		return envValues;
	}

	/**
	 * @return the keys
	 */
	public ResultData getKeys() {
		return keys;
	}

	/**
	 * @return the userInfo
	 */
	public CardInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * @return the banks
	 */
	public ArrayList getBanks() {
		return banks;
	}

	/**
	 * sets which group of tags the next parse reads
	 * 
	 * @param mode
	 *            which parse should be done
	 */
	public void setParseMode(int mode) {
		// Any value other than 1, 2, 4, 5, 6, 7 or 8 makes parse() read only respCode and
		// respDesc.
		this.parseMode = mode;
	}


	/**
	 * @param input XML input
	 * 
	 */
	public final void parse(Reader input) throws IOException, XmlPullParserException {
		// A null reader fails here, before the parser is touched.
		if (input == null) {
			throw new NullPointerException("InputStream 不能为 空");
		}

		String nodeTag;

		parser.setInput(input);
		// Starts at START_DOCUMENT; the loop moves forward with next() until END_DOCUMENT.
		int eventType = parser.getEventType();
		ParsedReply reply = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			// getName() gives no name for text events, but nodeTag is only used in the START_TAG
			// and END_TAG branches.
			nodeTag = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// parse mode is to be set first
				switch (parseMode) {
				case 1:
					// 返回的是支付数据
					if (nodeTag.equals("CpPay")) {
						// Taken from an attribute of the root tag, not from its text.
						CPGlobaInfo.pluginSerialNo = parser.getAttributeValue(null,
								"pluginSerialNo");
					} else if (nodeTag.equals("configVersion")) {
						// nextText() returns the element's text and leaves the parser on its end
						// tag, so the loop's next() moves past it.
						CPGlobaInfo.configVersion = parser.nextText();
					} else if (nodeTag.equals("updateUrl")) {
					} else if (nodeTag.equals("cardTypeSupport")) {
						CPGlobaInfo.cardTypeSupport = parser.nextText();
					} else if (nodeTag.equals("keyVersion")) {
						CPGlobaInfo.keyVersion = parser.nextText();
					} else if (nodeTag.equals("pinPublicKey")) {
						CPGlobaInfo.encryptKey = parser.nextText();
					} else if (nodeTag.equals("configFile")) {
						CPGlobaInfo.configData = parser.nextText();
					} else if (nodeTag.equals("msgExt")) {
						CPGlobaInfo.msgExt = parser.nextText();
					} else if (nodeTag.equals("configFileHash")) {
						CPGlobaInfo.configDigest = parser.nextText();
					}
					break;
				case 2:
					// 返回的是用户卡信息
					if (nodeTag.equals("merchantName")) {
						userInfo.setMerchantName(parser.nextText());
					} else if (nodeTag.equals("realName")) {
						userInfo.setRealName(parser.nextText());
					} else if (nodeTag.equals("pan")) {
						userInfo.setPan(parser.nextText());
					} else if (nodeTag.equals("panType")) {
						userInfo.setPanType(parser.nextText());
					} else if (nodeTag.equals("idType")) {
						userInfo.setIdType(parser.nextText());
					} else if (nodeTag.equals("idNo")) {
						userInfo.setIdNo(parser.nextText());
					} else if (nodeTag.equals("merchantOrderDesc")) {
						userInfo.setMerchantOrderDesc(parser.nextText());
					} else if (nodeTag.equals("mobileNumber")) {
						userInfo.setMobileNumber(parser.nextText());
					} else if (nodeTag.equals("email")) {
						userInfo.setEmail(parser.nextText());
					} else if (nodeTag.equals("merchantOrderAmt")) {
						userInfo.setMerchantOrderAmt(parser.nextText());
					} else if (nodeTag.equals("payWay")) {
						userInfo.setPayWay(parser.nextText());
					} else if (nodeTag.equals("smFlag")) {
						userInfo.setSmFlag(parser.nextText());
					} else if (nodeTag.equals("pwdFlag")) {
						userInfo.setPwdFlag(parser.nextText());
					} else if (nodeTag.equals("payType")) {
						CPGlobaInfo.payType = parser.nextText();
					}
					break;
				case 4:
					if (nodeTag.equals("config")) {
						// Reads the first attribute by position, whatever its name.
						CPGlobaInfo.configVersion = parser.getAttributeValue(0);
					}
					if (nodeTag.equals("umsPinPubKey")) {
						// The code and desc slots of ResultData hold the two public keys in this
						// mode.
						keys.setCode(parser.nextText());
					} else if (nodeTag.equals("frontPubKey")) {
						keys.setDesc(parser.nextText());
					}
					break;
				case 5:
					// 返回的是签名数据
					if (nodeTag.equals("merchantId")) {
						CPGlobaInfo.merchantId = parser.nextText();
					} else if (nodeTag.equals("merchantOrderId")) {
						CPGlobaInfo.merchantOrderId = parser.nextText();
					} else if (nodeTag.equals("merchantOrderTime")) {
						CPGlobaInfo.merchantOrderTime = parser.nextText();
					} else if (nodeTag.equals("orderKey")) {
						CPGlobaInfo.orderKey = parser.nextText();
					} else if (nodeTag.equals("sign")) {
						CPGlobaInfo.sign = parser.nextText();
					} else if (nodeTag.equals("env")) {
						// Sets the product flag and the server URL; a value other than the three
						// names leaves both as they were.
						String env = parser.nextText();
						DebugLog.error("Environment: " + env);
						// env值选择
						if ("PRODUCT".equals(env)) {
							Utils.isProduct = true;
							HttpConfig.httpUrl = HttpConfig.productUrl;
						} else if ("INNERTEST".equals(env)) {
							Utils.isProduct = false;
							HttpConfig.httpUrl = HttpConfig.innerTestUrl;
						} else if ("TEST".equals(env)) {
							Utils.isProduct = false;
							HttpConfig.httpUrl = HttpConfig.testUrl;
						}
						DebugLog.error("httpURL: " + HttpConfig.httpUrl);
					}

					break;
				case 6:
					// 返回的用户绑过的银行卡
					if (nodeTag.equals("panType")) {
						// Puts a 0 in front of the received value, e.g. "1" is stored as "01".
						userInfo.setPanType("0" + parser.nextText());
					} else if (nodeTag.equals("panBankName")) {
						userInfo.setPanBankName(parser.nextText());
					} else if (nodeTag.equals("pan")) {
						userInfo.setPan(parser.nextText());
					}
					break;
				case 7:
					// 返回的是银行列表
					if (nodeTag.equals("cpBank")) {
						// A cpBank tag starts a new list and drops any list from an earlier parse.
						banks = new ArrayList();
					} else if (nodeTag.equals("supportBankList")) {

						// Each supportBankList element gets its own ParsedReply; bankName,
						// creditCard and debitCard fill its code, desc and text slots.
						reply = new ParsedReply(parseContext);
					} else if (nodeTag.equals("bankName")) {
						reply.setCode(parser.nextText());
					} else if (nodeTag.equals("creditCard")) {
						reply.setDesc(parser.nextText());
					} else if (nodeTag.equals("debitCard")) {
						reply.setText(parser.nextText());
					}
					break;
				case 8:
					if (nodeTag.equals("testValue")) {
						envValues.setTestValue(parser.nextText());
					} else if (nodeTag.equals("proValue")) {
						envValues.setProValue(parser.nextText());
					}

					break;
				}
				// 解析返回码和描述
				if (nodeTag.equals("respCode")) {
					response.setCode(parser.nextText());
				} else if (nodeTag.equals("respDesc")) {
					response.setDesc(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				// Adds the reply built since the matching start tag; banks must already exist from
				// an enclosing cpBank tag.
				if (nodeTag.equals("supportBankList"))
					banks.add(reply);
				break;
			}
			eventType = parser.next();
		}
	}
}
