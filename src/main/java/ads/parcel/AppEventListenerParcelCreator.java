/*
 * Rebuilds an AppEventListenerParcel from a parcel. The object header gives the end position, and
 * tagged fields are then read until that position: field 1 is the enabled flag, and fields 2 and 3
 * are binders. Fields with unknown ids are skipped, so data with extra fields still reads back.
 * Fields that are missing keep their defaults, false and null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import util.ProfileLoader;

/** Reads back what AppEventListenerParcel.writeToParcel wrote. */
public final class AppEventListenerParcelCreator implements Parcelable.Creator<AppEventListenerParcel> {

    @Override
    public AppEventListenerParcel createFromParcel(Parcel parcel) {
        int end = ProfileLoader.readObjectHeader(parcel);
        boolean enabled = false;
        IBinder binder = null;
        IBinder listenerBinder = null;
        // Each pass reads one header and then its field, so the position always moves toward end.
        // The default branch keeps this true for unknown ids as well.
        while (parcel.dataPosition() < end) {
            int header = ProfileLoader.readHeader(parcel);
            switch (ProfileLoader.fieldId(header)) {
                case 1:
                    enabled = ProfileLoader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = ProfileLoader.readBinder(parcel, header);
                    break;
                case 3:
                    listenerBinder = ProfileLoader.readBinder(parcel, header);
                    break;
                default:
                    ProfileLoader.skipField(parcel, header);
            }
        }
        // Runs once, after the loop, to compare where reading stopped with the end given by the
        // object header.
        ProfileLoader.checkEnd(parcel, end);
        return new AppEventListenerParcel(enabled, binder, listenerBinder);
    }

    @Override
    public AppEventListenerParcel[] newArray(int size) {
        return new AppEventListenerParcel[size];
    }
}
