package ffmpeg;

/** Stand-in for mobile-ffmpeg's Statistics: what ffmpeg last reported while running. */
public class ProgressStats {
    /** Output time reached, in milliseconds. */
    public int time;
}
