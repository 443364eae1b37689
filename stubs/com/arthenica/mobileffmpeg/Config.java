package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for mobile-ffmpeg's Config: runs each command with Debian's ffmpeg binary. */
public class Config {
    /** Receives the statistics while a command runs. */
    public interface StatisticsCallback {
        void apply(Statistics stats);
    }

    /** The statistics handed to the callback, updated as ffmpeg reports progress. */
    public static Statistics lastReceivedStatistics = new Statistics();
    /** The statistics callback; none when null. */
    public static StatisticsCallback statisticsCallback;

    /**
     * Runs ffmpeg with these arguments on the calling thread and returns its exit code (0 is
     * success, 255 a cancel). Its log is appended to FFmpeg.lastOutput.
     */
    public static int nativeExecute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin", "-nostats", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command).start();
        } catch (IOException e) {
            FFmpeg.lastOutput.append(e).append('\n');
            return 1;
        }
        Thread log = new Thread(() -> {
            try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                for (String line; (line = err.readLine()) != null; ) {
                    FFmpeg.lastOutput.append(line).append('\n');
                }
            } catch (IOException ignored) {
                // The stream closes when ffmpeg ends.
            }
        });
        log.start();
        try (BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // -progress writes key=value lines; out_time_ms is the output time in microseconds.
            for (String line; (line = progress.readLine()) != null; ) {
                if (line.matches("out_time_ms=\\d+") && statisticsCallback != null) {
                    lastReceivedStatistics.time = (int) (Long.parseLong(line.substring(12)) / 1000);
                    statisticsCallback.apply(lastReceivedStatistics);
                }
            }
            int code = process.waitFor();
            log.join();
            return code;
        } catch (IOException e) {
            FFmpeg.lastOutput.append(e).append('\n');
            return 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return 255;
        }
    }
}
