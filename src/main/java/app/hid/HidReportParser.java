package app.hid;

import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads a USB HID report descriptor (short items: global, local and main items) into fields, and
 * decodes input reports with them.
 * <p>
 * Decoded input goes to the listener in two forms:
 * <ul>
 * <li>keyboard page (0x07) keys as onKeyEvent(usage, usage, 1/0), only for keys whose state
 * changed since the previous report (modifier bits and the key array alike);</li>
 * <li>mouse data as input-event style triples through onEvent: buttons (button page 0x09) as type
 * 1 with code 272 + button - 1, X / Y / wheel as type 2 with code 0 / 1 / 8, horizontal pan as
 * type 2 code 6, and a type 0 event after each report.</li>
 * </ul>
 * Fields are also listed in the device's fieldMaps (0 input, 1 output, 2 feature).
 */
public class HidReportParser {
    private static final String TAG = "jsh_hid_test";

    public static final int MAIN_INPUT = 0;
    public static final int MAIN_OUTPUT = 1;
    public static final int MAIN_FEATURE = 2;

    /**
     * Receives decoded input; implement the method for the kind of device read.
     */
    public interface KeyEventListener {
        default void onKeyEvent(int type, int id, int state) {
        }

        default void onEvent(int type, int code, int value) {
        }
    }

    /**
     * One main item: reportCount values of reportSize bits from bitOffset (after the report id
     * byte, if any) in the report with reportId.
     */
    public static class ReportField {
        public int mainType;
        public int reportId;
        public int usagePage;
        public List<Integer> usages = new ArrayList<>();
        public int usageMin = -1;
        public int usageMax = -1;
        public int logicalMin;
        public int logicalMax;
        public int reportSize;
        public int reportCount;
        public int bitOffset;
        public int flags;

        public boolean isConstant() {
            return (flags & 0x01) != 0;
        }

        public boolean isVariable() {
            return (flags & 0x02) != 0;
        }

        public boolean isRelative() {
            return (flags & 0x04) != 0;
        }

        /** Usage of value i of a variable field. */
        public int usageAt(int i) {
            if (i < usages.size()) {
                return usages.get(i);
            }
            if (usageMin >= 0) {
                return Math.min(usageMin + i, usageMax >= usageMin ? usageMax : usageMin + i);
            }
            return usages.isEmpty() ? 0 : usages.get(usages.size() - 1);
        }

        /** Usage selected by an array field's value, or -1 when out of range. */
        public int usageForIndex(int value) {
            int idx = value - logicalMin;
            if (idx < 0 || value > logicalMax) {
                return -1;
            }
            if (usageMin >= 0) {
                return usageMin + idx;
            }
            return idx < usages.size() ? usages.get(idx) : -1;
        }
    }

    /**
     * One value of a field, as listed in HidDevice.fieldMaps.
     */
    public static class ReportItem {
        public ReportField field;
        public int index;
        public int usagePage;
        public int usage;

        public ReportItem(ReportField field, int index, int usagePage, int usage) {
            this.field = field;
            this.index = index;
            this.usagePage = usagePage;
            this.usage = usage;
        }
    }

    private KeyEventListener listener;
    private final List<ReportField> inputFields = new ArrayList<>();
    private boolean hasReportIds = false;
    private Set<Integer> pressedKeys = new HashSet<>();

    public void setListener(KeyEventListener listener) {
        this.listener = listener;
    }

    /** Keyboard name for parseDescriptor. */
    public boolean parse(HidDevice device, byte[] descriptor, int size) {
        return parseDescriptor(device, descriptor, size);
    }

    /**
     * True when the descriptor has at least one input field.
     */
    public boolean parseDescriptor(HidDevice device, byte[] descriptor, int size) {
        inputFields.clear();
        hasReportIds = false;
        pressedKeys = new HashSet<>();

        // global state (with push/pop) and local state
        int[] global = new int[6]; // usagePage, logicalMin, logicalMax, reportSize, reportId, reportCount
        ArrayList<int[]> stack = new ArrayList<>();
        List<Integer> usages = new ArrayList<>();
        int usageMin = -1;
        int usageMax = -1;
        SparseIntArray[] offsets = {new SparseIntArray(), new SparseIntArray(), new SparseIntArray()};

        int pos = 0;
        int limit = Math.min(size, descriptor.length);
        while (pos < limit) {
            int prefix = descriptor[pos] & 0xFF;
            if (prefix == 0xFE) { // long item: skip
                if (pos + 1 >= limit) {
                    break;
                }
                pos += 3 + (descriptor[pos + 1] & 0xFF);
                continue;
            }
            int bSize = prefix & 0x03;
            if (bSize == 3) {
                bSize = 4;
            }
            int bType = (prefix >> 2) & 0x03;
            int bTag = (prefix >> 4) & 0x0F;
            if (pos + bSize >= limit) {
                break;
            }
            int unsigned = 0;
            for (int i = 0; i < bSize; i++) {
                unsigned |= (descriptor[pos + 1 + i] & 0xFF) << (8 * i);
            }
            int signed = unsigned;
            if (bSize == 1) {
                signed = (byte) unsigned;
            } else if (bSize == 2) {
                signed = (short) unsigned;
            }
            pos += 1 + bSize;

            if (bType == 1) { // global
                switch (bTag) {
                    case 0: global[0] = unsigned; break;
                    case 1: global[1] = signed; break;
                    case 2: global[2] = global[1] < 0 ? signed : unsigned; break;
                    case 7: global[3] = unsigned; break;
                    case 8: global[4] = unsigned; hasReportIds = true; break;
                    case 9: global[5] = unsigned; break;
                    case 10: stack.add(global.clone()); break;
                    case 11:
                        if (!stack.isEmpty()) {
                            global = stack.remove(stack.size() - 1);
                        }
                        break;
                    default: break;
                }
            } else if (bType == 2) { // local
                switch (bTag) {
                    case 0: usages.add(bSize == 4 ? unsigned & 0xFFFF : unsigned); break;
                    case 1: usageMin = bSize == 4 ? unsigned & 0xFFFF : unsigned; break;
                    case 2: usageMax = bSize == 4 ? unsigned & 0xFFFF : unsigned; break;
                    default: break;
                }
            } else if (bType == 0) { // main
                int mainType = -1;
                if (bTag == 8) {
                    mainType = MAIN_INPUT;
                } else if (bTag == 9) {
                    mainType = MAIN_OUTPUT;
                } else if (bTag == 11) {
                    mainType = MAIN_FEATURE;
                }
                if (mainType >= 0) {
                    ReportField field = new ReportField();
                    field.mainType = mainType;
                    field.usagePage = global[0];
                    field.logicalMin = global[1];
                    field.logicalMax = global[2];
                    field.reportSize = global[3];
                    field.reportId = global[4];
                    field.reportCount = global[5];
                    field.usages.addAll(usages);
                    field.usageMin = usageMin;
                    field.usageMax = usageMax;
                    field.flags = unsigned;
                    field.bitOffset = offsets[mainType].get(field.reportId, 0);
                    offsets[mainType].put(field.reportId, field.bitOffset + field.reportSize * field.reportCount);
                    if (mainType == MAIN_INPUT) {
                        inputFields.add(field);
                    }
                    listField(device, field);
                }
                usages.clear();
                usageMin = -1;
                usageMax = -1;
            }
        }
        Log.d(TAG, "report descriptor parsed, input fields " + inputFields.size() + " report ids " + hasReportIds);
        return !inputFields.isEmpty();
    }

    private void listField(HidDevice device, ReportField field) {
        if (device == null || field.isConstant()) {
            return;
        }
        Map<String, ReportItem> map = device.fieldMaps[field.mainType];
        for (int i = 0; i < field.reportCount; i++) {
            int usage = field.isVariable() ? field.usageAt(i) : -1;
            String key = field.reportId + ":" + Integer.toHexString(field.usagePage) + ":"
                    + (usage >= 0 ? Integer.toHexString(usage) : "array") + ":" + (field.bitOffset + i * field.reportSize);
            map.put(key, new ReportItem(field, i, field.usagePage, usage));
        }
    }

    /** Keyboard name for processReport. */
    public void parseReport(byte[] report, int length) {
        processReport(report, length);
    }

    public void processReport(byte[] report, int length) {
        int len = Math.min(length, report.length);
        int reportId = 0;
        int base = 0;
        if (hasReportIds) {
            if (len < 1) {
                return;
            }
            reportId = report[0] & 0xFF;
            base = 8;
        }
        Set<Integer> keys = new HashSet<>();
        boolean keyboardSeen = false;
        for (ReportField field : inputFields) {
            if (field.reportId != reportId || field.isConstant() || field.reportSize <= 0) {
                continue;
            }
            for (int i = 0; i < field.reportCount; i++) {
                int bit = base + field.bitOffset + i * field.reportSize;
                if (bit + field.reportSize > len * 8) {
                    break;
                }
                int value = readBits(report, bit, field.reportSize, field.logicalMin < 0);
                if (field.isVariable()) {
                    int usage = field.usageAt(i);
                    if (field.usagePage == 0x07) {
                        keyboardSeen = true;
                        if (value != 0) {
                            keys.add(usage);
                        }
                    } else {
                        onUsage(field.usagePage, usage, value);
                    }
                } else {
                    int usage = field.usageForIndex(value);
                    if (field.usagePage == 0x07) {
                        keyboardSeen = true;
                        // 0 is "no key", 1..3 are error codes (rollover, POST fail, undefined)
                        if (usage > 3) {
                            keys.add(usage);
                        }
                    } else if (usage > 0) {
                        onUsage(field.usagePage, usage, 1);
                    }
                }
            }
        }
        if (keyboardSeen && listener != null) {
            for (Integer key : keys) {
                if (!pressedKeys.contains(key)) {
                    listener.onKeyEvent(key, key, 1);
                }
            }
            for (Integer key : pressedKeys) {
                if (!keys.contains(key)) {
                    listener.onKeyEvent(key, key, 0);
                }
            }
        }
        if (keyboardSeen) {
            pressedKeys = keys;
        }
        if (listener != null) {
            listener.onEvent(0, 0, 0);
        }
    }

    private void onUsage(int page, int usage, int value) {
        if (listener == null) {
            return;
        }
        if (page == 0x09) { // buttons
            if (usage >= 1) {
                listener.onEvent(1, 272 + usage - 1, value != 0 ? 1 : 0);
            }
        } else if (page == 0x01) { // generic desktop
            if (usage == 0x30) {
                listener.onEvent(2, 0, value);
            } else if (usage == 0x31) {
                listener.onEvent(2, 1, value);
            } else if (usage == 0x38) {
                listener.onEvent(2, 8, value);
            }
        } else if (page == 0x0C && usage == 0x238) { // consumer: AC Pan
            listener.onEvent(2, 6, value);
        }
    }

    /** Little-endian bit field, sign-extended when asked. */
    private static int readBits(byte[] data, int bitOffset, int bitCount, boolean signed) {
        long value = 0;
        for (int i = 0; i < bitCount && i < 32; i++) {
            int bit = bitOffset + i;
            if ((data[bit >> 3] & (1 << (bit & 7))) != 0) {
                value |= 1L << i;
            }
        }
        if (signed && bitCount < 32 && (value & (1L << (bitCount - 1))) != 0) {
            value -= 1L << bitCount;
        }
        return (int) value;
    }
}
