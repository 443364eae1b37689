/*
 * Holds app-wide state: the static instance, the selectedImages list filled by the arrange screen,
 * timing and count defaults, and the theme name saved in the "theme" SharedPreferences. onCreate
 * sets the instance, registers AdCallback and runs the ads SDK setup under the setting manager's
 * lock. It then parses ad ids, creates an AppOpenManager, and prepares an internal folder and a
 * DCIM output folder. moveFilesToOutput copies files from an older external-storage folder into
 * that output folder and deletes each original once it has been copied.
 */
package com.welvatix.picinpic.photoslideshow.videomaker;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.ErrorHandlerRegistry;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitializationCallback;
import com.google.android.gms.internal.ads.InitializationStatus;
import com.google.android.gms.internal.ads.InitializationStatusTask;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MediationInitializer;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.RequestConfigurationParcel;
import com.welvatix.picinpic.photoslideshow.videomaker.AdApi.AppOpenManager;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;

import theme.ThemeType;

import ads.manager.AdsManager;

import app.audio.MediaFileInfo;

import h6.AdsInitListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;


public final class MyApplication extends Application {
    public ArrayList<String> renderFiles;
    public boolean isProcessing;
    public ThemeType currentTheme;
    public float defaultScale;
    public MediaFileInfo audioInfo;
    public boolean audioReady;

    /**
     * This stays null until onCreate runs, and getInstance returns whatever it currently holds.
     */
    public static MyApplication instance;

    public MediaFileInfo appOpenAd;
    public boolean isAdShowing;

    public static File outputDirectory;
    public static File internalDirectory;
    public static boolean isFirstLaunch;
    public static boolean isPremium;
    public static int selectedPosition;
    public static int slideDuration;
    public static int transitionDuration;
    public static int maxImageCount;
    public static boolean isAdsEnabled;
    public static boolean reloadRequested;
    public static boolean clearRequested;
    public static boolean rendering;
    public static boolean adShown;
    public static int adInterval = 5;
    public static File filesDirectory;
    public int minImageCount;
    public final ArrayList<ImageData> selectedImages;

    static {
        slideDuration = 7;
        transitionDuration = 3;
        maxImageCount = 6;
    }

    // Returns the application instance
    public static final MyApplication getInstance() {
        return instance;
    }

    public final String getCurrentTheme() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("theme", MODE_PRIVATE);
        // When no theme has been saved yet, ALL_SPD as a string is returned.
        return sharedPreferences.getString("current_theme", ThemeType.ALL_SPD.toString());
    }

    public final void saveTheme(String theme) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("theme", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("current_theme", theme);
        // commit writes to storage synchronously before returning, and its boolean result is not
        // checked.
        editor.commit();
    }

    public MyApplication() {
        minImageCount = Integer.MAX_VALUE;
        selectedImages = new ArrayList<>();
        renderFiles = new ArrayList<>();
        currentTheme = ThemeType.ALL_SPD;
        defaultScale = 2.5F;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that everything run later, including the activities, can use instance or
        // getInstance.
        instance = this;

        final AdCallback callback = new AdCallback();
        // The callback is added to the registry's shared handler list and is never removed here.
        ErrorHandlerRegistry.INSTANCE.handlers.add(callback);

        // Initialize the Mobile Ads SDK.

        final AdsInitListener adInspectorListener = new AdsInitListener();
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // All three branches run under the lock. While initializing, the listener is only queued.
        // Once initialized, it is called at once with the status. Otherwise initializing is set
        // here and setup runs.
        synchronized (settingManager.lock) {
            if (settingManager.isInitializing) {
                MobileAdsSettingManager.getInstance().initListeners.add(adInspectorListener);
            } else if (settingManager.isInitialized) {
                adInspectorListener.onInitializationComplete(settingManager.getInitializationStatus());
            } else {
                settingManager.isInitializing = true;
                MobileAdsSettingManager.getInstance().initListeners.add(adInspectorListener);
                try {
                    // The MediationInitializer singleton is created only when none exists yet.
                    if (MediationInitializer.instance == null) {
                        MediationInitializer.instance = new MediationInitializer();
                    }
                    MediationInitializer.instance.initialize(this, null);
                    settingManager.connect(this);
                    settingManager.remote.setInitializationCallback(new InitializationCallback(settingManager));
                    settingManager.remote.setAdapterCreator(new AdapterCreator());
                    settingManager.remote.initialize();
                    settingManager.remote.setAppIdAndContext(null, ObjectWrapper.wrap(null));
                    // The request configuration is sent only when one of its tags is not -1.
                    if (settingManager.requestConfiguration.tagForChildDirectedTreatment != -1 || settingManager.requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        RequestConfiguration requestConfiguration = settingManager.requestConfiguration;
                        try {
                            settingManager.remote.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                        } catch (RemoteException e) {
                            AdsLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                    // The flags are loaded before INITIALIZATION_AVAILABLE is looked up in
                    // FlagRegistry just below.
                    Flags.load(this);
                    Flag<Boolean> initFlag = Flags.INITIALIZATION_AVAILABLE;
                    // When the flag is off and the version does not end in "0", the status is
                    // replaced and the listener is notified through a task posted to the main
                    // thread.
                    if (!FlagRegistry.INSTANCE.flags.get(initFlag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.initializationStatus = new InitializationStatus(settingManager);
                        MainThread.handler.post(new InitializationStatusTask(settingManager, adInspectorListener));
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        //app open ad
        AdsManager.parseAdIds(this);
        new AppOpenManager(this);

        //directory for files
        filesDirectory = this.getBaseContext().getFilesDir();

        // mkdirs returns false when the folder already exists, and the result is ignored, so
        // calling it on every launch does no harm.
        File internalDir = new File(this.getFilesDir(), "PIP_Video_Maker");
        internalDirectory = internalDir;
        internalDirectory.mkdirs();

        // The public DCIM folder is where outputDirectory points, and moveFilesToOutput copies
        // into it.
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PIP_Video_Maker");
        outputDirectory = outputDir;

        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs();
        }
    }

    /**
     * Clears the stored app-open ad and the showing flag. The newAd argument is not stored.
     */
    public final void resetAdState(MediaFileInfo newAd) {
        this.appOpenAd = null;
        this.isAdShowing = false;
    }

    // Moves the files of the old external folder into the output directory
    public static final void moveFilesToOutput(Activity activity) {
        // The source is the folder at the external storage root, and the destination comes from
        // outputDirectory, which onCreate must have set before this call.
        File file = new File(Environment.getExternalStorageDirectory(), "PIP_Video_Maker");

        StringBuilder sb = new StringBuilder();
        sb.append("adkashdkjsahdjsa ==> source :: ");
        sb.append(file.getAbsolutePath());
        sb.append(" ==> dest :: ");
        sb.append((Object) outputDirectory.getAbsolutePath());
        Log.e("TAG", sb.toString());

        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                Log.e("Sadsadsahdjsad", " ==== " + files.length);
                // Entries are handled from index 0 to lastIndex. With 3 files, i runs 0, 1 and 2,
                // and then next is 3, which is above 2, so the loop stops; an empty listing skips
                // the loop.
                int lastIndex = files.length - 1;

                if (lastIndex >= 0) {
                    int i = 0;

                    while (true) {
                        int next = i + 1;
                        String inputPath = file.getAbsolutePath();

                        String inputFile = files[i].getName();
                        String outputPath = outputDirectory.getAbsolutePath();

                        Log.e("asdjsalkdjsakdsa", " [==== " + inputPath + " ==== " + inputFile + " ==== " + outputPath);
                        FileInputStream inputStream = null;
                        FileOutputStream outputStream = null;
                        try {
                            File outputDir = new File(outputPath);
                            if (!outputDir.exists()) {
                                outputDir.mkdirs();
                            }

                            // A folder entry cannot be opened as a stream, so it lands in the
                            // catch and stays in the source folder.
                            inputStream = new FileInputStream(inputPath + "/" + inputFile);
                            outputStream = new FileOutputStream(outputPath + "/" + inputFile);
                            byte[] buffer = new byte[1024];

                            int bytesRead;
                            // The copy goes in chunks of up to 1024 bytes until read returns -1,
                            // and only the bytes actually read are written each time.
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            inputStream.close();

                            outputStream.flush();
                            outputStream.close();

                            File originalFile = new File(inputPath + "/" + inputFile);
                            // The original is deleted only after its copy has been written and
                            // closed. An exception skips this line, so the source file is kept.
                            originalFile.delete();
                        } catch (FileNotFoundException e) {
                            String message = e.getMessage();
                            Log.e("tag", message);
                        } catch (Exception e) {
                            String message = e.getMessage();
                            Log.e("tag", message);
                        } finally {
                            // The finally block closes both streams again. A second close, or a
                            // null stream when opening failed, throws inside its own empty catch.
                            try { inputStream.close(); } catch (Exception ignored) { }
                            try { outputStream.close(); } catch (Exception ignored) { }
                        }

                        if (next > lastIndex) {
                            break;
                        }

                        i = next;
                    }
                }

                // The old folder is listed again and deleted only when it is now empty, so any
                // file that failed to move keeps the folder in place.
                File[] tempDir = file.listFiles();
                if (tempDir == null || tempDir.length <= 0) {
                    file.delete();
                }
            }
        }
    }
}
