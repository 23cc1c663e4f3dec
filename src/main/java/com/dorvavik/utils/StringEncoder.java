/*
 * Formats a string, XORs its UTF-8 bytes with one constant byte and returns them as unwrapped
 * Base64. It returns an empty string if formatting or encoding throws. The key byte comes from a
 * fixed hash through the lookup table.
 */
package com.dorvavik.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringEncoder {
    private final static byte[] xorTable = new byte[10001];

    static {
        // Each slot holds the complement of its index's low 8 bits, so the pattern repeats every
        // 256 entries. getXorTableByte computes the same rule for indices outside the table, so
        // both paths agree.
        for (int i = 0; i < xorTable.length; i++) {
            xorTable[i] = (byte) (~(i & 0xFF));
        }
    }

    /**
     * 快速获取异或字节
     * 超出数组直接算
     */
    private static byte getXorTableByte(int hashCode) {
        if (hashCode < 0 || hashCode >= xorTable.length) {
            return (byte) ~(hashCode & 0xFF);
        }
        return xorTable[hashCode];
    }

    /**
     * 异或后使用Base64编码
     */
    private static String xorBase64(byte xorCode, String original) {
        byte[] bytes = original.getBytes(StandardCharsets.UTF_8);
        int len = bytes.length;

        // Multiplying the unsigned byte by 0x0101010101010101 copies it into all eight byte
        // positions. For example, 0x5A becomes 0x5A5A5A5A5A5A5A5A, so one long XOR applies the key
        // to eight bytes.
        long fastXorKey = ((long) xorCode & 0xFF) * 0x0101010101010101L;

        // 批量处理8字节
        int batches = len / 8;
        for (int i = 0; i < batches; i++) {
            int pos = i * 8;
            // 加载8字节
            long data = 0;
            for (int j = 0; j < 8; j++) {
                // Bytes are packed little-endian and unpacked with the same shifts. This keeps
                // their order, so the result equals XORing each byte on its own.
                data |= ((long) bytes[pos + j] & 0xFF) << (j * 8);
            }

            // 一次异或8字节
            data ^= fastXorKey;

            // 存回
            for (int j = 0; j < 8; j++) {
                bytes[pos + j] = (byte) (data >>> (j * 8));
            }
        }

        // 处理剩余字节
        int remains = len % 8;
        // The last len % 8 bytes get the same key one at a time; an 11-byte input leaves 3 bytes
        // for this step.
        if (remains > 0) {
            int offset = len - remains;
            for (int i = 0; i < remains; i++) {
                bytes[offset + i] ^= xorCode;
            }
        }

        // 使用Base64编码
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 字符串格式化后异或编码
     */
    public static String encodeFormatted(String s, Object... args) {
        try {
            int hash = 758349432;
            byte xorCode = getXorTableByte(hash);
            String formatted = String.format(s, args);
            return xorBase64(xorCode, formatted);
        } catch (Exception e) {
            return "";
        }
    }

}
