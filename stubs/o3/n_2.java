package o3;

/** Stand-in for Google Mobile Ads' MediaContent: the media of a native ad. */
public interface n_2 {
}
