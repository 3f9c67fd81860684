// 替代银联 NFC 读卡库 com.nfcard 的 ErrorDef：读卡失败时返回的错误文字
package com.nfcard;

import java.util.Arrays;
import java.util.List;

public class ErrorDef {
    public static final List<String> ERR_STRARRAY = Arrays.asList("未读到卡片", "读卡失败", "卡片不支持");
}
