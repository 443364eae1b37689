package app.measurement.ipc;

import android.os.Bundle;

/**
 * A receiver that gets the service's Bundle result, or null when its task is skipped or fails.
 */
public abstract class BundleCallback extends BundleReceiverStub {
    /**
     * Implementations must accept a null result without failing.
     */
    public abstract void onBundleResult(Bundle result);
}
