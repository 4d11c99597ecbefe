/*
 * Encrypts a UTF-8 string with AES under the given key and returns the ciphertext as text from the
 * package's Base64 class.
 */
package com.dalrivia.electronics.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static String encrypt(String msg, String key) {
        // The key's bytes in the platform default charset are used directly, so they must be 16,
        // 24 or 32 bytes long or init fails.
        try {
            //生成aes密钥
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            // 创建密码器
            Cipher cipher = Cipher.getInstance("AES");
            // 初始化加密
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // 加密
            byte[] encrypt = cipher.doFinal(msg.getBytes("UTF-8"));
            return Base64.encode(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown unchecked, so callers never get a null result.
            throw new IllegalStateException(e);
        }
    }
}
