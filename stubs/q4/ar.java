package q4;

/** Stand-in for the Mobile Ads client factory: loaders here are local, so it makes nothing. */
public final class ar {
}
