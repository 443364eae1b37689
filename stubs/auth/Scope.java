package auth;

/** Stand-in for the Play services sign-in Scope: an OAuth scope asked of the user (only named as a type). */
public final class Scope {
}
