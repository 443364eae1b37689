/*
 * Runs the home screen. On create it asks for storage access, resets the selection state kept in
 * SharedData, shows a banner ad, and reads update settings from PrefsManager to choose between the
 * main layout, a new-app layout, a hard-update layout or an optional update dialog. Each return to
 * the screen clears the working folder and music list, saves the default theme and, once storage
 * is granted, moves files to the output folder. The button handlers check permissions through
 * Dexter, then start the next screen, either right away or from the completion callback of an
 * interstitial ad when one is loaded. Back opens an exit dialog instead of closing the activity.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.manager.AdCallback;
import ads.manager.AdsManager;
import ads.manager.InterstitialAdManager;

import app.video.DialogDismissListener;
import handlers.DontShowAgainListener;
import app.video.ExitConfirmListener;
import handlers.HardUpdateClickListener;
import handlers.NewUpdateClickListener;
import handlers.OptionalCancelListener;
import handlers.RateUpdateListener;

import com.ero.magicvideo.welvatix.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import theme.ThemeType;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.AppState;
import utils.MusicListLoader;
import utils.PrefsManager;
import utils.SharedData;

import storage.FileHelper;

import net.NetworkUtil;

public class EROHomeActivity
        extends AppCompatActivity {
    /**
     * Set to this activity in onCreate, as is homeContext, and used for the package lookup there.
     */
    public Context appContext;
    public RelativeLayout mainLayout;
    public RelativeLayout newAppUpdateLayout;
    public RelativeLayout hardUpdateLayout;
    public PrefsManager prefs;
    /**
     * Filled from preferences in onCreate, and read only inside the update check there.
     */
    public int latestVersionCode;
    public int updateType;
    public String  updateUrl;
    public String  updateMessage;
    public Context  homeContext;
    /**
     * Passed to requestPermissions in onCreate and matched in onRequestPermissionsResult, so other
     * request codes are ignored there.
     */
    public int permissionRequestCode = 101;

    /**
     * Opens the system details screen for this package, where permissions the user has permanently
     * denied can still be granted. It passes request code 101, the same value as
     * permissionRequestCode.
     */
    public static void openAppSettings(EROHomeActivity EROHomeActivity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", EROHomeActivity.getPackageName(), null));
        EROHomeActivity.startActivityForResult(intent, 101);
    }

    /**
     * Shown by create and mycreation when Dexter reports any permission as permanently denied.
     */
    public static void showPermissionDialog(EROHomeActivity EROHomeActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EROHomeActivity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new ExitConfirmListener(EROHomeActivity));
        builder.setNegativeButton("Cancel", new DialogDismissListener(EROHomeActivity));
        builder.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        AdsManager.getInstance(this);
        resetSharedState();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Runtime permissions exist only from API 23, the first level above LOLLIPOP_MR1. The
        // answer arrives in onRequestPermissionsResult, which closes the screen on any denial.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(permissions, permissionRequestCode);
        }
        resetSharedState();

        AdsManager.getInstance(this)
                .showBanner(this,
                            (LinearLayout) findViewById(R.id.banner_container),
                            (TextView) findViewById(R.id.txtNoSpace));
        homeContext = this;
        appContext = this;
        prefs = new PrefsManager(this);

        mainLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        newAppUpdateLayout = (RelativeLayout) findViewById(R.id.rl_newApp_apdate);
        hardUpdateLayout = (RelativeLayout) findViewById(R.id.rl_hard_apdate);
        // If the package lookup fails this stays 0, so any positive stored latest version counts
        // as newer.
        int currentVersionCode = 0;
        try {
            currentVersionCode = appContext
                    .getPackageManager()
                    .getPackageInfo(appContext.getPackageName(),
                                    0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The update check runs only when the stored flag reads "true", in any letter case. A
        // missing key gives the default "".
        if (prefs.preferences.getString(prefs.keyUpdateEnabled, "") != null
            && prefs.preferences.getString(prefs.keyUpdateEnabled, "").equalsIgnoreCase("true")) {
            try {
                if (prefs.preferences.getString(prefs.keyLatestVersion, "") != null) {
                    // A missing key reads as "" and, like any text that is not an integer, leaves
                    // the version and type as they were.
                    latestVersionCode = Integer.parseInt(prefs.preferences.getString(prefs.keyLatestVersion, ""));
                }
                // Both parses share one try. A version that is not a number therefore also skips
                // this parse, and updateType keeps its field default of 0.
                if (prefs.preferences.getString(prefs.keyUpdateType, "") != null) {
                    updateType = Integer.parseInt(prefs.preferences.getString(prefs.keyUpdateType, ""));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (prefs.preferences.getString(prefs.keyUpdateUrl, "") != null) {
                updateUrl = prefs.preferences.getString(prefs.keyUpdateUrl, "");
            }
            if (prefs.preferences.getString(prefs.keyUpdateMessage, "") != null) {
                updateMessage = prefs.preferences.getString(prefs.keyUpdateMessage, "");
            }
            Log.e("onCreatespider: ", "" + latestVersionCode);
            // The prompt appears only when the installed version is older and AppState.firstLaunch
            // is still set. Clearing the flag keeps it from showing again while the flag stays
            // false. For example, with installed 5, stored 7 and the flag set, the branch on
            // updateType follows.
            if (currentVersionCode < latestVersionCode
                && AppState.firstLaunch) {
                AppState.firstLaunch = false;
                // Type 1 replaces the main layout with the new-app layout. Its bottom bar gets a
                // NewUpdateClickListener that carries the stored URL.
                if (updateType == 1) {
                    String packageUrl = updateUrl;
                    String packageMessage = updateMessage;
                    newAppUpdateLayout.setVisibility(View.VISIBLE);
                    LinearLayout br = (LinearLayout) findViewById(R.id.ll_bottom_new_update);
                    TextView tv = (TextView) findViewById(R.id.tv_bottom_new_update);
                    tv.setText(packageMessage);
                    br.setOnClickListener(new NewUpdateClickListener(this, packageUrl));
                    hardUpdateLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
                else if (updateType == 2) {
                    String packageUrl = updateUrl;
                    String packageMessage = updateMessage;
                    hardUpdateLayout.setVisibility(View.VISIBLE);
                    LinearLayout br = (LinearLayout) findViewById(R.id.ll_bottom_hard_update);
                    TextView tv = (TextView) findViewById(R.id.tv_bottom_hard_update);
                    tv.setText(packageMessage);
                    br.setOnClickListener(new HardUpdateClickListener(this, packageUrl));
                    newAppUpdateLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
                else if (updateType == 3) {
                    hardUpdateLayout.setVisibility(View.GONE);
                    newAppUpdateLayout.setVisibility(View.GONE);
                    String packageUrl = updateUrl;
                    String packageMessage = updateMessage;
                    if (!prefs.preferences.getBoolean(prefs.keyDontShowAgain, false)) {

                        if (NetworkUtil.isConnected(this)) {

                            final Dialog dialog = new Dialog(this);
                            dialog.setContentView(R.layout.dialog_optional_upadate);
                            dialog.getWindow()
                                    .setBackgroundDrawableResource(android.R.color.transparent);
                            // Full width and content height. The transparent background lets the
                            // layout's own shape show.
                            dialog.getWindow()
                                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                               WindowManager.LayoutParams.WRAP_CONTENT);
                            TextView dontShowAgain = (TextView) dialog.findViewById(R.id.tv_dontshowagain);
                            LinearLayout dontshowagain_ll = (LinearLayout) dialog.findViewById(R.id.tv_cancel);
                            LinearLayout rateUpdate = (LinearLayout) dialog.findViewById(R.id.tv_rate_update);
                            TextView updateText = (TextView) dialog.findViewById(R.id.tv_rate_text_optional);
                            updateText.setText(packageMessage);
                            dialog.show();
                            // The three listeners each get the dialog, so they can act on it after
                            // a click.
                            dontShowAgain.setOnClickListener(new DontShowAgainListener(this, dialog));
                            dontshowagain_ll.setOnClickListener(new OptionalCancelListener(this, dialog));
                            rateUpdate.setOnClickListener(new RateUpdateListener(this, dialog, packageUrl));
                        }
                    }
                    // Repeated after the dialog branch, so the main layout is visible whether or
                    // not the dialog was shown.
                    hardUpdateLayout.setVisibility(View.GONE);
                    newAppUpdateLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
                // The update check has decided which layout is shown.
                return;
            }
            else if (currentVersionCode == latestVersionCode) {
                prefs.setUpdateEnabled(false);
            }

        }
        // Reached when updates are disabled, when no newer version is stored, or when firstLaunch
        // is already false. For an updateType outside 1 to 3 the return above skips this, and the
        // layouts keep the visibility given in the layout file.
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every return to this screen. It deletes the FileHelper working folder, empties the
     * loaded music list, resets the ad-shown flag and saves ALL_SPD as the theme, so a new project
     * starts from defaults.
     */
    @Override
    public void onResume() {
        super.onResume();
        EROEditVideoActivity.deleteRecursively(new File(FileHelper.getDirPath(this)));
        MusicListLoader.clearAll();
        MyApplication.adShown = false;

        MyApplication.instance.currentTheme = ThemeType.ALL_SPD;
        MyApplication app = MyApplication.instance;
        app.saveTheme(app.currentTheme.toString());
        // onSameThread makes Dexter call the listener on the thread that asked for the check, here
        // the main thread.
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void
                    onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Files move only after both storage permissions are granted. If they
                            // are refused, this pass does nothing.
                            MyApplication.moveFilesToOutput(EROHomeActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continuing without showing a rationale lets the system permission prompt
                        // appear at once.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
        // Clears the items, title, page and mode left by screens the user came back from.
        resetSharedState();
    }

    /**
     * With both permissions granted, it saves the default theme, moves files, and opens the
     * gallery. If an interstitial is loaded, the gallery starts only from the ad's onComplete
     * callback. The permanent-denial check is separate from the grant check, so a plain denial
     * without "don't ask again" does nothing.
     */
    public void create(View view) {
        Dexter.withActivity(this).withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public
                    void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            MyApplication.instance.currentTheme = ThemeType.ALL_SPD;
                            MyApplication app = MyApplication.instance;
                            app.saveTheme(app.currentTheme.toString());
                            MyApplication.moveFilesToOutput(EROHomeActivity.this);
                            if (InterstitialAdManager.getInstance(EROHomeActivity.this).isAdLoaded()) {
                                InterstitialAdManager.getInstance(EROHomeActivity.this).showAd(new AdCallback() {
                                    @Override public void onComplete() {
                                        startActivity(new Intent(EROHomeActivity.this,
                                                                 EROGalleryActivity.class));
                                    }
                                }, EROHomeActivity.this);
                            }
                            else {
                                startActivity(new Intent(EROHomeActivity.this,
                                                         EROGalleryActivity.class));
                            }

                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog(EROHomeActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();

    }

    /**
     * Opens a fixed store listing with a VIEW intent, handled by whatever app the system picks.
     */
    public void giftAd(View view) {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(
                "https://play.google.com/store/apps/details?id=com.example.giftapp"
                                                                                 ));
        startActivity(browserIntent);
    }



    /**
     * Assigning a new list, rather than only clearing the old one, leaves any other holder of the
     * previous list with its contents. creationMode returns to 0 here, while mycreation sets it to
     * 1.
     */
    public final void resetSharedState() {
        SharedData.selectedItems = new ArrayList<>();
        SharedData.currentTitle = "";
        SharedData.pageIndex = 0;
        SharedData.creationMode = 0;
        SharedData.currentItem = null;
        SharedData.currentFile = null;
        SharedData.selectedItems.clear();
    }

    /**
     * Opens the developer's store page with a VIEW intent.
     */
    public void moreapp(View view) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                "https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
    }

    /**
     * Opens the creations screen after the storage permissions are granted. The interstitial is
     * offered only when the output folder holds files. When the folder is empty, or listFiles
     * returns null because it cannot be read, the screen opens at once.
     */
    public void mycreation(View view) {
        Dexter.withActivity(this)
                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // mkdirs also creates missing parent folders, so the listing below
                            // finds an existing folder.
                            if (!MyApplication.outputDirectory.exists()) {
                                MyApplication.outputDirectory.mkdirs();
                                MyApplication.outputDirectory.mkdir();
                            }

                            File[] files = MyApplication.outputDirectory.listFiles();
                            // Set before any start of the creations screen, so that screen sees
                            // mode 1 whichever path opens it.
                            SharedData.creationMode = 1;
                            if (files == null || files.length <= 0) {


                                startActivity(new Intent(EROHomeActivity.this,
                                                         EROCreationActivity.class));

                            }
                            else {
                                if (InterstitialAdManager.getInstance(EROHomeActivity.this).isAdLoaded()) {
                                    InterstitialAdManager.getInstance(EROHomeActivity.this).showAd(new AdCallback() {
                                        @Override public void onComplete() {
                                            startActivity(new Intent(EROHomeActivity.this,
                                                                     EROCreationActivity.class));
                                        }
                                    }, EROHomeActivity.this);
                                }
                                else {
                                    startActivity(new Intent(EROHomeActivity.this,
                                                             EROCreationActivity.class));
                                }
                            }
                        }

                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog((EROHomeActivity.this));
                        }
                    }
                }).onSameThread().check();
    }

    /**
     * Replaces the default back action. It does not call super, so the activity stays open and the
     * exit dialog decides what happens next.
     */
    @Override
    public void onBackPressed() {
        View view = getLayoutInflater().inflate(R.layout.dialog_back, null);

        final Dialog exitDialog = new Dialog(this, R.style.FullWidth_Dialog);
        exitDialog.setContentView(view);
        exitDialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                           WindowManager.LayoutParams.WRAP_CONTENT);
        // Touching outside does not close the dialog, so only Exit or Cancel ends it.
        exitDialog.setCanceledOnTouchOutside(false);
        // The native ad goes into the dialog's own banner container, not the activity's.
        AdsManager.getInstance(this)
                .populateNativeAd(this,
                                  (ViewGroup) exitDialog.findViewById(R.id.banner_container),
                                  (TextView) exitDialog.findViewById(R.id.txtNoSpace));
        TextView txtExit = (TextView) exitDialog.findViewById(R.id.txtExit);
        TextView txtCancel = (TextView) exitDialog.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                exitDialog.dismiss();

            }
        });
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the ad, so the dialog does not stay under the interstitial. The
                // exit screen then opens directly, or from the ad's onComplete.
                exitDialog.dismiss();
                if (InterstitialAdManager.getInstance(EROHomeActivity.this).isAdLoaded()) {
                    InterstitialAdManager.getInstance(EROHomeActivity.this).showAd(new AdCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(EROHomeActivity.this, EROExitActivity_New.class);
                            startActivity(intent);
                        }
                    }, EROHomeActivity.this);
                } else {
                    Intent intent = new Intent(EROHomeActivity.this, EROExitActivity_New.class);
                    startActivity(intent);
                }



            }
        });
        exitDialog.show();
    }

    /**
     * Any result other than 0, which is PackageManager.PERMISSION_GRANTED, closes the activity.
     * For example, results [0, -1] finish at the second entry. An empty result array, as with an
     * interrupted request, also finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode) {
            return;
        }
        if (grantResults.length > 0) {
            for (int i : grantResults) {
                if (i != 0) {
                    finish();
                    return;
                }
            }
            return;
        }
        finish();
    }

    /**
     * Opens the privacy page with a VIEW intent.
     */
    public void privacy(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://sites.google.com/view/example-privacy/home"));
        startActivity(browserIntent);
    }

    /**
     * Builds the store details link from this app's own package name, so it follows the installed
     * package.
     */
    public void rateapp(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                                 Uri.parse("https://play.google.com/store/apps/details?id=" +
                                           getPackageName())));
    }

    /**
     * Shares plain text holding the store link for this package, through the system chooser titled
     * "Share Using".
     */
    public void shareapp(View view) {
        String shareBody = "Downlaod App : https://play.google.com/store/apps/details?id=" +
                           getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Using"));
    }

}
