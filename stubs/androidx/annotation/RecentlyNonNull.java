package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the SDK's RecentlyNonNull: marks a value that is never null. */
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
