/*
 * Immutable value carried across the measurement interface: an event's name, value, params, app
 * id, origin, enabled flag and two timestamps. writeToParcel lays all eight out as one
 * SafeParcelable object inside a single length header. CREATOR rebuilds the object on the
 * receiving side.
 */
package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
    /**
     * ParcelCreator must read the same fields in the same layout that writeToParcel writes, so a
     * change to one needs the same change in the other.
     */
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator();
    public final long previousTimestamp;
    public final long timestamp;
    public final String name;
    public final String value;
    public final Bundle params;
    public final String appId;
    public final boolean enabled;
    public final String origin;

    /**
     * Parameter order differs from field order: timestamp, previousTimestamp, enabled, origin,
     * name, value, params, appId.
     */
    public EventParcel(long timestamp, long previousTimestamp, boolean enabled, String origin, String name, String value, Bundle params, String appId) {
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.enabled = enabled;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.params = params;
        this.appId = appId;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves room for the object's length and finishObjectHeader fills it
        // in, so every field write must sit between the two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(out);
        long timestampValue = this.timestamp;
        // The two longs and the boolean are written by hand, each as a header int followed by its
        // value, ahead of the fields written through SafeParcelWriter.
        out.writeInt(524289);
        out.writeLong(timestampValue);
        long previousValue = this.previousTimestamp;
        out.writeInt(524290);
        out.writeLong(previousValue);
        // The boolean goes on the wire as an int, 1 for true and 0 for false.
        int enabledValue = this.enabled ? 1 : 0;
        out.writeInt(262147);
        out.writeInt(enabledValue);
        SafeParcelWriter.writeString(out, 4, this.origin, false);
        SafeParcelWriter.writeString(out, 5, this.name, false);
        SafeParcelWriter.writeString(out, 6, this.value, false);
        SafeParcelWriter.writeBundle(out, 7, this.params, false);
        SafeParcelWriter.writeString(out, 8, this.appId, false);
        SafeParcelWriter.finishObjectHeader(out, headerPosition);
    }
}
