/*
 * Drives measurement tasks against an in-process binder service to check what each task sends and
 * how results come back. Each task is run directly with run(), and the owner's service field and
 * stopped flag decide whether a call goes out at all. Results reach the test through a
 * BundleCallback that records every Bundle it is given, null included.
 */
package app.measurement.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurementTaskTest {
    private final List<Object> received = new ArrayList<>();
    private final AppMeasurementImpl owner = new AppMeasurementImpl();
    private final List<Bundle> results = new ArrayList<>();
    /**
     * Collects every result, null included, so a test can check how many times the receiver was
     * completed.
     */
    private final BundleCallback receiver = new BundleCallback() {
        @Override
        public void onBundleResult(Bundle result) {
            results.add(result);
        }
    };

    // An in-process service: records what each call carries; code 6 answers through the receiver.
    {
        // The stub's onServiceTransact gets each call's code and Parcel, so the test reads the
        // call as it would arrive from another process.
        owner.service = MeasurementServiceStub.asInterface(new ServiceStub("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService") {
            @Override
            public boolean onServiceTransact(int code, Parcel in, Parcel reply, int flags) {
                received.add(code);
                // Code 2 carries two strings, a Bundle, two ints and a long, read back in the
                // order they were written; a change to the writing order changes the expected
                // list.
                if (code == 2) {
                    received.add(in.readString());
                    received.add(in.readString());
                    received.add(ParcelUtils.readParcelable(in, Bundle.CREATOR).getString("k"));
                    received.add(in.readInt());
                    received.add(in.readInt());
                    received.add(in.readLong());
                } else if (code == 6) {
                    // The origin is read before the receiver binder, the order in which the task
                    // writes them.
                    String origin = in.readString();
                    IBinder answer = in.readStrongBinder();
                    Parcel result = Parcel.obtain();
                    // The answer is built as the receiver's own call 1, headed by its interface
                    // token, so the receiver stub accepts it and hands the Bundle on.
                    result.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
                    Bundle properties = new Bundle();
                    properties.putString("origin", origin);
                    ParcelUtils.writeParcelable(result, properties);
                    try {
                        answer.transact(1, result, Parcel.obtain(), 0);
                    } catch (RemoteException e) {
                        throw new AssertionError(e);
                    }
                }
                // Every call gets an empty success reply, so the caller's exception check on the
                // reply passes.
                reply.writeNoException();
                return true;
            }
        });
    }

    @Test
    public void logEventArrivesWithItsFields() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        // The two booleans travel as the ints 1 and 0, and the timestamp 42 goes last, as a long.
        new LogEventTask(owner, 42L, "open", "app", params, true, false).run();
        // The service reads the origin first, then the event name.
        assertEquals(List.of(2, "app", "open", "v", 1, 0, 42L), received);
    }

    @Test
    public void userPropertiesComeBackThroughTheReceiver() {
        new GetUserPropertiesTask(owner, "app", receiver).run();
        // Only the code 6 call reaches the service, and the Bundle sent back holds the origin that
        // was passed in.
        assertEquals(List.of(6), received);
        assertEquals("app", results.get(0).getString("origin"));
    }

    @Test
    public void stoppedOrUnboundOwnerCompletesTheReceiverWithNull() {
        // First a stopped owner, then an owner with no service: each completes the receiver with
        // null and sends nothing.
        owner.stopped = true;
        new GetGmpAppIdTask(owner, receiver).run();
        owner.stopped = false;
        owner.service = null;
        new GetTestFlagTask(owner, receiver).run();
        assertEquals(2, results.size());
        assertNull(results.get(0));
        assertNull(results.get(1));
        assertEquals(List.of(), received);
    }

    @Test
    public void eventParcelReadsBackItsFields() {
        Parcel parcel = Parcel.obtain();
        // Written with value null and an empty params Bundle, so the read side must handle both.
        new EventParcel(7L, 3L, true, "app", "open", null, new Bundle(), "id").writeToParcel(parcel, 0);
        // Rewinds so the CREATOR reads from the first byte written.
        parcel.setDataPosition(0);
        EventParcel event = EventParcel.CREATOR.createFromParcel(parcel);
        assertEquals(List.of(7L, 3L, true, "app", "open", 0, "id"),
                List.of(event.timestamp, event.previousTimestamp, event.enabled, event.origin, event.name, event.params.size(), event.appId));
        assertNull(event.value);
        // Reading ended exactly at the end of the data, so read and write cover the same fields.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
