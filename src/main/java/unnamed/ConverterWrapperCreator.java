/*
 * Rebuilds an object from a SafeParcel-formatted Parcel by reading field 1 as an int and field 2
 * as a StringToIntConverter, skipping any other field id, then passes the converter to zaa.zaa and
 * returns that result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConverterWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        StringToIntConverter converter = null;
        // validateObjectHeader returns the position where this object's data ends, so the loop
        // stops at the object's end rather than the parcel's end.
        while (parcel.dataPosition() < validateObjectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    converter = (StringToIntConverter) SafeParcelReader.createParcelable(parcel, header,
                            StringToIntConverter.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at that end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // If field 2 never appeared, converter is still null here and null is passed on.
        return zaa.zaa(converter);
    }

    @Override
    public final Object[] newArray(int i) {
        // The new array has the requested length with every slot null.
        return new zaa[i];
    }
}
