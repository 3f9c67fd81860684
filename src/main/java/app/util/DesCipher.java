/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding and carries the ciphertext
 * as Base64 text from Base64Coder. encrypt and decrypt take an explicit key. The two default-key
 * wrappers each fix a key and turn any failure into an empty string.
 */
package app.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    /**
     * The same eight-byte IV is used for every call in both directions; CBC decryption needs the
     * IV that encryption used.
     */
    private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    public static String encryptWithDefaultKey(String encryptString) {
        String encryptedData = "";
        try {
            // Even empty input encrypts to one padded block, so an empty result from this wrapper
            // always means an exception was swallowed.
            encryptedData = encrypt(encryptString, "DES_KEY1");
        } catch (Exception e) {
        }
        return encryptedData;
    }

    public static String decryptWithDefaultKey(String decryptString) {
        String decryptedData = "";
        try {
            decryptedData = decrypt(decryptString, "DES_KEY2");
        } catch (Exception e) {
        }
        return decryptedData;
    }

    /**
     * DES加密
     *
     * @param encryptString 需要加密的String
     * @param encryptKey    秘钥（8个字符）
     */
    public static String encrypt(String encryptString, String encryptKey) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        // Key and text bytes both use the platform default charset. Padding rounds up to 8-byte
        // blocks: for example, 5 bytes become 8 and encode to 12 Base64 characters.
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes());

        return Base64Coder.encode(encryptedData);
    }

    /**
     * DES解密
     *
     * @param decryptString String 需要解密的String
     */
    public static String decrypt(String decryptString, String decryptKey) throws Exception {
        byte[] byteMi = Base64Coder.decode(decryptString);
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(decryptKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        byte decryptedData[] = cipher.doFinal(byteMi);

        return new String(decryptedData);
    }
}
