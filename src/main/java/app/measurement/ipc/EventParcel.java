package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Event sent over IPC. Its serialized field ids 1 to 8 form the wire format, so renumbering them
 * breaks readers.
 */
public final class EventParcel extends k4.a {
    public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator();
    public final long previousTimestamp;
    public final long timestamp;
    public final String name;
    public final String value;
    public final Bundle params;
    public final String appId;
    public final boolean enabled;
    public final String origin;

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
        int headerPosition = a1.t_2.c(out);
        long timestampValue = this.timestamp;
        out.writeInt(524289);
        out.writeLong(timestampValue);
        long previousValue = this.previousTimestamp;
        out.writeInt(524290);
        out.writeLong(previousValue);
        int enabledValue = this.enabled ? 1 : 0;
        out.writeInt(262147);
        out.writeInt(enabledValue);
        a1.t_2.m0(out, 4, this.origin, false);
        a1.t_2.m0(out, 5, this.name, false);
        a1.t_2.m0(out, 6, this.value, false);
        a1.t_2.i0(out, 7, this.params, false);
        a1.t_2.m0(out, 8, this.appId, false);
        // Goes back to the header position and writes the total length once all fields are
        // written.
        a1.t_2.B2(out, headerPosition);
    }
}
