package a6;

/** Stand-in for the Mobile Ads error handler: true when it handled the error. */
public abstract class a {
    public abstract boolean a(int code, String message);
}
