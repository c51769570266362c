package parcelable;

import android.os.Parcelable;

// Stand-in for Play services' base of its self-describing parcels.
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
