/*
 * Rebuilds a BoolBinderParcel by reading tagged fields up to the end that the object header gives.
 * Field 1 is the flag and field 2 is the binder. Any other id is skipped. Absent fields stay false
 * and null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import util.ProfileLoader;

/** Reads back what BoolBinderParcel.writeToParcel wrote. */
public final class BoolBinderParcelCreator implements Parcelable.Creator<BoolBinderParcel> {

    @Override
    public BoolBinderParcel createFromParcel(Parcel parcel) {
        int end = ProfileLoader.readObjectHeader(parcel);
        boolean flag = false;
        IBinder binder = null;
        // The loop runs until the object's end, so the fields may come in any order. If a field
        // repeats, its last value wins.
        while (parcel.dataPosition() < end) {
            int header = ProfileLoader.readHeader(parcel);
            switch (ProfileLoader.fieldId(header)) {
                case 1:
                    flag = ProfileLoader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = ProfileLoader.readBinder(parcel, header);
                    break;
                default:
                    ProfileLoader.skipField(parcel, header);
            }
        }
        ProfileLoader.checkEnd(parcel, end);
        return new BoolBinderParcel(flag, binder);
    }

    @Override
    public BoolBinderParcel[] newArray(int size) {
        return new BoolBinderParcel[size];
    }
}
