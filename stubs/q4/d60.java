package q4;

/** Stand-in for the Mobile Ads mediation adapter creator: there are no adapters. */
public final class d60 {
}
