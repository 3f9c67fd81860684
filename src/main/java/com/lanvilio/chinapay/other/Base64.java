package com.lanvilio.chinapay.other;

import java.io.UnsupportedEncodingException;

/**
 * base64 转码/解码
 */
public class Base64 {

    private Base64() {
    }

    /**
     * 指定 flag 的 Base64 编码，结果为字符串
     * 
     * @param bytes
     *            bytes
     * @param flags
     *            flags
     * @return String
     * 
     */

    public static String encodeToString(byte[] bytes, int flags) {
        try {
            return new String(encode(bytes, flags), "US-ASCII");
        } catch (UnsupportedEncodingException ex) {
            throw new AssertionError(ex); // Didn't think it would happen!
        }
    }

    /**
     * 指定 flag 的 String 解码
     * 
     * @param string
     *            string
     * @param flags
     *            flags
     * @return byte[]
     * @example (str,flag)=decodeBytes(str.getBytes(),flag)
     * 
     */
    public static byte[] decode(String string, int flags) {
        return decodeBytes(string.getBytes(), flags);
    }

    /**
     * 指定 flag 的 byte[] 解码
     * 
     * @param bytes
     *            bytes
     * @param flags
     *            flags
     * @return byte[]
     * @example decodeBytes(bytes,flags) = decodeRange(bytes,0,bytes.length,flags)
     * 
     */

    public static byte[] decodeBytes(byte[] bytes, int flags) {
        return decodeRange(bytes, 0, bytes.length, flags);
    }

    /**
     * 指定 flag 范围解码
     * 
     * @param input
     *            input
     * @param offset
     *            offset
     * @param len
     *            len
     * @param flags
     *            flags
     * @return byte[]
     * 
     */

    public static byte[] decodeRange(byte[] input, int offset, int len, int flags) {
        // Three output bytes per four input chars is an upper bound, e.g. len 8 gives 6; padding
        // or skipped characters only shrink the real count.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len * 3 / 4]);
        // Passing true marks this as the final chunk, so an incomplete trailing group is reported
        // as failure instead of held back.
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }
        // Maybe we got lucky and allocated exactly enough output space.
        if (decoder.outputCount == decoder.outputBuffer.length) {
            return decoder.outputBuffer;
        }
        // Need to shorten the array, so allocate a new one of the
        // right size and copy.
        byte[] temp = new byte[decoder.outputCount];
        System.arraycopy(decoder.outputBuffer, 0, temp, 0, decoder.outputCount);
        return temp;
    }

    /**
     * 指定 flag Base64 编码
     * 
     * @param input
     *            input
     * @param flags
     *            flags
     * @return byte[]
     * @example encode(input,flags)=encode(input,0,input.length, flags)
     * 
     */
    public static byte[] encode(byte[] input, int flags) {
        return encodeRange(input, 0, input.length, flags);
    }

    /**
     * 指定 flag Base64 编码
     * 
     * @param input
     *            input
     * @param offset
     *            offset
     * @param len
     *            len
     * @param flags
     *            flags
     * @return byte[]
     */

    public static byte[] encodeRange(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);
        // Compute the exact length of the array we will produce.
        int output_len = len / 3 * 4;
        // Account for the tail of the data and the padding bytes, if any.
        if (encoder.padding) {
            // With padding any one or two leftover bytes become a full four-char group, e.g. len
            // 10 gives 16.
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            // Without padding one leftover byte needs 2 chars and two leftover bytes need 3.
            switch (len % 3) {
                case 0:
                    break;
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
                    break;
            }
        }
        // Account for the newlines, if any.
        if (encoder.chunked && len > 0) {
            // Each line carries 57 input bytes, e.g. len 58 gives 2 lines; the check on len skips
            // newlines for empty input.
            int lines = ((len - 1) / 57) + 1;
            if (encoder.crlf) {
                output_len += 2 * lines;
            } else {
                output_len += lines;
            }
        }
        // The exact size is allocated up front so the encoder never has to grow or trim its
        // output.
        encoder.outputBuffer = new byte[output_len];
        encoder.process(input, offset, len, true);
        assert encoder.outputCount == output_len;
        return encoder.outputBuffer;
    }
}
