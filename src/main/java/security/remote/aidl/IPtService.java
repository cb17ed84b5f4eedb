/*
 * Lets a client ask a service in another process for data of a numbered type and get the answer
 * later on a callback Binder. The Proxy writes the token, the int and the callback's binder in
 * that order. The Stub reads them back in the same order, rebuilds the IPtCallback and passes both
 * to the subclass's getData, which answers through onResult.
 */
package security.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The platform-features service (PtService, in its own process): getData(type, callback) answers
 * on the callback. AIDL interface, written out by hand; the descriptor is the token LocalPtBinder
 * writes.
 */
public interface IPtService extends IInterface {

    void getData(int type, IPtCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPtService {
        static final String DESCRIPTOR = "com.daltavia.pt_service";
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder from this process gives the Stub itself, and any
         * other binder is wrapped in a Proxy.
         */
        public static IPtService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPtService) {
                return (IPtService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getData) {
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                // A callback from another process arrives as a Proxy, so the service's onResult
                // call travels back to the caller; a null binder yields a null callback.
                IPtCallback callback = IPtCallback.Stub.asInterface(data.readStrongBinder());
                getData(type, callback);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPtService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getData(int type, IPtCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // A null callback is sent as a null binder instead of failing, and it reaches
                    // getData as null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_getData, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels return to the pool in finally, even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
