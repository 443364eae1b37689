package utils;

/**
 * The flag lives for the process only and is true again after a restart.
 */
public final class AppState {
    // True until the home screen has shown the update prompt once in this process.
    public static boolean firstLaunch = true;

    private AppState() {
    }
}
