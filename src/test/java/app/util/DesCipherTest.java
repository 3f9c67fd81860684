/*
 * Checks that a string encrypted by DesCipher.encrypt with an explicit key decrypts back through
 * decryptWithDefaultKey, so the test passes only while the default key and the explicit one agree.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** 默认秘钥的 DES 解密取回明文。 */
public class DesCipherTest {

    @Test
    public void decryptWithDefaultKeyGivesThePlaintextBack() throws Exception {
        assertEquals("13800001111", DesCipher.decryptWithDefaultKey(DesCipher.encrypt("13800001111", "DES_KEY2")));
    }
}
