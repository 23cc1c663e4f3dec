/*
 * Picks a mapping entry for a controller GUID from a linked list of OriginJoystickItem, or builds
 * one from the GUID's flag bits. findMapping first asks findForcedMapping, which answers only for
 * one fixed GUID on listed manufacturer/model pairs. Otherwise it walks the list from head and
 * returns the first entry whose GUID bytes equal a copy of the input, with the button count
 * cleared on both sides unless keepButtons is set. In the default mode the input CRC is also
 * cleared from the comparison and checked against any crc: tag instead, while sdk and platform
 * tags filter untagged entries. parseMapping derives a mapping string from flag bits in the last
 * four GUID bytes.
 */
package app.guid;

import android.os.Build;
import android.text.TextUtils;

import com.dorvavik.utils.LogUtils;

import gamepad2.DebugLog;
import gamepad2.JoystickGuid;

import app.mapping.GamepadInput;
import app.mapping.Guid;
import app.mapping.OriginJoystickItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public class MappingMatcher {

    /**
     * Entries whose GUID bytes equal this fresh all-zero Guid are never compared in findMapping.
     */
    public static final Guid EMPTY_GUID;
    static{
        EMPTY_GUID = new Guid();
    }

    /**
     * Manufacturer/model pairs that findForcedMapping matches case-insensitively against
     * Build.MANUFACTURER and Build.MODEL. The list is public and mutable, so pairs added later
     * also count.
     */
    public static List<Pair<String, String>> forcedModels;
    static{
        forcedModels = new ArrayList<>();
        forcedModels.add(new Pair<>("Xiaomi", "MiTV-AZFU0"));
        forcedModels.add(new Pair<>("Xiaomi", "2311DRK48C"));
    }

    // Totally Mode vs software-match for android mapping
    public static OriginJoystickItem findMapping(Guid guid, OriginJoystickItem head, boolean totallyMapGuid, boolean keepButtons, boolean fixCrc) {
        // A forced hit overrides all other matching, including the CRC and tag checks.
        OriginJoystickItem forced = findForcedMapping(guid, head, totallyMapGuid, keepButtons, fixCrc);
        if(forced != null){
            return forced;
        }

        LogUtils.LOGE2File("FindMappingStr ", "will start findJoyStickItemByGuid input " + GuidUtil.toHex(guid.bytes));

        OriginJoystickItem current = head;
        OriginJoystickItem bestMatch = null;
        Guid mappingGuid = null;
        // Works on a copy, so clearing the CRC and button count never changes the caller's bytes.
        Guid input = copyGuid(guid);

        if(!totallyMapGuid){
            LogUtils.LOGI2File("FindMappingStr ", "not totally mode start");
            short[] crc16_buf = new short[1];
            // The value unpackState leaves in the one-element array is taken as the input CRC. The
            // CRC is then zeroed in the copy, so entries match without it and the CRC is checked
            // separately against each entry's crc: tag.
            JoystickGuid.unpackState(input.bytes,null, null, null, crc16_buf);
            int crc16 = crc16_buf[0] & 0xFFFF;
            JoystickGuid.setCrc(input.bytes, 0);
            LogUtils.LOGI2File("FindMappingStr ", "afterSet1 " + GuidUtil.toHex(input.bytes));

            // Without keepButtons the button count is cleared on the input and on each entry copy,
            // so GUIDs differing only there still match.
            if(!keepButtons){
                JoystickGuid.setButtonCount(input.bytes, 0);
            }
            LogUtils.LOGI2File("FindMappingStr ", "afterSet2 " + GuidUtil.toHex(input.bytes));


            for (; current != null; current = current.next) {
                // before compare, set button count to zero
                if (!Arrays.equals(current.guidData.bytes, EMPTY_GUID.bytes)) {

                    // Copied because the button count may be cleared on it; the list entry's own
                    // bytes stay as they are.
                    mappingGuid = copyGuid(current.guidData);

                    if(!keepButtons){
                        JoystickGuid.setButtonCount(mappingGuid.bytes, 0);
                    }

                    if (Arrays.equals(input.bytes, mappingGuid.bytes)) {
                        LogUtils.LOGE2File("FindMappingStr ", "enter equals.....mappingGuid = " + GuidUtil.toHex(mappingGuid.bytes));
                        // An entry with a crc: tag is chosen only when its four hex digits equal
                        // the input CRC; for example, crc:1a2b needs 0x1A2B, and on a mismatch the
                        // loop goes on. Fewer than four characters after the tag, or non-hex ones,
                        // throw out of findMapping. The sdk and platform checks below never apply
                        // to such entries.
                        int crcStart = current.mapping.indexOf("crc:");
                        if(crcStart != -1){
                            int mappingCrc16 = Integer.parseInt(current.mapping.substring(crcStart + 4, crcStart + 8), 16) & 0xFFFF;
                            DebugLog.logDebug("FindMappingStr ", "mappingCrc = " + mappingCrc16 + " hex = " + Integer.toHexString(mappingCrc16));
                            // bestMatch 中存在crc 必须进行 判断
                            if(mappingCrc16 == crc16){
                                DebugLog.logDebug("FindMappingStr ", "crc " + mappingCrc16 +  " 匹配成功");
                                bestMatch = current;
                                break;
                            }
                        }else{
                            // 如果输入CRC不为0, 说明无法使用没有CRC的映射项
                            if(crc16 != 0 && fixCrc){
                                LogUtils.LOGE2File("FindMappingStr ", "需要CRC但映射中不存在");
                                continue;
                            }

                            // If 'sdk>=:' exists, do minimum SDK version check
                            // sdk>=:30,
                            int sdkGeStart = current.mapping.indexOf("sdk>=:");
                            if(sdkGeStart != -1){
                                // The value runs from after the tag to the next comma, or to the
                                // end of the string. On SDK 29, sdk>=:30 skips the entry, while a
                                // value that does not parse is logged and the entry still passes.
                                int valueStart = sdkGeStart + 6;
                                int sdkGeEnd = current.mapping.indexOf(',', valueStart);
                                String sdkGeStr = sdkGeEnd != -1 ? current.mapping.substring(valueStart, sdkGeEnd) : current.mapping.substring(valueStart);
                                try {
                                    int minSdk = Integer.parseInt(sdkGeStr);
                                    int currentSdk = Build.VERSION.SDK_INT;
                                    if (currentSdk < minSdk) {
                                        DebugLog.logDebug("FindMappingStr ", "跳过：当前 SDK " + currentSdk + " < 要求下限 " + minSdk);
                                        continue; // 跳过此映射项
                                    }
                                    DebugLog.logDebug("FindMappingStr ", " current sdk " + currentSdk  + " minSdk " + minSdk);
                                } catch (NumberFormatException e) {
                                    // 解析失败，继续处理
                                    DebugLog.logError("FindMappingStr ","无法解析下限 SDK 版本: " + sdkGeStr + " err:" + e);
                                }
                            }

                            // If 'sdk<=:' exists, do maximun SDK version check
                            // sdk<=:31,
                            int sdkLeStart = current.mapping.indexOf("sdk<=:");
                            if (sdkLeStart != -1) {
                                // Parsed the same way as the lower bound: on SDK 33, sdk<=:31
                                // skips the entry, and an unparsable value lets it pass.
                                int valueStart = sdkLeStart + 6;
                                int sdkLeEnd = current.mapping.indexOf(',', valueStart);
                                String sdkLeStr;
                                if (sdkLeEnd != -1) {
                                    sdkLeStr = current.mapping.substring(valueStart, sdkLeEnd);
                                } else {
                                    sdkLeStr = current.mapping.substring(valueStart);
                                }
                                try {
                                    int maxSdk = Integer.parseInt(sdkLeStr);
                                    int currentSdk = Build.VERSION.SDK_INT;
                                    if (currentSdk > maxSdk) {
                                        DebugLog.logDebug("FindMappingStr ", "跳过：当前 SDK " + currentSdk + " > 要求上限 " + maxSdk);
                                        continue;
                                    }
                                    DebugLog.logDebug("FindMappingStr ", " current sdk " + currentSdk  + " maxSdk " + maxSdk);
                                } catch (NumberFormatException e) {
                                    DebugLog.logError("FindMappingStr ","无法解析上限 SDK 版本: " + sdkLeStr + " err:" + e);
                                }
                            }

                            // If 'platform:' exists, do platform check (only Android allowed)
                            // platform:Android,
                            int platformStart = current.mapping.indexOf("platform:");
                            if (platformStart != -1) {
                                // Only the text up to the next comma is compared, ignoring case,
                                // so platform:android passes and platform:Linux skips the entry;
                                // entries without the tag pass.
                                int start = platformStart + 9;
                                int end = current.mapping.indexOf(',', start);
                                String platform;
                                if (end != -1) {
                                    platform = current.mapping.substring(start, end);
                                } else {
                                    platform = current.mapping.substring(start);
                                }
                                if (!"Android".equalsIgnoreCase(platform)) {
                                    DebugLog.logDebug("FindMappingStr ", "跳过：平台不是 Android，而是 " + platform);
                                    continue;
                                }
                                DebugLog.logDebug("FindMappingStr ", "平台为 Android，继续处理...");
                            }
                            LogUtils.LOGI2File("FindMappingStr ", "set bestMatch..." + current);
                            // The first entry that passes every check wins, so list order sets
                            // priority.
                            bestMatch = current;
                            break;
                        }

                    }
                }
            }
        }else{
            LogUtils.LOGI2File("FindMappingStr ", "totally mode start");

            // In totally mode the CRC stays in the comparison, so it must match byte for byte, and
            // no tag is consulted.
            if(!keepButtons){
                JoystickGuid.setButtonCount(input.bytes, 0);
            }
            LogUtils.LOGI2File("FindMappingStr ", "afterSet " + GuidUtil.toHex(input.bytes));
            while (current != null) {
                if (!Arrays.equals(current.guidData.bytes, EMPTY_GUID.bytes)) {
                    mappingGuid = copyGuid(current.guidData);
                    if(!keepButtons){
                        JoystickGuid.setButtonCount(mappingGuid.bytes, 0);
                    }

                    if (Arrays.equals(input.bytes, mappingGuid.bytes)) {
                        LogUtils.LOGI2File("FindMappingStr ", "totally map guid, set bestMatch..." + current);
                        // The first byte-equal entry wins, and the loop looks no further.
                        bestMatch = current;

                        break;
                    }
                }
                current = current.next;
            }
        }

        // return mapping string match inputGuid
        return bestMatch;
    }

    /**
     * Returns an entry only when the input GUID's hex equals the fixed string below and the
     * running device matches a pair in forcedModels. The entry returned is the first whose GUID
     * hex equals a second fixed string, or null if none does.
     */
    public static OriginJoystickItem findForcedMapping(Guid guid, OriginJoystickItem head, boolean totallyMapGuid, boolean keepButtons, boolean fixCrc) {
        String GUID_HEX_STRING = "050032991727000044310000ffff3f80";
        // toHex throws if the input array is not exactly 16 bytes long.
        if (!GUID_HEX_STRING.equals(GuidUtil.toHex(guid.bytes))) {
            return null;
        }

        boolean hit = false;
        for (Pair<String, String> forcedModel : forcedModels) {
            String manufacturerGg = Build.MANUFACTURER;
            if (manufacturerGg == null
                    || !manufacturerGg.equalsIgnoreCase(forcedModel.getFirst())) {
                continue;
            }
            String modelTv = Build.MODEL;
            if (modelTv == null
                    || !modelTv.equalsIgnoreCase(forcedModel.getSecond())) {
                continue;
            }

            hit = true;
            break;
        }

        if (!hit) {
            return null;
        }

        LogUtils.LOGE2File("FindMappingStr ", Build.MODEL + " 强迫模式-->" + " " + GUID_HEX_STRING);

        OriginJoystickItem current = head;
        while (current != null) {
            Guid tempGuid = copyGuid(current.guidData);
            String mappingGuidString = GuidUtil.toHex(tempGuid.bytes);
            if (TextUtils.equals(mappingGuidString, "00000000000000000000000010001001")) {
                return current;
            }
            current = current.next;
        }
        return null;
    }

    /**
     * Allocates a new 16-byte Guid and copies the first 16 bytes into it; a source shorter than 16
     * bytes makes arraycopy throw.
     */
    public static Guid copyGuid(Guid guid) {
        Guid shadowGuid = new Guid();
        System.arraycopy(guid.bytes, 0, shadowGuid.bytes, 0, 16);
        return shadowGuid;
    }

    /**
     * Builds an entry from flag bits rather than from a stored mapping. The two little-endian
     * shorts at the end of the GUID give a button mask (bytes 12-13) and an axis mask (bytes
     * 14-15). The returned item shares the passed Guid, takes its hex as guid and takes guidString
     * as name.
     */
    public static OriginJoystickItem parseMapping(String guidString, Guid guid) {
        ByteBuffer buf = ByteBuffer.wrap(guid.bytes).order(ByteOrder.LITTLE_ENDIAN);
        short s1 = buf.getShort(guid.bytes.length - 4);
        short s2 = buf.getShort(guid.bytes.length - 2);

        // Treat as unsigned for bit operations
        int buttons = s1 & 0xFFFF;
        int axis = s2 & 0xFFFF;

        // No flags at all, or none of the first four buttons
        if ((buttons == 0 && axis == 0) || (buttons & 0xF) == 0) {
            return null;
        }

        StringBuilder mappingStr = new StringBuilder(1024);
        boolean hasB = false;

        // Bit 0 → a:b0
        if ((buttons & (1 << 0)) != 0) {
            mappingStr.append("a:b0, ");
        }

        // Bit 1 → b:b1, else if bit 4 → b:b4
        if ((buttons & (1 << 1)) != 0) {
            mappingStr.append("b:b1, ");
        } else if ((buttons & (1 << 4)) != 0) {
            mappingStr.append("b:b4, ");
            hasB = true;
        }

        // Bit 2 → x:b2
        if ((buttons & (1 << 2)) != 0) {
            mappingStr.append("x:b2, ");
        }

        // Bit 3 → y:b3
        if ((buttons & (1 << 3)) != 0) {
            mappingStr.append("y:b3, ");
        }

        // If bit 4 wasn't used for b → back:b4
        if (!hasB && (buttons & (1 << 4)) != 0) {
            mappingStr.append("back:b4, ");
        }

        // Bit 5 → guide, only if sdk >= 30
        if ((buttons & (1 << 5)) != 0 && Build.VERSION.SDK_INT >= 30) {
            mappingStr.append("guide:b5, ");
        }

        // Other buttons
        int[] buttonBits = {
                1 << 6,  // start
                1 << 7,  // leftstick
                1 << 8,  // rightstick
                1 << 9,  // leftshoulder
                1 << 10, // rightshoulder
                1 << 11, // dpup
                1 << 12, // dpdown
                1 << 13, // dpleft
                1 << 14  // dpright
        };
        String[] buttonNames = {
                "start:b6", "leftstick:b7", "rightstick:b8", "leftshoulder:b9", "rightshoulder:b10",
                "dpup:b11", "dpdown:b12", "dpleft:b13", "dpright:b14"
        };

        // buttonBits and buttonNames are parallel arrays, and button bits above 14 are ignored.
        for (int i = 0; i < buttonBits.length; i++) {
            if ((buttons & buttonBits[i]) != 0) {
                mappingStr.append(buttonNames[i]).append(", ");
            }
        }

        // Axis flags
        int[] axisBits = {
                1 << GamepadInput.ElementCode.LEFT_STICK_X.getCode(),
                1 << GamepadInput.ElementCode.LEFT_STICK_Y.getCode(),
                1 << GamepadInput.ElementCode.RIGHT_STICK_X.getCode(),
                1 << GamepadInput.ElementCode.RIGHT_STICK_Y.getCode(),
                1 << GamepadInput.ElementCode.LEFT_TRIGGER.getCode(),
                1 << GamepadInput.ElementCode.RIGHT_TRIGGER.getCode()
        };
        String[] axisNames = {
                "leftx:a0", "lefty:a1", "rightx:a2", "righty:a3",
                "lefttrigger:a4", "righttrigger:a5"
        };

        // Each axis bit position comes from its ElementCode's code and pairs by index with
        // axisNames.
        for (int i = 0; i < axisBits.length; i++) {
            if ((axis & axisBits[i]) != 0) {
                mappingStr.append(axisNames[i]).append(", ");
            }
        }

        // Trim trailing comma and space
        String result = mappingStr.toString().replaceAll(", $", "");
        // The regex strips only the final comma and space left by the last append; a mask with no
        // named bits yields an empty mapping.
        return new OriginJoystickItem(guid, GuidUtil.toHex(guid.bytes), guidString, result);

    }
}
