package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's Statistics: what ffmpeg last reported while running. */
public class Statistics {
    /** Output time reached, in milliseconds. */
    public int time;
}
