package o3;

import android.content.Context;

import q4.aq;
import q4.du;

/** Stand-in for Google Mobile Ads' AdLoader: its request factory (a), context (b) and loader (c). */
public final class e_2 {
    public final aq a;
    public final Context b;
    public final du c;

    public e_2(Context context, du loader, aq requestFactory) {
        a = requestFactory;
        b = context;
        c = loader;
    }
}
