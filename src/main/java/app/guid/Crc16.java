/*
 * Computes a bit-reflected CRC-16 with polynomial POLY16, working out each byte's table value on
 * demand, and packs a vendor/product pair into one int.
 */
package app.guid;

public class Crc16 {
    private static final int POLY16 = 0xA001;

    public static int crc16(int crc_seed, byte[] data) {
        int crc = 0xFFFF & crc_seed;
        int size = data.length;
        for (int i = 0; i < size; ++i) {
            int index = (crc & 0xFF) ^ (data[i] & 0xFF);
            crc = (crc >>> 8) ^ crcForByte(index);
            crc = 0xFFFF & crc;
        }
        return crc;
    }


    /**
     * Vendor goes in the high 16 bits, so combine(0x0E8F, 0x3013) is 0x0E8F3013.
     */
    public static int combine(int vendor, int product) {
        return vendor << 16 | (product & 0xFFFF);
    }

    /**
     * Runs eight shift-and-xor steps over one byte; for example, index 1 yields 0xC0C1.
     */
    public static int crcForByte(int index) {
        int crcValue = 0;

        for (int i = 0; i < 8; ++i) {
            crcValue = (crcValue >>> 1) ^ ((((crcValue ^ index) & 1) != 0) ? POLY16 : 0);
            index >>>= 1;
        }

        crcValue = 0xFFFF & crcValue;
        return crcValue;
    }
}
