package q4;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads request built from a qt: its test device ids. */
public final class rt {
    public final List<String> testDeviceIds;

    public rt(qt builder) {
        testDeviceIds = new ArrayList<>(builder.d);
    }
}
