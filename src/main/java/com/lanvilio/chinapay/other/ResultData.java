/*
 * Holds a result code and description, tied at construction to the ParseContext given as its
 * owner, which never changes afterwards.
 */
package com.lanvilio.chinapay.other;

public class ResultData {
    private String code;
    private String desc;
    final ParseContext owner;

    public ResultData(ParseContext parseContext) {
        this.owner = parseContext;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
