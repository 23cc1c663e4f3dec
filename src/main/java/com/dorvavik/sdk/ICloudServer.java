/*
 * Connects a client process to the stream service over Binder. A client turns the service's
 * IBinder into an ICloudServer with Stub.asInterface. From another process, every call then goes
 * through Proxy, which fills a data parcel, transacts with the method's code and reads the reply.
 * The service subclasses Stub, and its onTransact unpacks the parcel and calls the service's own
 * implementation. The descriptor string and the transaction numbers are the whole shared contract,
 * so changing either on one side breaks calls. The static fallback stored through setDefaultImpl
 * is consulted only when the remote side reports a code as unhandled.
 */
package com.dorvavik.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * Binder contract of the stream service (the server side is app.input2.CloudService.serverStub).
 * Each method has a fixed transaction code in Stub, and Proxy writes arguments in exactly the order
 * onTransact reads them. Parcelable arguments travel behind a 1/0 presence flag.
 */
public interface ICloudServer extends IInterface {
    /**
     * Every method throws RemoteException, which on the client side reports a failed transaction,
     * for example when the service process dies during the call.
     */
    boolean start() throws RemoteException;
    void stop() throws RemoteException;
    void captureScreenshot(int win) throws RemoteException;
    boolean pauseStream() throws RemoteException;
    boolean resumeStream() throws RemoteException;
    /**
     * initialize and the other int-returning methods pass their result back unchanged through the
     * reply. Nothing in this interface gives those numbers a meaning.
     */
    int initialize(long peerHandle, String extra, String log_params) throws RemoteException;
    void uninit() throws RemoteException;
    /**
     * timestamp is a long here and in startControlCustom, but an int in init and owtInit. Each
     * side writes and reads the matching width, so the two kinds cannot be exchanged on the wire.
     */
    int startControl(String identity_code, String verify_code, String token, long timestamp, String region, boolean security) throws RemoteException;
    void sendKeyEvent(int down, int code) throws RemoteException;
    boolean sendBusinessData(byte[] data) throws RemoteException;
    boolean init(String app_id, int token_type, String key, int timestamp, byte[] token, int token_length, String webId) throws RemoteException;
    void updateControlAccess(long dstUid, boolean isOpen) throws RemoteException;
    /**
     * The Surface is written into the parcel behind a presence flag, so null is a legal argument
     * for both attachWindow and detachWindow.
     */
    boolean attachWindow(int windowType, Surface surface) throws RemoteException;
    boolean detachWindow(int windowType, Surface surface) throws RemoteException;
    /**
     * The callback crosses as a binder reference, not as data, so the service can later call back
     * into the caller's process through it.
     */
    boolean regster(ICloudCallback callback) throws RemoteException;
    boolean setAttribute(int key, int value) throws RemoteException;
    boolean setAttributeBundle(int key, Bundle bundle) throws RemoteException;
    boolean sendTransmissionCharacters(String what) throws RemoteException;
    int startControlCustom(String custom_verify, String verify_code, long timestamp, String region, boolean security) throws RemoteException;
    boolean owtInit(String apiUrl, int timestamp, byte[] token, String userId, String peerId, boolean security, String tag) throws RemoteException;
    void updateClipboard(String text) throws RemoteException;
    void setSignalAddress(String value) throws RemoteException;
    void addIceAddress(String value) throws RemoteException;
    void unInitWebAgent() throws RemoteException;
    int getInitVideoFps() throws RemoteException;
    boolean setLogParams(String file_dir, boolean enable_file_log, int console_log_strategy, boolean enable_debug_high_freq) throws RemoteException;
    void videoScale(float scale) throws RemoteException;
    void enableNativeDefaultLog(String path) throws RemoteException;
    void setSDKLogFile(String path) throws RemoteException;
    void videoTranslate(int dx, int dy) throws RemoteException;
    void enableInputDeviceVibration(boolean enable) throws RemoteException;
    /**
     * Hands out the input-event binder of the same service (app.input2.InputEventBridge).
     */
    IEventServer getEventServer() throws RemoteException;

    /**
     * Default no-op implementation.
     */
    class Default implements ICloudServer {
        /**
         * Returns no binder, so this no-op object only works in-process, for example as the
         * fallback passed to setDefaultImpl.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        /**
         * Every Default method ignores its arguments and returns false, 0, null or nothing. A
         * caller that gets one of these values cannot tell it apart from a real service answering
         * the same way.
         */
        @Override // com.dorvavik.sdk.ICloudServer
        public boolean start() throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void stop() throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void captureScreenshot(int win) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean pauseStream() throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean resumeStream() throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public int initialize(long peerHandle, String extra, String log_params) throws RemoteException {
            return 0;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void uninit() throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public int startControl(String identity_code, String verify_code, String token, long timestamp, String region, boolean security) throws RemoteException {
            return 0;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void sendKeyEvent(int down, int code) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean sendBusinessData(byte[] data) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean init(String app_id, int token_type, String key, int timestamp, byte[] token, int token_length, String webId) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void updateControlAccess(long dstUid, boolean isOpen) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean attachWindow(int windowType, Surface surface) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean detachWindow(int windowType, Surface surface) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean regster(ICloudCallback callback) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean setAttribute(int key, int value) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean setAttributeBundle(int key, Bundle bundle) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean sendTransmissionCharacters(String what) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public int startControlCustom(String custom_verify, String verify_code, long timestamp, String region, boolean security) throws RemoteException {
            return 0;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean owtInit(String apiUrl, int timestamp, byte[] token, String userId, String peerId, boolean security, String tag) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void updateClipboard(String text) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void setSignalAddress(String value) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void addIceAddress(String value) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void unInitWebAgent() throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public int getInitVideoFps() throws RemoteException {
            return 0;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public boolean setLogParams(String file_dir, boolean enable_file_log, int console_log_strategy, boolean enable_debug_high_freq) throws RemoteException {
            return false;
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void videoScale(float scale) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void enableNativeDefaultLog(String path) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void setSDKLogFile(String path) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void videoTranslate(int dx, int dy) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public void enableInputDeviceVibration(boolean enable) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudServer
        public IEventServer getEventServer() throws RemoteException {
            // Callers must null-check this result before calling through it.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ICloudServer {
        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface. Both ends must use the same value.
         */
        private static final String DESCRIPTOR = "com.dorvavik.sdk.ICloudServer";
        /**
         * One code per method, from 1 to 32, in declaration order.
         */
        public static final int TRANSACTION_start = 1;
        public static final int TRANSACTION_stop = 2;
        public static final int TRANSACTION_captureScreenshot = 3;
        public static final int TRANSACTION_pauseStream = 4;
        public static final int TRANSACTION_resumeStream = 5;
        public static final int TRANSACTION_initialize = 6;
        public static final int TRANSACTION_uninit = 7;
        public static final int TRANSACTION_startControl = 8;
        public static final int TRANSACTION_sendKeyEvent = 9;
        public static final int TRANSACTION_sendBusinessData = 10;
        public static final int TRANSACTION_init = 11;
        public static final int TRANSACTION_updateControlAccess = 12;
        public static final int TRANSACTION_attachWindow = 13;
        public static final int TRANSACTION_detachWindow = 14;
        public static final int TRANSACTION_regster = 15;
        public static final int TRANSACTION_setAttribute = 16;
        public static final int TRANSACTION_setAttributeBundle = 17;
        public static final int TRANSACTION_sendTransmissionCharacters = 18;
        public static final int TRANSACTION_startControlCustom = 19;
        public static final int TRANSACTION_owtInit = 20;
        public static final int TRANSACTION_updateClipboard = 21;
        public static final int TRANSACTION_setSignalAddress = 22;
        public static final int TRANSACTION_addIceAddress = 23;
        public static final int TRANSACTION_unInitWebAgent = 24;
        public static final int TRANSACTION_getInitVideoFps = 25;
        public static final int TRANSACTION_setLogParams = 26;
        public static final int TRANSACTION_videoScale = 27;
        public static final int TRANSACTION_enableNativeDefaultLog = 28;
        public static final int TRANSACTION_setSDKLogFile = 29;
        public static final int TRANSACTION_videoTranslate = 30;
        public static final int TRANSACTION_enableInputDeviceVibration = 31;
        /**
         * 32 is the last code. A new method needs the next free number, 33, in both Proxy and
         * onTransact. Existing numbers must not shift, because a process built against the old
         * numbers would keep sending them and land in the wrong branch.
         */
        public static final int TRANSACTION_getEventServer = 32;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is its own Binder, so handing asBinder() to another process hands over this
            // object, and its onTransact then serves that process's calls.
            return this;
        }

        public Stub() {
            // Registering this object lets queryLocalInterface find it, so asInterface in the same
            // process returns it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that resolves locally to an ICloudServer is returned as is.
         * Anything else is wrapped in a Proxy that marshals every call.
         */
        public static ICloudServer asInterface(IBinder iBinder) {
            if (iBinder == null) {
                // Callers must check for a null result before use.
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor that does not implement ICloudServer
            // is still wrapped in a Proxy rather than cast, so the cast below cannot fail.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICloudServer)) {
                return new Proxy(iBinder);
            }
            // In-process calls go straight to the implementation: no parcels are written, array
            // and Surface arguments are the caller's own objects, and exceptions propagate
            // directly.
            return (ICloudServer) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Every branch checks the interface token first, so a parcel written for another
            // interface fails with a SecurityException before any argument is read. The branch
            // then reads the arguments, calls the implementation, writes the success header and
            // any result, and returns true to mark the code as handled.
            if (code == TRANSACTION_start) {
                parcel.enforceInterface(DESCRIPTOR);
                // This runs inside the service process, so start() dispatches to the Stub
                // subclass's implementation, not to a Proxy.
                boolean result = start();
                reply.writeNoException();
                // Booleans travel as an int, 1 or 0, and the Proxy side reads any nonzero value as
                // true.
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_stop) {
                parcel.enforceInterface(DESCRIPTOR);
                stop();
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_captureScreenshot) {
                parcel.enforceInterface(DESCRIPTOR);
                // The single int follows the token directly. The parcel is read strictly in
                // sequence, so nothing may be read before it.
                int arg0 = parcel.readInt();
                captureScreenshot(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_pauseStream) {
                parcel.enforceInterface(DESCRIPTOR);
                // pauseStream and resumeStream mirror start: no arguments and one boolean in the
                // reply.
                boolean result = pauseStream();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_resumeStream) {
                parcel.enforceInterface(DESCRIPTOR);
                boolean result = resumeStream();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_initialize) {
                parcel.enforceInterface(DESCRIPTOR);
                // The long is read first and takes 8 bytes; reading it as an int would misalign
                // both strings. For initialize(5L, "a", null), the parcel after the token holds 5,
                // then "a", then a null-string marker, and the reads return 5, "a" and null.
                long arg0 = parcel.readLong();
                String arg1 = parcel.readString();
                String arg2 = parcel.readString();
                int result = initialize(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == TRANSACTION_uninit) {
                parcel.enforceInterface(DESCRIPTOR);
                uninit();
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_startControl) {
                parcel.enforceInterface(DESCRIPTOR);
                // Reads six values in the Proxy's write order: three strings (identity_code,
                // verify_code, token), the long timestamp, the region string, then the security
                // flag.
                String arg0 = parcel.readString();
                String arg1 = parcel.readString();
                String arg2 = parcel.readString();
                long arg3 = parcel.readLong();
                String arg4 = parcel.readString();
                // For security true the Proxy writes 1, and 1 != 0 gives true. Any other nonzero
                // int would also read as true.
                boolean arg5 = parcel.readInt() != 0;
                int result = startControl(arg0, arg1, arg2, arg3, arg4, arg5);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == TRANSACTION_sendKeyEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                // down comes before code. Swapping the two writes on the Proxy side would swap
                // their meanings without raising any error.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                sendKeyEvent(arg0, arg1);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_sendBusinessData) {
                parcel.enforceInterface(DESCRIPTOR);
                // createByteArray reads a length and then the bytes. A length of -1, which
                // writeByteArray writes for a null array, gives null here, so sendBusinessData may
                // receive null.
                byte[] arg0 = parcel.createByteArray();
                boolean result = sendBusinessData(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_init) {
                parcel.enforceInterface(DESCRIPTOR);
                String arg0 = parcel.readString();
                int arg1 = parcel.readInt();
                String arg2 = parcel.readString();
                int arg3 = parcel.readInt();
                // token and token_length arrive separately. The method gets whatever length the
                // caller passed, even if it differs from the array's actual size.
                byte[] arg4 = parcel.createByteArray();
                int arg5 = parcel.readInt();
                String arg6 = parcel.readString();
                boolean result = init(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_updateControlAccess) {
                parcel.enforceInterface(DESCRIPTOR);
                long arg0 = parcel.readLong();
                // The long uid is read before the int flag, matching the Proxy's write order.
                boolean arg1 = parcel.readInt() != 0;
                updateControlAccess(arg0, arg1);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_attachWindow) {
                parcel.enforceInterface(DESCRIPTOR);
                int arg0 = parcel.readInt();
                // The flag decides whether Surface data follows. 1 makes Surface.CREATOR read a
                // Surface from the parcel; 0 yields null, and nothing more is read for this
                // argument.
                Surface arg1 = parcel.readInt() != 0 ? Surface.CREATOR.createFromParcel(parcel) : null;
                boolean result = attachWindow(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_detachWindow) {
                parcel.enforceInterface(DESCRIPTOR);
                int arg0 = parcel.readInt();
                // Same flag layout as attachWindow, so a detach may carry null and the
                // implementation must allow for it.
                Surface arg1 = parcel.readInt() != 0 ? Surface.CREATOR.createFromParcel(parcel) : null;
                boolean result = detachWindow(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_regster) {
                parcel.enforceInterface(DESCRIPTOR);
                // The callback arrives as a binder reference that the service can keep and call
                // later. A null callback was written as a null binder.
                ICloudCallback arg0 = ICloudCallback.Stub.asInterface(parcel.readStrongBinder());
                boolean result = regster(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_setAttribute) {
                parcel.enforceInterface(DESCRIPTOR);
                int arg0 = parcel.readInt();
                // key is read before value, the order in which the Proxy writes them.
                int arg1 = parcel.readInt();
                boolean result = setAttribute(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_setAttributeBundle) {
                parcel.enforceInterface(DESCRIPTOR);
                int arg0 = parcel.readInt();
                // A flag of 1 means Bundle data follows and Bundle.CREATOR rebuilds it. A flag of
                // 0 delivers null, so setAttributeBundle implementations must accept a null
                // bundle.
                Bundle arg1 = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
                boolean result = setAttributeBundle(arg0, arg1);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_sendTransmissionCharacters) {
                parcel.enforceInterface(DESCRIPTOR);
                // readString returns null when a null string was written, so
                // sendTransmissionCharacters can receive null.
                String arg0 = parcel.readString();
                boolean result = sendTransmissionCharacters(arg0);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_startControlCustom) {
                parcel.enforceInterface(DESCRIPTOR);
                // Same layout as startControl without the token string: custom_verify,
                // verify_code, the long timestamp, region, then the security flag.
                String arg0 = parcel.readString();
                String arg1 = parcel.readString();
                long arg2 = parcel.readLong();
                String arg3 = parcel.readString();
                boolean arg4 = parcel.readInt() != 0;
                int result = startControlCustom(arg0, arg1, arg2, arg3, arg4);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == TRANSACTION_owtInit) {
                parcel.enforceInterface(DESCRIPTOR);
                String arg0 = parcel.readString();
                // The timestamp here is read as an int, unlike startControl's long, so the Proxy
                // must write it with writeInt.
                int arg1 = parcel.readInt();
                byte[] arg2 = parcel.createByteArray();
                String arg3 = parcel.readString();
                String arg4 = parcel.readString();
                // security sits between peerId and tag. Reading it in any other position would
                // shift tag and corrupt the string read.
                boolean arg5 = parcel.readInt() != 0;
                String arg6 = parcel.readString();
                boolean result = owtInit(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_updateClipboard) {
                parcel.enforceInterface(DESCRIPTOR);
                String arg0 = parcel.readString();
                updateClipboard(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_setSignalAddress) {
                parcel.enforceInterface(DESCRIPTOR);
                // setSignalAddress and addIceAddress share one layout, a single string after the
                // token. Only the transaction code tells them apart, so their two numbers must
                // never be exchanged.
                String arg0 = parcel.readString();
                setSignalAddress(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_addIceAddress) {
                parcel.enforceInterface(DESCRIPTOR);
                String arg0 = parcel.readString();
                addIceAddress(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_unInitWebAgent) {
                parcel.enforceInterface(DESCRIPTOR);
                unInitWebAgent();
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_getInitVideoFps) {
                parcel.enforceInterface(DESCRIPTOR);
                int result = getInitVideoFps();
                reply.writeNoException();
                // The fps goes back as a plain int, with no range check on this side.
                reply.writeInt(result);
                return true;
            } else if (code == TRANSACTION_setLogParams) {
                parcel.enforceInterface(DESCRIPTOR);
                // Four values in order: the directory string, the file-log flag, the int console
                // strategy and the high-frequency debug flag.
                String arg0 = parcel.readString();
                boolean arg1 = parcel.readInt() != 0;
                int arg2 = parcel.readInt();
                boolean arg3 = parcel.readInt() != 0;
                boolean result = setLogParams(arg0, arg1, arg2, arg3);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            } else if (code == TRANSACTION_videoScale) {
                parcel.enforceInterface(DESCRIPTOR);
                // readFloat takes 4 bytes, so the Proxy side must write a float, not a double.
                float arg0 = parcel.readFloat();
                videoScale(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_enableNativeDefaultLog) {
                parcel.enforceInterface(DESCRIPTOR);
                String arg0 = parcel.readString();
                enableNativeDefaultLog(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_setSDKLogFile) {
                parcel.enforceInterface(DESCRIPTOR);
                String arg0 = parcel.readString();
                setSDKLogFile(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_videoTranslate) {
                parcel.enforceInterface(DESCRIPTOR);
                // dx is read before dy. Both are plain ints with no range check here.
                int arg0 = parcel.readInt();
                int arg1 = parcel.readInt();
                videoTranslate(arg0, arg1);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_enableInputDeviceVibration) {
                parcel.enforceInterface(DESCRIPTOR);
                // The single boolean argument arrives as an int flag.
                boolean arg0 = parcel.readInt() != 0;
                enableInputDeviceVibration(arg0);
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_getEventServer) {
                parcel.enforceInterface(DESCRIPTOR);
                IEventServer result = getEventServer();
                reply.writeNoException();
                // A null event server becomes a null binder in the reply, and the Proxy's
                // readStrongBinder then sees null too.
                reply.writeStrongBinder(result != null ? result.asBinder() : null);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                // Codes this Stub does not list go to Binder.onTransact, which handles the system
                // codes and returns false for unknown ones. That false reaches the caller's
                // transact and triggers the Proxy's fallback to the stored default object.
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
        public static class Proxy implements ICloudServer {
            /**
             * The binder passed to asInterface. Every method transacts on it, and asBinder returns
             * it.
             */
            public IBinder binder;
            /**
             * Static, so it is shared by every Proxy. It is set once through Stub.setDefaultImpl.
             */
            public static ICloudServer defaultImpl;

            /**
             * No check is made that the binder serves this descriptor. A mismatch shows up only
             * when the server's enforceInterface rejects the first call.
             */
            public Proxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // For a Proxy, asBinder gives the remote binder, so passing a Proxy across
                // processes passes the original service reference.
                return binder;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean start() throws RemoteException {
                // obtain carries the request and obtain2 the reply. The fallback return inside try
                // still passes through finally, so neither parcel leaks on that path.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A false return means the remote onTransact did not handle the code. Only
                    // then, and only when a default is set, does the call go to the default
                    // object; with no default, the method goes on to read the reply as usual. For
                    // example, if the service side had no branch for code 1, start would answer
                    // from the default object.
                    if (!binder.transact(Stub.TRANSACTION_start, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().start();
                    }
                    // readException reads the header the server wrote and rethrows any exception
                    // it records. It must come before the result, which sits right after the
                    // header.
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                // result is declared outside try so it can be returned after finally has recycled
                // the parcel it was read from.
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void stop() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Void methods still read the reply header, so an exception reported by the
                    // service surfaces here instead of being lost.
                    if (!binder.transact(Stub.TRANSACTION_stop, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stop();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void captureScreenshot(int win) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // win is the only argument and follows the token directly, where onTransact
                    // reads it.
                    obtain.writeInt(win);
                    if (!binder.transact(Stub.TRANSACTION_captureScreenshot, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback runs in this process with the same window number, without
                        // any parcel.
                        Stub.getDefaultImpl().captureScreenshot(win);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean pauseStream() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!binder.transact(Stub.TRANSACTION_pauseStream, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().pauseStream();
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean resumeStream() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!binder.transact(Stub.TRANSACTION_resumeStream, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().resumeStream();
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public int initialize(long peerHandle, String extra, String log_params) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written as long, string, string. Any change here must be mirrored in the
                    // onTransact branch for the same code, which reads the values back in this
                    // order.
                    obtain.writeLong(peerHandle);
                    obtain.writeString(extra);
                    obtain.writeString(log_params);
                    if (!binder.transact(Stub.TRANSACTION_initialize, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the original arguments, not the parcel, so it sees
                        // exactly what the caller passed.
                        return Stub.getDefaultImpl().initialize(peerHandle, extra, log_params);
                    }
                    obtain2.readException();
                    // The int comes back unchanged; its value is not checked here.
                    result = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void uninit() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!binder.transact(Stub.TRANSACTION_uninit, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // uninit has no arguments and no result; only the exception header is read
                        // from the reply.
                        Stub.getDefaultImpl().uninit();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public int startControl(String identity_code, String verify_code, String token, long timestamp, String region, boolean security) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // identity_code, verify_code and token are written before the long timestamp
                    // and region. A null string is allowed and arrives as null.
                    obtain.writeString(identity_code);
                    obtain.writeString(verify_code);
                    obtain.writeString(token);
                    obtain.writeLong(timestamp);
                    obtain.writeString(region);
                    // security is written as int 1 or 0, which onTransact turns back into a
                    // boolean with != 0.
                    obtain.writeInt(security ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_startControl, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startControl(identity_code, verify_code, token, timestamp, region, security);
                    }
                    obtain2.readException();
                    result = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void sendKeyEvent(int down, int code) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // down is written first and code second, the order sendKeyEvent declares and
                    // onTransact reads.
                    obtain.writeInt(down);
                    obtain.writeInt(code);
                    if (!binder.transact(Stub.TRANSACTION_sendKeyEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().sendKeyEvent(down, code);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean sendBusinessData(byte[] data) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeByteArray writes the length and then copies the bytes, so later changes
                    // to data by the caller do not affect what was sent. A null array is written
                    // as length -1.
                    obtain.writeByteArray(data);
                    if (!binder.transact(Stub.TRANSACTION_sendBusinessData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // Unlike the remote path, the fallback receives the same array object, so
                        // it sees any later changes the caller makes.
                        return Stub.getDefaultImpl().sendBusinessData(data);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean init(String app_id, int token_type, String key, int timestamp, byte[] token, int token_length, String webId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(app_id);
                    obtain.writeInt(token_type);
                    obtain.writeString(key);
                    obtain.writeInt(timestamp);
                    obtain.writeByteArray(token);
                    // token_length is sent as its own int and is not derived from token.length
                    // here, so the two values can disagree.
                    obtain.writeInt(token_length);
                    obtain.writeString(webId);
                    if (!binder.transact(Stub.TRANSACTION_init, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().init(app_id, token_type, key, timestamp, token, token_length, webId);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void updateControlAccess(long dstUid, boolean isOpen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeLong(dstUid);
                    obtain.writeInt(isOpen ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_updateControlAccess, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateControlAccess(dstUid, isOpen);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean attachWindow(int windowType, Surface surface) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(windowType);
                    // A 1 written before the Surface data tells onTransact to rebuild it; for a
                    // null surface only the 0 is written. writeToParcel is called with flags 0.
                    if (surface != null) {
                        obtain.writeInt(1);
                        surface.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!binder.transact(Stub.TRANSACTION_attachWindow, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback gets the caller's own Surface object, not one rebuilt from
                        // the parcel.
                        return Stub.getDefaultImpl().attachWindow(windowType, surface);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean detachWindow(int windowType, Surface surface) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(windowType);
                    // detachWindow repeats attachWindow's presence-flag layout for its Surface.
                    if (surface != null) {
                        obtain.writeInt(1);
                        surface.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!binder.transact(Stub.TRANSACTION_detachWindow, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detachWindow(windowType, surface);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean regster(ICloudCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the callback's binder is written. A null callback writes a null binder
                    // instead of throwing.
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!binder.transact(Stub.TRANSACTION_regster, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The default gets the callback object itself, so a local default calls it
                        // directly, without Binder.
                        return Stub.getDefaultImpl().regster(callback);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean setAttribute(int key, int value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // key before value, both plain ints, in the order onTransact reads them.
                    obtain.writeInt(key);
                    obtain.writeInt(value);
                    if (!binder.transact(Stub.TRANSACTION_setAttribute, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAttribute(key, value);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean setAttributeBundle(int key, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(key);
                    // The presence flag precedes the Bundle data, as onTransact expects; a null
                    // bundle writes only the 0.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!binder.transact(Stub.TRANSACTION_setAttributeBundle, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAttributeBundle(key, bundle);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean sendTransmissionCharacters(String what) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A single string, which may be null.
                    obtain.writeString(what);
                    if (!binder.transact(Stub.TRANSACTION_sendTransmissionCharacters, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().sendTransmissionCharacters(what);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public int startControlCustom(String custom_verify, String verify_code, long timestamp, String region, boolean security) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Five values: two strings, the long timestamp, region and the security flag.
                    // Unlike startControl, there is no token string.
                    obtain.writeString(custom_verify);
                    obtain.writeString(verify_code);
                    obtain.writeLong(timestamp);
                    obtain.writeString(region);
                    obtain.writeInt(security ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_startControlCustom, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().startControlCustom(custom_verify, verify_code, timestamp, region, security);
                    }
                    obtain2.readException();
                    result = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean owtInit(String apiUrl, int timestamp, byte[] token, String userId, String peerId, boolean security, String tag) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(apiUrl);
                    // timestamp is an int in owtInit, written with writeInt to match readInt on
                    // the server.
                    obtain.writeInt(timestamp);
                    obtain.writeByteArray(token);
                    obtain.writeString(userId);
                    obtain.writeString(peerId);
                    obtain.writeInt(security ? 1 : 0);
                    obtain.writeString(tag);
                    if (!binder.transact(Stub.TRANSACTION_owtInit, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().owtInit(apiUrl, timestamp, token, userId, peerId, security, tag);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void updateClipboard(String text) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The clipboard text goes as one string, and no result is read back.
                    obtain.writeString(text);
                    if (!binder.transact(Stub.TRANSACTION_updateClipboard, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateClipboard(text);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void setSignalAddress(String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // One string and no result; a server-side exception still reaches the caller
                    // through readException below.
                    obtain.writeString(value);
                    if (!binder.transact(Stub.TRANSACTION_setSignalAddress, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSignalAddress(value);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void addIceAddress(String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(value);
                    if (!binder.transact(Stub.TRANSACTION_addIceAddress, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addIceAddress(value);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void unInitWebAgent() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!binder.transact(Stub.TRANSACTION_unInitWebAgent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unInitWebAgent();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public int getInitVideoFps() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!binder.transact(Stub.TRANSACTION_getInitVideoFps, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getInitVideoFps();
                    }
                    obtain2.readException();
                    // The fps is a raw int read right after the header.
                    result = obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public boolean setLogParams(String file_dir, boolean enable_file_log, int console_log_strategy, boolean enable_debug_high_freq) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // file_dir, then the file-log flag as an int, the console strategy, then the
                    // high-frequency flag as an int: four slots that the server reads in this
                    // order.
                    obtain.writeString(file_dir);
                    obtain.writeInt(enable_file_log ? 1 : 0);
                    obtain.writeInt(console_log_strategy);
                    obtain.writeInt(enable_debug_high_freq ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_setLogParams, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setLogParams(file_dir, enable_file_log, console_log_strategy, enable_debug_high_freq);
                    }
                    obtain2.readException();
                    result = obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return result;
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void videoScale(float scale) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeFloat puts 4 bytes, matching readFloat on the server.
                    obtain.writeFloat(scale);
                    if (!binder.transact(Stub.TRANSACTION_videoScale, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoScale(scale);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void enableNativeDefaultLog(String path) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // path may be null; writeString and readString carry null through.
                    obtain.writeString(path);
                    if (!binder.transact(Stub.TRANSACTION_enableNativeDefaultLog, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().enableNativeDefaultLog(path);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void setSDKLogFile(String path) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(path);
                    if (!binder.transact(Stub.TRANSACTION_setSDKLogFile, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSDKLogFile(path);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void videoTranslate(int dx, int dy) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // dx then dy, both plain ints.
                    obtain.writeInt(dx);
                    obtain.writeInt(dy);
                    if (!binder.transact(Stub.TRANSACTION_videoTranslate, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().videoTranslate(dx, dy);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public void enableInputDeviceVibration(boolean enable) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(enable ? 1 : 0);
                    if (!binder.transact(Stub.TRANSACTION_enableInputDeviceVibration, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().enableInputDeviceVibration(enable);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudServer
            public IEventServer getEventServer() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                IEventServer result;
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // This call returns an interface, so the fallback returns whatever the default
                    // object returns, which may be null.
                    if (!binder.transact(Stub.TRANSACTION_getEventServer, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getEventServer();
                    }
                    obtain2.readException();
                    // The reply holds a binder, not data, and IEventServer.Stub.asInterface wraps
                    // it for use from this process.
                    result = IEventServer.Stub.asInterface(obtain2.readStrongBinder());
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
        public static boolean setDefaultImpl(ICloudServer impl) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                // Stored in Proxy's static field, so every Proxy, whether created before or after
                // this call, uses the same fallback.
                Proxy.defaultImpl = impl;
                return true;
            }
        }

        /**
         * Null until setDefaultImpl has stored a value.
         */
        public static ICloudServer getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
