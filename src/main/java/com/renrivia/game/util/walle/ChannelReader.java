/*
 * Finds the channel JSON stored in an APK and turns it into a ChannelInfo. readChannelJson locates
 * the End of Central Directory record at the end of the zip and takes the central directory offset
 * from it. It then checks the signing block footer that must sit just before that offset and walks
 * the block's length-prefixed id-value pairs until it meets the channel id. get parses the bytes
 * it found as a JSON object and splits the channel key from the rest. Every missing or malformed
 * structure ends in null instead of an exception.
 */
package com.renrivia.game.util.walle;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel written into the APK Signing Block (v2 signature block) under the channel
 * block id: a JSON object whose "channel" key names the channel and whose other keys are extra
 * info.
 */
public class ChannelReader {

    /**
     * Pair id under which the channel JSON is stored; pairs with any other id are skipped.
     */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    /**
     * Footer magic as two little-endian longs, with the low half first in the file.
     */
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    /**
     * The channel info of the APK, or null when it has none or cannot be read.
     */
    public static ChannelInfo get(File apkFile) {
        String json = readChannelJson(apkFile);
        if (json == null) return null;
        try {
            JSONObject object = new JSONObject(json);
            String channel = null;
            Map<String, String> extra = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (CHANNEL_KEY.equals(key)) {
                    channel = object.optString(key);
                } else {
                    extra.put(key, object.optString(key));
                }
            }
            return new ChannelInfo(channel, extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelJson(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) return null;
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            // At least 32 bytes must come before the central directory: the 8-byte leading size
            // plus the 24-byte footer, the smallest block possible.
            if (centralDirOffset < 32) return null;
            // Footer of the signing block: size (8 bytes) then the 16-byte magic.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            // This size counts everything after the leading 8-byte size field, that is the pairs
            // plus this footer.
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            // With the central directory at 10000 and a block size of 4088, the block starts at
            // 10000 - 4088 - 8 = 1904, and 4096 bytes are read.
            long blockStart = centralDirOffset - blockSize - 8;
            // The size must at least cover the footer, the start must lie inside the file, and the
            // length must fit an int buffer.
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) return null;
            ByteBuffer block = read(file, blockStart, (int) (blockSize + 8));
            // The leading size must repeat the footer's size; otherwise the bytes are not a
            // signing block.
            if (block.getLong(0) != blockSize) return null;
            // Id-value pairs sit between the leading size and the footer.
            int position = 8;
            // Buffer offset where the footer begins; the pairs lie between offset 8 and this
            // point.
            int end = (int) (blockSize + 8 - 24);
            // A pair needs room for at least its 8-byte length and its 4-byte id.
            while (position + 12 <= end) {
                long pairLength = block.getLong(position);
                // The length counts the id plus the value, so it is at least 4 and may not run
                // past end; one bad length ends the whole search with null.
                if (pairLength < 4 || pairLength > end - position - 8) return null;
                int id = block.getInt(position + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    // The value is the pair length minus the 4-byte id, decoded as UTF-8.
                    byte[] value = new byte[(int) pairLength - 4];
                    block.position(position + 12);
                    block.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Skips the 8-byte length field and the number of bytes it announces.
                position += 8 + (int) pairLength;
            }
        } catch (IOException | RuntimeException e) {
            // Read errors, such as readFully hitting the end of a truncated file, end in null.
            return null;
        }
        return null;
    }

    /**
     * Central directory offset from the End of Central Directory record (searched backwards,
     * allowing for a trailing comment); -1 when not found.
     */
    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long fileLength = file.length();
        if (fileLength < EOCD_MIN_SIZE) return -1;
        // A zip comment can be up to 0xffff bytes long, so the record may start that far before
        // the last 22 bytes; a short file limits the search to the bytes it has.
        int maxCommentLength = (int) Math.min(fileLength - EOCD_MIN_SIZE, 0xffff);
        ByteBuffer tail = read(file, fileLength - EOCD_MIN_SIZE - maxCommentLength, EOCD_MIN_SIZE + maxCommentLength);
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            // Tries each possible comment length from the end; length 0 puts the record in the
            // last 22 bytes.
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentLength;
            // A match needs the signature and a comment length field, at offset 20, equal to the
            // length assumed, which keeps signature bytes inside a comment from matching.
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xffff) == commentLength) {
                // Offset 16 holds the central directory offset as an unsigned 32-bit value, masked
                // so it cannot turn into a negative long.
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        // Zip and signing block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
