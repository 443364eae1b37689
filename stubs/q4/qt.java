package q4;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads request builder: its test device ids (d). */
public final class qt {
    public final List<String> d = new ArrayList<>();
}
