/*
 * Defines a Binder callback interface for stream info, events, host data, video, audio, input and
 * dispatch state, cursor changes, controller feedback and log lines, together with the code that
 * carries each call between processes. Stub.asInterface turns an IBinder into an ICloudCallback:
 * it returns the local object when the binder lives in this process and wraps it in a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments into a Parcel and
 * transacts with a fixed code. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the concrete subclass. A process-wide default
 * implementation, which can be set only once, takes a call when transact reports it was not
 * handled, and Default is an empty implementation that ignores every call.
 */
package com.dorvavik.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICloudCallback extends IInterface {
    /**
     * Each method here has one transaction code in Stub, and the Proxy and onTransact must marshal
     * its arguments in the same order.
     */
    void onStreamInfo(int i, int i2, String str) throws RemoteException;
    void onEvent(int i, int i2, String str) throws RemoteException;
    /**
     * The byte array goes both ways: the receiver writes it back into the reply and the Proxy
     * copies that back into the caller's array, so changes the callee makes to the contents reach
     * the caller.
     */
    void onHostDataReceived(int i, byte[] bArr, int i2) throws RemoteException;
    void onVideoState(int i) throws RemoteException;
    void onAudioState(int i) throws RemoteException;
    void onInputState(int i) throws RemoteException;
    void onDispatchState(int i) throws RemoteException;
    /**
     * The boolean is sent as an int, and the array is sent only one way.
     */
    void onCursorChange(boolean z, int i, byte[] bArr) throws RemoteException;
    void onControllerFeedback(int i, int i2, int i3) throws RemoteException;
    void onCppLogCallback(String str) throws RemoteException;

    /**
     * Default no-op implementation.
     */
    class Default implements ICloudCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            // There is no binder behind this object, so it reports null; it can be called directly
            // in-process but has nothing to hand to another process.
            return null;
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onStreamInfo(int i, int i2, String str) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onEvent(int i, int i2, String str) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onHostDataReceived(int i, byte[] bArr, int i2) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onVideoState(int i) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onAudioState(int i) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onInputState(int i) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onDispatchState(int i) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onCursorChange(boolean z, int i, byte[] bArr) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onControllerFeedback(int i, int i2, int i3) throws RemoteException {
        }

        @Override // com.dorvavik.sdk.ICloudCallback
        public void onCppLogCallback(String str) throws RemoteException {
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ICloudCallback {
        /**
         * Interface token that every Proxy call writes first and that enforceInterface checks in
         * onTransact; both sides must use the same string or the receiver rejects the call.
         */
        private static final String DESCRIPTOR = "com.dorvavik.sdk.ICloudCallback";
        /**
         * Transaction codes 1 to 10, one per method; the Proxy and onTransact must agree on each
         * value, and changing one side alone sends calls to the wrong method.
         */
        public static final int TRANSACTION_onAudioState = 5;
        public static final int TRANSACTION_onControllerFeedback = 9;
        public static final int TRANSACTION_onCppLogCallback = 10;
        public static final int TRANSACTION_onCursorChange = 8;
        public static final int TRANSACTION_onDispatchState = 7;
        public static final int TRANSACTION_onEvent = 2;
        public static final int TRANSACTION_onHostDataReceived = 3;
        public static final int TRANSACTION_onInputState = 6;
        public static final int TRANSACTION_onStreamInfo = 1;
        public static final int TRANSACTION_onVideoState = 4;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder
            // returns it, which lets asInterface skip the Proxy when caller and callee are in the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICloudCallback asInterface(IBinder iBinder) {
            // A null binder gives a null callback rather than a Proxy wrapped around nothing.
            if (iBinder == null) {
                return null;
            }
            // For a binder from another process, queryLocalInterface yields null and calls must go
            // through a Proxy; for a local Stub the object itself is returned and its methods run
            // with no marshalling.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICloudCallback)) {
                return new Proxy(iBinder);
            }
            return (ICloudCallback) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onStreamInfo) {
                parcel.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readInt gets the first int
                // the Proxy wrote, the second readInt gets the second, and then the string is
                // read.
                onStreamInfo(parcel.readInt(), parcel.readInt(), parcel.readString());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onEvent) {
                parcel.enforceInterface(DESCRIPTOR);
                onEvent(parcel.readInt(), parcel.readInt(), parcel.readString());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onHostDataReceived) {
                parcel.enforceInterface(DESCRIPTOR);
                // The array is kept in a local variable so that the same array, possibly changed
                // by the callback, can be written back into the reply.
                int type = parcel.readInt();
                byte[] buffer = parcel.createByteArray();
                onHostDataReceived(type, buffer, parcel.readInt());
                reply.writeNoException();
                // This is written after the exception header because the Proxy calls readException
                // before readByteArray; swapping the two writes would break the reply.
                reply.writeByteArray(buffer);
                return true;
            } else if (code == TRANSACTION_onVideoState) {
                parcel.enforceInterface(DESCRIPTOR);
                onVideoState(parcel.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onAudioState) {
                parcel.enforceInterface(DESCRIPTOR);
                onAudioState(parcel.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onInputState) {
                parcel.enforceInterface(DESCRIPTOR);
                onInputState(parcel.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onDispatchState) {
                parcel.enforceInterface(DESCRIPTOR);
                onDispatchState(parcel.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onCursorChange) {
                parcel.enforceInterface(DESCRIPTOR);
                // Any nonzero int becomes true, which matches the Proxy sending 1 for true and 0
                // for false.
                onCursorChange(parcel.readInt() != 0, parcel.readInt(), parcel.createByteArray());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onControllerFeedback) {
                parcel.enforceInterface(DESCRIPTOR);
                onControllerFeedback(parcel.readInt(), parcel.readInt(), parcel.readInt());
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_onCppLogCallback) {
                parcel.enforceInterface(DESCRIPTOR);
                onCppLogCallback(parcel.readString());
                reply.writeNoException();
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                // Codes not listed here fall back to Binder.onTransact, which returns false for
                // codes it does not know.
                return super.onTransact(code, parcel, reply, flags);
            } else {
                // Answers the interface query with the descriptor alone; no token check is done on
                // this path.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client side of the interface. Each method becomes a transact call with flags 0, which is
         * a two-way call, so the caller waits for the reply and sees any exception the remote
         * method reported.
         */
        public static class Proxy implements ICloudCallback {
            public IBinder binder;
            /**
             * Static, so it is shared by every Proxy. It stays null until setDefaultImpl stores a
             * value, and the methods read it through Stub.getDefaultImpl.
             */
            public static ICloudCallback defaultImpl;

            public Proxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return binder;
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onStreamInfo(int i, int i2, String str) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned on success, on the default-implementation path and when an exception is
                // thrown.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeString(str);
                    // transact returns false when the remote side did not handle the code. Only in
                    // that case, and only if a default exists, does the call go to the default,
                    // and the reply is then left unread.
                    if (!binder.transact(Stub.TRANSACTION_onStreamInfo, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStreamInfo(i, i2, str);
                        return;
                    }
                    // Rethrows here any exception that the remote method recorded in the reply
                    // header.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onEvent(int i, int i2, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeString(str);
                    if (!binder.transact(Stub.TRANSACTION_onEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onEvent(i, i2, str);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onHostDataReceived(int i, byte[] bArr, int i2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // Sent in, and after readException copied back from the reply into this same
                    // array, so the caller sees changes made remotely; readByteArray needs the
                    // reply array to have the same length as bArr.
                    obtain.writeByteArray(bArr);
                    obtain.writeInt(i2);
                    if (!binder.transact(Stub.TRANSACTION_onHostDataReceived, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onHostDataReceived(i, bArr, i2);
                        return;
                    }
                    obtain2.readException();
                    // Overwrites the caller's array in place with the contents the receiver wrote
                    // back.
                    obtain2.readByteArray(bArr);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onVideoState(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (!binder.transact(Stub.TRANSACTION_onVideoState, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onVideoState(i);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onAudioState(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (!binder.transact(Stub.TRANSACTION_onAudioState, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAudioState(i);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onInputState(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (!binder.transact(Stub.TRANSACTION_onInputState, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onInputState(i);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onDispatchState(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if (!binder.transact(Stub.TRANSACTION_onDispatchState, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDispatchState(i);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onCursorChange(boolean z, int i, byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The boolean travels as int 1 or 0, and onTransact turns any nonzero int back
                    // into true.
                    obtain.writeInt(z ? 1 : 0);
                    obtain.writeInt(i);
                    // Unlike onHostDataReceived, nothing is read back into this array, so changes
                    // made remotely never reach the caller.
                    obtain.writeByteArray(bArr);
                    if (!binder.transact(Stub.TRANSACTION_onCursorChange, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCursorChange(z, i, bArr);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onControllerFeedback(int i, int i2, int i3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeInt(i3);
                    if (!binder.transact(Stub.TRANSACTION_onControllerFeedback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onControllerFeedback(i, i2, i3);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.dorvavik.sdk.ICloudCallback
            public void onCppLogCallback(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    // Same fallback rule as the other methods: the default receives the log string
                    // only when transact returns false.
                    if (!binder.transact(Stub.TRANSACTION_onCppLogCallback, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCppLogCallback(str);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Sets the process-wide fallback once. A call after a non-null value has been stored
         * throws, while a null argument returns false and stores nothing, so null calls can be
         * repeated without error.
         */
        public static boolean setDefaultImpl(ICloudCallback iCloudCallback) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iCloudCallback == null) {
                return false;
            } else {
                Proxy.defaultImpl = iCloudCallback;
                return true;
            }
        }

        public static ICloudCallback getDefaultImpl() {
            // Returns the stored default, or null if none was set; every Proxy method checks this
            // after transact returns false.
            return Proxy.defaultImpl;
        }
    }
}
