package q4;

/** Stand-in for the Mobile Ads MediaView image scale type listener. */
public interface px {
}
