/*
 * Runs as a started Android service that tracks game controllers from two sources: raw USB devices
 * reported through UsbManager broadcasts, and input devices reported through InputManager
 * callbacks. Both paths draw from one pool of MAX_PADS slots, so USB pads and input-device pads
 * together never hold more than four. USB pads are opened as SDK pad objects and kept in
 * devicePads by device name. Input devices are recorded in inputDeviceSlots by id and announced to
 * InputMappingManager through attachPad. onCreate registers mappings, the receiver and the
 * listener, then picks up devices already connected; onDestroy undoes that and releases every
 * slot.
 */
package com.dorvavik.cloudgame;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.InputDevice;

import cloud.stream.sdk.mapping.GamePadMapping;
import cloud.stream.sdk.mapping.InputMapping;
import cloud.stream.sdk.mapping.InputMappingManager;
import cloud.stream.sdk.mapping.KeyboardMapping;
import cloud.stream.sdk.mapping.MouseMapping;
import cloud.stream.sdk.usb.UsbGamePad;
import cloud.stream.sdk.usb.UsbGamePadCallback;
import cloud.stream.sdk.usb.Xbox360GamePad;
import cloud.stream.sdk.usb.XboxOneGamePad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DevicesManagerService extends Service implements InputManager.InputDeviceListener {

    public UsbManager usbManager;

    public BroadcastReceiver usbReceiver;

    public IntentFilter intentFilter;

    public final int INVALID_ID = -1;

    public final int TYPE_DEVICE_ONE = 1;

    public final int TYPE_DEVICE_TWO = 2;

    public final int TYPE_GAMEPAD_SOURCE = 3;

    /**
     * Vendor and product ids compared against UsbDevice and InputDevice ids in getUsbDeviceType
     * and getInputDeviceType; VENDOR_ID_XBOX_ALT holds the same value and is used only for the SDK
     * gamepad mapping.
     */
    public final int VENDOR_ID_XBOX = 1118;
    public final int PRODUCT_ID_DEVICE_ONE = 654;

    public final int VENDOR_ID_XBOX_ALT = 1118;
    public final int PRODUCT_ID_DEVICE_TWO = 765;

    /**
     * USB detection pairs this product id with TYPE_DEVICE_TWO, whereas input-device detection and
     * the gamepad mapping use PRODUCT_ID_DEVICE_TWO.
     */
    public final int PRODUCT_ID_DEVICE_THREE = 746;

    /**
     * Sentinels returned by the type checks; allocateSlot likewise returns -1 when no slot is
     * free.
     */
    public final int UNKNOWN_TYPE = -1;
    public final int UNKNOWN_SLOT = -1;

    //手柄类输入设备的sources值
    public final int GAMEPAD_SOURCE = 16778513;

    /**
     * Size of the slot pool built in the constructor, shared by USB pads and input devices.
     */
    public final int MAX_PADS = 4;

    /**
     * Static, so both maps outlive any one service instance and can be read by the static
     * sendAxisData. inputDeviceSlots maps an input device id, as a string, to its slot; devicePads
     * maps a USB device name to its opened pad.
     */
    public static Map<String, Integer> inputDeviceSlots = new HashMap<>();
    public static Map<String, UsbGamePad> devicePads = new HashMap<>();

    /**
     * Action of the PendingIntent passed to requestPermission; the receiver listens for it to
     * learn the user's answer.
     */
    public final String ACTION_USB_PERMISSION = "usb.permission";

    public InputManager inputManager;

    /**
     * Synchronized accessor for the slot list; callers that read a slot and then set it rely on
     * their own enclosing synchronized method to make that pair atomic.
     */
    private synchronized ArrayList<Slot> getSlots() {
        return slots;
    }


    /**
     * Fills slots with MAX_PADS free entries, indexes 0 to 3. The slots field initializer runs
     * before this body even though it is declared at the end of the class, so the list is not null
     * here.
     */
    public DevicesManagerService() {
        for (int i = 0; i < MAX_PADS; i++) {
            getSlots().add(i, new Slot(i, false));
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 the service becomes a foreground service with notification id 1 on a
        // low-importance channel (importance 2).
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  // Android 8.0以上版本需要创建通知通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("WLSDK", "WLSDK", 2));
            Notification notification = new Notification.Builder(getApplicationContext(), "WLSDK").build();
            startForeground(1, notification);
        }

        //根据Productid和Vendorid映射

        InputMapping gamePadMap = new GamePadMapping();
        // Gamepad mapping matched by vendor id, product id and the exact gamepad sources value.
        gamePadMap.setProductId(PRODUCT_ID_DEVICE_TWO);
        gamePadMap.setVendorId(VENDOR_ID_XBOX_ALT);
        gamePadMap.setSources(GAMEPAD_SOURCE);
        InputMappingManager.getInstance().addMapping(gamePadMap);


        //根据Sources映射
        InputMapping inputMap = new KeyboardMapping();
        // The keyboard mapping and the two mouse mappings are matched by sources alone, with
        // product and vendor ids set to -1.
        inputMap.setSources(InputDevice.SOURCE_KEYBOARD);
        inputMap.setProductId(-1);
        inputMap.setVendorId(-1);
        InputMappingManager.getInstance().addMapping(inputMap);

        InputMapping relativeMouseMap = new MouseMapping();
        relativeMouseMap.setSources(InputDevice.SOURCE_MOUSE_RELATIVE);
        relativeMouseMap.setProductId(-1);
        relativeMouseMap.setVendorId(-1);
        InputMappingManager.getInstance().addMapping(relativeMouseMap);


        InputMapping mouseMap = new MouseMapping();
        mouseMap.setSources(InputDevice.SOURCE_MOUSE);
        mouseMap.setProductId(-1);
        mouseMap.setVendorId(-1);
        InputMappingManager.getInstance().addMapping(mouseMap);

        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

        // Handles attach, detach and permission-result broadcasts; every path ends in
        // openUsbDevice or closeUsbDevices through the static helpers.
        usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("Fizz", "BroadcastReceiver onReceive:" + intent.getAction());
                if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    Log.d("Fizz", "onReceive: " + usbDevice.getProductId() + " :" + usbDevice.getVendorId());
                    attachUsbDevice(DevicesManagerService.this, usbDevice);
                } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    detachUsbDevice(DevicesManagerService.this, usbDevice, false);
                } else if (intent.getAction().equals(ACTION_USB_PERMISSION)) {
                    // A granted permission retries the attach, which now passes openUsbDevice's
                    // permission check and opens the pad.
                    boolean hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (hasPermission) {
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        attachUsbDevice(DevicesManagerService.this, usbDevice);
                    } else {
                        // On denial, only below Android 6.0 and with a registered callback: if
                        // onPermissionDenied returns false the attach is tried again, going back
                        // through the permission check. Exceptions from the callback are logged
                        // and swallowed.
                        if (UsbGamePad.callback != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            UsbDevice dev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            try {
                                if (!UsbGamePad.callback.onPermissionDenied(dev.getVendorId(), dev.getProductId())) {
                                    attachUsbDevice(DevicesManagerService.this, dev);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            }
        };

        intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction(ACTION_USB_PERMISSION);

        // The receiver and the listener are registered before the scans below, so devices that
        // connect in the meantime still produce events.
        registerReceiver(usbReceiver, intentFilter);

        inputManager = (InputManager) getSystemService(INPUT_SERVICE);
        // A null handler delivers the listener callbacks on the calling thread's looper.
        inputManager.registerInputDeviceListener(this, null);

        // Attach broadcasts fire only when a device connects, so devices already plugged in are
        // opened here, and scanInputDevices(-1) then registers every existing input device.
        HashMap<String, UsbDevice> usbDeviceHashMap = usbManager.getDeviceList();
        for (UsbDevice usbDevice : usbDeviceHashMap.values()) {
            openUsbDevice(usbDevice);
        }

        scanInputDevices(-1);

    }

    @Override
    public void onDestroy() {
        Log.d("Fizz", "devicesManagerService onDestroy");
        // Both event sources are unregistered before everything is released, so no later event
        // reopens a device or takes a slot.
        unregisterReceiver(usbReceiver);
        inputManager.unregisterInputDeviceListener(this);

        disconnectAll();
    }


    /**
     * Releases every input-device slot (-1 means all) and closes every USB pad (detach_all true,
     * so the null device is never read).
     */
    private void disconnectAll() {
        removeInputDevice(-1);
        closeUsbDevices(null, true);
    }

    /**
     * Static entry points used by the receiver; they only forward to the instance's synchronized
     * open and close methods.
     */
    public static boolean attachUsbDevice(DevicesManagerService devicesManagerService, UsbDevice usbDevice) {
        return devicesManagerService.openUsbDevice(usbDevice);
    }

    public static boolean detachUsbDevice(DevicesManagerService devicesManagerService, UsbDevice usbDevice, boolean detach_all) {
        return devicesManagerService.closeUsbDevices(usbDevice, detach_all);
    }

    /**
     * Claims the lowest free slot and marks it in use. For example, with slots 0 and 1 taken it
     * returns 2; with all four taken it returns -1. It is not synchronized itself, but its only
     * callers, openUsbDevice and addInputDevice, are, which keeps the check and the set together.
     */
    private int allocateSlot() {
        for (int i = 0; i < getSlots().size(); i++) {
            if (!getSlots().get(i).isInUse()) {
                getSlots().get(i).setInUse(true);
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns false for unrecognised devices, a failed openDevice or a full pool. Without
     * permission it requests it and returns true without opening; the answer arrives as an
     * ACTION_USB_PERMISSION broadcast that leads back here.
     */
    private synchronized boolean openUsbDevice(UsbDevice usbDevice) {
        if (getUsbDeviceType(usbDevice) == UNKNOWN_TYPE) {
            return false;
        }
        if (!usbManager.hasPermission(usbDevice)) {
            try {
                // Request code 0 and flags 0 for the permission PendingIntent; a failure to
                // request is only logged.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
                usbManager.requestPermission(usbDevice, pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
        if (usbDeviceConnection != null) {
            // The slot is taken before the pad type is checked; unknown types already returned
            // above, so one of the two branches builds a pad that receives this slot.
            int slot = allocateSlot();
            if (slot >= 0) {
                if (getUsbDeviceType(usbDevice) == TYPE_DEVICE_ONE) {
                    Xbox360GamePad xbox360Pad = new Xbox360GamePad(usbDevice, usbDeviceConnection, slot);
                    xbox360Pad.open();
                    // Keyed by device name so the detach broadcast, which carries the same
                    // UsbDevice, can find the pad again.
                    devicePads.put(usbDevice.getDeviceName(), xbox360Pad);
                } else if (getUsbDeviceType(usbDevice) == TYPE_DEVICE_TWO) {
                    Log.d("Fizz", "Xbox added");
                    XboxOneGamePad xboxOnePad = new XboxOneGamePad(usbDevice, usbDeviceConnection, slot);
                    xboxOnePad.open();
                    devicePads.put(usbDevice.getDeviceName(), xboxOnePad);
                }
                return true;
            } else {
                Log.d("Fizz", "gamePad max num : " + MAX_PADS);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Frees the pad's slot before closing it. The all case removes through the iterator so the map
     * can shrink while it is walked. The single case ignores devices that were never stored, such
     * as unknown types or ones awaiting permission. Returns true in every case.
     */
    private synchronized boolean closeUsbDevices(UsbDevice usbDevice, boolean detach_all) {
        if (detach_all) {
            Iterator<String> iter = devicePads.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                getSlots().get(devicePads.get(key).getIndex()).setInUse(false);
                devicePads.get(key).close();
                iter.remove();
            }
        } else {
            if (devicePads.containsKey(usbDevice.getDeviceName())) {
                getSlots().get(devicePads.get(usbDevice.getDeviceName()).getIndex()).setInUse(false);
                devicePads.get(usbDevice.getDeviceName()).close();
                devicePads.remove(usbDevice.getDeviceName());
            }
        }
        return true;
    }

    /**
     * Classifies by exact vendor and product id; anything else is UNKNOWN_TYPE, which makes
     * openUsbDevice skip the device.
     */
    private int getUsbDeviceType(UsbDevice usbDevice) {
        if (usbDevice.getVendorId() == VENDOR_ID_XBOX && usbDevice.getProductId() == PRODUCT_ID_DEVICE_ONE) {
            return TYPE_DEVICE_ONE;
        } else if (usbDevice.getVendorId() == VENDOR_ID_XBOX && usbDevice.getProductId() == PRODUCT_ID_DEVICE_THREE) {
            return TYPE_DEVICE_TWO;
        } else {
            return UNKNOWN_TYPE;
        }

    }

    /**
     * -1 scans every current input device id; any other value adds just that device.
     */
    private void scanInputDevices(int inputDeviceId) {
        if (inputDeviceId != -1) {
            addInputDevice(InputDevice.getDevice(inputDeviceId));
        } else {
            for (int deviceId : InputDevice.getDeviceIds()) {
                addInputDevice(InputDevice.getDevice(deviceId));
            }
        }
    }

    @Override
    public void onInputDeviceAdded(int i) {
        Log.d("Fizz", "onInputDeviceAdded: " + i);
        Log.d("Fizz", "onInputDeviceAdded: " + InputDevice.getDevice(i).getSources());

        scanInputDevices(i);
    }

    /**
     * Keys by the numeric device id as a string. A device already recorded is left alone, so
     * repeated added callbacks never take a second slot; when the pool is full the device is
     * silently not recorded and gets no pad.
     */
    private synchronized void addInputDevice(InputDevice inputDevice) {
        if (getInputDeviceType(inputDevice) == UNKNOWN_TYPE) {
            return;
        }
        String key = String.valueOf(inputDevice.getId());
        if (!inputDeviceSlots.containsKey(key)) {
            int slot = allocateSlot();
            if (slot >= 0) {
                Log.d("Fizz", "addInputDevice: " + inputDevice.getSources() + " key:" + inputDevice.getId());
                inputDeviceSlots.put(key, slot);
                InputMappingManager.getInstance().attachPad(slot);
            }
        }
    }

    /**
     * Checks run in order: the known vendor/product pairs first, then an exact match of the whole
     * sources value against GAMEPAD_SOURCE, so a device whose sources differ in any bit is
     * UNKNOWN_TYPE.
     */
    private int getInputDeviceType(InputDevice inputDevice) {
        if (inputDevice.getVendorId() == VENDOR_ID_XBOX && inputDevice.getProductId() == PRODUCT_ID_DEVICE_ONE) {
            return TYPE_DEVICE_ONE;
        } else if (inputDevice.getVendorId() == VENDOR_ID_XBOX && inputDevice.getProductId() == PRODUCT_ID_DEVICE_TWO) {
            return TYPE_DEVICE_TWO;
        } else if (inputDevice.getSources() == GAMEPAD_SOURCE) {
            return TYPE_GAMEPAD_SOURCE;
        } else {
            return UNKNOWN_TYPE;
        }
    }


    @Override
    public void onInputDeviceChanged(int i) {
        Log.d("Fizz", "onInputDeviceChanged: " + i);

    }

    @Override
    public void onInputDeviceRemoved(int i) {
        Log.d("Fizz", "onInputDeviceRemoved:" + i + "...");
        removeInputDevice(i);
        Log.d("Fizz", "onInputDeviceRemoved:");
    }

    /**
     * Mirror of addInputDevice: frees the slot and tells InputMappingManager to detach that pad.
     * -1 clears all entries through the iterator; an id that was never recorded is ignored.
     */
    private synchronized void removeInputDevice(int i) {
        if (i == -1) {
            Iterator<String> iter = inputDeviceSlots.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                getSlots().get(inputDeviceSlots.get(key)).setInUse(false);
                InputMappingManager.getInstance().detachPad(inputDeviceSlots.get(key));
                iter.remove();
            }
        } else {
            String key = String.valueOf(i);
            Log.d("fizz", "removeInputDevice: " + key);
            if (inputDeviceSlots.containsKey(key)) {
                getSlots().get(inputDeviceSlots.get(key)).setInUse(false);
                InputMappingManager.getInstance().detachPad(inputDeviceSlots.get(key));
                inputDeviceSlots.remove(key);
                Log.d("fizz", "removeInputDevice: ");
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    /**
     * Finds the USB pad whose slot equals index and sends it the two status bytes, stopping at the
     * first match. Returns false when no USB pad holds that slot, including slots taken by input
     * devices.
     */
    public static boolean sendAxisData(int index, byte status1, byte status2) {
        boolean hasPad = false;
        Iterator<String> iter = devicePads.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if (devicePads.get(key).getIndex() == index) {
                devicePads.get(key).send(status1, status2);
                hasPad = true;
                break;
            }
        }

        return hasPad;
    }

    /**
     * Stores the listener as UsbGamePad's static callback, which the receiver's permission-denied
     * branch consults; always returns true.
     */
    public static boolean registerCallback(UsbGamePadCallback usbDeviceListener) {
        UsbGamePad.setCallback(usbDeviceListener);
        return true;
    }

    /**
     * One pool entry: its fixed position and whether a USB pad or an input device currently holds
     * it.
     */
    public class Slot {
        public int index;
        public boolean inUse;


        public Slot(int index, boolean inUse) {
            this.index = index;
            this.inUse = inUse;
        }

        public int getIndex() {
            return index;
        }

        public boolean isInUse() {
            return inUse;
        }

        public void setInUse(boolean inUse) {
            this.inUse = inUse;
        }

    }

    /**
     * An instance list, unlike the static maps, so a new service instance starts with all slots
     * free even while the maps still hold entries.
     */
    public ArrayList<Slot> slots = new ArrayList<>();
}
