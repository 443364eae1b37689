package k4;

import android.os.Parcelable;

/** Stand-in for the Play services base of parcels written field by field. */
public abstract class a implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
