/*
 * Routes input between a remote event service and the local input stack in both directions. Calls
 * that arrive on the IEventServer stub go out in one of three ways: raw key and motion events go
 * to InputDispatcher; keyboard, mouse and gamepad state goes to three adapter objects that the
 * constructor registers with StreamSDK; USB monitoring, rumble and device resync go to
 * DeviceManager. In the other direction, gamepadEventListener is registered with HotKeyManager and
 * DeviceManager. It forwards gamepad add and remove, custom hotkeys and per-control gamepad events
 * to whatever IEventCallback the client last passed to setEventCallBack. The callback field is the
 * only state the two sides share, and every listener method returns a fixed default while it is
 * null.
 */
package app.input2;

import android.os.RemoteException;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import gamepad.DeviceManager;
import gamepad.GamepadController;
import gamepad.InputEventEmitter;
import gamepad.KeyboardAdapter2;

import app.hotkey.HotKeyManager;

import com.dorvavik.cloudgame.StreamSDK;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoKeyCode;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoThumb;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoTrigger;
import com.dorvavik.sdk.EventManager.IKeyboardEvent;
import com.dorvavik.sdk.EventManager.IMouseEvent;
import com.dorvavik.sdk.EventManager.ITouchEvent;
import com.dorvavik.sdk.IEventCallback;
import com.dorvavik.sdk.IEventServer;
import com.dorvavik.utils.LogUtils;

import input.GamepadListener;
import input.InputDispatcher;

import java.util.List;

public class InputEventBridge {
    /**
     * Tag passed to every LogUtils call in this class.
     */
    public static final String TAG = "b";
    /**
     * Sampling counter for logMotionEvent; it is only advanced and reset there and runs from 0 up
     * to 99999.
     */
    public long motionEventCount = 0;

    public static InputEventBridge instance;
    /**
     * Lazily creates the shared instance on first use, so the first call also performs the SDK and
     * manager registrations done by the constructor; the second null check inside the lock stops
     * two racing threads from both constructing it.
     */
    public static InputEventBridge getInstance() {
        if (instance == null) {
            synchronized (InputEventBridge.class) {
                if (instance == null) {
                    instance = new InputEventBridge();
                }
            }
        }
        return instance;
    }
    /**
     * Java runs instance field initializers before this body, regardless of where they appear in
     * the class, so the adapters and gamepadEventListener are already non-null when handed to
     * StreamSDK and the managers here. Because the constructor is public, building another
     * instance registers that instance's own adapters and listener in place of the earlier ones.
     */
    public InputEventBridge()
    {
        StreamSDK.getInstance().setGamepadAdpter(gamepadAdapter);
        StreamSDK.getInstance().setKeyboardAdapter(keyboardAdapter);
        StreamSDK.getInstance().setMouseAdapter(mouseAdapter);

        HotKeyManager.getInstance().setListener(gamepadEventListener);

        DeviceManager.getInstance().setSdlListener(gamepadEventListener);
    }
    /**
     * Exposes the stub through which outside callers push input into this bridge.
     */
    public IEventServer getServer() {
        return server;
    }

    /**
     * Null until a client calls setEventCallBack; each gamepadEventListener method checks it
     * before forwarding.
     */
    public IEventCallback callback;
    /**
     * Each override either hands its event to an existing component or sets state on one of the
     * adapter fields. The boolean results are fixed constants except where a delegate's own result
     * is returned.
     */
    public IEventServer server = new IEventServer.Stub() {
        @Override
        public boolean keyEvent(KeyEvent event) throws RemoteException {
            LogUtils.LOGDHighFreq(TAG,"sdk service recv KeyEvent ");
            // The dispatcher's result is returned as is, so the caller learns whether the key
            // event was consumed.
            return InputDispatcher.getInstance().dispatchKeyEvent(event);
        }
        @Override
        public boolean keyboardEvent(IKeyboardEvent keyboardEvent) throws RemoteException {
            LogUtils.LOGDHighFreq(TAG,"sdk service recv keyboardEvent code " + keyboardEvent.getKey());
            // Key code and key status are passed straight to the keyboard adapter; the method
            // reports false even after sending.
            keyboardAdapter.sendKey(keyboardEvent.getKey(), keyboardEvent.getKeystatus());
            return false;
        }

        @Override
        public boolean keyboardMetaStateEvent(int meta) throws RemoteException {
            // Meta state goes directly to the native SDK layer and is always reported as handled.
            StreamSDK.getInstance().nativeOnKeyboardMetaStateEvent(meta);
            return true;
        }

        @Override
        public boolean motionEvent(MotionEvent event) throws RemoteException {
            // Sampled logging runs before dispatch, so every motion event counts toward the
            // 1-in-500 sample whether or not it is consumed.
            logMotionEvent(event);
            return InputDispatcher.getInstance().dispatchMotionEvent(event);
        }

        @Override
        public boolean motionEventEx(MotionEvent event) throws RemoteException {
            LogUtils.LOGDHighFreq(TAG,"sdk service recv motioneventEx ");
            // The extended variant uses the dispatcher's generic-motion path rather than
            // dispatchMotionEvent.
            return InputDispatcher.getInstance().dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean setEventCallBack (IEventCallback cb) throws RemoteException {
            // Replaces any earlier callback; passing null stops all forwarding, because the
            // listener checks for null before every call.
            callback = cb;
            return true;
        }

        @Override
        public boolean mouseEvent (IMouseEvent mouseEvent) throws RemoteException {
            // key holds a press bit and a release bit for each button
            if (mouseEvent.getKey() != 0) {

                // Within each pair the press bit wins when both are set, since the release test is
                // only reached in the else branch. For example, key 0x05 sends a left press and a
                // right press, 0x0A sends both releases, and 0x03 sends only the left press.
                if ((mouseEvent.getKey() & 1) != 0) {
                    LogUtils.LOGD2File(TAG,"~~sendMouseLeftKey true");
                    mouseAdapter.emitKind12(true);
                } else if ((mouseEvent.getKey() & 2) != 0) {
                    LogUtils.LOGD2File(TAG,"~~sendMouseLeftKey false");
                    mouseAdapter.emitKind12(false);
                }

                // Bits 0x4 and 0x8 drive emitKind34 the same way, independently of the first pair.
                if ((mouseEvent.getKey() & 4) != 0) {
                    LogUtils.LOGDHighFreq(TAG,"~~sendMouseRightKey true");
                    mouseAdapter.emitKind34(true);
                } else if ((mouseEvent.getKey() & 8) != 0) {
                    LogUtils.LOGDHighFreq(TAG,"~~sendMouseRightKey false");
                    mouseAdapter.emitKind34(false);
                }

                // Bits 0x10 and 0x20 drive emitKind56; higher bits are ignored.
                if ((mouseEvent.getKey() & 0x10) != 0) {
                    mouseAdapter.emitKind56(true);
                } else if ((mouseEvent.getKey() & 0x20) != 0) {
                    mouseAdapter.emitKind56(false);
                }
            }


            // Relative motion and wheel are sent only when at least one of x, y or z is nonzero,
            // so a pure button event emits no movement.
            if (mouseEvent.getX() !=0 || mouseEvent.getY()!= 0  || mouseEvent.getZ() != 0 ) {
                LogUtils.LOGDHighFreq(TAG,"~~sendMouseXYZ: x " + mouseEvent.getX() + " y" + mouseEvent.getY());
                mouseAdapter.emitExtended(mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getZ(), mouseEvent.getWheelType());
            }

            // Absolute coordinates are tested separately, so one event can carry both relative and
            // absolute data. A position of exactly (0, 0) is not forwarded, because zero on both
            // axes is read as no absolute data.
            if (mouseEvent.getAbsoluteX() != 0 || mouseEvent.getAbsoluteY() != 0) {

                LogUtils.LOGDHighFreq(TAG,"~~sendMouseAbsoluteXY: x " + mouseEvent.getAbsoluteX() + " y" + mouseEvent.getAbsoluteY());
                mouseAdapter.emitFloatPair(mouseEvent.getAbsoluteX(), mouseEvent.getAbsoluteY());
            }

            // Returns false whatever was emitted above.
            return false;
        }

        @Override
        public boolean touchEvent(List<ITouchEvent> list) throws RemoteException {
            // The whole touch list is passed to the SDK in one call and reported as handled.
            StreamSDK.getInstance().sendTouchEvent(list);
            return true;
        }

        @Override
        public boolean touchMotionEvent(MotionEvent event, int player) throws RemoteException {

            // The player index travels with the MotionEvent to the SDK unchanged.
            StreamSDK.getInstance().sendMotionEvent(event, player);
            return true;
        }

        @Override
        public boolean startUsbMonitor(int playerIndex) throws RemoteException {
            // Monitoring starts for the given player, but the method still returns false.
            DeviceManager.getInstance().startMonitor(playerIndex);
            return false;
        }
        @Override
        public boolean stopUsbMonitor(int playerIndex) throws RemoteException {
            DeviceManager.getInstance().stopMonitor(playerIndex);
            return false;
        }
        @Override
        public void resetAllGamepadState() throws RemoteException {
            // Resetting gamepad state is done by resyncing DeviceManager's view of the connected
            // input devices.
            DeviceManager.getInstance().syncInputDevices();
        }

        @Override
        public void sendGamepadKeyCode(int playerIndex, int key, boolean isDown) throws RemoteException {
            // Unlike the sendA-style methods below, this one addresses a specific player through
            // DeviceManager.
            DeviceManager.getInstance().sendInput(playerIndex, key, isDown);
        }


        @Override
        public void sendA(boolean isDown) throws RemoteException {
            // This and the other single-button senders take no player index; they all update the
            // one gamepadAdapter field.
            gamepadAdapter.setA(isDown);
        }
        @Override
        public void sendB(boolean isDown) throws RemoteException {
            gamepadAdapter.setB(isDown);

        }

        @Override
        public void sendX(boolean isDown) throws RemoteException {
            gamepadAdapter.setX(isDown);

        }

        @Override
        public void sendY(boolean isDown) throws RemoteException {
            gamepadAdapter.setY(isDown);

        }

        @Override
        public void sendBack(boolean isDown) throws RemoteException {
            gamepadAdapter.setBack(isDown);

        }

        @Override
        public void sendStart(boolean isDown) throws RemoteException {

            gamepadAdapter.setStart(isDown);
        }

        @Override
        public void sendTrigger(byte left, byte right) throws RemoteException {
            // Both trigger values are passed to the adapter together in one call.
            gamepadAdapter.setTriggers(left, right);
        }

        @Override
        public void sendLeftShoulder(boolean isDown) throws RemoteException {
            gamepadAdapter.setLeftShoulder(isDown);
        }

        @Override
        public void sendRightShoulder(boolean isDown) throws RemoteException {
                        gamepadAdapter.setRightShoulder(isDown);
        }

        @Override
        public void sendDpadUP(boolean isDown) throws RemoteException {
                    gamepadAdapter.setDpadUp(isDown);
        }

        @Override
        public void sendDpadLeft(boolean isDown) throws RemoteException {
                    gamepadAdapter.setDpadLeft(isDown);
        }

        @Override
        public void sendDpadDown(boolean isDown) throws RemoteException {
                        gamepadAdapter.setDpadDown(isDown);
        }

        @Override
        public void sendDpadRight(boolean isDown) throws RemoteException {
                        gamepadAdapter.setDpadRight(isDown);
        }

        @Override
        public void sendLeftThumbXAndY(int x, int y) throws RemoteException {
                            // The int axes are narrowed to short, so values outside -32768..32767
                            // wrap around; for example 40000 becomes -25536.
                            gamepadAdapter.setLeftThumbPosition((short) x,(short)y);
        }

        @Override
        public void sendRightThumbXAndY(int x, int y) throws RemoteException {
                            // Same narrowing as the left stick.
                            gamepadAdapter.setRightThumbPosition((short) x,(short)y);
        }

        @Override
        public void sendGuide(boolean isDown) throws RemoteException {
                            gamepadAdapter.setGuide(isDown);
        }

        @Override
        public void sendLeftThumb(boolean isDown) throws RemoteException {
                            gamepadAdapter.setLeftThumb(isDown);
        }

        @Override
        public void sendRightThumb(boolean isDown) throws RemoteException {
            gamepadAdapter.setRightThumb(isDown);
        }

        @Override
        public boolean registerCustomKey(int keyCode, int modifier) throws RemoteException {
            // Returns the hotkey manager's own result, so a failed registration is reported back
            // to the caller.
            return HotKeyManager.getInstance().registerCustomKey(keyCode, modifier);
        }

        @Override
        public boolean unregisterCustomKey(int keyCode, int modifier) throws RemoteException {
            return HotKeyManager.getInstance().unregisterCustomKey(keyCode, modifier);
        }


        @Override
        public boolean clearCustomKey(int keyCode) throws RemoteException {
            // Clears by key code through unregisterBindingsByType and reports true regardless of
            // whether anything was removed.
            HotKeyManager.getInstance().unregisterBindingsByType(keyCode);
            return true;
        }

        @Override
        public boolean controllerFeedback(int playerIndex, byte l, byte r) throws RemoteException {
            // Left and right rumble strengths go to the given player's device and the call is
            // always reported as handled.
            DeviceManager.getInstance().sendRumble(playerIndex, l, r);
            return true;
        }

    };

    /**
     * Every method follows one pattern: return a default when no callback is set, otherwise make
     * the remote call and, on RemoteException, print the stack trace and return the same default.
     * The defaults are nothing for void methods, true for the USB permission query and null for
     * the thumb, trigger and button queries.
     */
    public GamepadListener gamepadEventListener = new GamepadListener() {
        @Override
        public void onGamepadAdded(int playerIndex) {
            // Add and remove notifications are dropped while no callback is set; they are not
            // queued for later.
            if (callback == null)
                return;
            try {
                callback.onGamepadAdded(playerIndex);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onGamepadRemoved(int playerIndex) {
            if (callback == null)
                return;
            try {
                callback.onGamepadRemoved(playerIndex);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        @Override
        public boolean onUsbRequestPermissionFail(int playerIndex, int vid) {
            // With no client, or after a failed remote call, this reports true.
            if (callback == null)
                return true;
            try {
                return callback.onUsbRequestPermissionFail(playerIndex, vid);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        }
        @Override
        public void onCustomKey(int keyCode, int modifier) {
            if (callback == null)
                return;
            try {
                callback.onCustomKey(keyCode, modifier);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public GInfoThumb onLeftThumb(int playerIndex, short x, short y) {
            // Stick positions are forwarded as short values; the GInfoThumb comes from the client,
            // and null is returned when there is no callback or the call fails.
            if (callback == null)
                return null;
            try {
                return callback.onEventLeftThumb(playerIndex, x, y);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public GInfoThumb onRightThumb(int playerIndex, short x, short y) {
            if (callback == null)
                return null;
            try {
                return callback.onEventRightThumb(playerIndex, x, y);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public GInfoTrigger onEventTrigger(int playerIndex, byte x, byte y) {
            // Both trigger bytes are forwarded in one call; null stands for no callback or a
            // failed call.
            if (callback == null)
                return null;
            try {
                return callback.onEventTrigger(playerIndex, x, y);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public GInfoKeyCode onEventButtonA(int playerIndex, int key, boolean press) {
            // Each button method below passes the player index, raw key code and press state
            // through unchanged and returns the client's GInfoKeyCode, or null.
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonA(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonB(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonB(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonX(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonX(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonY(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonY(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonStart(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonStart(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonBack(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonBack(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonHome(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonHome(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonL1(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonL1(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonR1(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventButtonR1(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        // The stick-click events follow the same pattern as the face buttons.
        @Override
        public GInfoKeyCode onEventRightStick(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventRightStick(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventLeftStick(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventLeftStick(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        // The d-pad directions each have their own callback method, but none adds extra handling.
        @Override
        public GInfoKeyCode onEventDpadUp(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventDpadUp(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventDpadDown(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventDpadDown(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventDpadLeft(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventDpadLeft(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public GInfoKeyCode onEventDpadRight(int playerIndex, int key, boolean press) {
            if (callback == null)
                return null;
            try {
                return callback.onEventDpadRight(playerIndex, key, press);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }


    };

    /**
     * Registered with StreamSDK as the keyboard adapter and fed directly by keyboardEvent.
     */
    public KeyboardAdapter2 keyboardAdapter = new KeyboardAdapter2();

    /**
     * Registered as the mouse adapter; mouseEvent sends it button, relative-motion and
     * absolute-position updates.
     */
    public InputEventEmitter mouseAdapter = new InputEventEmitter();

    /**
     * The single gamepad state object that StreamSDK receives and that all
     * sendA-through-sendRightThumb calls update.
     */
    public GamepadController gamepadAdapter = new GamepadController(0);

    // logs only every 500th motion event; the counter wraps at 100000
    public final void logMotionEvent(MotionEvent event) {
        // The test uses the value before the increment, so the first event logs (count 0), then
        // the 501st, the 1001st and so on. Because 100000 is a multiple of 500, the reset below
        // keeps that spacing: the event that brings the count to 100000 resets it to 0, and the
        // next event logs.
        if (motionEventCount++ % 500 == 0) {
            InputDevice device = event.getDevice();
            LogUtils.LOGI2File(TAG, "(1/500)motionEvent, device -> " + device);
            LogUtils.LOGI2File(TAG, "(1/500)motionEvent, event -> " + event);
        }
        // Resetting here keeps the long from growing without limit; it never gets near overflow,
        // so the reset only bounds it.
        if (motionEventCount >= 100000) {
            motionEventCount = 0;
        }
    }
}
