/*
 * Turns raw USB HID reports from a mouse interface into streamed mouse events. A PollThread first
 * reads the HID descriptor and then the report descriptor over control transfers, and hands the
 * report descriptor to a HidReportParser. It then loops on interrupt reads and feeds each report
 * to that parser. The parser calls back with (type, code, value) events, which dispatchEvent
 * routes into currentState for buttons and axes. A type 0 event flushes the collected state
 * through sendStateChanges. The connection, endpoint, interface, packet size and running flag are
 * fields inherited from HidDevice.
 */
package app.hid;

import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.dorvavik.cloudgame.StreamSDK;

import java.nio.ByteBuffer;

public class HidMouseDevice extends HidDevice
{
    /**
     * Accumulated mouse state between flushes; only the buttons field of lastState is ever
     * compared or updated.
     */
    public class MouseState
    {
        /**
         * Bitmask of pressed buttons where bit n is set by button code 272 + n, so code 274 maps
         * to bit 2, mask 4.
         */
        public long buttons;
        public int x;
        public int y;
        public int wheel;
    }
    /**
     * Both steps must succeed in order: without a parsed report descriptor, processReport in the
     * read loop would have no report layout to apply.
     */
    public class PollThread extends Thread{
        @Override
        public void run() {
            if(!fetchReportDescriptor()){
                return;
            }
            // A negative maxPacketSize would make ByteBuffer.allocate throw in runReadLoop, so the
            // thread returns here instead.
            if(endpoint == null ||
                    maxPacketSize < 0){
                Log.e("jsh_hid_test","why endpoint is null");
                return;
            }
            runReadLoop();
        }
    }

    public HidReportParser reportParser;
    public MouseState lastState = new MouseState();
    public MouseState currentState = new MouseState();

    /**
     * Routes every parser callback straight into dispatchEvent, so the parser thread drives all
     * state updates and sends.
     */
    public HidReportParser.KeyEventListener parserListener = new HidReportParser.KeyEventListener() {
        @Override
        public void onEvent(int type, int code, int value) {
            dispatchEvent(type,code,value);
        }
    };


    /**
     * Installs the poll thread only when the inherited thread field is still unset; this
     * constructor does not start it.
     */
    public HidMouseDevice(){
        if(thread == null)
            thread = new PollThread();
    }

    /**
     * Logs the bytes as hex, eight per line, then one shorter line for any remainder. With size
     * 11, one full line of 8 is printed, then case 3 prints the last three. The 0xFF mask stops
     * sign extension, so byte 0xF0 prints "f0" rather than "fffffff0"; values are not zero-padded,
     * so 0x05 prints "5".
     */
    public  void logReport(byte[] report,int size){
        int index = 0;
        while(index+8 <= size){
            Log.d("jsh_hid_test",
                    Integer.toHexString( 0xFF & (int)report[index])
                            +" "+
                            Integer.toHexString(0xFF & (int)report[index+1])
                            +" "+
                            Integer.toHexString( 0xFF & (int)report[index+2])
                            +" "+
                            Integer.toHexString(0xFF & (int)report[index+3])
                            +" "+
                            Integer.toHexString( 0xFF & (int)report[index+4])
                            +" "+
                            Integer.toHexString(0xFF & (int)report[index+5])
                            +" "+
                            Integer.toHexString( 0xFF & (int)report[index+6])
                            +" "+
                            Integer.toHexString(0xFF & (int)report[index+7])
                            +" "
            );
            index += 8;
        }
        // Exact multiples of 8, including size 0, have nothing left to print.
        if(index >= size){
            return;
        }
        switch (size-index)
        {
            case 1:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & (int)report[index]));
                break;
            case 2:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & report[index])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+1])
                        +" "
                );
                break;
            case 3:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & (int)report[index])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+1])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+2])
                );
                break;
            case 4:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & (int)report[index])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+1])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+2])
                        +" "+
                Integer.toHexString(0xFF & (int)report[index+3])
                        );
                break;
            case 5:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & (int)report[index])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+1])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+2])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+3])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+4])
                        );
                break;
            case 6:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & (int)report[index])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+1])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+2])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+3])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+4])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+5])
                );
                break;
            case 7:
                Log.d("jsh_hid_test",Integer.toHexString(0xFF & (int)report[index])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+1])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+2])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+3])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+4])
                        +" "+
                        Integer.toHexString(0xFF & (int)report[index+5])
                        +" "+
                        Integer.toHexString( 0xFF & (int)report[index+6])
                );
                break;
            default:break;
        }

    }

    /**
     * A value replaces the stored one rather than adding to it, and unknown codes are ignored.
     */
    public final void setAxis(int code,int value){
        // axis codes: 0 = x, 1 = y, 8 = wheel
        switch (code){
            case 0:
                currentState.x = value;
                break;
            case 1:
                currentState.y = value;
                break;
            case 8:
                currentState.wheel = value;
                break;
            default:break;
        }
    }

    /**
     * Returns false on any failed transfer or parse. The result of parseDescriptor decides whether
     * PollThread goes on to the read loop.
     */
    public final boolean fetchReportDescriptor()
    {
        int nwrite = -1;
        byte[] buffer = new byte[1024];
        // GET_DESCRIPTOR (6): HID descriptor (type 0x21), then report descriptor (type 0x22)
        nwrite = connection.controlTransfer(0x81,
                6 ,
                0x2100,interfaceId,
                buffer,buffer.length,5000);
        if(nwrite <= 0){
            Log.e("jsh_hid_test","get hid descriptor failed");
            return false;
        }

        // Returns 0 when no report descriptor entry is listed, and -1 for a short reply; both
        // count as failure.
        int reportDescSize = parseReportDescriptorLength(buffer,nwrite);
        if(reportDescSize <= 0){
            Log.e("jsh_hid_test","parser report size fialed");
            return false;
        }
        // Reuses the same 1024-byte buffer and asks for exactly the advertised report descriptor
        // length.
        nwrite = connection.controlTransfer(0x81,
                6 ,
                0x2200,interfaceId,
                buffer,reportDescSize,5000);
        if(nwrite <= 0){
            Log.e("jsh_hid_test","get hid descriptor failed");
            return false;
        }
        logReport(buffer,nwrite);
        // The parser and its listener are created once and kept across calls, so a second fetch
        // reparses into the same parser.
        if(reportParser == null){
            reportParser = new HidReportParser();
            reportParser.setListener(parserListener);
        }
        Log.d("jsh_hid_test","begin parse report");
        return reportParser.parseDescriptor(this,buffer,nwrite);
    }

    /**
     * Runs on the poll thread until the inherited running flag turns false. It then closes the
     * request.
     */
    public final void runReadLoop()
    {
        ByteBuffer buffer = ByteBuffer.allocate(maxPacketSize);
        request = new UsbRequest();
        request.initialize(connection, endpoint);
        Log.d("jsh_hid_test","deviceTask in  deviceId : "+deviceId+" interface : "+interfaceId);
        while (running)
        {
            // The request is queued anew every pass because a completed UsbRequest must be queued
            // again to receive the next report.
            request.queue(buffer, maxPacketSize);

            try
            {
                // requestWait blocks until any queued request on the connection completes. Only a
                // match with this request counts as a report; anything else is logged and the loop
                // retries.
                if (connection.requestWait() == request)
                {
                    // The whole backing array of maxPacketSize bytes is handed over, not just the
                    // bytes received.
                    byte[] aryReport = buffer.array();
                    reportParser.processReport(aryReport, aryReport.length);
                    continue;
                }
                Log.d("jsh_hid_test","requestWait failed");
            }catch(Exception ex){
                // Exceptions never end the loop; only the running flag does.
                Log.d("jsh_hid_test","mouse device read timeout : "+deviceId);
            }
        }
        request.close();
        Log.d("jsh_hid_test","deviceTask out  deviceId : "+deviceId+" interface : "+interfaceId);
    }

    /**
     * Sends press and release actions for buttons 0 to 2 that changed since the last flush, then
     * sends any non-zero motion. Bits 3 and 4 are tracked by setButton but sent by no branch here.
     */
    public final void sendStateChanges( )
    {
        Log.d("jsh_hid_test","lastState.buttons : "+lastState.buttons+"currentState.buttons : "+currentState.buttons+
                "x y z : "+ currentState.x +" "+currentState.y+" "+currentState.wheel);

        if (lastState.buttons != currentState.buttons)
        {
            // The XOR marks changed bits. For example, last 0b001 and current 0b011 give diff
            // 0b010; bit 1 is now set, so action 3 (press) is sent.
            long diff = lastState.buttons ^ currentState.buttons;
            if((diff & 1) != 0){
                if((1 & currentState.buttons) != 0){
                    StreamSDK.getInstance().sendMouseEvent(0,0,0,1);
                }else{
                    StreamSDK.getInstance().sendMouseEvent(0,0,0,2);
                }
            }
            if((diff & 2) != 0){
                if((2 & currentState.buttons) != 0){
                    StreamSDK.getInstance().sendMouseEvent(0,0,0,3);
                }else{
                    StreamSDK.getInstance().sendMouseEvent(0,0,0,4);
                }
            }
            if((diff & 4) != 0){
                if((4 & currentState.buttons) != 0){
                    StreamSDK.getInstance().sendMouseEvent(0,0,0,5);
                }else{
                    StreamSDK.getInstance().sendMouseEvent(0,0,0,6);
                }
            }
            lastState.buttons = currentState.buttons;
        }
        // Motion goes out with action 0, and only when at least one of x, y or wheel is non-zero.
        if (  currentState.x != 0
                || currentState.y != 0
                || currentState.wheel != 0)
        {
            StreamSDK.getInstance().sendMouseEvent(currentState.x, currentState.y, currentState.wheel, 0);
        }
    }

    /**
     * Scans the HID descriptor for the first entry of type 0x22 and returns its length as
     * 0..65535. It returns 0 if no such entry exists, or -1 if the reply is shorter than 9 bytes.
     */
    public final int parseReportDescriptorLength(byte[] buffer,int nwrite){
        // Nine bytes are the six header bytes plus one three-byte descriptor entry.
        if(nwrite < 9) {
            Log.e("jsh_hid_test","Hid descriptor buffer invalid");
            return -1;
        }
        short reportDescLen = 0;
        Log.d("jsh_hid_test","length : " + buffer[0]);
        Log.d("jsh_hid_test","descriptor type : " + Integer.toHexString(buffer[1]));
        Log.d("jsh_hid_test","bc,HID : "
                + Integer.toHexString(buffer[2])
                + Integer.toHexString(buffer[3])
        );
        Log.d("jsh_hid_test","bCountrycode : "  + buffer[4]);
        byte descNum = buffer[5];
        Log.d("jsh_hid_test","bNumberDescriptor : "  + descNum);
        // descriptor entries start at offset 6, three bytes each (type, length low, length high)
        int i = 0, index = 6;
        byte typeValue = 0x22;
        // Stops at the advertised entry count or at the end of the received bytes, whichever comes
        // first.
        for(i  = 0;i < descNum && (index < nwrite);i ++,index+=3){
            Log.d("jsh_hid_test","bDescriptor type : "  + buffer[index]);
            // The length is little-endian. Bytes 0x34, 0x01 give 0x0134 = 308.
            int des_len = (0x00FF & buffer[index + 1]
                    | ((0x00FF & buffer[index + 2]) << 8));
            Log.d("jsh_hid_test","descriptor length : "  + (des_len & 0xFFFF));
            if(buffer[index] == typeValue)
            {
                reportDescLen = (short)(0x00FF & buffer[index + 1]
                        | ((0x00FF & buffer[index + 2]) << 8));
                break;
            }

        }
        // The mask undoes the sign of the short cast, so 0xFFFF returns 65535, not -1.
        return reportDescLen & 0xFFFF;
    }

    /**
     * Any non-zero value presses the button; zero releases it.
     */
    public final void setButton(int code,int value){
        // button codes 272..276 map to bits 0..4 of the button mask
        switch (code){
            case 272:
            case 273:
            case 274:
            case 275:
            case 276:
                int bindex = code - 272;
                if(0 != value){
                    currentState.buttons |= (1 << bindex);
                }else if (0 != (currentState.buttons & (1 << bindex))){
                    currentState.buttons ^= (1 << bindex);
                }
                break;
            default:break;
        }
    }

    /**
     * Type 0 flushes the state, type 1 is a button, type 2 is an axis; other types are dropped.
     */
    public final void dispatchEvent(int type,int code,int value){
        switch (type)
        {
            case 0:
                sendStateChanges();
                break;
            case 1:
                setButton(code,value);
                break;
            case 2:
                setAxis(code,value);
                break;
            default:
                break;
        }
    }
}
