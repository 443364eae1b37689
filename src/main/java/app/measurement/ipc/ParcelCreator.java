package app.measurement.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an EventParcel back from the headers SafeParcelWriter writes; fields it does not know are
 * skipped by their size.
 */
public final class ParcelCreator implements Parcelable.Creator<EventParcel> {
    @Override
    public EventParcel createFromParcel(Parcel in) {
        long timestamp = 0;
        long previousTimestamp = 0;
        boolean enabled = false;
        String origin = null;
        String name = null;
        String value = null;
        Bundle params = null;
        String appId = null;
        // The outer header's size marks this object's end; its id is ignored.
        int end = fieldEnd(in, in.readInt());
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int next = fieldEnd(in, header);
            // The low 16 bits are the field id.
            switch (header & 0xFFFF) {
                case 1: timestamp = in.readLong(); break;
                case 2: previousTimestamp = in.readLong(); break;
                case 3: enabled = in.readInt() != 0; break;
                case 4: origin = in.readString(); break;
                case 5: name = in.readString(); break;
                case 6: value = in.readString(); break;
                case 7: params = in.readBundle(); break;
                case 8: appId = in.readString(); break;
                default: break;
            }
            // Jumping to next skips unknown fields and any bytes a known field left unread.
            in.setDataPosition(next);
        }
        // Leaves the parcel just past this object.
        in.setDataPosition(end);
        return new EventParcel(timestamp, previousTimestamp, enabled, origin, name, value, params, appId);
    }

    @Override
    public EventParcel[] newArray(int size) {
        return new EventParcel[size];
    }

    // Where the field whose header was just read ends: the size is the header's high 16 bits, or
    // the next int when those are 0xFFFF.
    private static int fieldEnd(Parcel in, int header) {
        // Example: header 0x00080001 is field 1 with 8 bytes, ending 8 past the current position.
        int size = header >>> 16;
        if (size == 0xFFFF) {
            size = in.readInt();
        }
        return in.dataPosition() + size;
    }
}
