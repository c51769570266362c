/*
 * Parcels a boolean and a binder as fields 1 and 2 between beginObject and endObject. The boolean
 * is written by hand as an int, 1 for true and 0 for false, right after a header call taking field
 * 1 and 4.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;
import util.ProfileLoader;

public final class BoolBinderParcel extends ParcelableBase {
    public static final Parcelable.Creator<BoolBinderParcel> CREATOR = new BoolBinderParcelCreator();
    public final boolean flag;
    public final IBinder binder;

    public BoolBinderParcel(final boolean flag, final IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ProfileLoader.beginObject(parcel, 20293);
        ProfileLoader.writeHeader(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        ProfileLoader.writeBinder(parcel, 2, binder);
        ProfileLoader.endObject(parcel, start);
    }
}
