/*
 * Builds, prints and parses 16-byte joystick GUIDs. buildGuid writes little-endian fields into a
 * new Guid: bus type, then a CRC-16 over the name and mode string. After that it writes either the
 * vendor, product and version IDs with the two kind bytes at the end or, when vendorId is zero,
 * the mode string's UTF-8 bytes where the IDs would go. toHex and fromHex convert between those
 * bytes and a 32-character hex string.
 */
package app.guid;

import android.text.TextUtils;

import app.mapping.Guid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class GuidUtil {
    public static Guid buildGuid(int busType, int vendorId, int productId,int version, String name, String modeStr, byte firstByte, byte secondByte) {
        Guid guid = new Guid();
        ByteBuffer buffer = ByteBuffer.wrap(guid.bytes).order(ByteOrder.LITTLE_ENDIAN);

        int crc16 = 0;
        // The CRC covers name, a space, then modeStr when both are non-empty, and only modeStr
        // when the name is null or empty; it stays 0 whenever modeStr is empty.
        if(name != null && !name.isEmpty() && modeStr != null && !modeStr.isEmpty()){
            byte[] nameSequence = name.getBytes(StandardCharsets.UTF_8);
            byte[] modeStrSequence = modeStr.getBytes(StandardCharsets.UTF_8);
            // create un-ambiguous GUID
            crc16 = Crc16.crc16(crc16, nameSequence);
            crc16 = Crc16.crc16(crc16, new byte[]{' '});
            crc16 = Crc16.crc16(crc16, modeStrSequence);
        }else if(modeStr != null && !modeStr.isEmpty()){
            byte[] modeStrSequence = modeStr.getBytes(StandardCharsets.UTF_8);
            crc16 = Crc16.crc16(crc16, modeStrSequence);
        }

        // Pack bus type and CRC
        buffer.putShort((short) busType);
        buffer.putShort((short) crc16);

        // Pack vendor and product info (if vendorId is non-zero)
        if (vendorId != 0) {
            buffer.putShort((short) vendorId);
            buffer.putShort((short) 0); // reserved

            buffer.putShort((short) productId);
            buffer.putShort((short) 0); // reserved

            buffer.putShort((short) version);

            // kind
            guid.bytes[14] = firstByte;
            guid.bytes[15] = secondByte;
        } else {
            // Position is 4 here, so maxLen starts at 10 (bytes 4 to 13). When the kind bytes are
            // written it drops to 8, and a longer mode string is cut to fit.
            int maxLen = guid.bytes.length - buffer.position() - 2;

            // kind
            if (firstByte != 0) {
                maxLen -= 2;
                guid.bytes[14] = firstByte;
                guid.bytes[15] = secondByte;
            }

            if (!TextUtils.isEmpty(modeStr)) {
                byte[] modeSequence = modeStr.getBytes(StandardCharsets.UTF_8);
                int copyLen = Math.min(modeSequence.length, maxLen);
                System.arraycopy(modeSequence, 0, guid.bytes, buffer.position(), copyLen);
            }
        }

        return guid;
    }

    /**
     * Emits lower-case digits, two per byte in array order; any array that is not exactly 16 bytes
     * is rejected.
     */
    public static String toHex(byte[] guid) {
        if (guid == null || guid.length != 16) {
            throw new IllegalArgumentException("Invalid GUID (必须为16字节数组)");
        }
        char[] chars = new char[32];
        for (int i = 0; i < 16; i++) {
            int v = guid[i] & 0xFF;
            int pos = i * 2;
            chars[pos]     = HEX_DIGITS[(v >>> 4) & 0x0F];
            chars[pos + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static byte[] fromHex(String guid) {
        if (guid == null || guid.length() != 32) {
            throw new IllegalArgumentException("Invalid GUID string (必须为32字符十六进制)");
        }
        byte[] bytes = new byte[16];
        // Upper-casing lets either case through. Character.digit returns -1 for anything else,
        // such as 'g', and that pair is rejected.
        char[] chars = guid.toUpperCase().toCharArray();
        for (int i = 0; i < 16; i++) {
            int hi = Character.digit(chars[i * 2], 16);
            int lo = Character.digit(chars[i * 2 + 1], 16);
            if (hi == -1 || lo == -1) {
                throw new IllegalArgumentException("包含非十六进制字符: " + chars[i * 2] + chars[i * 2 + 1]);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
