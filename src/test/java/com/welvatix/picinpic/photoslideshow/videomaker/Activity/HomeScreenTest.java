/*
 * Exercises the app's home screen under Robolectric: its buttons, the permission flow through the
 * Dexter screen, the back-and-exit dialog, the clean-up on resume and the update layouts driven by
 * stored preferences. click and deny are the shared helpers. click presses a view, runs pending
 * main-looper work and takes the intent it started. deny refuses every permission the started
 * Dexter screen asked for. homeWithUpdate writes the update settings as strings and launches
 * again, so each update test starts from its own values. All tests but the denial test grant
 * storage first through Screens.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import storage.FileHelper;
import utils.AppState;
import utils.PrefsManager;
import utils.SharedData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static Activity home() throws Exception {
        return Screens.launch().get();
    }

    /**
     * Presses the view, runs pending main-looper work, then removes and returns the next intent
     * the activity started, or null if it started none.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle();
        return shadowOf(a).getNextStartedActivity();
    }

    // Answers the permission request of the Dexter screen the home screen started with a denial.
    static void deny(Activity home) throws Exception {
        Activity dexter = Screens.next(home).get();
        // Every requested permission gets -1, PackageManager.PERMISSION_DENIED, under the same
        // request code the Dexter screen used.
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, -1);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, denied);
        Screens.idle();
    }

    @Test
    public void createMovesOldVideosAndOpensGallery() throws Exception {
        Screens.grantStorage();
        Activity home = home();
        // A two-byte video left in the older PIP_Video_Maker folder under external storage, so the
        // move can be checked by length. The stored theme is one that Create must put back to
        // ALL_SPD.
        File old = new File(Environment.getExternalStorageDirectory(), "PIP_Video_Maker/old.mp4");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{1, 2});
        MyApplication.instance.saveTheme("OTHER");

        // Create opens the gallery, moves the old video into the output folder with its two bytes
        // and leaves nothing at the old path.
        Intent next = click(home, R.id.btnCreate);

        assertTrue(Screens.start(next).get() instanceof EROGalleryActivity);
        assertEquals("ALL_SPD", MyApplication.instance.getCurrentTheme());
        assertFalse(old.exists());
        assertEquals(2, new File(MyApplication.outputDirectory, "old.mp4").length());
    }

    @Test
    public void deniedPermissionsShowSettingsPromptOrFinish() throws Exception {
        Activity home = home();
        // This first denial answers the request the home screen makes on launch.
        deny(home);
        Intent settings = null;
        // Create, then My Creation, each ask again and, once denied, show the Need Permissions
        // prompt. The first round presses the positive button and records the settings intent; the
        // second presses the negative one. Both must close the prompt.
        for (int id : new int[]{R.id.btnCreate, R.id.btnMyCreation}) {
            home.findViewById(id).performClick();
            deny(home);
            AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Need Permissions", shadowOf(prompt).getTitle());
            prompt.getButton(settings == null ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
            Screens.idle();
            assertFalse(prompt.isShowing());
            if (settings == null) settings = shadowOf(home).getNextStartedActivityForResult().intent;
        }
        // The recorded settings intent opens this app's details page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        // A denied result under request code 101 finishes the home screen.
        home.onRequestPermissionsResult(101, new String[]{"a"}, new int[]{-1});
        assertTrue(home.isFinishing());
    }

    @Test
    public void myCreationListsNewestVideoFirstAndPlaysIt() throws Exception {
        Screens.grantStorage();
        Activity home = home();
        Activity list = Screens.start(click(home, R.id.btnMyCreation)).get();
        // Before any file is written the list shows its empty text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
        // Two videos and a text file, with new.mp4 given the later modification time of
        // 2,000,000,000,000 ms against 1,000,000,000,000 ms. Only the two .mp4 files may be
        // listed.
        for (String name : new String[]{"new.mp4", "old.mp4", "note.txt"}) {
            File f = new File(MyApplication.outputDirectory, name);
            Files.write(f.toPath(), new byte[]{1});
            f.setLastModified(name.startsWith("new") ? 2_000_000_000_000L : 1_000_000_000_000L);
        }
        list = Screens.start(click(home, R.id.btnMyCreation)).get();
        RecyclerView grid = list.findViewById(R.id.rv_creation);
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The first cell must be new.mp4, so the newer file sorts first. It opens the player with
        // its path and the craetion flag set to true.
        grid.getChildAt(0).performClick();
        Intent play = shadowOf(list).peekNextStartedActivity();
        assertEquals(new File(MyApplication.outputDirectory, "new.mp4").getPath(), play.getStringExtra("path"));
        assertTrue(play.getBooleanExtra("craetion", false));
        Activity player = Screens.next(list).get();
        // Clears whatever the player started on launch, so the null check below sees only what
        // back starts.
        shadowOf(player).clearNextStartedActivities();
        // Back closes only the player and starts nothing; the list underneath stays open.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertNull(shadowOf(player).getNextStartedActivity());
        assertFalse(list.isFinishing());
    }

    @Test
    public void shareRatePrivacyMoreAndGiftSendTheirIntents() throws Exception {
        Screens.grantStorage();
        Activity home = home();
        // Share goes through a chooser, so the shared text sits in the chooser's EXTRA_INTENT.
        // That text and the rate link both end with this package's id.
        Intent share = click(home, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        assertTrue(click(home, R.id.btnRate).getDataString().endsWith("id=" + home.getPackageName()));
        // Privacy, more apps and gift each open an https address with ACTION_VIEW.
        for (int id : new int[]{R.id.btnPrivacy, R.id.btnMoreApp, R.id.btnGift}) {
            Intent view = click(home, id);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://"));
        }
    }

    @Test
    public void backAsksBeforeExitAndExitClosesTheApp() throws Exception {
        Screens.grantStorage();
        Activity home = home();
        // Back shows a dialog instead of leaving. Cancel only closes it; Exit starts a screen that
        // is already finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExit).performClick();
        assertTrue(Screens.next(home).get().isFinishing());
    }

    @Test
    public void resumeWipesWorkFolderAndSelection() throws Exception {
        Screens.grantStorage();
        ActivityController<? extends Activity> home = Screens.launch();
        // A file inside the folder FileHelper.getDirPath names, plus a picked item and a non-zero
        // mode, standing for left-over work.
        File work = new File(FileHelper.getDirPath(home.get()), "frame.jpg");
        work.getParentFile().mkdirs();
        work.createNewFile();
        SharedData.selectedItems.add("x");
        SharedData.creationMode = 1;
        // Pause then resume must delete that folder itself, not only its files, empty the
        // selection and put the mode back to 0.
        home.pause().resume();
        assertFalse(work.getParentFile().exists());
        assertTrue(SharedData.selectedItems.isEmpty());
        assertEquals(0, SharedData.creationMode);
    }

    // Stores the update settings the home screen reads and starts the app afresh.
    static Activity homeWithUpdate(int type, int version) throws Exception {
        PrefsManager p = new PrefsManager(Screens.app());
        // Every value is stored as a string, numbers included. commit writes synchronously, so the
        // launch below reads them.
        p.preferences.edit().putString(p.keyUpdateEnabled, "true").putString(p.keyLatestVersion, "" + version)
                .putString(p.keyUpdateType, "" + type).putString(p.keyUpdateUrl, "https://example.org/new")
                .putString(p.keyUpdateMessage, "Try it").commit();
        AppState.firstLaunch = true;
        Screens.grantStorage();
        return home();
    }

    @Test
    public void newAppAndHardUpdateLayoutsOpenTheStoredUrl() throws Exception {
        // Type 1 shows the new-app layout and type 2 the hard-update layout, each hiding the main
        // layout. views holds each type's layout and button at index type - 1. Version 9 must
        // count as newer than the installed app.
        int[][] views = {{R.id.rl_newApp_apdate, R.id.ll_bottom_new_update}, {R.id.rl_hard_apdate, R.id.ll_bottom_hard_update}};
        for (int type = 1; type <= 2; type++) {
            Activity home = homeWithUpdate(type, 9);
            assertEquals(View.GONE, home.findViewById(R.id.rl_mainlayout).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(views[type - 1][0]).getVisibility());
            assertEquals("https://example.org/new", click(home, views[type - 1][1]).getDataString());
        }
    }

    @Test
    public void optionalUpdateDialogButtons() throws Exception {
        // Type 3 shows the optional dialog with the stored message; each button closes it, and
        // only the update button opens the stored address. Home is launched afresh for each
        // button, since each click closes the dialog.
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_rate_update, R.id.tv_dontshowagain}) {
            Activity home = homeWithUpdate(3, 9);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Try it", ((TextView) dialog.findViewById(R.id.tv_rate_text_optional)).getText().toString());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            Intent sent = shadowOf(home).getNextStartedActivity();
            assertEquals(button == R.id.tv_rate_update, sent != null && "https://example.org/new".equals(sent.getDataString()));
        }
        // Only the last round pressed don't-show-again, and that press stores true under
        // keyDontShowAgain.
        PrefsManager p = new PrefsManager(Screens.app());
        assertTrue(p.preferences.getBoolean(p.keyDontShowAgain, false));
    }

    @Test
    public void installedVersionTurnsUpdateOff() throws Exception {
        // Version 1 does not count as newer, so the main layout shows and the stored flag is
        // rewritten as the string false.
        Activity home = homeWithUpdate(1, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_mainlayout).getVisibility());
        assertEquals("false", new PrefsManager(home).preferences.getString("update_enabled", ""));
        // With the flag on but no version stored, the home screen still opens.
        PrefsManager p = new PrefsManager(home);
        // The flag is set back to true and the version key removed; launching must still reach the
        // main layout.
        p.preferences.edit().putString(p.keyUpdateEnabled, "true").remove(p.keyLatestVersion).commit();
        assertEquals(View.VISIBLE, home().findViewById(R.id.rl_mainlayout).getVisibility());
    }
}
