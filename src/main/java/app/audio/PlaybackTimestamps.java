/*
 * Holds process-wide static playback state: a fixed 104-byte table, part of it filled by the
 * static initializer, and two millisecond wall-clock timestamps. PlaybackCompletionListener, once
 * registered on a MediaPlayer, writes the time of each completion into lastCompletionTime, where
 * other code can read it without holding the player.
 */
package app.audio;

import android.media.MediaPlayer;

public class PlaybackTimestamps {

    /**
     * Only entries 0 to 68 are assigned below; entries 69 to 103 keep Java's default of zero.
     */
    public static byte[] byteTable = new byte[104];

    /**
     * Both timestamps stay 0 until written, and then hold System.currentTimeMillis values.
     */
    public static long lastCompletionTime = 0;
    public static long lastStartTime = 0;


    static {
        // Runs once when the class is first initialized, before any outside code reads the table.
        // Values are written as unsigned numbers and cast, so 255 is stored as the byte -1.
        byteTable[0] = (byte) 255;
        byteTable[1] = (byte) 251;
        byteTable[2] = (byte) 16;
        byteTable[3] = (byte) 196;
        byteTable[4] = (byte) 0;
        byteTable[5] = (byte) 3;
        byteTable[6] = (byte) 129;
        byteTable[7] = (byte) 244;
        byteTable[8] = (byte) 1;
        byteTable[9] = (byte) 38;
        byteTable[10] = (byte) 96;
        byteTable[11] = (byte) 0;
        byteTable[12] = (byte) 64;
        byteTable[13] = (byte) 32;
        byteTable[14] = (byte) 89;
        byteTable[15] = (byte) 128;
        byteTable[16] = (byte) 35;
        byteTable[17] = (byte) 72;
        byteTable[18] = (byte) 0;
        byteTable[19] = (byte) 9;
        byteTable[20] = (byte) 116;
        byteTable[21] = (byte) 0;
        byteTable[22] = (byte) 1;
        byteTable[23] = (byte) 18;
        byteTable[24] = (byte) 3;
        byteTable[25] = (byte) 255;
        byteTable[26] = (byte) 255;
        byteTable[27] = (byte) 255;
        byteTable[28] = (byte) 255;
        byteTable[29] = (byte) 254;
        byteTable[30] = (byte) 159;
        byteTable[31] = (byte) 99;
        byteTable[32] = (byte) 191;
        byteTable[33] = (byte) 209;
        byteTable[34] = (byte) 122;
        byteTable[35] = (byte) 63;
        byteTable[36] = (byte) 93;
        byteTable[37] = (byte) 1;
        byteTable[38] = (byte) 255;
        byteTable[39] = (byte) 255;
        byteTable[40] = (byte) 255;
        byteTable[41] = (byte) 255;
        byteTable[42] = (byte) 254;
        byteTable[43] = (byte) 141;
        byteTable[44] = (byte) 173;
        byteTable[45] = (byte) 108;
        byteTable[46] = (byte) 49;
        byteTable[47] = (byte) 66;
        byteTable[48] = (byte) 195;
        byteTable[49] = (byte) 2;
        byteTable[50] = (byte) 199;
        byteTable[51] = (byte) 12;
        byteTable[52] = (byte) 9;
        byteTable[53] = (byte) 134;
        byteTable[54] = (byte) 131;
        byteTable[55] = (byte) 168;
        byteTable[56] = (byte) 122;
        byteTable[57] = (byte) 58;
        byteTable[58] = (byte) 104;
        byteTable[59] = (byte) 76;
        byteTable[60] = (byte) 65;
        byteTable[61] = (byte) 77;
        byteTable[62] = (byte) 69;
        byteTable[63] = (byte) 51;
        byteTable[64] = (byte) 46;
        byteTable[65] = (byte) 57;
        byteTable[66] = (byte) 56;
        byteTable[67] = (byte) 46;
        byteTable[68] = (byte) 50;
    }

    /**
     * Static nested, so it can be created without an instance of the outer class. Each completion
     * overwrites the previous timestamp, so only the latest is kept.
     */
    public static class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        synchronized public void onCompletion(MediaPlayer mp) {
            PlaybackTimestamps.lastCompletionTime = System.currentTimeMillis();
        }
    }

}
