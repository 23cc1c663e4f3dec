/*
 * Encrypts and decrypts strings with AES in GCM mode, using the UTF-8 bytes of a key string
 * directly as the AES key. encrypt emits Base64 of a random 12-byte IV followed by the ciphertext
 * with its 128-bit tag. decrypt splits that same layout back apart, so the two methods must stay
 * in step. A failure in either direction surfaces as a RuntimeException that wraps the cause.
 */
package com.norlevio.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCryptoUtils {

    private static final String ALGORITHM = "AES/GCM/NoPadding";
    private static final int TAG_LENGTH_BIT = 128;
    private static final int IV_LENGTH_BYTE = 12;

    public static String encrypt(String data, String keyStr) {
        try {
            // 将 key 字符串转为字节数组
            byte[] keyBytes = keyStr.getBytes(StandardCharsets.UTF_8);
            // The key string must encode to 16, 24 or 32 UTF-8 bytes; any other length makes
            // cipher.init throw, and that is wrapped below.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

            // 生成 12 字节 IV
            byte[] iv = new byte[IV_LENGTH_BYTE];
            // A fresh random IV is used on each call, so the same plaintext and key give different
            // output every time.
            SecureRandom random = new SecureRandom();
            random.nextBytes(iv);

            // 初始化加密器
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new GCMParameterSpec(TAG_LENGTH_BIT, iv));

            // 加密
            byte[] ciphertext = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));

            // 将 IV 和密文合并
            byte[] encryptedData = new byte[IV_LENGTH_BYTE + ciphertext.length];
            System.arraycopy(iv, 0, encryptedData, 0, IV_LENGTH_BYTE);
            System.arraycopy(ciphertext, 0, encryptedData, IV_LENGTH_BYTE, ciphertext.length);

            // 返回 Base64 编码的结果
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Aes encryption failed", e);
        }
    }

    public static String decrypt(String encryptedDataBase64, String keyStr) {
        try {
            // 从 Base64 转储为字节码
            byte[] encryptedData = Base64.decode(encryptedDataBase64, Base64.NO_WRAP);
            // This check only ensures the IV fits; data shorter than IV plus tag, or any altered
            // byte, fails authentication in doFinal and is wrapped as a decryption failure.
            if (encryptedData == null || encryptedData.length < IV_LENGTH_BYTE) {
                throw new IllegalArgumentException("Invalid encrypted data");
            }

            // 密钥字节数组 -> SecretKeySpec
            byte[] keyBytes = keyStr.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

            // 提取 IV 和密文
            byte[] iv = new byte[IV_LENGTH_BYTE];
            System.arraycopy(encryptedData, 0, iv, 0, IV_LENGTH_BYTE);

            byte[] ciphertext = new byte[encryptedData.length - IV_LENGTH_BYTE];
            System.arraycopy(encryptedData, IV_LENGTH_BYTE, ciphertext, 0, ciphertext.length);

            // 初始化解密器
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // The tag length must match the one used by encrypt for authentication to succeed.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new GCMParameterSpec(TAG_LENGTH_BIT, iv));

            // 解密
            byte[] plaintext = cipher.doFinal(ciphertext);
            return new String(plaintext, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException("Aes decryption failed", e);
        }
    }
}
