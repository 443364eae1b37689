package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for mobile-ffmpeg's FFmpeg: runs one command line through Config.nativeExecute. */
public class FFmpeg {
    /** The log of the last command. */
    public static StringBuffer lastOutput = new StringBuffer();
    public static int lastReturnCode;

    /**
     * Splits the command at spaces, keeping quoted parts ('...' or "...") whole without their
     * quotes, runs it and returns ffmpeg's exit code (0 is success).
     */
    public static int execute(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder argument = new StringBuilder();
        boolean started = false;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                } else {
                    argument.append(ch);
                }
            } else if (ch == '\'' || ch == '"') {
                quote = ch;
                started = true;
            } else if (Character.isWhitespace(ch)) {
                if (started) {
                    arguments.add(argument.toString());
                    argument.setLength(0);
                    started = false;
                }
            } else {
                argument.append(ch);
                started = true;
            }
        }
        if (started) {
            arguments.add(argument.toString());
        }
        lastOutput = new StringBuffer();
        lastReturnCode = Config.nativeExecute(arguments.toArray(new String[0]));
        return lastReturnCode;
    }
}
