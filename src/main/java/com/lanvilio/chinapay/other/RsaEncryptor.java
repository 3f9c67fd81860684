/*
 * Encrypts bytes with an RSA public key given as X.509 SubjectPublicKeyInfo DER bytes, using
 * PKCS#1 v1.5 padding. The padding limits input to the key size in bytes minus 11, so a 2048-bit
 * key takes at most 245 bytes. Longer input throws IllegalBlockSizeException, and a malformed key
 * throws InvalidKeySpecException.
 */
package com.lanvilio.chinapay.other;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 公钥加密
 */
public class RsaEncryptor {
	public static byte[] encrypt(byte[] rawText, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(rawText);
    }
}
