/*
 * Reacts to USB attach and detach broadcasts. An attach makes the stream's mouse cursor visible,
 * and a detach drops the matching entry from a list of input devices. init builds a second
 * receiver instance and registers that instance with the given Activity, and remembers the
 * Activity softly so uninit can unregister it later. Broadcasts therefore arrive at the registered
 * instance, whose own devices list is the one the detach branch edits. Helper methods match a USB
 * device to an InputDevice by vendor and product id, name an input source type, and show a custom
 * toast with a gamepad icon.
 */
package com.renrivia.game.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ToastUsbTypeBinding;
import com.renrivia.game.manager.StreamManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.RsUtil;

public class UsbToastReceiver extends BroadcastReceiver {
    private static final String TAG = "UsbToastReceiver";
    /**
     * The instance actually registered with the system; uninit unregisters it and sets it back to
     * null.
     */
    UsbToastReceiver receiver;
    /**
     * A soft reference lets the Activity be collected under memory pressure; if that happens,
     * uninit does nothing because it can no longer reach the Activity to unregister.
     */
    SoftReference<Activity> activitySoftReference;
    /**
     * Only getInputDevice adds entries, and the detach branch of onReceive removes them, one per
     * detach.
     */
    List<InputDevice> devices = new ArrayList<>();


    public void init(Activity activity) {
        receiver = new UsbToastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        // Accessory actions are included in the filter, but onReceive has no case for them, so
        // those broadcasts change nothing.
        activity.registerReceiver(receiver, filter);

        activitySoftReference = new SoftReference<>(activity);
    }

    public void uninit() {
        // Unregistration needs both a live Activity and a registered receiver; otherwise the
        // fields are left as they are.
        if (activitySoftReference != null && activitySoftReference.get() != null) {
            if (receiver != null) {
                activitySoftReference.get().unregisterReceiver(receiver);
                receiver = null;
                activitySoftReference = null;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取发出此广播的USB外设对象
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        // Only device attach and detach have cases; any other action falls through the switch
        // without effect.
        switch (intent.getAction()) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                StreamManager.getInstance().setMouseCursorVisible(true);
                break;

            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                // Devices are matched by vendor and product id, not by device id, so two identical
                // devices count as one match.
                for (InputDevice device2 : devices) {
                    // 找到与拔出设备厂商和产品标识相同的设备并移除
                    if (device2.getVendorId() == usbDevice.getVendorId() && device2.getProductId() == usbDevice.getProductId()) {
                        devices.remove(device2);
                        // Breaking right after remove stops the for-each loop before it advances,
                        // which would otherwise throw ConcurrentModificationException; only the
                        // first match is removed.
                        break;
                    }
                }

                break;
        }
    }

    /**
     * 获取输入设备
     */
    private InputDevice getInputDevice(Context context, UsbDevice usbDevice) {
        // Walks every input device id the system reports; the first device whose vendor and
        // product id match the USB device is added to devices, and the loop stops there.
        InputDevice device = null;
        for (int deviceId : InputDevice.getDeviceIds()) {
            device = InputDevice.getDevice(deviceId);
            if (device != null) {
                // 判断外设的连接者和标识是否相同
                if (device.getVendorId() == usbDevice.getVendorId()
                        && device.getProductId() == usbDevice.getProductId()) {
                    devices.add(device);
                    break;
                }
            }
        }
        return device;
    }

    /**
     * 获取设备类型
     */
    private String getDeviceType(InputDevice device) {
        // getSources is a bit mask compared for exact equality, so a device reporting several
        // sources, such as keyboard plus mouse, falls to the default label; a null device yields
        // null.
        String typeName = null;
        if (device != null) {
            switch (device.getSources()) {
                case InputDevice.SOURCE_GAMEPAD:
                    typeName = "手柄";
                    break;
                case InputDevice.SOURCE_KEYBOARD:
                    typeName = "键盘";
                    break;
                case InputDevice.SOURCE_MOUSE:
                    typeName = "鼠标";
                    break;
                case InputDevice.SOURCE_MOUSE_RELATIVE:
                    typeName = "鼠标";
                    break;
                default:
                    typeName = "其它";
                    break;
            }
        }
        return typeName;
    }

    private void showTips(Context context, String text) {
        // The toast is built from the Activity that Zalrilor reports as current; the context
        // argument is not used.
        Activity activity = Zalrilor.currentActivity();
        ToastUsbTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.toast_usb_type, null, false);
        binding.content.setText(text);
        // setCompoundDrawables shows a drawable only if it already has bounds set, which depends
        // on how RsUtil builds it.
        binding.content.setCompoundDrawables(RsUtil.getDrawable(R.mipmap.ic_connected_gamepad), null, null, null);
        Toast toast = new Toast(activity);
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
