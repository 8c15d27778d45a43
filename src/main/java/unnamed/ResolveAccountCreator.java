package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zat;

public final class ResolveAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // The returned value is the end position of the object, and fields are read until the
        // parcel reaches it.
        int begin = ParcelReader.beginObject(in);
        int id = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int counter = 0;
        while (in.dataPosition() < begin) {
            int index = ParcelReader.readFieldHeader(in);
            int num = ParcelReader.getFieldId(index);
            switch (num) {
                case 1:
                    id = ParcelReader.readInt(in, index);
                    continue;
                case 2:
                    account = (Account) ParcelReader.readParcelable(in, index, Account.CREATOR);
                    continue;
                case 3:
                    counter = ParcelReader.readInt(in, index);
                    continue;
                case 4:
                    googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(in, index, GoogleSignInAccount.CREATOR);
                    continue;
            }
            // Unknown field ids are skipped, so extra fields do not break reading. Absent fields
            // keep 0 or null.
            ParcelReader.skipUnknownField(in, index);
        }
        ParcelReader.finishObject(in, begin);
        // Constructor arguments follow field ids 1, 2, 3, 4 in order.
        return new zat(id, account, counter, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zat[size];
    }
}
