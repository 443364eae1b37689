/*
 * Wraps the PIPVIDEO preferences, the same store that holds the saved server responses, and names
 * the keys of the update settings; only the enabled flag has a writer here.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

// The stored update settings the home screen reads.
public class PrefsManager {
    public final SharedPreferences preferences;
    public final String keyUpdateEnabled = "update_enabled";
    public final String keyLatestVersion = "latest_version";
    public final String keyUpdateType = "update_type";
    public final String keyUpdateUrl = "update_url";
    public final String keyUpdateMessage = "update_message";
    public final String keyDontShowAgain = "dont_show_again";

    public PrefsManager(Context context) {
        this.preferences = context.getSharedPreferences("PIPVIDEO", Context.MODE_PRIVATE);
    }

    public void setUpdateEnabled(boolean enabled) {
        // Stores the flag as the text true or false, not as a boolean, and apply writes it to disk
        // in the background.
        preferences.edit().putString(keyUpdateEnabled, String.valueOf(enabled)).apply();
    }
}
