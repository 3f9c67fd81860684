/*
 * Builds an 8-byte PIN block by XORing a PIN field with a card-number field. It then RSA-encrypts
 * the block with the Base64-encoded public key and returns the result as single-line Base64.
 */
package com.lanvilio.chinapay.other;

/**
 * 银行卡密码加密：按卡号生成 PIN block（ANSI X9.8），再用服务器下发的公钥 RSA 加密，Base64 输出
 */
public class CardEncryptor {

    public static String encrypt(String pin, String cardNo, String publicKey) throws Exception {
        // 密码块：0 + 密码长度 + 密码，F 补足 16 位
        StringBuilder pinBlock = new StringBuilder("0" + pin.length() + pin);
        while (pinBlock.length() < 16) {
            pinBlock.append('F');
        }
        // 卡号块：0000 + 去掉校验位后的最右 12 位
        String digits = cardNo.substring(0, cardNo.length() - 1);
        String panBlock = "0000" + digits.substring(Math.max(0, digits.length() - 12));
        while (panBlock.length() < 16) {
            panBlock = panBlock + "0";
        }
        byte[] block = new byte[8];
        // Example: PIN 123456 gives 06123456FFFFFFFF and card 6222021234567890123 gives
        // 0000123456789012. The first byte is then 0x06 ^ 0x00 = 0x06.
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (Integer.parseInt(pinBlock.substring(i * 2, i * 2 + 2), 16)
                    ^ Integer.parseInt(panBlock.substring(i * 2, i * 2 + 2), 16));
        }
        byte[] encrypted = RsaEncryptor.encrypt(block, Base64.decode(publicKey, android.util.Base64.DEFAULT));
        return new String(Base64.encode(encrypted, android.util.Base64.NO_WRAP), "US-ASCII");
    }
}
