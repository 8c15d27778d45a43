/*
 * Server side of a Binder interface for certificate data. Incoming transactions are decoded by
 * their code and answered through the abstract getters. asInterface gives callers either the local
 * object or a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BinderStub implements CertDataInterface {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * Returns the in-process implementation when the binder belongs to this process, so nothing is
     * parceled; otherwise it wraps the binder in a CertDataProxy.
     */
    public static CertDataInterface asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertDataInterface) {
            return (CertDataInterface) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 writes the wrapped cert data as a strong binder and code 2 writes the count as an
        // int. Any other code returns false to report it as unhandled.
        if (i == 1) {
            ObjectWrapper certData = getCertData();
            parcel2.writeNoException();
            ParcelHelper.writeStrongInterface(parcel2, certData);
        } else if (i != 2) {
            return false;
        } else {
            int certCount = getCertCount();
            parcel2.writeNoException();
            parcel2.writeInt(certCount);
        }
        return true;
    }
}
