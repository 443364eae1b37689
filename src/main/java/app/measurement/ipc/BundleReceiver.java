package app.measurement.ipc;

import android.os.IInterface;

/**
 * The receiving end of an asynchronous Bundle result, handed to the service across the Binder.
 */
public interface BundleReceiver extends IInterface {
}
