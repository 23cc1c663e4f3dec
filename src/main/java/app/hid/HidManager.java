/*
 * Tracks the HID interfaces of attached USB devices and their reader threads. After init supplies
 * the UsbManager and the list, an attach event opens each keyboard or mouse interface of a new
 * device as its own HidDevice, with its own connection and started thread. Detach and stopAll
 * close these and drop them. Attach, detach and stopAll all run under lock, so only one thread
 * changes the list at a time.
 */
package app.hid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import input.GamepadListener;

import java.util.ArrayList;
import java.util.Iterator;

public class HidManager {
    public static HidManager instance = null;
    public ArrayList<HidDevice> devices = null;

    public Object lock = new Object();
    public GamepadListener listener = null;

    public UsbManager usbManager = null;

    /**
     * Creation is double-checked under the class monitor, so concurrent first calls build one
     * instance.
     */
    public static HidManager getInstance() {
        if (instance == null) {
            synchronized (HidManager.class) {
                if (instance == null) {
                    instance = new HidManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插入设备
     */
    public void onDeviceAttached(UsbDevice dev) {
        // devices stays null until init runs, so init must be called first.
        synchronized (lock) {
            Log.d("jsh_hid_test", "usbdevice_attached " + dev.getDeviceId());
            // A device with any interface already listed is skipped as a whole, so interfaces not
            // opened the first time are not tried again.
            for (HidDevice device : devices) {
                if (device.deviceId == dev.getDeviceId()) {
                    Log.w("jsh_hid_test", " deviceId is " + device.deviceId + "already attached, " +
                            "type is : " + ((device.protocol == 1) ? "键盘" : "鼠标"));
                    return;
                }
            }

            openInterfaces(dev);
        }
    }

    /**
     * 拔出设备
     */
    public void onDeviceDetached(UsbDevice dev) {
        synchronized (lock) {
            Log.d("jsh_hid_test", "usbdevice_deatched " + dev.getDeviceId());
            // Removes through the iterator so entries can be deleted while walking. One USB device
            // can own several entries, one per interface, and every matching one is closed.
            for (Iterator<HidDevice> iter = devices.iterator(); iter.hasNext(); ) {
                HidDevice device = iter.next();
                if (device.deviceId == dev.getDeviceId()) {
                    Log.d("jsh_hid_test", "detached device type is : " + ((device.protocol == 1) ? "键盘" : "鼠标"));
                    // close waits for the reader thread while the lock is held, so other attach or
                    // detach calls wait too.
                    device.close();
                    iter.remove();
                }
            }
        }
    }

    /**
     * 初始化
     *
     * @param manager 设备管理器
     */
    public void init(UsbManager manager) {
        // Only the first manager and list are kept, and later calls change nothing.
        if (usbManager == null) {
            usbManager = manager;
        }

        if (devices == null) {
            devices = new ArrayList<HidDevice>();
        }
    }

    /**
     * 停止所有的设备
     */
    public void stopAll() {
        synchronized (lock) {
            Log.d("jsh_hid_test", "hid device size : " + devices.size());
            for (HidDevice device : devices) {
                Log.d("jsh_hid_test", "stopAll device" +
                        "--type is : " + ((device.protocol == 1) ? "键盘" : "鼠标"));
                device.close();
                Log.d("jsh_hid_test", "stop device ok");
            }
            // The list is cleared only after every device is closed, inside the same lock.
            devices.clear();
        }
    }

    /**
     * 获取对应的设备接口
     */
    public final void openInterfaces(UsbDevice device) {
        Log.d("jsh_hid_test", "interface count : " + device.getInterfaceCount());
        for (int index = 0; index < device.getInterfaceCount(); ++index) {
            UsbInterface intf = device.getInterface(index);
            Log.d("jsh_hid_test", "interface : " + index + " class : "
                    + intf.getInterfaceClass() + " protocol : " + intf.getInterfaceProtocol());

            // 3: HID 接口类
            if (intf.getInterfaceClass() == 3) {
                Log.d("jsh_hid_test", "find  hid device protocol : " + intf.getInterfaceProtocol());

                // Created before the endpoint search. If no endpoint passes, the object is dropped
                // and never added.
                HidDevice hidDevice;
                // 根据通信协议查找对应的设备逻辑
                if (intf.getInterfaceProtocol() == 1) {
                    hidDevice = new HidKeyboardDevice();
                } else if (intf.getInterfaceProtocol() == 2) {
                    hidDevice = new HidMouseDevice();
                } else {
                    continue;
                }

                for (int i = 0; i < intf.getEndpointCount(); ++i) {
                    UsbEndpoint endpoint = intf.getEndpoint(i);

                    // An endpoint passes when any of the bits in 0x83 is set in its attributes.
                    if ((endpoint.getAttributes() & 0x83) != 0) {
                        Log.d("jsh_hid_test", "find endpoint success");
                    } else {
                        Log.d("jsh_hid_test", "the endpoint not dir_in and interrupt transfer");
                        continue;
                    }

                    // A connection is opened for each endpoint tried. claimInterface with true
                    // detaches a kernel driver if one holds the interface.
                    UsbDeviceConnection connection = usbManager.openDevice(device);
                    if (connection == null || !connection.claimInterface(intf, true)) {
                        continue;
                    }

                    // 保存设备信息
                    hidDevice.setInterfaceClass(intf.getInterfaceClass())
                            .setInterfaceSubclass(intf.getInterfaceSubclass())
                            .setInterfaceId(intf.getId());
                    hidDevice.setProtocol(intf.getInterfaceProtocol())
                            .setEndpoint(endpoint)
                            .setMaxPacketSize(endpoint.getMaxPacketSize());
                    hidDevice.setDevice(device)
                            .setConnection(connection)
                            .setDeviceId(device.getDeviceId());

                    // Added before starting, so the list already holds any device whose thread is
                    // running.
                    devices.add(hidDevice);

                    // 已经建立连接，可以接收数据
                    hidDevice.start();
                    Log.d("jsh_hid_test", "attach device interface : " +
                            ((hidDevice.protocol == 1) ? "键盘" : "鼠标"));

                    // 找到设备后跳出本次循环
                    break;
                }
            }
        }
    }

}
