/*
 * Rebuilds a zat object from a safe-parcel stream by reading tagged fields up to the end offset
 * given in the object header, then passing the collected values to the zat constructor. newArray
 * supplies typed zat arrays to the Parcelable machinery.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;

public final class ResolveAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Despite its name, begin holds the end position of this object's data, which is why the
        // loop and ensureAtEnd both compare against it.
        int begin = SafeParcelReader.validateObjectHeader(in);
        int id = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int counter = 0;
        while (in.dataPosition() < begin) {
            int index = SafeParcelReader.readHeader(in);
            int num = SafeParcelReader.getFieldId(index);
            // continue resumes the while loop, so only field ids other than 1 to 4 reach
            // skipUnknownField. A repeated id overwrites the earlier value, and a missing one
            // keeps its null or 0.
            switch (num) {
                case 1:
                    id = SafeParcelReader.readInt(in, index);
                    continue;
                case 2:
                    account = (Account) SafeParcelReader.createParcelable(in, index, Account.CREATOR);
                    continue;
                case 3:
                    counter = SafeParcelReader.readInt(in, index);
                    continue;
                case 4:
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(in, index, GoogleSignInAccount.CREATOR);
                    continue;
            }
            SafeParcelReader.skipUnknownField(in, index);
        }
        SafeParcelReader.ensureAtEnd(in, begin);
        // The public constructor takes fields 2, 3 and 4; the version code (field 1) is set by zat.
        return new zat(account, counter, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zat[size];
    }
}
