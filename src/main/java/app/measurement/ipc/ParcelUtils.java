package app.measurement.ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads the proxy's arguments in their Binder form.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    // A null interface goes as a null binder.
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    // An int 1 followed by the value, or 0 alone for null.
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * An int, 1 or 0; the reader must read an int back.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    // Reads what writeParcelable wrote.
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The creator must consume exactly what writeToParcel wrote, or later reads start in the
        // wrong place.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
