package androidx.annotation;

/** Stand-in for the androidx annotation that marks a value which may be null. */
public @interface RecentlyNullable {
}
