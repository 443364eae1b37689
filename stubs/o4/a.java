package o4;

import android.os.IInterface;

/** Stand-in for the Play services object-wrapper interface: an object handed across a Binder. */
public interface a extends IInterface {
}
