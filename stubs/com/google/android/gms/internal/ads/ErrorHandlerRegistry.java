package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads registry of error handlers: the one instance and its handlers. */
public final class ErrorHandlerRegistry {
    public static final ErrorHandlerRegistry INSTANCE = new ErrorHandlerRegistry();
    public final List<ErrorHandler> handlers = new ArrayList<>();
}
