package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the SDK's RecentlyNullable: marks a value that may be null. */
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {
}
