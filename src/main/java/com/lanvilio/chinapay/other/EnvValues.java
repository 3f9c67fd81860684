/*
 * Write-only pair of test and production values, set by the parser in mode 8 and tied to its parse
 * context.
 */
package com.lanvilio.chinapay.other;

/**
 * 测试与生产环境的取值（解析模式 8）
 */
public class EnvValues {
    private String testValue;
    private String proValue;
    final ParseContext owner;

    public EnvValues(ParseContext parseContext) {
        this.owner = parseContext;
    }

    public void setTestValue(String testValue) {
        this.testValue = testValue;
    }

    public void setProValue(String proValue) {
        this.proValue = proValue;
    }
}
