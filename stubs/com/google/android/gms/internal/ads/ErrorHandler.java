package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads error handler: true when it handled the error. */
public abstract class ErrorHandler {
    public abstract boolean handle(int code, String message);
}
