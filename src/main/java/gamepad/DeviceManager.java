/*
 * Tracks physical input devices for a streaming session, giving each recognized gamepad one of
 * four slots and reporting slot creation and destruction through StreamSDK options. init must run
 * first: it wires GamepadManager2 button and axis callbacks to sdlAdapter, adds keyboard, mouse
 * and gamepad handlers to InputDispatcher, builds the four DeviceSlot entries and starts
 * monitoring with mask 7. Monitoring runs on the main thread and, per bit of currentUsbTypes,
 * registers a USB broadcast receiver and an InputManager listener. USB attach events go through
 * addUsbDevice, which either requests permission (the answer comes back as a broadcast and
 * re-enters addUsbDevice) or hands keyboard-like devices to HidManager. Input devices with
 * gamepad-like sources go through addInputDevice, which claims a slot and notifies
 * GamepadManager2, InputDispatcher, StreamSDK and sdlAdapter; removal undoes the same steps.
 */
package gamepad;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.ArrayMap;
import android.util.Log;
import android.view.InputDevice;

import com.dorvavik.cloudgame.Option;
import com.dorvavik.cloudgame.StreamSDK;
import com.dorvavik.utils.LogUtils;

import app.device.DeviceTypeGuesser;
import app.hid.HidManager;
import app.mapping.ControllerType;
import app.mapping.GameController;
import app.mapping.GamepadInput;
import app.vibrate.VibrateBase;
import gamepad2.DispatchListener;
import gamepad2.GamepadAdapter2;
import gamepad2.GamepadManager2;
import input.GamepadHandler;
import input.GamepadListener;
import input.InputDispatcher;
import input.InputHandler;
import input.KeyboardHandler;
import input.MouseHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceManager {
    /**
     * Process-wide singleton, created lazily by getInstance.
     */
    public static DeviceManager instance;
    /**
     * USB gamepads keyed by USB device name; each value's getRate() is used as that gamepad's slot
     * index when freeing slots, sending destroy options and routing rumble.
     */
    public static Map<String, VibrateBase> usbGamepads = new HashMap<>();
    /**
     * Input device id, as a decimal string, mapped to its slot index (0 to 3); a key here means
     * the device currently holds that slot.
     */
    public static Map<String, Integer> inputDeviceSlots = new HashMap<>();

    /**
     * Custom broadcast action; on receipt, the USB receiver drops every input and USB device at
     * once.
     */
    public static String fakeDetachAction  = "com.dorvavik.cloud.game.USB_DEVICE_FAKE_DETACHED";

    public InputManager inputManager;
    /**
     * Routes InputManager add and remove callbacks into addInputDevices and removeInputDevice once
     * registered by startDeviceMonitor.
     */
    public InputManager.InputDeviceListener inputListener = new InputDeviceMonitor();
    public  UsbManager usbManager;
    /**
     * Filled in init with attach, detach, permission-result and the custom detach action; used
     * when the receiver is registered.
     */
    public IntentFilter usbFilter;

    public static boolean reservedFlag = false;
    public static boolean spareFlag = false;
    public static boolean unusedFlag = false;
    public final int GAMEPAD_TYPE_UNKNOW = -1;
    public final int GAMEPAD_TYPE_XBOX = 1;
    public final int GAMEPAD_TYPE_PS = 2;
    public final int GAMEPAD_TYPE_INPUT_DEVICE = 3;
    public final int VENDOR_MICROSOFT_CORP_F = 0x45E;
    public final int PRODUCT_ID_X360_C = 0x28e;
    public final int VENDOR_MICROSOFT_CORP_I = 0x45E;
    public final int PRODUCT_ID_11FF = 0x11FF;
    public final int PRODUCT_ID_V1_C = 0x511;
    public final int PRODUCT_ID_V2_C = 0x2FD;
    public final int PRODUCT_ID_STEAM_CONT_WIRELESS_PS5_E = 0x2EA;
    public final int GAMEPAD_INDEX_NONE = -1;
    public final int GAMEPAD_INDEX_INVALID = -1;
    public final int SOURCE_GAMEPAD_KEYBOARD = 0x501;
    public final int MAX_SUPPORT_GAMEPAD_COUNT = 4;
    public final String ACTION_USB_PERMISSION = "usb.permission";

    /**
     * Four DeviceSlot entries added in init, indexed 0 to 3; calling getSlots().get(i) before init
     * would find an empty list.
     */
    public ArrayList<DeviceSlot> slots = new ArrayList<>();
    public Context context = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public BroadcastReceiver usbReceiver;

    /**
     * Makes init run its setup only on the first call; later calls log and return.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Bitmask of active monitors: 1 for the USB receiver, 2 for USB HID and 4 for input devices.
     * Read and written under monitorLock.
     */
    public volatile int currentUsbTypes=0;
    public boolean monitoring = false;
    /**
     * Serializes startDeviceMonitor and stopDeviceMonitor so the registration state and
     * currentUsbTypes change together.
     */
    public Object monitorLock = new Object();

    /**
     * Receives GamepadManager2 button and axis events and add, remove and reset notifications for
     * slotted controllers.
     */
    public final GamepadAdapter2 sdlAdapter = new GamepadAdapter2();
    /**
     * Double-checked lazy creation: the class lock is taken only while instance is still null.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets one button bit on a controller known to GamepadManager2; the call is dropped when the
     * controller is unknown or its device id has no slot in inputDeviceSlots.
     */
    public void sendInput(int deviceId, int inputCode,  boolean isPressed) {
        GameController target = GamepadManager2.getInstance().getController(deviceId);
        if (target == null) return;

        String key = String.valueOf(deviceId);
        if (inputDeviceSlots.containsKey(key)) {
            Integer slot = inputDeviceSlots.get(key);
            if (slot != null) {
                sdlAdapter.setButtonBit(target, isPressed, slot, inputCode);
            }
        }
    }

    /**
     * Frees the slots of input devices and tears them down in the same order for each: free the
     * slot, tell InputDispatcher and StreamSDK (with the slot number), drop the map entry, remove
     * the controller and notify sdlAdapter. Pass -1 to remove every slotted device; an id without
     * a slot does nothing.
     */
    public final synchronized void removeInputDevice(int deviceId) {

        if (deviceId == -1) {  // removeAll
            // Iterates over a copy of the keys because entries are removed inside the loop.
            for (String key : new ArrayList<>(inputDeviceSlots.keySet())) {
                getSlots().get(inputDeviceSlots.get(key)).setOccupied(false);
                InputDispatcher.getInstance().onDeviceRemoved(inputDeviceSlots.get(key));
                StreamSDK.getInstance().setOption(Option.OPTION_SET_GAMEPAD_DESTORY, String.valueOf(inputDeviceSlots.get(key)));
                inputDeviceSlots.remove(key);
                // The key is the device id as text, so parsing it back gives the id
                // GamepadManager2 and sdlAdapter know.
                GamepadManager2.getInstance().removeController(Integer.parseInt(key));
                sdlAdapter.notifyGamepadRemoved(Integer.parseInt(key));
            }

        }else {
            String deviceKey = String.valueOf(deviceId);
            LogUtils.LOGD2File("DeviceManager ", "removeInputDevice: " + deviceKey);

            if (inputDeviceSlots.containsKey(deviceKey)) {
                getSlots().get(inputDeviceSlots.get(deviceKey)).setOccupied(false);
                InputDispatcher.getInstance().onDeviceRemoved(inputDeviceSlots.get(deviceKey));
                StreamSDK.getInstance().setOption(Option.OPTION_SET_GAMEPAD_DESTORY, String.valueOf(inputDeviceSlots.get(deviceKey)));
                inputDeviceSlots.remove(deviceKey);
                GamepadManager2.getInstance().removeController(deviceId);
                sdlAdapter.notifyGamepadRemoved(deviceId);
            }


        }

    }
    /**
     * Connects GamepadManager2 to sdlAdapter before initializing it, so controller events are
     * forwarded from the start.
     */
    public final void initSdlAdapter(){
        LogUtils.LOGD2File("DeviceManager ", "will init SdlAdapter" );

        GamepadManager2.getInstance().setListener(new DispatchListener() {
            @Override
            public void onButtonChanged(GameController target, int index, int code, GamepadInput.ButtonCode button, boolean isDown) {
                sdlAdapter. handleButton(target, index, code, button, isDown);
            }

            @Override
            public void onAxisChanged(GameController target, int index, int code, GamepadInput.ElementCode elementCode, int value) {
                sdlAdapter. handleAxis(target, index, code, elementCode, value);
            }
        });
        // Uses the context field, so init has to set context before calling this method.
        GamepadManager2.getInstance().initialize(context);
    }


    /**
     * Resets in sdlAdapter every GamepadManager2 controller that currently holds a slot;
     * controllers without a slot are skipped.
     */
    public void syncInputDevices(){
        ArrayMap<Integer, GameController> target = GamepadManager2.getInstance().getControllers();
        for (Integer key : target.keySet()) {
            GameController controller = target.get(key);
            if (controller == null) continue;

            String keyi = String.valueOf(controller.deviceId);
            if (!inputDeviceSlots.containsKey(keyi)) continue;


            Integer slot = inputDeviceSlots.get(keyi);
            if (slot != null) {
                sdlAdapter.resetGamepad(controller, slot);
            }

        }

    }

    /**
     * Always returns true at once; when called off the main thread, the stop is only posted and
     * has not happened yet on return.
     */
    public  boolean stopMonitor(int usbtypes){
        LogUtils.LOGD2File("DeviceManager ", "DeviceManager stop1  " + monitoring);
        // Running stop and start on the main thread keeps receiver and listener registration in
        // one thread's order.
        if (Looper.myLooper() == Looper.getMainLooper()){
            LogUtils.LOGD2File("DeviceManager ", "in MainThread , startMonitor  ");
            stopDeviceMonitor(usbtypes);
        }else {
            LogUtils.LOGD2File("DeviceManager ", "not in MainThread , port startMonitor  ");
            //这里确保这些操作的一致性
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopDeviceMonitor(usbtypes);
                }
            });
        }
        return true;
    }

    public void setSdlListener(GamepadListener lis){
        sdlAdapter.setListener(lis);
    }
    /**
     * Same threading rule as stopMonitor: direct call on the main thread, otherwise posted, and
     * true is returned before a posted start runs.
     */
    public  boolean startMonitor(int usbtypes){
        //如果是mainthread ， 则可以直接load
        if (Looper.myLooper() == Looper.getMainLooper()){
            LogUtils.LOGD2File("DeviceManager ", "in MainThread , startMonitor  ");
            startDeviceMonitor(usbtypes);
        }else {
            LogUtils.LOGD2File("DeviceManager ", "not in MainThread , port startMonitor  ");
            //这里确保这些操作的一致性
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startDeviceMonitor(usbtypes);
                }
            });
        }
        return true;
    }

    /**
     * Only the first call does any work; later calls log and return without touching context or
     * handlers.
     */
    public void init(Context mContext) {
        if (!initialized.get()) {
            initialized.set(true);
        } else {
            // 已经加载过了
            LogUtils.LOGD2File("DeviceManager ", "~资源已经初始化过了");
            return;
        }

        // context must be set before initSdlAdapter and before the system services below are
        // fetched.
        context = mContext;
        initSdlAdapter();
        InputHandler keyboardHandler = new KeyboardHandler();
        keyboardHandler.setSource(InputDevice.SOURCE_KEYBOARD);
        keyboardHandler.setProductId(-1);
        keyboardHandler.setVendorId(-1);
        InputDispatcher.getInstance().addHandler(keyboardHandler);

        InputHandler mouseHandler = new MouseHandler();
        mouseHandler.setSource(InputDevice.SOURCE_MOUSE_RELATIVE);
        mouseHandler.setProductId(-1);
        mouseHandler.setVendorId(-1);
        InputDispatcher.getInstance().addHandler(mouseHandler);

        InputHandler mouseHandler2 = new MouseHandler();
        mouseHandler2.setSource(InputDevice.SOURCE_MOUSE);
        mouseHandler2.setProductId(-1);
        mouseHandler2.setVendorId(-1);
        InputDispatcher.getInstance().addHandler(mouseHandler2);


        // Unlike the keyboard and mouse handlers, this one is given fixed product and vendor ids
        // and a combined keyboard, gamepad and joystick source.
        InputHandler gamepadHandler = new GamepadHandler();
        gamepadHandler.setProductId(765);
        gamepadHandler.setVendorId(1118);
        gamepadHandler.setSource(InputDevice.SOURCE_KEYBOARD|InputDevice.SOURCE_GAMEPAD|InputDevice.SOURCE_JOYSTICK);

        InputDispatcher.getInstance().addHandler(gamepadHandler);

        // HidManager gets the UsbManager before any device is added, because addUsbDevice may call
        // its openInterfaces.
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HidManager.getInstance().init(usbManager);
        inputManager = (InputManager) context.getSystemService(mContext.INPUT_SERVICE);

        // Runs on the registering context's main thread and dispatches by action: attach adds,
        // detach removes one device, the custom action removes everything, and a permission result
        // re-adds the device if granted.
        usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.LOGD2File("DeviceManager ", "~~~~recv usb broadcast :" + intent.getAction());

                // getAction() is dereferenced directly, so every broadcast delivered here is
                // expected to carry an action; the filter only admits the four actions above.
                if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE); //ACTION_USB_DEVICE_ATTACHED 时，EXTRA_DEVICE 必定存在

                    LogUtils.LOGD2File("DeviceManager ", "------will start usb attach device vid : 0x" + Integer.toHexString(usbDevice.getVendorId()) + " pid :0x" + Integer.toHexString(usbDevice.getProductId()));
                    addUsbDevice(usbDevice);

                } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE); //ACTION_USB_DEVICE_DETACHED 时， EXTRA_DEVICE 必定存在
                    LogUtils.LOGD2File("DeviceManager ", "--------usb detached device vid : 0x" + Integer.toHexString(usbDevice.getVendorId()) + " pid :0x" + Integer.toHexString(usbDevice.getProductId()));
                    removeUsbDevice(usbDevice, false);

                } else if (intent.getAction().equals(fakeDetachAction)) {
                    LogUtils.LOGD2File("Fizz", "onReceive: " + fakeDetachAction);
                    removeAllDevices();
                }else if (intent.getAction().equals(ACTION_USB_PERMISSION)) {
                    // 处理USB权限请求结果
                    boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    LogUtils.LOGD2File("DeviceManager ", "action : " + ACTION_USB_PERMISSION + " granted: " + granted);

                    if (granted) {
                        // 权限已授予,调用 addUsbDevice
                        LogUtils.LOGD2File("DeviceManager ", "usb.permission true will be add device");

                        // A granted permission sends the same device back through addUsbDevice,
                        // which now takes its has-permission branch and may open HID interfaces.
                        UsbDevice  usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        addUsbDevice(usbDevice);

                    } else {
                        // 权限被拒绝
                        Log.e("DeviceManager ", "usb.permission false");

                        GamepadListener lis = VibrateBase.controller;
                    }
                }
            }
        };
        // Built once here; startDeviceMonitor registers usbReceiver with it when the USB bit is
        // first turned on.
        usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        usbFilter.addAction(ACTION_USB_PERMISSION);
        usbFilter.addAction(fakeDetachAction);

        // Creates slots 0 to 3, all free, in index order so list positions equal slot indices.
        for (int i = 0; i < MAX_SUPPORT_GAMEPAD_COUNT; ++i) {
            getSlots().add(i, new DeviceSlot(i, false));
        }

        // 7 = usb 设备 | usb hid | input 设备
        startMonitor(7);
    }

    /**
     * Turns on the monitors asked for in usbtypes that are not yet active. Example: with
     * currentUsbTypes 0 and usbtypes 7, the USB bit registers the receiver and adds attached
     * devices (currentUsbTypes becomes 1), then the input branch registers the listener and scans
     * devices (currentUsbTypes becomes 7).
     */
    public final boolean startDeviceMonitor(int usbtypes){

        synchronized (monitorLock) {

            // An exactly equal mask is treated as already started; a different mask goes on to the
            // bit checks below.
            if (currentUsbTypes == usbtypes) {
                LogUtils.LOGD2File("DeviceManager ", "started usbtypes " + usbtypes);
                return true;
            }

            // 1 = usb 设备
            if((usbtypes & 1) > (currentUsbTypes & 1)) {
                // The test (usbtypes & 1) > (currentUsbTypes & 1) is true only when bit 1 is
                // requested and not yet active. If anything in this block throws, bit 1 stays
                // clear so a later call tries again.
                try {
                    // From Android 13 the export flag can be passed; not exported keeps the
                    // receiver from other apps' broadcasts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.registerReceiver(usbReceiver, usbFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        context.registerReceiver(usbReceiver, usbFilter);
                    }

                    LogUtils.LOGD2File("DeviceManager ", "*******mUsbManager, getDeviceList start");
                    // This first pass over the device list only logs what is attached; devices are
                    // added in the second pass below.
                    HashMap<String, UsbDevice> devlist = usbManager.getDeviceList();
                    if (devlist == null || devlist.isEmpty()) {
                        LogUtils.LOGD2File("DeviceManager ", "No USB devices found");
                    } else {
                        Iterator<Map.Entry<String, UsbDevice>> iterator = devlist.entrySet().iterator();
                        int usbcount = 0;
                        while (iterator.hasNext()) {
                            Map.Entry<String, UsbDevice> entry = iterator.next();
                            usbcount++;
                            UsbDevice usbDevice = entry.getValue();
                            // Log basic device information
                            LogUtils.LOGD2File("DeviceManager ", "\n-------entry.getKey " + entry.getKey() + " start--------usbcount = " + usbcount);
                            LogUtils.LOGD2File("DeviceManager ", "Device: " + "\nName: " + usbDevice.getDeviceName() + "\nVID: 0x" + Integer.toHexString(usbDevice.getVendorId()) + "\nPID: 0x" + Integer.toHexString(usbDevice.getProductId()) + "\nClass: " + usbDevice.getDeviceClass());
                            LogUtils.LOGD2File("DeviceManager ", usbDevice.toString()); // This prints the full device string.
                        }
                    }
                    LogUtils.LOGD2File("DeviceManager ", "*******mUsbManager, getDeviceList end");

                    // Devices attached before the receiver was registered produce no attach
                    // broadcast, so each is passed to addUsbDevice here.
                    Collection<UsbDevice> devices = usbManager.getDeviceList().values();
                    for (UsbDevice device : devices) {

                        addUsbDevice(device);

                    }
                    currentUsbTypes = (currentUsbTypes | 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.LOGE2File("DeviceManager ", "startDeviceMonitor err1 " + e);
                }
            }

            // 4 = input 设备, 2 = usb hid
            if((usbtypes & 4) > (currentUsbTypes & 4) || (usbtypes & 2) > (currentUsbTypes & 2)){
                // Entered when either bit 4 or bit 2 is requested and inactive, and it activates
                // both bits together.
                try {
                    // A null handler makes the listener run on the calling thread's looper, the
                    // main thread when reached through startMonitor.
                    inputManager.registerInputDeviceListener(inputListener, null);
                    addInputDevices(-1);
                    // Bits 4 and 2 are set only after registration and the initial scan succeed.
                    currentUsbTypes = (currentUsbTypes | 4);
                    currentUsbTypes = (currentUsbTypes | 2);

                }catch (Exception e){
                    e.printStackTrace();
                    LogUtils.LOGE2File("DeviceManager ", "startDeviceMonitor err2 " +   e);
                }
            }
        }
        return  true;
    }


    /**
     * Undoes startDeviceMonitor: unregisters the receiver and drops USB devices in the first
     * branch, unregisters the input listener and frees input slots in the second. Returns true in
     * every case.
     */
    public final boolean stopDeviceMonitor(int usbtypes){
        LogUtils.LOGD2File("DeviceManager ", "stopDeviceMonitor usbTypes  " +  usbtypes + " currentusbTypes " + currentUsbTypes);
        synchronized (monitorLock) {
            // With no monitor active there is nothing to unregister.
            if (currentUsbTypes == 0) {
                LogUtils.LOGD2File("DeviceManager ", "currentUsbMonitors 0 , no need stop  ");
                return true;
            }

            // The branch is chosen by comparing bit 1 of the active mask with bit 1 of the
            // request.
            if ((currentUsbTypes & 1) == (usbtypes & 1)) {
                try {
                    // unregisterReceiver throws if the receiver is not registered; the catch
                    // leaves currentUsbTypes unchanged in that case.
                    context.unregisterReceiver(usbReceiver);
                    removeUsbDevice(null, true);

                    // XOR flips bit 1; after a successful unregister it goes from set to clear.
                    currentUsbTypes ^= 1;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Runs when bit 4 or bit 2 of the active mask matches the request, and clears both
            // bits on success.
            if((currentUsbTypes & 4) == (usbtypes & 4) || (currentUsbTypes & 2) == (usbtypes & 2)){
                try {
                    inputManager.unregisterInputDeviceListener(inputListener);
                    // Passing -1 frees every input device slot, mirroring the full scan done when
                    // the listener was registered.
                    removeInputDevice(-1);
                    currentUsbTypes &= ~4;
                    currentUsbTypes &= ~2;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        LogUtils.LOGD2File("DeviceManager ", "stopDeviceMonitor end currentusbTypes : " + currentUsbTypes);
        return  true;
    }


    /**
     * Input devices first, then all USB gamepads and HidManager devices.
     */
    public final void removeAllDevices(){

        removeInputDevice(-1);
        removeUsbDevice(null,true);
    }


    // 1 is PS device, 0 is xbox
    public final int getControllerType(InputDevice device){

        // Returns 1 only for the two ControllerType values tested below; any other mapping,
        // including an unknown one, gives 0. The value becomes the low byte of the create option
        // in addInputDevice.
        ControllerType type = GamepadManager2.getInstance().lookupMapping(device);
        LogUtils.LOGD2File("DeviceManager ", "device " + device.getName() + " , sdl gameControllerType = " + type);
        if (type != ControllerType.PS4 && type != ControllerType.PS5) {
            return  0;
        }
        return  1;

    }
    /**
     * @param device       输入设备对象
     * @brief 匹配输入设备
     * @return int         手柄返回 GAMEPAD_TYPE_INPUT_DEVICE，否则 GAMEPAD_TYPE_UNKNOW
     */
    public final int matchInputDevice(InputDevice device) {
        // A null device is reported as unknown rather than throwing.
        if (null == device) {
            return GAMEPAD_TYPE_UNKNOW;
        }


        // First test: the sources equal exactly keyboard, gamepad and joystick. Second test: after
        // masking, those are the only remaining source bits, so source bits outside the mask do
        // not stop a match.
        if (device.getSources() == (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)
                || (device.getSources() & 0x1000511) == (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK)) {
            return GAMEPAD_TYPE_INPUT_DEVICE;
        }

        return  -1;
    }

    /**
     * Synchronized on the instance, the same lock held by the synchronized add and remove methods.
     */
    public final synchronized ArrayList<DeviceSlot> getSlots() {
        return slots;
    }

    /**
     * Without permission, asks for it only when shouldTakeOver says yes and returns true; the
     * answer arrives as the permission broadcast. With permission, opens HID interfaces for
     * take-over devices and returns false.
     */
    public final synchronized boolean addUsbDevice(UsbDevice device) {
        //判断是否有权限
       if (!usbManager.hasPermission(device)){
            // Exceptions from the permission request are logged and swallowed, so the method still
            // returns true.
            try{
            //有手柄接管的判定.
           if(shouldTakeOver("NoPermissionStep", device)) {
               LogUtils.LOGD2File("DeviceManager ", device.getDeviceName() + " not have usb Permission, will be request");

               // setPackage makes the permission result an explicit broadcast to this app, which
               // the not-exported receiver can take.
               Intent usbPermIntent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
               // FLAG_UPDATE_CURRENT reuses the pending intent with request code 0 and refreshes
               // its extras on each request.
               int flags = PendingIntent.FLAG_UPDATE_CURRENT;
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                   // From Android 12 a mutability flag is required; mutable lets the system add
                   // the device and granted extras the receiver reads.
                   flags |= PendingIntent.FLAG_MUTABLE;
               }
               PendingIntent mPermissionIntent = PendingIntent.getBroadcast(
                       context,
                       0,
                       usbPermIntent,
                       flags
               );
               // Asynchronous: the user's answer comes back as an ACTION_USB_PERMISSION broadcast,
               // not as a return value.
               usbManager.requestPermission(device, mPermissionIntent);
           }else{
               LogUtils.LOGD2File("DeviceManager ",device.getDeviceName() + " 不走接管逻辑，不申请权限 ");
           }
            }catch (Exception e){
                LogUtils.LOGE2File("DeviceManager ", "addUsbDevice error " + e);
            }
            return true;
        }else {
            LogUtils.LOGI2File("DeviceManager ","HasPermissionStep, device name " + device.getDeviceName() + " 已经有了usb权限");
            LogUtils.LOGD2File("DeviceManager ", "HasPermissionStep, device.getDeviceName = " + device.getDeviceName());

            if (shouldTakeOver("HasPermissionStep", device)){
                LogUtils.LOGD2File("DeviceManager ", "HasPermissionStep needTakeOver,will be check hid device");
                // Reached only for devices shouldTakeOver accepted, which in practice means one
                // with a boot-keyboard HID interface.
                HidManager.getInstance().openInterfaces(device);
            } else {
                LogUtils.LOGD2File("DeviceManager ", "HasPermissionStep " + device.getDeviceName() + " 不走接管逻辑，不做usbdevice_attached ");
            }

            return false;
        }
    }

    /**
     * Decides whether HidManager should take over a USB device. A device that DeviceTypeGuesser
     * classifies as any known controller type is never taken over; otherwise the result is true
     * only if some HID interface uses the boot subclass with protocol 1.
     */
    public final boolean shouldTakeOver(String logehead, UsbDevice device){

        // The guess uses vendor id, product id and device name; logehead only labels the log
        // lines.
        ControllerType type = DeviceTypeGuesser.guessType(device.getVendorId(), device.getProductId(), device.getDeviceName());

        if (type != ControllerType.UNKNOWN) {
            LogUtils.LOGI2File("DeviceManager ", logehead + "---被判断为手柄, 不进入接管流程, usbDeviceName "
                    + device.getDeviceName()
                    + " usb deviceClass = " + device.getDeviceClass()
                    + " device.getInterfaceCount() = " + device.getInterfaceCount()
                    + "\n vendorId 0x" + Integer.toHexString(device.getVendorId())
                    + " productId 0x" + Integer.toHexString(device.getProductId()));

            return false;

        } else {
            int dc = device.getDeviceClass();

            LogUtils.LOGI2File("DeviceManager ", logehead + "---usbDeviceName " + device.getDeviceName()
                    + " usb deviceClass = " + dc + " device.getInterfaceCount() = " + device.getInterfaceCount()
                    + "\n vendorId 0x" + Integer.toHexString(device.getVendorId())
                    + " productId 0x" + Integer.toHexString(device.getProductId()));

            // 这个设备可能是 usb gamepad/键盘/鼠标.

            boolean needTakeOver = false;   // 只有键盘需要接管
            // Every interface is checked with no early exit, so one keyboard interface among
            // several is enough to return true.
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface devI = device.getInterface(i);
                if (devI.getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                    int subClass = devI.getInterfaceSubclass();
                    int protoclClass = devI.getInterfaceProtocol();

                    LogUtils.LOGI2File("DeviceManager ", logehead + " device index " + i + " subclass = " + subClass + " protocol = " + protoclClass);
                    // Protocol 1 sets needTakeOver; protocol 2 is only logged and on its own
                    // leaves the result false.
                    if (subClass == UsbConstants.USB_INTERFACE_SUBCLASS_BOOT &&
                            protoclClass == 1 /* HID boot keyboard */) {
                        needTakeOver = true; // 属于键盘，需要接管
                        LogUtils.LOGI2File("DeviceManager ", logehead + " device ，maybe keyboard");
                    } else if(subClass == UsbConstants.USB_INTERFACE_SUBCLASS_BOOT &&
                            protoclClass == 2 /* HID boot mouse */) {

                        LogUtils.LOGI2File("DeviceManager ", logehead + " device ，maybe mouse");
                    }

                }
            }

            return needTakeOver;
        }
    }

    /**
     * With removeAll true, device is ignored and may be null: every usbGamepads entry is freed,
     * destroyed and stopped, then HidManager stops all. With removeAll false, device must be
     * non-null: a known gamepad is removed likewise, otherwise HidManager handles the detach.
     */
    public final synchronized boolean removeUsbDevice(UsbDevice device, boolean removeAll) {
        if (removeAll) {
            // Iterates over a copy of the keys because entries are removed inside the loop.
            for (String key : new ArrayList<>(usbGamepads.keySet())) {
                getSlots().get(usbGamepads.get(key).getRate()).setOccupied(false);

                StreamSDK.getInstance().setOption(Option.OPTION_SET_GAMEPAD_DESTORY, String.valueOf(usbGamepads.get(key).getRate()));
                usbGamepads.get(key).stop();
                usbGamepads.remove(key);
            }

            // Runs after the gamepad loop, even when usbGamepads was empty.
            HidManager.getInstance().stopAll();
        }else {
            if (usbGamepads.containsKey(device.getDeviceName())){

                getSlots().get(usbGamepads.get(device.getDeviceName()).getRate()).setOccupied(false);
                StreamSDK.getInstance().setOption(Option.OPTION_SET_GAMEPAD_DESTORY, String.valueOf(usbGamepads.get(device.getDeviceName()).getRate()));
                usbGamepads.get(device.getDeviceName()).stop();
                usbGamepads.remove(device.getDeviceName());
            }else {
                // A device not tracked as a USB gamepad may be one HidManager opened through
                // addUsbDevice.
                HidManager.getInstance().onDeviceDetached(device);
            }
        }
        return true;
    }

    /**
     * -1 scans every input device the system knows; any other value adds just that device.
     */
    public final void addInputDevices(int deviceId) {
        LogUtils.LOGD2File("DeviceManager ", "if addInputDevice: " + deviceId);

        if (deviceId != -1) {
            addInputDevice(InputDevice.getDevice(deviceId));
        }else {
            int[] allDevIds = InputDevice.getDeviceIds();

            for(int i=0; i < allDevIds.length;i++){
                int devID = allDevIds[i];

                InputDevice device = InputDevice.getDevice(devID);

                LogUtils.LOGD2File("DeviceManager ", "-----------------------start----------------------------");
                LogUtils.LOGD2File("DeviceManager ", "if addInputDevice: " +  InputDevice.getDevice(devID));

                // A device id can vanish between getDeviceIds and getDevice, so null lookups are
                // skipped.
                if (device != null){
                    addInputDevice(device);
                }
            }
        }
    }

    /**
     * Claims a slot for a matching input device that has none yet. Order matters: reserve the
     * slot, register with GamepadManager2, record the mapping, then tell InputDispatcher,
     * StreamSDK and sdlAdapter. With no free slot or a failed registration, nothing is recorded.
     */
    public final synchronized void addInputDevice(InputDevice device) {
        // Only GAMEPAD_TYPE_INPUT_DEVICE passes here; keyboards and mice do not get slots.
        if (matchInputDevice(device) != GAMEPAD_TYPE_UNKNOW) {

            final String mapKey = String.valueOf(device.getId());

            // A device id already in the map keeps its slot, so repeated add events do not take a
            // second one.
            if (!inputDeviceSlots.containsKey(mapKey)) {
                // Returns the lowest free index and marks it occupied, or -1 when all four are
                // taken.
                int idleIndex = findIdleSlot();
                if (idleIndex >= 0) {
                    // The slot was already marked occupied by findIdleSlot; a failed add frees it.
                    if (GamepadManager2.getInstance().addGamePad(device.getId(), idleIndex)) {
                        inputDeviceSlots.put(mapKey, idleIndex);

                        // Dispatcher is given the slot index together with the device.
                        InputDispatcher.getInstance().onDeviceAdded(idleIndex,device);

                        // Example: slot 2 with controllerType 1 gives (2 << 8) | 1 = 513, the
                        // value sent to StreamSDK below.
                        int controllerType = getControllerType(device);
                        // 高位为槽位，低 8 位为手柄类型
                        int toHostGameControllerType = idleIndex << 8 | controllerType;

                        LogUtils.LOGD2File("DeviceManager ", "addInputDevice, begin add input gamepad to host, name = " + device.getName() + " soruce = " + device.getSources() + " deviceId:" + device.getId()
                                + "\n toHostGameControllerType:" + (controllerType == 0 ? "xbox" : "ps")
                                + " vendor = 0x" + Integer.toHexString(device.getVendorId()) + " productId = 0x" + Integer.toHexString(device.getProductId()));
                        // The value sent is the decimal string of the combined slot and type, for
                        // example "513".
                        StreamSDK.getInstance().setOption(Option.OPTION_SET_GAMEPAD_CREATE, String.valueOf(toHostGameControllerType));
                        // sdlAdapter is told the input device id, not the slot.
                        sdlAdapter.notifyGamepadAdded(device.getId());


                    } else {
                        LogUtils.LOGE2File("DeviceManager ", "SdlGpdManager.getInstance().addGamePad failed,please checkout");
                        getSlots().get(idleIndex).setOccupied(false);
                    }
                } else {
                    LogUtils.LOGD2File("DeviceManager ", "addInputDevice, but idleIndex = " + idleIndex);
                }
            } else {
                LogUtils.LOGD2File("DeviceManager ", "addInputDevice, but mInputDeviceList contains device " + mapKey);
            }
        } else {
            LogUtils.LOGD2File("DeviceManager ", "addInputDevice, but matchInputDevice GAMEPAD_TYPE_UNKNOW" + ", device.name = " + device.getName() + " source = " + Integer.toHexString(device.getSources()));
        }
        LogUtils.LOGD2File("DeviceManager ", "--------------------------------end----------------------------");
    }

    /**
     * Has a side effect: the returned slot is already marked occupied, so a caller that does not
     * keep it must free it. Scans 0 to 3 and returns the first free index, so freed low slots are
     * reused first.
     */
    public final int findIdleSlot() {
        for (int i = 0; i < MAX_SUPPORT_GAMEPAD_COUNT; i++) {
            if (!getSlots().get(i).getOccupied()) {
                getSlots().get(i).setOccupied(true);
                return i;
            }
        }
        return -1;
    }

    /**
     * Enable or disable controller vibration inside the SDK.
     */
    public boolean vibrationEnabled = true;
    /**
     * Checked only by vibrateDevice; sendRumble does not read it.
     */
    public void setVibrationEnabled(boolean enable) {
        vibrationEnabled = enable;
    }
    /**
     * Plays a one-shot vibration on the device's own vibrator. Both amplitudes zero cancels any
     * vibration. From Android O, a waveform with timings {0, duration} and amplitudes {amplitude1,
     * amplitude2} is played once (repeat -1); the first segment has 0 ms, so amplitude2 is the
     * level held for duration. Earlier versions ignore both amplitudes.
     */
    public static void vibrate(
            Context context,
            InputDevice device,
            int amplitude1,
            int amplitude2,
            long duration
    ) {
        // Devices without a vibrator, or with one that reports none, are skipped with a log line.
        Vibrator vibrator = device.getVibrator();
        if (vibrator == null || !vibrator.hasVibrator()) {
            LogUtils.LOGD("DeviceManager ", "vibrator unavailable");
            return;
        }

        if(amplitude1 == 0 && amplitude2 == 0) {
            vibrator.cancel();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Waveform amplitudes must be 0 to 255, which vibrateDevice ensures by masking the
            // bytes.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, duration}, new int[]{amplitude1, amplitude2}, -1));
            LogUtils.LOGD("DeviceManager ", "vibrate with waveform ,lowAmplitude " + amplitude1 + " highAmplitude " + amplitude2 );
        }else {
            LogUtils.LOGD("DeviceManager ", "fallback to legacy vibrate,lowAmplitude " + amplitude1 + " highAmplitude " + amplitude2 );
            // Vibrates for duration milliseconds at the default strength.
            vibrator.vibrate(duration);
        }
    }

    /**
     * Looks up the input device by id and vibrates it for 500 ms. Returns early when vibration is
     * disabled or the id no longer resolves to a device.
     */
    public static void vibrateDevice(Context context, int deviceId, byte Low_F, byte High_A) {
        if(false == getInstance().vibrationEnabled) return;

        InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);

        // Masking treats the signed bytes as unsigned: a byte of -1 becomes 255 and -128 becomes
        // 128, staying inside the 0 to 255 amplitude range.
        int byte1 = Low_F & 0xff;
        int byte2 = High_A & 0xff;

        InputDevice device = im.getInputDevice(deviceId);
        if (device == null) return;
        LogUtils.LOGD("DeviceManager ", "will trigger inputDevice vibration " + device.getName());
        vibrate(context, device, byte1, byte2, 500);
    }
    /**
     * Forwards rumble to the first USB gamepad whose getRate() equals deviceId and returns true;
     * returns false when none matches. Input devices are not reached here.
     */
    public boolean sendRumble(int deviceId, byte Low_F, byte High_A) {
        for (String key : usbGamepads.keySet()) {
            if (usbGamepads.get(key).getRate() == deviceId){
                usbGamepads.get(key).vibrate(Low_F, High_A);
                return true;
            }
        }
        return false;
    }

    /**
     * One gamepad position. index is fixed at creation; occupied is set by findIdleSlot and
     * cleared by the removal paths and by a failed add.
     */
    public class DeviceSlot {
        public int index;
        public boolean occupied;

        public DeviceSlot(int numIndex, boolean bIsOccupied) {
            index = numIndex;
            occupied = bIsOccupied;
        }

        public boolean getOccupied() {
            return occupied;
        }

        public void setOccupied(boolean bIsOccupied) {
            occupied = bIsOccupied;
        }
    }

    /**
     * Registered with InputManager by startDeviceMonitor. Adds go through addInputDevices and
     * removals through removeInputDevice, so non-gamepads and devices without a slot are ignored
     * there.
     */
    public class InputDeviceMonitor implements InputManager.InputDeviceListener {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            LogUtils.LOGD2File("DeviceManager ", "~~~~ once onInputDeviceAdded : " + deviceId);

            // The device may already be gone by the time the callback runs, in which case nothing
            // is added.
            InputDevice inputDevice = InputDevice.getDevice(deviceId);
            if (inputDevice != null) {
                String deviceName = inputDevice.getName();
                int vid = inputDevice.getVendorId();
                int pid = inputDevice.getProductId();

                LogUtils.LOGD2File("DeviceManager ", "~once input device info = " + inputDevice);
                LogUtils.LOGD2File("DeviceManager ", "~once name " + deviceName + " vendor: 0x" + Integer.toHexString(vid) + " product:0x" + Integer.toHexString(pid));
                addInputDevices(deviceId);
            }
        }
        @Override
        public void onInputDeviceChanged(int deviceId){
            // A change event is only logged; the device keeps its slot and mapping.
            LogUtils.LOGD2File("DeviceManager ", "onInputDeviceChanged: " + deviceId);
        }
        @Override
        public void onInputDeviceRemoved(int deviceId) {
            LogUtils.LOGD2File("DeviceManager ", "onInputDeviceRemoved : " + deviceId);
            // removeInputDevice does nothing for ids that never got a slot, such as keyboards and
            // mice.
            removeInputDevice(deviceId);
        }
    }

}
