package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the assistant app's exported AIDL interface (that app is another program): the
 * client side of the one call the project makes, in the form the AIDL compiler writes it.
 */
public interface IExportCommService extends IInterface {
    String DESCRIPTOR = "aidl.IExportCommService";

    boolean isAssistantEnable() throws RemoteException;

    /**
     * Unlike AIDL-generated code, this Stub has no constructor calling attachInterface and no
     * onTransact, so a subclass cannot serve isAssistantEnable; only the Proxy client works.
     */
    abstract class Stub extends Binder implements IExportCommService {
        static final int TRANSACTION_isAssistantEnable = IBinder.FIRST_CALL_TRANSACTION;

        public static IExportCommService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IExportCommService) {
                return (IExportCommService) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements IExportCommService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isAssistantEnable() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isAssistantEnable, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
