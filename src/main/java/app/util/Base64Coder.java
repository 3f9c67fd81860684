/*
 * Converts bytes to standard Base64 text and back, using '+', '/' and '=' padding. encode packs
 * each three input bytes into a 24-bit value and emits four 6-bit characters, then pads a trailing
 * one or two bytes. decode feeds the string through decodeTo into an in-memory stream, which
 * reverses each four-character group with decodeSixBit. decodeTo skips the spaces that encode
 * inserts, so encode's output decodes directly.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Coder {
    // Mapping table from 6-bit nibbles to Base64 characters.
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    // Returns the Base64 characters as a String; a space follows every 15 groups
    public static String encode(byte[] buf) {
        int size = buf.length;
        // The initial capacity of 1.5 times the input length is only a sizing hint. The buffer
        // grows as needed for the 4/3 expansion plus the spaces.
        StringBuffer ar = new StringBuffer(buf.length * 3 / 2);
        int i = 0;
        int j = 0;
        int c = 0;
        while (i <= size - 3) {
            int x = ((buf[i] & 0xff) << 16) | ((buf[i + 1] & 0xff) << 8) | (buf[i + 2] & 0xff);

            ar.append(alphabet[(x >> 18) & 0x3f]);
            ar.append(alphabet[(x >> 12) & 0x3f]);
            ar.append(alphabet[(x >> 6) & 0x3f]);
            ar.append(alphabet[x & 0x3f]);

            i += 3;

            j++;
            // j counts four-character groups and c counts sets of three groups, so each space
            // lands after 60 output characters.
            if (j >= 3) {
                j = 0;
                c++;
                if (c >= 5) {
                    ar.append(" ");
                    c = 0;
                }
            }
        }
        // Two leftover bytes give three characters plus one '='; one leftover byte gives two
        // characters plus '=='. For the bytes 0x4D 0x61, the main loop never runs and x = 0x4D6100
        // yields "TWE=".
        if (i == size - 2) {
            int x = ((buf[i] & 0xff) << 16) | ((buf[i + 1] & 0xff) << 8);
            ar.append(alphabet[(x >> 18) & 0x3f]);
            ar.append(alphabet[(x >> 12) & 0x3f]);
            ar.append(alphabet[(x >> 6) & 0x3f]);
            ar.append("=");
        } else if (i == size - 1) {
            int x = ((buf[i] & 0xff) << 16);
            ar.append(alphabet[(x >> 18) & 0x3f]);
            ar.append(alphabet[(x >> 12) & 0x3f]);
            ar.append("==");
        }
        return ar.toString();
    }

    // Maps a Base64 character to its 6-bit value.
    private static int decodeSixBit(char ch) {
        int val;
        if (ch >= 'A' && ch <= 'Z') {
            val = ch - 'A';
        } else if (ch >= 'a' && ch <= 'z') {
            val = ch - 'a' + 26;
        } else if (ch >= '0' && ch <= '9') {
            val = ch - '0' + 26 + 26;
        } else {
            switch (ch) {
                case '+':
                    val = 62;
                    break;
                case '/':
                    val = 63;
                    break;
                // Padding decodes as zero so that a padded group can still be combined into one
                // 24-bit value; decodeTo then stops before writing the bytes the padding stands
                // for.
                case '=':
                    val = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + ch);
            }
        }
        return val;
    }

    public static byte[] decode(String b64) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(b64, bos);
        } catch (IOException e) {
            // The IOException is rethrown unchecked and without its cause. Here decodeTo writes
            // only to a ByteArrayOutputStream, whose write(int) does not throw it.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    static private void decodeTo(String s, OutputStream out) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Characters at or below space (blanks, tabs, line breaks) before a group are skipped.
            // After skipping, four characters must remain, or charAt throws.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == len) {
                break;
            }
            int tri = (decodeSixBit(s.charAt(i)) << 18) + (decodeSixBit(s.charAt(i + 1)) << 12) + (decodeSixBit(s.charAt(i + 2)) << 6) + (decodeSixBit(s.charAt(i + 3)));
            out.write((tri >> 16) & 255);
            // '=' in the third position means one real byte and in the fourth position two real
            // bytes. The loop ends at the first padded group, so any text after it is ignored.
            if (s.charAt(i + 2) == '=') {
                break;
            }
            out.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }
            out.write(tri & 255);

            i += 4;
        }
    }
}
