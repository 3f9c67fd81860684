/*
 * Holds a reply's code and description as parsed. getCode and getRespCode return the same field,
 * and the description is read only through getRespDesc.
 */
package com.lanvilio.chinapay.other;

/**
 * 报文返回码 respCode 与说明 respDesc
 */
public class PayResponse {
    private String code;
    private String desc;
    final ParseContext owner;

    public PayResponse(ParseContext parseContext) {
        this.owner = parseContext;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRespCode() {
        return code;
    }

    public String getRespDesc() {
        return desc;
    }
}
