/*
 * Carries one string result back across processes over Binder. A caller in another process holds a
 * Proxy, which writes the interface token and the string into a Parcel and transacts. On the
 * owning side the Stub checks the token, reads the string in the same order and calls the
 * subclass's onResult. Both sides must agree on DESCRIPTOR and the transaction code.
 */
package security.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The answer channel of the platform-features service (AIDL interface, written out by hand). */
public interface IPtCallback extends IInterface {

    void onResult(String data) throws RemoteException;

    abstract class Stub extends Binder implements IPtCallback {
        static final String DESCRIPTOR = "com.daltavia.pt_callback";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so within
            // one process asInterface returns the object itself and no Parcel is used.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPtCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPtCallback) {
                return (IPtCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readString());
                // reply is null for one-way transactions; otherwise writing no exception tells the
                // Proxy that the call succeeded.
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPtCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(value);
                    // Flags 0 make the call synchronous: this thread waits until the remote
                    // onResult returns, and readException then rethrows any exception written on
                    // that side.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
