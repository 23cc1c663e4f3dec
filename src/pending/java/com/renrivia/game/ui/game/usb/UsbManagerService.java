/*
 * Background service that watches USB attach, detach and permission broadcasts and turns matching
 * gamepads into running UsbGamePad instances. onCreate registers the receiver, and onStartCommand
 * scans devices already plugged in. Each matching device goes through connectDevice, which either
 * asks for permission and waits for the result broadcast to call it again, or opens the device and
 * claims the lowest free of four slots. Connected pads live in the static activeDevices map keyed
 * by device name. Detach uses that map to free the slot, and broadcastToDevices uses it to reach
 * every pad.
 */
package com.renrivia.game.ui.game.usb;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.util.Log;

import common.lib.app.logic.game.usb.GamePad;
import common.lib.app.logic.game.usb.GamePadMessage;
import common.lib.app.logic.game.usb.UsbGamePad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UsbManagerService extends Service {

    public UsbManager usbManager;
    public BroadcastReceiver usbReceiver;
    public IntentFilter intentFilter;


    public final int unknownType = -1;
    public final int gamepadType = 1;
    /**
     * getDeviceType treats a device as a gamepad only when both this vendor ID and this product ID
     * match, so exactly one USB model is accepted.
     */
    public final int vendorId = 1118;
    public final int productId = 654;
    /**
     * Sizes the slot list built in the constructor and bounds the free-slot search in
     * connectDevice.
     */
    public final int maxPadCount = 4;

    /**
     * Used both for the permission PendingIntent and in the receiver's filter, so the grant result
     * comes back to this service's own receiver.
     */
    public final String permissionAction = "usb.permission";

    public static boolean onDeviceAttached(UsbManagerService service, UsbDevice device) {
        return service.connectDevice(device);
    }

    /**
     * Looks the pad up by device name, marks its slot free, releases it and removes it from the
     * map. Unknown names are ignored, and the method returns false in every case.
     */
    private boolean releaseDevice(UsbDevice device) {
        if(activeDevices.containsKey(device.getDeviceName())) {
            gamePads.get(activeDevices.get(device.getDeviceName()).getIndex()).setInUse(false);
            activeDevices.get(device.getDeviceName()).release();
            activeDevices.remove(device.getDeviceName());
        }
        return false;
    }
    /**
     * One entry per pad position. index equals the slot's position in gamePads, so
     * gamePads.get(pad.getIndex()) finds it again on detach.
     */
    public class GamePadSlot {
        public GamePadSlot(int index, boolean inUse) {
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

        public int index;
        public boolean inUse;

    }

    public static boolean onDeviceDetached(UsbManagerService service, UsbDevice device) {
        return service.releaseDevice(device);
    }

    public ArrayList<GamePadSlot> gamePads = new ArrayList<>();
    /**
     * Static, unlike gamePads, so the static broadcastToDevices can reach connected pads without a
     * service instance.
     */
    public static Map<String, GamePad> activeDevices = new HashMap<String, GamePad>();



    public UsbManagerService() {
        // Adds slots 0 to 3 in order, all free, so list position and slot index always agree.
        for(int i=0;i<maxPadCount;i++) {
            gamePads.add(i, new GamePadSlot(i, false));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        usbManager = (UsbManager)getSystemService(Context.USB_SERVICE);
        usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("Fizz","BroadcastReceiver onReceive:" + intent.getAction());
                if(intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    onDeviceAttached(UsbManagerService.this, usbDevice);
                } else if(intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    onDeviceDetached(UsbManagerService.this, usbDevice);

                } else if(intent.getAction().equals(permissionAction)) {
                    // A denied request is dropped. The device stays unconnected until it is
                    // attached again or the next onStartCommand scan asks again.
                    if(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        onDeviceAttached(UsbManagerService.this, usbDevice);
                    }
                }
            }
        };
        intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction(permissionAction);
        // Registered for the service's lifetime and removed in onDestroy.
        registerReceiver(usbReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(usbReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        while(deviceIterator.hasNext()) {
            UsbDevice device = deviceIterator.next();
            // Devices already in activeDevices are skipped, so repeated start commands do not open
            // the same pad twice.
            if(!activeDevices.containsKey(device.getDeviceName())) {
                connectDevice(device);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean connectDevice(UsbDevice device) {
        int type = getDeviceType(device);
        if(type == gamepadType) {
            /*连接usb设备*/
            /*权限处理*/
            if(!usbManager.hasPermission(device)) {
                try {
                    usbManager.requestPermission(device, PendingIntent.getBroadcast(this,
                            0,
                            new Intent(permissionAction),
                            0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                UsbDeviceConnection deviceConnection = usbManager.openDevice(device);
                // openDevice gives null when the device cannot be opened, which falls through to
                // return false.
                if(deviceConnection != null) {
                    // Takes the lowest free slot. Example: with slots 0 and 1 taken the pad gets
                    // index 2. When all four are in use it logs the limit and returns false.
                    for(int i=0;i<maxPadCount;i++) {
                        if(!gamePads.get(i).isInUse()) {
                            Log.d("Fizz","use index:" + i);
                            gamePads.get(i).setInUse(true);
                            UsbGamePad gamePad = new UsbGamePad(device, deviceConnection, i);
                            gamePad.start();
                            // Keyed by device name, the same key the detach broadcast's device
                            // gives to releaseDevice.
                            activeDevices.put(device.getDeviceName(), gamePad);
                            return true;
                        }
                    }
                    Log.d("Fizz","gamePad max num : " + maxPadCount);
                }
            }
        }
        return false;
    }
    private int getDeviceType(UsbDevice device) {
        if(device.getVendorId() == vendorId && device.getProductId() == productId) {
            return gamepadType;
        }
        return unknownType;
    }

    /**
     * Sends the same message to every connected pad. Returns false only when no pad is connected.
     */
    public static boolean broadcastToDevices(GamePadMessage msg) {
        if(activeDevices.size()<=0) return false;
        Iterator<GamePad> iterator = activeDevices.values().iterator();
        while(iterator.hasNext()) {
            iterator.next().send(msg);
        }
        return true;
    }
}
