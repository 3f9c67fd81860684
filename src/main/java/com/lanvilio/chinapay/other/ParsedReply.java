/*
 * Holds the code, text and desc strings of one parsed reply item, plus the ParseContext that
 * created it.
 */
package com.lanvilio.chinapay.other;

public class ParsedReply {
	private String code;
	private String text;
	private String desc;
	final ParseContext owner;

	public ParsedReply(ParseContext parseContext) {
		owner = parseContext;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	// 银行列表（解析模式 7）中为信用卡支持标志
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setText(String text) {
		this.text = text;
	}

}
