/*
 * Defines a Binder callback contract for gamepad events and the code that carries those calls
 * between processes. A receiver subclasses Stub and implements the callbacks. A sender turns the
 * receiver's IBinder into an IEventCallback with Stub.asInterface, which returns the object itself
 * when both sides share a process and otherwise wraps it in a Proxy. Each Proxy method writes the
 * interface token and its arguments into a Parcel and calls transact with that method's code;
 * Stub.onTransact reads the same values in the same order, runs the implementation, and writes
 * back a no-exception header followed by any result. Default supplies do-nothing answers, and a
 * single static fallback, shared by every Proxy, can stand in when the receiver reports a
 * transaction code as unknown.
 */
package com.dorvavik.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dorvavik.device.InputDevices.gpdinfo.GInfoKeyCode;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoThumb;
import com.dorvavik.device.InputDevices.gpdinfo.GInfoTrigger;

/**
 * 事件回调接口
 */
public interface IEventCallback extends IInterface {
    /**
     * Reports a gamepad appearing under this device id. No result travels back, but across
     * processes the Proxy still waits for the reply, so an exception reported by the receiver
     * reaches the caller.
     */
    public void onGamepadAdded(int deviceId) throws RemoteException;

    /**
     * Counterpart of onGamepadAdded for a device id that went away. It uses the same one-int
     * request and an empty result.
     */
    public void onGamepadRemoved(int deviceId) throws RemoteException;

    /**
     * The four D-pad callbacks share one shape: device id, a button value, and pressed or
     * released. The returned GInfoKeyCode may be null, which the transaction encodes with a 0
     * marker instead of a parcelled object.
     */
    public GInfoKeyCode onEventDpadUp(int deviceId, int dpadButton, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventDpadDown(int deviceId, int dpadButton, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventDpadLeft(int deviceId, int dpadButton, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventDpadRight(int deviceId, int dpadButton, boolean isPressed) throws RemoteException;

    /**
     * The face and shoulder button callbacks take the same three values as the D-pad ones and may
     * also answer with a GInfoKeyCode or null.
     */
    public GInfoKeyCode onEventButtonX(int deviceId, int button, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonY(int deviceId, int button, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonA(int deviceId, int button, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonB(int deviceId, int button, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonL1(int deviceId, int button, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonR1(int deviceId, int button, boolean isPressed) throws RemoteException;

    /**
     * Start, back and home differ from the other buttons only in parameter names; the wire format
     * is the same device id, button int and pressed flag.
     */
    public GInfoKeyCode onEventButtonStart(int deviceId, int startButton, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonBack(int deviceId, int backButton, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventButtonHome(int deviceId, int homeButton, boolean isPressed) throws RemoteException;

    /**
     * Stick-click callbacks for the left and right sticks, again with an optional GInfoKeyCode
     * answer.
     */
    public GInfoKeyCode onEventLeftStick(int deviceId, int leftStickButton, boolean isPressed) throws RemoteException;

    public GInfoKeyCode onEventRightStick(int deviceId, int rightStickButton, boolean isPressed) throws RemoteException;

    /**
     * Carries both trigger readings in one call as signed bytes, each limited to -128..127, and
     * may answer with a GInfoTrigger or null.
     */
    public GInfoTrigger onEventTrigger(int deviceId, byte leftTrigger, byte rightTrigger) throws RemoteException;

    /**
     * Stick position as two ints, X then Y. The answer may be a GInfoThumb or null.
     */
    public GInfoThumb onEventLeftThumb(int deviceId, int leftThumbX, int leftThumbY) throws RemoteException;

    public GInfoThumb onEventRightThumb(int deviceId, int rightThumbX, int rightThumbY) throws RemoteException;

    /**
     * Reports a custom button value for a device and returns nothing.
     */
    public void onCustomKey(int deviceId, int customButton) throws RemoteException;

    /**
     * Reports a float voltage reading for a device and returns nothing.
     */
    public void onControllerVoltage(int deviceId, float voltage) throws RemoteException;

    /**
     * The only callback with a primitive answer. currentMapType is passed through as an int, and
     * the boolean result crosses the Binder as 1 or 0.
     */
    public boolean onUsbRequestPermissionFail(int deviceId, int currentMapType) throws RemoteException;

    /**
     * Default implementation for IEventCallback.
     */
    public static class Default implements IEventCallback {
        /**
         * A null binder means a Default instance is only usable by direct Java calls in its own
         * process; it cannot be sent to another process as a live Binder object.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        /**
         * Connection events are ignored here, so a subclass can override only the callbacks it
         * cares about and inherit no-ops for the rest.
         */
        @Override
        public void onGamepadAdded(int deviceId) throws RemoteException {

        }

        /**
         * Removal is likewise a no-op and throws nothing.
         */
        @Override
        public void onGamepadRemoved(int deviceId) throws RemoteException {

        }

        /**
         * Every key, trigger and thumb callback in this class returns null, so code that ends up
         * calling Default, for example through the Proxy fallback, must accept a null result.
         */
        @Override
        public GInfoKeyCode onEventDpadUp(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventDpadDown(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventDpadLeft(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventDpadRight(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
            return null;
        }

        /**
         * Face buttons follow the same null-returning pattern as the D-pad methods above.
         */
        @Override
        public GInfoKeyCode onEventButtonX(int deviceId, int button, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonY(int deviceId, int button, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonA(int deviceId, int button, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonB(int deviceId, int button, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonL1(int deviceId, int button, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonR1(int deviceId, int button, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonStart(int deviceId, int startButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonBack(int deviceId, int backButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventButtonHome(int deviceId, int homeButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventLeftStick(int deviceId, int leftStickButton, boolean isPressed) throws RemoteException {
            return null;
        }

        @Override
        public GInfoKeyCode onEventRightStick(int deviceId, int rightStickButton, boolean isPressed) throws RemoteException {
            return null;
        }

        /**
         * The trigger bytes are ignored, and the answer is null.
         */
        @Override
        public GInfoTrigger onEventTrigger(int deviceId, byte leftTrigger, byte rightTrigger) throws RemoteException {
            return null;
        }

        /**
         * Thumb axes are ignored, and the answer is null.
         */
        @Override
        public GInfoThumb onEventLeftThumb(int deviceId, int leftThumbX, int leftThumbY) throws RemoteException {
            return null;
        }

        @Override
        public GInfoThumb onEventRightThumb(int deviceId, int rightThumbX, int rightThumbY) throws RemoteException {
            return null;
        }

        /**
         * Custom keys are discarded without effect.
         */
        @Override
        public void onCustomKey(int deviceId, int customButton) throws RemoteException {
        }

        /**
         * Voltage readings are discarded without effect.
         */
        @Override
        public void onControllerVoltage(int deviceId, float voltage) throws RemoteException {
        }

        /**
         * false is the only answer here, so a caller that falls back to Default always sees false
         * for this event.
         */
        @Override
        public boolean onUsbRequestPermissionFail(int deviceId, int currentMapType) throws RemoteException {
            return false;
        }
    }

    /**
     * Receiving half of the contract: a Binder whose onTransact turns incoming Parcels back into
     * calls on the abstract callback methods, which a subclass supplies. Its descriptor and
     * transaction codes form the wire protocol shared with Proxy, so both sides must stay in step.
     */
    public abstract static class Stub extends Binder implements IEventCallback {

        /**
         * Interface token written first in every request and checked by enforceInterface on
         * arrival. It is also the key that attachInterface registers, which lets
         * queryLocalInterface find a same-process Stub by it. Changing it on one side only makes
         * every call fail the check.
         */
        private static final String DESCRIPTOR = "com.dorvavik.sdk.IEventCallback";
        /**
         * Transaction codes are positional: each Proxy method sends its constant, and onTransact
         * switches on the same one. Renumbering, for example swapping 18 and 19, would route
         * trigger bytes into the left-thumb handler. The first code, 1, equals
         * IBinder.FIRST_CALL_TRANSACTION, the lowest code available for user calls.
         */
        public static final int TRANSACTION_onGamepadAdded = 1;
        public static final int TRANSACTION_onGamepadRemoved = 2;
        public static final int TRANSACTION_onEventDpadUp = 3;
        public static final int TRANSACTION_onEventDpadDown = 4;
        public static final int TRANSACTION_onEventDpadLeft = 5;
        public static final int TRANSACTION_onEventDpadRight = 6;
        public static final int TRANSACTION_onEventButtonX = 7;
        public static final int TRANSACTION_onEventButtonY = 8;
        public static final int TRANSACTION_onEventButtonA = 9;
        public static final int TRANSACTION_onEventButtonB = 10;
        public static final int TRANSACTION_onEventButtonL1 = 11;
        public static final int TRANSACTION_onEventButtonR1 = 12;
        public static final int TRANSACTION_onEventButtonStart = 13;
        public static final int TRANSACTION_onEventButtonBack = 14;
        public static final int TRANSACTION_onEventButtonHome = 15;
        public static final int TRANSACTION_onEventLeftStick = 16;
        public static final int TRANSACTION_onEventRightStick = 17;
        public static final int TRANSACTION_onEventTrigger = 18;
        public static final int TRANSACTION_onEventLeftThumb = 19;
        public static final int TRANSACTION_onEventRightThumb = 20;
        public static final int TRANSACTION_onCustomKey = 21;
        public static final int TRANSACTION_onControllerVoltage = 22;
        /**
         * Appending a callback with a code after 23 leaves every existing code and its decoding
         * unchanged.
         */
        public static final int TRANSACTION_onUsbRequestPermissionFail = 23;

        /**
         * attachInterface records this object under DESCRIPTOR. That is what allows asInterface to
         * return it directly, with no Proxy and no Parcel work, when the binder never leaves its
         * process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A non-null binder is first asked for a local interface under
         * DESCRIPTOR, which succeeds for a Stub living in this process; otherwise a new Proxy is
         * created on every call, with no caching of wrappers.
         */
        public static IEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test means a local object registered under this descriptor but not
            // implementing IEventCallback is not cast; it falls through to the Proxy path instead.
            if (iInterface instanceof IEventCallback) {
                return (IEventCallback) iInterface;
            }
            return new Proxy(obj);
        }

        /**
         * The Stub is its own Binder, so handing this callback to another process passes this very
         * object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is Binder's query for an object's interface name. Answering
            // with DESCRIPTOR needs no token check, because the caller does not yet know which
            // interface it is talking to.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onGamepadAdded: {
                    // enforceInterface throws SecurityException when the Parcel's leading token is
                    // not DESCRIPTOR, so no argument is read from a request meant for another
                    // interface.
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    onGamepadAdded(arg0);
                    // For a void callback the reply holds only the no-exception header, which is
                    // all the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGamepadRemoved: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    onGamepadRemoved(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEventDpadUp: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    // Booleans travel as ints, and any non-zero value reads as true. The 1 the
                    // Proxy writes for a press and the 0 for a release map back to true and false.
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventDpadUp(arg0, arg1, arg2);
                    reply.writeNoException();
                    // The result is laid out as a marker int then the object: 1 followed by the
                    // GInfoKeyCode's own fields, or a lone 0 for null. The Proxy reads the marker
                    // before deciding whether to call CREATOR.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
                        // being written as a return value.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Same layout and null handling as the up case; only the dispatched method
                // differs.
                case TRANSACTION_onEventDpadDown: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventDpadDown(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Identical decoding, dispatched to the left direction.
                case TRANSACTION_onEventDpadLeft: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventDpadLeft(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Identical decoding, dispatched to the right direction.
                case TRANSACTION_onEventDpadRight: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventDpadRight(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The button cases from here through the stick clicks decode exactly like the
                // D-pad cases: device id, button int, then the int-encoded pressed flag.
                case TRANSACTION_onEventButtonX: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonX(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonY: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonY(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonA: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonA(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonB: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonB(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonL1: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonL1(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonR1: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonR1(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Start, back and home use the same three-value request. The parameter names
                // differ in the interface, but the wire format does not.
                case TRANSACTION_onEventButtonStart: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonStart(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonBack: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonBack(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventButtonHome: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventButtonHome(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Stick-click cases, codes 16 and 17, follow the same pattern.
                case TRANSACTION_onEventLeftStick: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventLeftStick(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventRightStick: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    boolean arg2 = 0 != parcel.readInt();
                    GInfoKeyCode result = onEventRightStick(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventTrigger: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    // The two trigger values are read with readByte, left before right, matching
                    // the Proxy's two writeByte calls. Each value keeps its sign, so -1 sent
                    // arrives as -1.
                    byte arg1 = parcel.readByte();
                    byte arg2 = parcel.readByte();
                    GInfoTrigger result = onEventTrigger(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventLeftThumb: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    // X is read before Y, matching the Proxy. Swapping the two reads would
                    // silently exchange the axes, because both are plain ints and nothing in the
                    // Parcel labels them.
                    int arg1 = parcel.readInt();
                    int arg2 = parcel.readInt();
                    GInfoThumb result = onEventLeftThumb(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onEventRightThumb: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    int arg2 = parcel.readInt();
                    GInfoThumb result = onEventRightThumb(arg0, arg1, arg2);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onCustomKey: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    onCustomKey(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onControllerVoltage: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    // The voltage must be read with readFloat because the Proxy writes it with
                    // writeFloat. Reading it as an int would reinterpret the same bits as a
                    // different number.
                    float arg1 = parcel.readFloat();
                    onControllerVoltage(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUsbRequestPermissionFail: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int arg0 = parcel.readInt();
                    int arg1 = parcel.readInt();
                    // The implementation's answer is taken before the reply is started, so an
                    // exception it throws leaves this case before writeNoException.
                    boolean result = onUsbRequestPermissionFail(arg0, arg1);
                    reply.writeNoException();
                    // A primitive cannot be null, so the boolean goes back as a bare 1 or 0 with
                    // no marker, unlike the object results above.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Codes with no case here go to Binder.onTransact, which handles the framework's
            // reserved codes and returns false for the rest. A false return is what makes a Proxy
            // try its fallback.
            return super.onTransact(code, parcel, reply, flags);
        }

        /**
         * Sending half: holds the remote IBinder and, for each callback, marshals the arguments
         * into a request Parcel, performs a blocking transact and unmarshals the reply. Each call
         * obtains and recycles its own pair of Parcels, so no Parcel outlives a single method
         * call.
         */
        public static class Proxy implements IEventCallback {
            /**
             * Static, so one fallback serves every Proxy in the process. It is installed through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl, not directly by the
             * methods below.
             */
            public static IEventCallback defaultImpl;
            /**
             * The binder every call is sent through. asBinder returns it, so two proxies wrapping
             * the same binder report the same asBinder.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The request is the token then deviceId, and the reply receives only the exception
             * header.
             */
            @Override
            public void onGamepadAdded(int deviceId) throws RemoteException {
                // Parcel.obtain takes Parcels from a pool. The finally block returns both with
                // recycle on every path, including the early return to the fallback and a thrown
                // RemoteException.
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    // Flag 0 makes this a two-way call: the thread waits until the receiver's
                    // onTransact has finished and the reply is filled. transact returns false when
                    // the receiver did not recognise the code.
                    boolean r = remote.transact(Stub.TRANSACTION_onGamepadAdded, parcel, sourceParcel, 0);
                    // The fallback is used only when the receiver reported the code unknown and a
                    // fallback is installed. Without one, the method carries on and reads whatever
                    // reply came back.
                    if (!r && getDefaultImpl() != null) {
                        getDefaultImpl().onGamepadAdded(deviceId);
                        return;
                    }
                    // readException rethrows an exception that the receiver reported in the reply
                    // header; if there is none, the call simply returns.
                    sourceParcel.readException();
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Mirrors onGamepadAdded with code 2. If the receiver rejects the code and a fallback
             * exists, the fallback receives the same deviceId.
             */
            @Override
            public void onGamepadRemoved(int deviceId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    boolean r = remote.transact(Stub.TRANSACTION_onGamepadRemoved, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        getDefaultImpl().onGamepadRemoved(deviceId);
                        return;
                    }
                    sourceParcel.readException();
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Worked example: deviceId 2, dpadButton 7 and isPressed true are sent as token, 2, 7,
             * 1 with code 3. A reply of 0, 1 plus parcelled fields becomes a GInfoKeyCode, and a
             * reply of 0, 0 becomes null.
             */
            @Override
            public GInfoKeyCode onEventDpadUp(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                // Declared outside the try block so the value read before the Parcels are recycled
                // can still be returned after the finally block.
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(dpadButton);
                    // The boolean is sent as an int, 1 or 0, because the Stub reads it with
                    // readInt and tests for non-zero.
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventDpadUp, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        // The fallback's answer, null or an object, is returned as is, with no
                        // Parcel round trip; the finally block still recycles the unused Parcels.
                        return getDefaultImpl().onEventDpadUp(deviceId, dpadButton, isPressed);
                    }
                    // The exception header must be consumed before the marker int, mirroring the
                    // Stub writing writeNoException before the result.
                    sourceParcel.readException();
                    // CREATOR.createFromParcel reads the object's fields starting right after the
                    // marker, and runs only for a marker other than 0.
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Same request and reply layout as the up direction, sent with code 4.
             */
            @Override
            public GInfoKeyCode onEventDpadDown(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(dpadButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventDpadDown, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventDpadDown(deviceId, dpadButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Same layout again, code 5; the fallback receives the original three arguments.
             */
            @Override
            public GInfoKeyCode onEventDpadLeft(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(dpadButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventDpadLeft, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventDpadLeft(deviceId, dpadButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Same layout, code 6.
             */
            @Override
            public GInfoKeyCode onEventDpadRight(int deviceId, int dpadButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(dpadButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventDpadRight, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventDpadRight(deviceId, dpadButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * The face and shoulder button proxies, codes 7 to 12, send the same three-int request
             * as the D-pad ones; only the code and the fallback method change.
             */
            @Override
            public GInfoKeyCode onEventButtonX(int deviceId, int button, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(button);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonX, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonX(deviceId, button, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Code 8. The reply is decoded through GInfoKeyCode.CREATOR, like every button call.
             */
            @Override
            public GInfoKeyCode onEventButtonY(int deviceId, int button, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(button);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonY, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonY(deviceId, button, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Code 9, otherwise the same as the other button calls.
             */
            @Override
            public GInfoKeyCode onEventButtonA(int deviceId, int button, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(button);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonA, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonA(deviceId, button, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Code 10, otherwise the same as the other button calls.
             */
            @Override
            public GInfoKeyCode onEventButtonB(int deviceId, int button, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(button);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonB, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonB(deviceId, button, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Code 11, otherwise the same as the other button calls.
             */
            @Override
            public GInfoKeyCode onEventButtonL1(int deviceId, int button, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(button);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonL1, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonL1(deviceId, button, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Code 12, otherwise the same as the other button calls.
             */
            @Override
            public GInfoKeyCode onEventButtonR1(int deviceId, int button, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(button);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonR1, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonR1(deviceId, button, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Start, back and home, codes 13 to 15, write their button value in the same slot
             * where the other buttons write theirs.
             */
            @Override
            public GInfoKeyCode onEventButtonStart(int deviceId, int startButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(startButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonStart, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonStart(deviceId, startButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            @Override
            public GInfoKeyCode onEventButtonBack(int deviceId, int backButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(backButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonBack, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonBack(deviceId, backButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            @Override
            public GInfoKeyCode onEventButtonHome(int deviceId, int homeButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(homeButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventButtonHome, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventButtonHome(deviceId, homeButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Left stick click, code 16. The pressed flag again travels as 1 or 0.
             */
            @Override
            public GInfoKeyCode onEventLeftStick(int deviceId, int leftStickButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(leftStickButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventLeftStick, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventLeftStick(deviceId, leftStickButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Right stick click, code 17.
             */
            @Override
            public GInfoKeyCode onEventRightStick(int deviceId, int rightStickButton, boolean isPressed) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoKeyCode p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(rightStickButton);
                    parcel.writeInt(isPressed ? 1 : 0);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventRightStick, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventRightStick(deviceId, rightStickButton, isPressed);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoKeyCode.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Each trigger goes out as one byte through writeByte, left first, and the Stub reads
             * two bytes in that order. For example, leftTrigger 40 and rightTrigger -1 arrive as
             * 40 and -1.
             */
            @Override
            public GInfoTrigger onEventTrigger(int deviceId, byte leftTrigger, byte rightTrigger) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoTrigger p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeByte(leftTrigger);
                    parcel.writeByte(rightTrigger);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventTrigger, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventTrigger(deviceId, leftTrigger, rightTrigger);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoTrigger.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * The left thumb axes are written X then Y as ints with code 19. The answer comes back
             * with the same 1/0 marker scheme and is rebuilt through GInfoThumb.CREATOR.
             */
            @Override
            public GInfoThumb onEventLeftThumb(int deviceId, int leftThumbX, int leftThumbY) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoThumb p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(leftThumbX);
                    parcel.writeInt(leftThumbY);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventLeftThumb, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventLeftThumb(deviceId, leftThumbX, leftThumbY);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoThumb.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * The right thumb uses code 20 with the same X-then-Y order and marker handling.
             */
            @Override
            public GInfoThumb onEventRightThumb(int deviceId, int rightThumbX, int rightThumbY) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                GInfoThumb p2;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(rightThumbX);
                    parcel.writeInt(rightThumbY);
                    boolean r = remote.transact(Stub.TRANSACTION_onEventRightThumb, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onEventRightThumb(deviceId, rightThumbX, rightThumbY);
                    }
                    sourceParcel.readException();
                    p2 = sourceParcel.readInt() != 0 ? GInfoThumb.CREATOR.createFromParcel(sourceParcel) : null;
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return p2;
            }

            /**
             * Code 21. Like the connection events it returns nothing, yet it still waits for the
             * reply so that readException can surface a remote failure.
             */
            @Override
            public void onCustomKey(int deviceId, int customButton) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(customButton);
                    boolean r = remote.transact(Stub.TRANSACTION_onCustomKey, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        getDefaultImpl().onCustomKey(deviceId, customButton);
                        return;
                    }
                    sourceParcel.readException();
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 22. The voltage is written with writeFloat, and the Stub reads it back with
             * readFloat.
             */
            @Override
            public void onControllerVoltage(int deviceId, float voltage) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeFloat(voltage);
                    boolean r = remote.transact(Stub.TRANSACTION_onControllerVoltage, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        getDefaultImpl().onControllerVoltage(deviceId, voltage);
                        return;
                    }
                    sourceParcel.readException();
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Unlike the object-returning callbacks, the boolean answer has no marker: after the
             * exception header a single int is read, and any non-zero value means true.
             */
            @Override
            public boolean onUsbRequestPermissionFail(int deviceId, int currentMapType) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel sourceParcel = Parcel.obtain();
                boolean result;
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(deviceId);
                    parcel.writeInt(currentMapType);
                    boolean r = remote.transact(Stub.TRANSACTION_onUsbRequestPermissionFail, parcel, sourceParcel, 0);
                    if (!r && getDefaultImpl() != null) {
                        return getDefaultImpl().onUsbRequestPermissionFail(deviceId, currentMapType);
                    }
                    sourceParcel.readException();
                    result = 0 != sourceParcel.readInt();
                } finally {
                    sourceParcel.recycle();
                    parcel.recycle();
                }
                return result;
            }
        }

        /**
         * Returns the process-wide fallback, or null until setDefaultImpl succeeds. Each Proxy
         * method consults it only after transact returns false.
         */
        public static IEventCallback getDefaultImpl() {
            return Stub.Proxy.defaultImpl;
        }

        /**
         * One-shot: the first non-null impl is stored and true is returned. Passing null returns
         * false and stores nothing, so a later call can still install one. Once a fallback is set,
         * any further call throws IllegalStateException, even with null, and nothing here clears
         * or replaces it.
         */
        public static boolean setDefaultImpl(IEventCallback impl) {
            if (Stub.Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }
    }
}
