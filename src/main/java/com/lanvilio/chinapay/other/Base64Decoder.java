/*
 * Decodes a Base64 slice of a byte array in one pass into a caller-supplied buffer, recording the
 * decoded length in outputCount.
 */
package com.lanvilio.chinapay.other;

import java.nio.charset.StandardCharsets;

/**
 * Base64 解码器，忽略空白，flags 含 URL_SAFE 时按 URL 字母表解码
 */
class Base64Decoder {
    private final boolean urlSafe;
    byte[] outputBuffer;
    int outputCount;

    Base64Decoder(int flags, byte[] output) {
        outputBuffer = output;
        urlSafe = (flags & android.util.Base64.URL_SAFE) != 0;
    }

    /**
     * 一次解码全部输入，格式有误时返回 false
     */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        // Bytes are read as US-ASCII and every whitespace character is dropped, so wrapped input
        // with \r\n line ends decodes the same as a single line.
        String text = new String(input, offset, len, StandardCharsets.US_ASCII).replaceAll("\\s", "");
        if (urlSafe) {
            // The URL alphabet is mapped back to + and / so one standard decoder serves both
            // alphabets. That decoder also accepts input without = padding.
            text = text.replace('-', '+').replace('_', '/');
        }
        try {
            byte[] bytes = java.util.Base64.getDecoder().decode(text);
            System.arraycopy(bytes, 0, outputBuffer, 0, bytes.length);
            outputCount = bytes.length;
            return true;
        } catch (IllegalArgumentException e) {
            // On malformed input the buffer and outputCount keep their earlier contents.
            return false;
        }
    }
}
