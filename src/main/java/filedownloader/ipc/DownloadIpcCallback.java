/*
 * Carries download message snapshots across a process boundary through Android Binder. A sender
 * calls dispatchSnapshot on a Proxy, which writes the interface token, a presence flag and the
 * snapshot into a Parcel and sends it as a one-way transaction. On the receiving side,
 * Stub.onTransact reads the parcel back in the same order and passes the snapshot to
 * MessageSnapshotFlow. asInterface decides which of the two a caller gets.
 */
package filedownloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

public interface DownloadIpcCallback extends IInterface {
    void dispatchSnapshot(MessageSnapshot snapshot) throws RemoteException;

    abstract class Stub extends Binder implements DownloadIpcCallback {
        /**
         * Both sides must use the same descriptor, because enforceInterface on the receiving side
         * checks the token that writeInterfaceToken wrote.
         */
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
        static final int TRANSACTION_dispatchSnapshot = 1;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it when
            // caller and Stub share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DownloadIpcCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A null binder gives null, an in-process binder gives the Stub itself so calls
                // skip parceling, and any other binder gets wrapped in a Proxy.
                return ((iin != null) && (iin instanceof DownloadIpcCallback)) ? (DownloadIpcCallback) iin : new Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_dispatchSnapshot:
                    data.enforceInterface(DESCRIPTOR);
                    MessageSnapshot snapshot;
                    // The leading int is the flag Proxy writes: 1 followed by the snapshot, or 0
                    // for null, so reads must follow that exact order.
                    if (data.readInt() != 0) {
                        snapshot = MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        snapshot = null;
                    }

                    // Incoming snapshots go straight to the shared dispatcher
                    MessageSnapshotFlow.getImpl().inflow(snapshot);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements DownloadIpcCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void dispatchSnapshot(MessageSnapshot snapshot) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (snapshot != null) {
                        data.writeInt(1);
                        snapshot.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // With FLAG_ONEWAY and a null reply, transact returns without waiting for the
                    // receiver to process the snapshot, and nothing comes back.
                    this.remote.transact(TRANSACTION_dispatchSnapshot, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }

            }
        }
    }
}
