/*
 * Defines a Binder IPC contract that forwards keyboard, mouse, touch and gamepad input, custom-key
 * registration and controller feedback to a service in another process. A caller passes an IBinder
 * to Stub.asInterface and gets back either the local Stub or a Proxy. Each Proxy method writes the
 * interface token and its arguments into a Parcel and sends them under a fixed transaction code.
 * It then reads an exception header and, for boolean methods, an int result. On the receiving side
 * Stub.onTransact matches the code, checks the token, reads the arguments in the same order, calls
 * the abstract method and writes the reply. Default is a do-nothing implementation, and one static
 * fallback can be installed to answer calls the remote binder does not handle.
 */
package com.dorvavik.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorvavik.sdk.EventManager.IKeyboardEvent;
import com.dorvavik.sdk.EventManager.IMouseEvent;
import com.dorvavik.sdk.EventManager.ITouchEvent;

import java.util.List;

/**
 * Binder contract for input events sent to the stream service (the server side is
 * app.input2.InputEventBridge.server). Same wire conventions as ICloudServer.
 */
public interface IEventServer extends IInterface {
    /**
     * Boolean methods return the int the server writes after the exception header, and any
     * non-zero value counts as true. Void methods get back only the exception header, so they
     * report nothing beyond a thrown exception.
     */
    boolean keyEvent(KeyEvent event) throws RemoteException;
    /**
     * The keyboard event crosses the process boundary through its own writeToParcel and CREATOR.
     * Both sides must therefore agree on that type's field layout, not only on this interface.
     */
    boolean keyboardEvent(IKeyboardEvent keyboardEvent) throws RemoteException;
    /**
     * Meta state is sent as one bare int, with no presence flag, so it can never be null on the
     * wire.
     */
    boolean keyboardMetaStateEvent(int meta) throws RemoteException;
    boolean motionEvent(MotionEvent event) throws RemoteException;
    /**
     * Uses exactly the same wire layout as motionEvent, and only the transaction code tells the
     * server which of the two was called.
     */
    boolean motionEventEx(MotionEvent event) throws RemoteException;
    /**
     * The callback is sent as a binder, not as parcelled data, so the server gets a live reference
     * it can call back on. A null callback arrives as null.
     */
    boolean setEventCallBack(IEventCallback cb) throws RemoteException;
    boolean mouseEvent(IMouseEvent mouseEvent) throws RemoteException;
    /**
     * The list travels as a typed list: a count followed by each element. A null list is written
     * as a count of -1, and the server's createTypedArrayList turns that back into null.
     */
    boolean touchEvent(List<ITouchEvent> list) throws RemoteException;
    /**
     * Unlike the other MotionEvent methods this one also carries a player int, which is written
     * after the event.
     */
    boolean touchMotionEvent(MotionEvent event, int player) throws RemoteException;
    /**
     * These take a player index as a plain int, and nothing on either side of the wire checks its
     * range.
     */
    boolean startUsbMonitor(int playerIndex) throws RemoteException;
    boolean stopUsbMonitor(int playerIndex) throws RemoteException;
    /**
     * Takes no arguments, so the request holds only the interface token.
     */
    void resetAllGamepadState() throws RemoteException;
    /**
     * The only button sender that names a player; the single-button methods below carry just a
     * pressed flag.
     */
    void sendGamepadKeyCode(int playerIndex, int key, boolean isDown) throws RemoteException;
    /**
     * Each single-button sender carries one pressed flag, sent as the int 1 or 0.
     */
    void sendA(boolean isDown) throws RemoteException;
    void sendB(boolean isDown) throws RemoteException;
    void sendX(boolean isDown) throws RemoteException;
    void sendY(boolean isDown) throws RemoteException;
    void sendBack(boolean isDown) throws RemoteException;
    void sendStart(boolean isDown) throws RemoteException;
    /**
     * Trigger values are single bytes, written with writeByte and read with readByte in left then
     * right order. A Java byte such as -1 therefore arrives unchanged as -1.
     */
    void sendTrigger(byte left, byte right) throws RemoteException;
    void sendLeftShoulder(boolean isDown) throws RemoteException;
    void sendRightShoulder(boolean isDown) throws RemoteException;
    void sendDpadUP(boolean isDown) throws RemoteException;
    void sendDpadLeft(boolean isDown) throws RemoteException;
    void sendDpadDown(boolean isDown) throws RemoteException;
    void sendDpadRight(boolean isDown) throws RemoteException;
    /**
     * Stick positions are two full ints, x then y, with no scaling or clamping in this code.
     */
    void sendLeftThumbXAndY(int x, int y) throws RemoteException;
    void sendRightThumbXAndY(int x, int y) throws RemoteException;
    void sendGuide(boolean isDown) throws RemoteException;
    void sendLeftThumb(boolean isDown) throws RemoteException;
    void sendRightThumb(boolean isDown) throws RemoteException;
    /**
     * registerCustomKey and unregisterCustomKey take a key code and a modifier. clearCustomKey
     * takes only the key code.
     */
    boolean registerCustomKey(int keyCode, int modifier) throws RemoteException;
    boolean unregisterCustomKey(int keyCode, int modifier) throws RemoteException;
    boolean clearCustomKey(int keyCode) throws RemoteException;
    /**
     * Sends a player index and then two bytes, l before r.
     */
    boolean controllerFeedback(int playerIndex, byte l, byte r) throws RemoteException;

    /**
     * Default no-op implementation.
     */
    class Default implements IEventServer {
        /**
         * Returns no binder, so this no-op object only works in-process, for example as the
         * fallback passed to setDefaultImpl.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean keyEvent(KeyEvent event) throws RemoteException {
            // Every boolean method in Default returns false and keeps no state. A Proxy that falls
            // back to this object therefore reports every call as not handled.
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean keyboardEvent(IKeyboardEvent keyboardEvent) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean keyboardMetaStateEvent(int meta) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean motionEvent(MotionEvent event) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean motionEventEx(MotionEvent event) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean setEventCallBack(IEventCallback cb) throws RemoteException {
            // Ignores the callback entirely, so nothing is ever called back through this fallback.
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean mouseEvent(IMouseEvent mouseEvent) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean touchEvent(List<ITouchEvent> list) throws RemoteException {
            // Returns false for any list, including null or empty ones, without reading it.
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean touchMotionEvent(MotionEvent event, int player) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean startUsbMonitor(int playerIndex) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean stopUsbMonitor(int playerIndex) throws RemoteException {
            return false;
        }

        /**
         * The void methods in Default have empty bodies, so input routed here is silently dropped.
         */
        @Override // com.dorvavik.sdk.IEventServer
        public void resetAllGamepadState() throws RemoteException {
        }

        /**
         * Drops the call whatever player index, key or pressed state is given.
         */
        @Override // com.dorvavik.sdk.IEventServer
        public void sendGamepadKeyCode(int playerIndex, int key, boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendA(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendB(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendX(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendY(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendBack(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendStart(boolean isDown) throws RemoteException {
        }

        /**
         * Drops both trigger bytes.
         */
        @Override // com.dorvavik.sdk.IEventServer
        public void sendTrigger(byte left, byte right) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendLeftShoulder(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendRightShoulder(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendDpadUP(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendDpadLeft(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendDpadDown(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendDpadRight(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendLeftThumbXAndY(int x, int y) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendRightThumbXAndY(int x, int y) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendGuide(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendLeftThumb(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public void sendRightThumb(boolean isDown) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean registerCustomKey(int keyCode, int modifier) throws RemoteException {
            // Registration through this fallback always fails with false, and nothing is recorded.
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean unregisterCustomKey(int keyCode, int modifier) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean clearCustomKey(int keyCode) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.IEventServer
        public boolean controllerFeedback(int playerIndex, byte l, byte r) throws RemoteException {
            // Feedback through this fallback always returns false.
            return false;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IEventServer {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface. Both ends must use the same value.
         */
        private static final String DESCRIPTOR = "com.dorvavik.sdk.IEventServer";
        /**
         * One code per method, from 1 to 35, in declaration order.
         */
        public static final int TRANSACTION_keyEvent = 1;
        /**
         * Each code is shared by Proxy and onTransact. If the two ever disagree on a number, a
         * call lands on another method and its arguments are read with the wrong layout.
         */
        public static final int TRANSACTION_keyboardEvent = 2;
        public static final int TRANSACTION_keyboardMetaStateEvent = 3;
        public static final int TRANSACTION_motionEvent = 4;
        public static final int TRANSACTION_motionEventEx = 5;
        /**
         * Code 6 is the only method whose argument travels as a binder reference instead of
         * flattened data.
         */
        public static final int TRANSACTION_setEventCallBack = 6;
        public static final int TRANSACTION_mouseEvent = 7;
        public static final int TRANSACTION_touchEvent = 8;
        public static final int TRANSACTION_touchMotionEvent = 9;
        public static final int TRANSACTION_startUsbMonitor = 10;
        public static final int TRANSACTION_stopUsbMonitor = 11;
        /**
         * From code 12 onward most methods return void, so their replies carry only the exception
         * header.
         */
        public static final int TRANSACTION_resetAllGamepadState = 12;
        public static final int TRANSACTION_sendGamepadKeyCode = 13;
        public static final int TRANSACTION_sendA = 14;
        public static final int TRANSACTION_sendB = 15;
        public static final int TRANSACTION_sendX = 16;
        public static final int TRANSACTION_sendY = 17;
        public static final int TRANSACTION_sendBack = 18;
        public static final int TRANSACTION_sendStart = 19;
        public static final int TRANSACTION_sendTrigger = 20;
        public static final int TRANSACTION_sendLeftShoulder = 21;
        public static final int TRANSACTION_sendRightShoulder = 22;
        public static final int TRANSACTION_sendDpadUP = 23;
        public static final int TRANSACTION_sendDpadLeft = 24;
        public static final int TRANSACTION_sendDpadDown = 25;
        public static final int TRANSACTION_sendDpadRight = 26;
        public static final int TRANSACTION_sendLeftThumbXAndY = 27;
        public static final int TRANSACTION_sendRightThumbXAndY = 28;
        public static final int TRANSACTION_sendGuide = 29;
        public static final int TRANSACTION_sendLeftThumb = 30;
        public static final int TRANSACTION_sendRightThumb = 31;
        public static final int TRANSACTION_registerCustomKey = 32;
        public static final int TRANSACTION_unregisterCustomKey = 33;
        public static final int TRANSACTION_clearCustomKey = 34;
        /**
         * This is the highest code. Codes above 35 fall through to Binder's own handling in
         * onTransact.
         */
        public static final int TRANSACTION_controllerFeedback = 35;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is its own binder, so handing it to another process exposes this object's
            // onTransact.
            return this;
        }

        public Stub() {
            // Registering this object lets queryLocalInterface find it, so asInterface in the same
            // process returns it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that resolves locally to an IEventServer is returned as is.
         * Anything else is wrapped in a Proxy that marshals every call.
         */
        public static IEventServer asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but of another type also gets a
            // Proxy. Its calls then go through transact and onTransact instead of direct method
            // calls.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IEventServer)) {
                return new Proxy(iBinder);
            }
            // In-process calls return this object itself, so arguments are passed by reference and
            // never parcelled.
            return (IEventServer) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Every branch checks the token with enforceInterface before reading any argument, and
            // a different descriptor from the caller makes it throw SecurityException.
            if (code == TRANSACTION_keyEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // The leading int is the presence flag the Proxy writes. 0 means null and no event
                // bytes follow, and any other value means a KeyEvent follows.
                KeyEvent arg0 = parcel.readInt() != 0 ? KeyEvent.CREATOR.createFromParcel(parcel) : null;
                // Runs on a Binder thread of the receiving process, not on the caller's thread.
                boolean result = keyEvent(arg0);
                // The exception header must come before the result, because the Proxy calls
                // readException before readInt.
                reply.writeNoException();
                // true is sent as 1 and false as 0.
                reply.writeInt(result ? 1 : 0);
                // Returning true tells Binder this code was handled, which keeps the Proxy from
                // taking its default-implementation fallback.
                return true;
            } else if (code == TRANSACTION_keyboardEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // Read with IKeyboardEvent's own CREATOR, so its createFromParcel must consume
                // exactly the fields its writeToParcel wrote.
                IKeyboardEvent arg0 = parcel.readInt() != 0 ? IKeyboardEvent.CREATOR.createFromParcel(parcel) : null;
                boolean result = keyboardEvent(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_keyboardMetaStateEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // The meta value is taken as is, with no presence flag and no range check.
                int arg0 = parcel.readInt();
                boolean result = keyboardMetaStateEvent(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_motionEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // motionEvent and motionEventEx read identical data; only the method called
                // differs.
                MotionEvent arg0 = parcel.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(parcel) : null;
                boolean result = motionEvent(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_motionEventEx) {
                parcel.enforceInterface(DESCRIPTOR);
                // Same presence-flag layout as TRANSACTION_motionEvent.
                MotionEvent arg0 = parcel.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(parcel) : null;
                boolean result = motionEventEx(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_setEventCallBack) {
                parcel.enforceInterface(DESCRIPTOR);
                // The strong binder is turned into a callback by IEventCallback.Stub.asInterface.
                // From another process that gives a proxy, in the same process the object itself,
                // and a null binder gives null.
                IEventCallback arg0 = IEventCallback.Stub.asInterface(parcel.readStrongBinder());
                boolean result = setEventCallBack(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_mouseEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // Read with IMouseEvent's own CREATOR behind the usual presence flag.
                IMouseEvent arg0 = parcel.readInt() != 0 ? IMouseEvent.CREATOR.createFromParcel(parcel) : null;
                boolean result = mouseEvent(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_touchEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // A count of -1 from a null list yields null here, while a count of 0 yields an
                // empty ArrayList, so the implementation must handle both.
                List<ITouchEvent> arg0 = parcel.createTypedArrayList(ITouchEvent.CREATOR);
                boolean result = touchEvent(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_touchMotionEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // The event is read first and the player int second, which matches the Proxy's
                // write order.
                MotionEvent arg0 = parcel.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(parcel) : null;
                int arg1 = parcel.readInt();
                boolean result = touchMotionEvent(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_startUsbMonitor) {
                parcel.enforceInterface(DESCRIPTOR);
                // The player index arrives as a bare int.
                int arg0 = parcel.readInt();
                boolean result = startUsbMonitor(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_stopUsbMonitor) {
                parcel.enforceInterface(DESCRIPTOR);
                // Same layout as startUsbMonitor: one int in, one boolean int out.
                int arg0 = parcel.readInt();
                boolean result = stopUsbMonitor(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_resetAllGamepadState) {
                // The request holds only the token, so nothing is read after enforceInterface.
                parcel.enforceInterface(DESCRIPTOR);
                resetAllGamepadState();
                // Only the exception header goes back, with no result int.
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendGamepadKeyCode) {
                parcel.enforceInterface(DESCRIPTOR);
                // The read order is player index, key, then the pressed flag. For example,
                // sendGamepadKeyCode(2, 5, true) arrives as 2, 5 and 1.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                // The flag is read as an int, and any non-zero value counts as pressed.
                boolean arg2 = parcel.readInt() != 0;
                sendGamepadKeyCode(arg0, arg1, arg2);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendA) {
                parcel.enforceInterface(DESCRIPTOR);
                // Each button branch reads one int flag. For example, a Proxy call with isDown
                // false writes 0, and 0 != 0 gives false here.
                boolean arg0 = parcel.readInt() != 0;
                sendA(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendB) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendB(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendX) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendX(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendY) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendY(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendBack) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendBack(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendStart) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendStart(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendTrigger) {
                parcel.enforceInterface(DESCRIPTOR);
                // Two single bytes are read, left then right. For example, a Proxy call with left
                // -1 and right 16 arrives with those same two values.
                byte arg0 = parcel.readByte();
                byte arg1 = parcel.readByte();
                sendTrigger(arg0, arg1);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendLeftShoulder) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendLeftShoulder(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendRightShoulder) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendRightShoulder(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendDpadUP) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendDpadUP(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendDpadLeft) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendDpadLeft(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendDpadDown) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendDpadDown(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendDpadRight) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendDpadRight(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendLeftThumbXAndY) {
                parcel.enforceInterface(DESCRIPTOR);
                // Two ints are read, x then y, with no scaling.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                sendLeftThumbXAndY(arg0, arg1);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendRightThumbXAndY) {
                parcel.enforceInterface(DESCRIPTOR);
                // Same x-then-y layout as the left stick.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                sendRightThumbXAndY(arg0, arg1);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendGuide) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendGuide(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendLeftThumb) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendLeftThumb(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendRightThumb) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean arg0 = parcel.readInt() != 0;
                sendRightThumb(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_registerCustomKey) {
                parcel.enforceInterface(DESCRIPTOR);
                // The key code is read first and the modifier second, as the Proxy writes them.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                boolean result = registerCustomKey(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_unregisterCustomKey) {
                parcel.enforceInterface(DESCRIPTOR);
                // Same two-int layout as registerCustomKey.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                boolean result = unregisterCustomKey(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_clearCustomKey) {
                parcel.enforceInterface(DESCRIPTOR);
                // Only a key code is read here, so clearing does not depend on any modifier.
                int arg0 = parcel.readInt();
                boolean result = clearCustomKey(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_controllerFeedback) {
                parcel.enforceInterface(DESCRIPTOR);
                // Reads one int followed by two bytes. Reading these with readInt instead would
                // misalign the rest of the parcel.
                int arg0 = parcel.readInt();
                byte arg1 = parcel.readByte();
                byte arg2 = parcel.readByte();
                boolean result = controllerFeedback(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                // Binder's own handling covers its built-in system codes and returns false for any
                // code it does not recognise.
                return super.onTransact(code, parcel, reply, flags);
            } else {
                // INTERFACE_TRANSACTION is answered with the descriptor alone, with no exception
                // header.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Caller-side marshaller. Every call is synchronous (flags 0). Both parcels are recycled
         * in finally, even when transact throws, and must not be touched afterwards.
         */
        public static class Proxy implements IEventServer {
            /**
             * The binder every call goes through. asBinder returns it, so passing a Proxy on hands
             * out the same remote reference.
             */
            public IBinder binder;
            /**
             * Static, so it is shared by every Proxy. It is set once through Stub.setDefaultImpl.
             */
            public static IEventServer defaultImpl;

            /**
             * asInterface only builds a Proxy after it has checked the binder against null.
             */
            public Proxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the wrapped binder, not this Proxy.
                return binder;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean keyEvent(KeyEvent event) throws RemoteException {
                // obtain carries the request and obtain2 receives the reply, and both come from
                // Parcel's pool.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    // The token must be written first, because onTransact calls enforceInterface
                    // before it reads any argument.
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A presence flag of 1 or 0 comes before the event, so the server knows
                    // whether event bytes follow.
                    if (event != null) {
                        obtain.writeInt(1);
                        // The flags argument 0 asks for a plain write with no return-value
                        // handling.
                        event.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // transact returns false when the receiver did not handle the code. Only then,
                    // and only when a default is installed, is the call handed to that default
                    // with the original arguments, and no reply is read.
                    if (!binder.transact(Stub.TRANSACTION_keyEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().keyEvent(event);
                    }
                    // readException rethrows any exception the server wrote in the reply header,
                    // so a failing server call comes out here as an exception instead of a result.
                    obtain2.readException();
                    // Any non-zero reply int counts as true.
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                // result holds a plain boolean already read out, so it stays valid after the reply
                // parcel has been recycled.
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean keyboardEvent(IKeyboardEvent keyboardEvent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same presence-flag scheme as keyEvent: 1 then the parcelled event, or just 0
                    // for null.
                    if (keyboardEvent != null) {
                        obtain.writeInt(1);
                        keyboardEvent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The fallback gets the original IKeyboardEvent object, not a parcelled copy.
                    if (!binder.transact(Stub.TRANSACTION_keyboardEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().keyboardEvent(keyboardEvent);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean keyboardMetaStateEvent(int meta) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written as a bare int, so 0 is a real meta value here and does not mean
                    // null.
                    obtain.writeInt(meta);
                    // The fallback rule is the same as keyEvent's: only a transact that returns
                    // false, with a default installed, skips the reply.
                    if (!binder.transact(Stub.TRANSACTION_keyboardMetaStateEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().keyboardMetaStateEvent(meta);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean motionEvent(MotionEvent event) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (event != null) {
                        obtain.writeInt(1);
                        // The event's own writeToParcel fills the bytes that MotionEvent.CREATOR
                        // reads back on the server.
                        event.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!binder.transact(Stub.TRANSACTION_motionEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().motionEvent(event);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean motionEventEx(MotionEvent event) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (event != null) {
                        obtain.writeInt(1);
                        event.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Only the code TRANSACTION_motionEventEx sets this call apart from
                    // motionEvent.
                    if (!binder.transact(Stub.TRANSACTION_motionEventEx, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().motionEventEx(event);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean setEventCallBack(IEventCallback cb) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null callback is sent as a null binder, and the server's asInterface turns
                    // that back into null. A non-null one is sent as its binder so the server can
                    // call back into this process.
                    obtain.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!binder.transact(Stub.TRANSACTION_setEventCallBack, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the callback object itself, not its binder.
                        return Stub.getDefaultImpl().setEventCallBack(cb);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean mouseEvent(IMouseEvent mouseEvent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (mouseEvent != null) {
                        obtain.writeInt(1);
                        // Parcelled with IMouseEvent's writeToParcel after a presence flag of 1.
                        mouseEvent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!binder.transact(Stub.TRANSACTION_mouseEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().mouseEvent(mouseEvent);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean touchEvent(List<ITouchEvent> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeTypedList writes the element count and then each element. A null list
                    // is written as a count of -1, and an empty one as 0.
                    obtain.writeTypedList(list);
                    if (!binder.transact(Stub.TRANSACTION_touchEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the caller's own list object.
                        return Stub.getDefaultImpl().touchEvent(list);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean touchMotionEvent(MotionEvent event, int player) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (event != null) {
                        obtain.writeInt(1);
                        event.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The player int goes after the event data, so the server reads it only after
                    // the event has been consumed.
                    obtain.writeInt(player);
                    if (!binder.transact(Stub.TRANSACTION_touchMotionEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().touchMotionEvent(event, player);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean startUsbMonitor(int playerIndex) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The player index is written as a bare int, and nothing here checks its
                    // range.
                    obtain.writeInt(playerIndex);
                    if (!binder.transact(Stub.TRANSACTION_startUsbMonitor, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startUsbMonitor(playerIndex);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean stopUsbMonitor(int playerIndex) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same layout as startUsbMonitor; only the transaction code differs.
                    obtain.writeInt(playerIndex);
                    if (!binder.transact(Stub.TRANSACTION_stopUsbMonitor, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().stopUsbMonitor(playerIndex);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void resetAllGamepadState() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // With no arguments the request is only the token. On fallback the default is
                    // called and the method returns without reading a reply.
                    if (!binder.transact(Stub.TRANSACTION_resetAllGamepadState, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resetAllGamepadState();
                        return;
                    }
                    // Nothing but the exception header is read, because void methods get no result
                    // int.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendGamepadKeyCode(int playerIndex, int key, boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written in the order player index, key, pressed, which the server reads back
                    // in the same order.
                    obtain.writeInt(playerIndex);
                    obtain.writeInt(key);
                    // The boolean is sent as the int 1 or 0, because the server reads an int and
                    // tests it against zero.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendGamepadKeyCode, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback gets the same three arguments as the caller passed.
                        Stub.getDefaultImpl().sendGamepadKeyCode(playerIndex, key, isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendA(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Every single-button sender writes its pressed flag as one int, so the
                    // request is the token plus 1 or 0.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendA, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendA(isDown);
                        return;
                    }
                    // A server-side exception still comes back through this header even though
                    // there is no result.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendB(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int layout as sendA under its own code.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendB, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendB(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendX(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int layout as sendA under its own code.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendX, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendX(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendY(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int layout as sendA under its own code.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendY, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendY(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendBack(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int layout as sendA under its own code.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendBack, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendBack(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendStart(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int layout as sendA under its own code.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendStart, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendStart(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendTrigger(byte left, byte right) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Each trigger value is written as one byte, left before right, and the server
                    // reads them with readByte in that order.
                    obtain.writeByte(left);
                    obtain.writeByte(right);
                    if (!binder.transact(Stub.TRANSACTION_sendTrigger, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // On fallback the default gets the original byte values.
                        Stub.getDefaultImpl().sendTrigger(left, right);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendLeftShoulder(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as the face buttons.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendLeftShoulder, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendLeftShoulder(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendRightShoulder(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as the face buttons.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendRightShoulder, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendRightShoulder(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendDpadUP(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Each D-pad direction is a separate call with its own code, so a diagonal
                    // needs two calls.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendDpadUP, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendDpadUP(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendDpadLeft(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as sendDpadUP.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendDpadLeft, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendDpadLeft(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendDpadDown(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as sendDpadUP.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendDpadDown, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendDpadDown(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendDpadRight(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as sendDpadUP.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendDpadRight, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendDpadRight(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendLeftThumbXAndY(int x, int y) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // x is written before y. Swapping these two writes would swap the axes on the
                    // server without any error.
                    obtain.writeInt(x);
                    obtain.writeInt(y);
                    if (!binder.transact(Stub.TRANSACTION_sendLeftThumbXAndY, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendLeftThumbXAndY(x, y);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendRightThumbXAndY(int x, int y) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same x-then-y order as the left stick.
                    obtain.writeInt(x);
                    obtain.writeInt(y);
                    if (!binder.transact(Stub.TRANSACTION_sendRightThumbXAndY, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendRightThumbXAndY(x, y);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendGuide(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as the other buttons.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendGuide, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendGuide(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendLeftThumb(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as the other buttons.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendLeftThumb, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendLeftThumb(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public void sendRightThumb(boolean isDown) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same one-int flag layout as the other buttons.
                    obtain.writeInt(isDown ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_sendRightThumb, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendRightThumb(isDown);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean registerCustomKey(int keyCode, int modifier) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The key code is written before the modifier, matching the server's read
                    // order.
                    obtain.writeInt(keyCode);
                    obtain.writeInt(modifier);
                    if (!binder.transact(Stub.TRANSACTION_registerCustomKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().registerCustomKey(keyCode, modifier);
                    }
                    obtain2.readException();
                    // The server's boolean answer comes back as an int after the exception header.
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean unregisterCustomKey(int keyCode, int modifier) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same two-int layout as registerCustomKey.
                    obtain.writeInt(keyCode);
                    obtain.writeInt(modifier);
                    if (!binder.transact(Stub.TRANSACTION_unregisterCustomKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().unregisterCustomKey(keyCode, modifier);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean clearCustomKey(int keyCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the key code is sent, with no modifier.
                    obtain.writeInt(keyCode);
                    if (!binder.transact(Stub.TRANSACTION_clearCustomKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().clearCustomKey(keyCode);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.IEventServer
            public boolean controllerFeedback(int playerIndex, byte l, byte r) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Writes the player index as an int and then l and r as single bytes. The
                    // server must read them as int, byte, byte in that order.
                    obtain.writeInt(playerIndex);
                    obtain.writeByte(l);
                    obtain.writeByte(r);
                    if (!binder.transact(Stub.TRANSACTION_controllerFeedback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().controllerFeedback(playerIndex, l, r);
                    }
                    obtain2.readException();
                    // Any non-zero reply int counts as true, the same as for the other boolean
                    // methods.
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }
        }

        /**
         * Set-once. A second call throws whenever a value is already stored, even if the argument
         * is null. A null argument with nothing stored returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IEventServer impl) {
            // The check on the stored value comes first, so a second call throws even when its
            // argument would otherwise be ignored.
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                // The field lives on Proxy and is static, so this one value serves every Proxy in
                // the process, including proxies built before the call.
                Proxy.defaultImpl = impl;
                return true;
            }
        }

        /**
         * Null until setDefaultImpl has stored a value.
         */
        public static IEventServer getDefaultImpl() {
            // Every Proxy reads this when a transact returns false, so a value stored here takes
            // effect on all of them at once.
            return Proxy.defaultImpl;
        }
    }
}
