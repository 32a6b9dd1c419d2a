/*
 * Receives the package data observer callback as a Binder object and passes only its success flag
 * to onComplete. The flag can arrive through a direct onRemoveCompleted call or through an
 * incoming onComplete transaction, whose package-name argument is read and dropped. Subclasses
 * supply onComplete.
 */
package android.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PackageDataObserverStub extends Binder implements PackageDataObserver {
    private static final String DESCRIPTOR = "android.content.pm.IPackageDataObserver";
    static final int TRANSACTION_onComplete = 1;

    public PackageDataObserverStub() {
        // Registers this object under DESCRIPTOR, so a caller in the same process gets it back
        // directly, and enforceInterface accepts only parcels written with that token.
        attachInterface(this, DESCRIPTOR);
    }

    public void onRemoveCompleted(String packageName, boolean succeeded) {
        onComplete(succeeded);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION /*1598968902*/:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onComplete /*1*/:
                data.enforceInterface(DESCRIPTOR);
                // the leading string argument is not used
                data.readString();
                // Any nonzero int counts as success.
                onComplete(data.readInt() != 0);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
