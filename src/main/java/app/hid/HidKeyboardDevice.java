/*
 * Reads a USB keyboard's HID reports and turns them into key events, passing on only changes. On
 * its own thread it first fetches the HID descriptor and reads the report descriptor's length from
 * it. It then fetches that descriptor and hands it to HidReportParser. After that it queues
 * interrupt reads of maxPacketSize bytes and passes each completed buffer to the parser. The
 * parser calls back through keyListener into onKeyEvent, which checks each state against a 768-bit
 * key map and forwards only changes to HotKeyManager and StreamSDK.
 */
package app.hid;

import android.hardware.usb.UsbRequest;
import android.util.Log;

import app.hotkey.HotKeyManager;

import com.dorvavik.cloudgame.StreamSDK;

import java.nio.ByteBuffer;

public class HidKeyboardDevice extends HidDevice
{

    public HidReportParser reportParser;

    // 按键状态位图，每个按键占一位
    public class KeyBitmap {

        /**
         * Twelve words of 64 bits give 768 key ids. Id n sits in word n/64 at bit 63 - n%64, so
         * the top bit of each word holds that word's lowest id.
         */
        public long[] bits = new long[12];

    }

    public KeyBitmap keyBitmap = new KeyBitmap();

    /**
     * Given to the parser in fetchReportDescriptor, and routes each parsed key into this device's
     * onKeyEvent.
     */
    public HidReportParser.KeyEventListener keyListener = new HidReportParser.KeyEventListener()
    {
        @Override
        public void onKeyEvent(int type, int id, int state)
        {
            HidKeyboardDevice.this.onKeyEvent(type, id, state);
        }
    };

    /**
     * The reader thread is created here but is started only by start in the base class.
     */
    public HidKeyboardDevice()
    {
        if (thread == null) {
            thread = new ReadThread();
        }
    }

    /**
     * Logs bytes as hex, eight per line, then the rest on one final line. For length 19, two full
     * lines cover bytes 0 to 15, and case 3 logs bytes 16 to 18.
     */
    public void dumpData(byte[] data, int length) {
        Log.d("jsh_hid_test", "dump data:\n");
        int pos;
        for (pos = 0;  pos + 8 <= length; pos += 8) {

            Log.d("jsh_hid_test",
                    Integer.toHexString(data[pos] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 1] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 2] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 3] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 4] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 5] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 6] & 0xFF)+ " " +
                            Integer.toHexString(data[pos + 7] & 0xFF)+ " ");
        }

        // The length was a multiple of eight, so nothing is left over.
        if (pos >= length) {
            return;
        }

        // The remainder is 1 to 7 here, because the loop stops only when fewer than eight bytes
        // remain.
        switch (length - pos) {
            case 1:
                Log.d("jsh_hid_test", Integer.toHexString(data[pos] & 0xFF));
                break;
            case 2:
                Log.d("jsh_hid_test",
                        Integer.toHexString(data[pos] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 1] & 0xFF)+ " ");
                break;
            case 3:
                Log.d("jsh_hid_test",
                        Integer.toHexString(data[pos] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 1] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 2] & 0xFF));
                break;
            case 4:
                Log.d("jsh_hid_test",
                        Integer.toHexString(data[pos] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 1] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 2] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 3] & 0xFF));
                break;

            case 5:
                Log.d("jsh_hid_test",
                        Integer.toHexString(data[pos] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 1] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 2] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 3] & 0xFF) + " " +
                                Integer.toHexString(data[pos + 4] & 0xFF));
                break;
            case 6:
                Log.d("jsh_hid_test",
                        Integer.toHexString(data[pos] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 1] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 2] & 0xFF) + " " +
                                Integer.toHexString(data[pos + 3] & 0xFF) + " " +
                                Integer.toHexString(data[pos + 4] & 0xFF) + " " +
                                Integer.toHexString(data[pos + 5] & 0xFF));
                break;

            case 7:
                Log.d("jsh_hid_test",
                        Integer.toHexString(data[pos] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 1] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 2] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 3] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 4] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 5] & 0xFF)+ " " +
                                Integer.toHexString(data[pos + 6] & 0xFF));
        }

        return;
    }

    /**
     * Reads a HID descriptor. Bytes 0 to 5 hold the length, the type, the HID version, the country
     * code and the count of class descriptors, followed by three-byte entries of a type and a
     * little-endian length. Returns -1 for fewer than 9 bytes, the length of the first
     * report-descriptor entry (type 0x22), or 0 if there is no such entry.
     */
    public final int parseHidDescriptor(byte[] data, int size) {
        int report_size = 0;
        if (size < 9) {
            Log.e("jsh_hid_test", "Hid descriptor buffer invalid");
            return -1;
        }

        Log.d("jsh_hid_test", "length : " + data[0]);
        Log.d("jsh_hid_test", "descriptor type : " + Integer.toHexString(data[1]));
        Log.d("jsh_hid_test", "bc,HID : " + Integer.toHexString(data[2]) + Integer.toHexString(data[3]));
        Log.d("jsh_hid_test", "bCountrycode : " + data[4]);

        Log.d("jsh_hid_test", "bNumberDescriptor : " + data[5]);

        int pos = 6;

        // The check pos + 2 < size keeps each three-byte entry inside the received data.
        for (int index = 0; index < data[5] && pos + 2 < size; pos += 3, ++index) {
            Log.d("jsh_hid_test", "bDescriptor type : " + data[pos]);
            int length = (data[pos + 1] & 0xff) | (data[pos + 2] & 0xff) << 8;
            length &= 0xffff;
            Log.d("jsh_hid_test", "descriptor length : " + length);
            if (data[pos] == 0x22) {
                // Example: the entry 0x22, 0x3F, 0x00 gives 0x3F | 0x00 << 8 = 63.
                report_size = ((data[pos + 1] & 0xff) | ((data[pos + 2] & 0xff) << 8));
                break;
            }
        }

        return report_size;
    }

    /**
     * Sends standard USB GET_DESCRIPTOR requests: 0x81 means device-to-host, standard, interface
     * recipient, and request 6 is GET_DESCRIPTOR. The descriptor type goes in the high byte of the
     * value and the interface number is the index, each with a 5000 ms timeout. Returns false on a
     * failed transfer or a missing length, and otherwise the parser's result.
     */
    public final boolean fetchReportDescriptor() {
        byte[] buffer = new byte[1024];
        // 获取HID descriptor
        int size = connection.controlTransfer(0x81, 6,
                (33 << 8) | 0, interfaceId, buffer, buffer.length, 5000);
        if (size <= 0) {
            Log.e("jsh_hid_test", "get hid descriptor failed");
            return false;
        }
        Log.d("jsh_hid_test", " get hid descriptor size : " + size);

        int report_size = parseHidDescriptor(buffer, size);
        Log.d("jsh_hid_test", "report descriptor size : " + report_size);

        if (report_size <= 0) {
            Log.e("jsh_hid_test", "parser report size fialed");
            return false;
        }
        // The report descriptor is read into the same 1024-byte buffer, so a longer one is cut to
        // 1024 bytes.
        if (report_size > buffer.length) {
            report_size = buffer.length;
        }

        // 获取report descriptor
        size = connection.controlTransfer(0x81, 6, (34<< 8) | 0, interfaceId,
                buffer, report_size, 5000);
        if (size <= 0) {
            Log.e("jsh_hid_test", "get hid descriptor failed");
            return false;
        }

        dumpData(buffer, size);

        // The parser is created once and kept, so a later fetch reuses it with the same listener.
        if (reportParser == null) {
            reportParser = new HidReportParser();
            reportParser.setListener(keyListener);
        }

        Log.d("jsh_hid_test", "begin parse report");
        return reportParser.parse(this, buffer, size);
    }

    /**
     * Runs setup and then the blocking read loop. Returning from run ends the thread, which is
     * what close waits on.
     */
    public class ReadThread extends Thread
    {
        @Override
        public void run()
        {
            // Setup must succeed before reading, because readLoop hands data to reportParser,
            // which only fetchReportDescriptor sets.
            boolean res = fetchReportDescriptor();
            if (res == false) {
                return;
            }
            if (endpoint == null || maxPacketSize < 0)
            {
                Log.e("jsh_hid_test", "why endpoint is null");
                return;
            }

            readLoop();
        }

    }

    /**
     * Reuses one buffer and one request for the life of the thread. Each pass queues a read,
     * blocks in requestWait until some request on the connection completes, and parses only when
     * that request is this one. The whole backing array of maxPacketSize bytes goes to the parser,
     * whatever number of bytes arrived. Exceptions are logged and the loop keeps going until
     * running is false.
     */
    public final void readLoop()
    {
        ByteBuffer buffer = ByteBuffer.allocate(maxPacketSize);
        request = new UsbRequest();
        request.initialize(connection, endpoint);

        while (running)
        {
            request.queue(buffer, maxPacketSize);

            try {
                UsbRequest responseRequest = connection.requestWait();
                if (responseRequest == request) {
                    byte []data = buffer.array();
                    reportParser.parseReport(data, data.length);
                }
            }  catch (Exception e) {
                Log.d("jsh_hid_test", "keyboard device read timeout : " + deviceId);
            }
        }
        // Reached after close clears running and cancels the request, which ends the wait.
        request.close();
    }

    /**
     * Takes a key id and a state, and compares the state with the stored bit, so only a state of 0
     * or 1 can ever match. For id 70 the bit is in word 1 at position 63 - 6 = 57.
     */
    public final boolean hasKeyChanged(int type, int key) {
        return key != ((keyBitmap.bits[type/64] >> (63 - (type % 64))) & 1);
    }

    public final void onKeyEvent(int type, int id, int state) {
        // Ids outside 0 to 767 are dropped before the bitmap is indexed.
        if (id < 0 || id >= keyBitmap.bits.length * 64) {
            return;
        }
        // A repeat of an unchanged state is ignored. A change goes to the hotkey manager first,
        // then to the stream, and is then recorded.
        if (hasKeyChanged(id, state)) {
            HotKeyManager.getInstance().onKeyEvent(id, state);
            StreamSDK.getInstance().sendKeyEvent(id, state);
            toggleKey(id, state);
        }
    }

    /**
     * Flips the key's bit. It is called only after a change was found, so for a state of 0 or 1
     * the bit then equals that state.
     */
    public final void toggleKey(int type, int key) {
        keyBitmap.bits[type/64] ^= 1L << ( 63 - (type % 64));
    }

};
