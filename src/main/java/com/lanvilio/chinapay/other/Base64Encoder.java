/*
 * Encodes a byte slice to Base64 ASCII into a caller-supplied buffer, mapping the
 * android.util.Base64 flag bits onto java.util.Base64. outputCount holds the number of bytes
 * written.
 */
package com.lanvilio.chinapay.other;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Base64 编码器，flags 与 android.util.Base64 相同（NO_PADDING、NO_WRAP、CRLF、URL_SAFE）
 */
class Base64Encoder {
    final boolean padding;
    final boolean chunked;
    final boolean crlf;
    private final boolean urlSafe;
    byte[] outputBuffer;
    int outputCount;

    Base64Encoder(int flags, byte[] output) {
        outputBuffer = output;
        // The NO_PADDING and NO_WRAP bits turn features off, so when they are absent, padding and
        // line wrapping are on.
        padding = (flags & android.util.Base64.NO_PADDING) == 0;
        chunked = (flags & android.util.Base64.NO_WRAP) == 0;
        crlf = (flags & android.util.Base64.CRLF) != 0;
        urlSafe = (flags & android.util.Base64.URL_SAFE) != 0;
    }

    /**
     * 一次编码全部输入；换行时每行 57 个字节（76 个字符）
     */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        java.util.Base64.Encoder encoder = urlSafe ? java.util.Base64.getUrlEncoder() : java.util.Base64.getEncoder();
        if (!padding) {
            encoder = encoder.withoutPadding();
        }
        StringBuilder out = new StringBuilder();
        // 57 is a multiple of 3, so only the final chunk can carry = padding. With wrapping, every
        // line ends in a newline, the last one included. Example: 100 bytes give 76 chars plus a
        // newline, then the remaining 43 bytes give 60 chars plus a newline, 138 bytes in all.
        for (int start = 0; start < len; start += 57) {
            out.append(encoder.encodeToString(Arrays.copyOfRange(input, offset + start, offset + Math.min(len, start + 57))));
            if (chunked) {
                out.append(crlf ? "\r\n" : "\n");
            }
        }
        // Empty input skips the loop and leaves outputCount at 0.
        byte[] bytes = out.toString().getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, outputBuffer, 0, bytes.length);
        outputCount = bytes.length;
        return true;
    }
}
