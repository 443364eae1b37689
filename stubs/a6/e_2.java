package a6;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads registry of error handlers: the one instance (a) and its handlers (b). */
public final class e_2 {
    public static final e_2 a = new e_2();
    public final List<a> b = new ArrayList<>();
}
