package o4;

import android.os.Binder;
import android.os.IBinder;

/** Stand-in for the Play services object wrapper: holds one object behind a local Binder. */
public final class b<T> extends Binder implements a {
    public final T value;

    public b(T value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
