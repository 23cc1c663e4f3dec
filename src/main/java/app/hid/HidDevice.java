/*
 * Holds the USB state of one claimed HID interface and runs its reader thread. The manager fills
 * it through chained setters for the device, connection, interface ids, endpoint and packet size,
 * then calls start, which runs whatever thread a subclass placed in thread. close undoes this in
 * order: it clears running, cancels the pending request, waits for the thread to end, and then
 * releases the interface on the connection.
 */
package app.hid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class HidDevice
{
    public UsbEndpoint endpoint = null;
    public UsbDeviceConnection connection = null;
    public UsbDevice device = null;
    public int interfaceId = 0;
    public int interfaceSubclass = 0;
    public int interfaceClass = 0;
    public int protocol = 0;
    public int maxPacketSize = 0;
    public int deviceId = 0;
    /**
     * Checked on each pass of the reader loop, and volatile because close clears it from another
     * thread.
     */
    public volatile boolean running = true;
    public Thread thread;
    /**
     * Set by the reader thread and cancelled by close on another thread, so it is volatile.
     */
    public volatile UsbRequest request;
    public int mode;

    public int count = 0;

    public ArrayList<HidReportParser.ReportField> pendingReports =
            new ArrayList<HidReportParser.ReportField>();

    /**
     * Three maps, each created in the constructor so no slot is ever null.
     */
    public Map<String, HidReportParser.ReportItem>[] fieldMaps = new HashMap[3];

    public HidDevice()
    {
        for (int i = 0; i < fieldMaps.length; ++i) {
            fieldMaps[i] = new HashMap<String, HidReportParser.ReportItem>();
        }
    }

    public HidDevice setInterfaceClass(int intf)
    {
        interfaceClass = intf;
        return this;
    }

    public void setDeviceId(int id)
    {
        deviceId= id;
    }

    public HidDevice setInterfaceId(int intf)
    {
        interfaceId = intf;
        return this;
    }

    public HidDevice setMaxPacketSize(int packetSize)
    {
        maxPacketSize = packetSize;
        return this;
    }

    public HidDevice setProtocol(int protol)
    {
        protocol = protol;
        return this;
    }

    public HidDevice setInterfaceSubclass(int subclass)
    {
        interfaceSubclass = subclass;
        return this;
    }

    public HidDevice setEndpoint(UsbEndpoint ep)
    {
        endpoint = ep;
        return this;
    }

    public void close()
    {
        running = false;
        // Cancelling wakes a reader that is blocked waiting on this request, so the join below can
        // finish.
        if (request != null) {
            request.cancel();
        }
        if (thread != null) {
            try
            {
                // Joining first means the reader has stopped before the interface is released.
                thread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        if (connection != null) {
            Log.d("jsh", "close device " + deviceId);
            // device must be set whenever connection is, because the interface is looked up on it
            // by interfaceId.
            connection.releaseInterface(device.getInterface(interfaceId));
        }
    }

    public HidDevice setDevice(UsbDevice dev)
    {
        device = dev;
        return this;
    }

    public HidDevice setConnection(UsbDeviceConnection conn)
    {
        connection = conn;
        return this;
    }

    /**
     * Does nothing unless a subclass created a thread. A Java thread can be started only once, so
     * a second call throws.
     */
    public void start()
    {
        if (thread != null) {
            running = true;
            thread.start();
        }
    }

}
