/*
 * Lets the user pick an audio file from three tabbed pages, previews it through the shared
 * InterstitialAdManager singleton, and passes the chosen path to CropAudioActivity. The fragments
 * report picks through onFileSelected, which stores audioPath and, when its third argument is 0,
 * calls loadAudio to rewire the singleton to this screen's controls and start it. The add-music
 * card opens CropAudioActivity with request code 4444. When that returns a true "result", this
 * screen finishes with true; the back paths finish with false. Back and onDestroy both pause and
 * stop the shared player.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.ero.magicvideo.welvatix.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.AudioListFragment;
import app.audio.FileBrowserFragment;
import app.audio.OnlineMusicFragment;

import player.InterstitialAdManager;
import player.PlayerSeekBarListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Implements the callback interfaces of the three picker fragments and the waveform view, so each
 * of them can call back into this activity.
 */
public class AudioActivity extends AppCompatActivity implements OnlineMusicFragment.AudioCallback, AudioListFragment.AudioPickerCallback, FileBrowserFragment.PickerCallback, WaveformView.WaveformListener {
    public TabLayout tabLayout;

    public ProgressBar progressBar;
    public SeekBar seekBar;
    public ImageView playButton,pauseButton;
    public TextView leftPointer,rightPointer;
    public CardView addMusicCard;

    public Context context;
    /**
     * These three fields are assigned by TabPagerAdapter's constructor, not here, and stay null
     * until onCreate builds the adapter; onBackPressed guards fileBrowserFragment for that reason.
     */
    public AudioListFragment audioListFragment;
    public FileBrowserFragment fileBrowserFragment;
    public OnlineMusicFragment onlineMusicFragment;

    public ViewPager viewPager;

    public WaveformView waveform;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_tab);

        // The light status-bar flag needs API 23, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        context = this;
        Handler mHandler = new Handler();
        waveform = (WaveformView) findViewById(R.id.waveform);
        waveform.setListener(this);

        ((ImageView)findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK is returned even on cancel, so the caller must read the boolean
                // "result" extra rather than the result code to learn whether music was added.
                Intent intent = new Intent();
                intent.putExtra("result",false);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        progressBar = findViewById(R.id.progress_bar1);
        seekBar = findViewById(R.id.seekbar_music);
        pauseButton = findViewById(R.id.iv_music_pause);
        playButton = findViewById(R.id.iv_play);
        addMusicCard = findViewById(R.id.card_add_music);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        leftPointer = findViewById(R.id.left_pointer_music);
        rightPointer = findViewById(R.id.right_pointer_music);

        // The tab order sets the page indices. onBackPressed relies on "File Manager" being page 2.
        TabLayout.Tab onlineTab = tabLayout.newTab();
        onlineTab.setText("Online");
        tabLayout.addTab(onlineTab);
        TabLayout.Tab musicTab = tabLayout.newTab();
        musicTab.setText("Music");
        tabLayout.addTab(musicTab);
        TabLayout.Tab fileManagerTab = tabLayout.newTab();
        fileManagerTab.setText("File Manager");
        tabLayout.addTab(fileManagerTab);

        // The page count comes from the tab count, so adding a tab here also adds a page that
        // getItem must map.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // These two listeners keep tabs and pages in sync both ways: swiping selects the matching
        // tab, and tapping a tab moves the pager.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Walks TabLayout's internal view tree, where the first child holds one view group per
        // tab, and sets the asset font on every TextView found. This relies on that internal
        // layout and on the tabs already being added above.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);

                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(context.getAssets(), "font/ROBOTO-REGULAR_0.TTF"));
                }
            }
        }

        addMusicCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onFileSelected sets audioPath, so before any pick the card shows a toast
                // instead of opening the cropper.
                if (audioPath != null) {
                    InterstitialAdManager.getInstance().pause();
                    // For example, "/music/song.mp3" gives the name "song.mp3"; a path with no
                    // slash gives lastIndexOf -1, so the whole string is used.
                    String sub = audioPath.substring(audioPath.lastIndexOf("/") + 1);
                    Intent intent = new Intent(new Intent(AudioActivity.this, CropAudioActivity.class));
                    intent.putExtra("pos", audioPath);
                    intent.putExtra("name", sub);
                    // 4444 is the request code that onActivityResult checks.
                    startActivityForResult(intent, 4444);
                } else {
                    Toast.makeText(context, "Please Select Audio File", Toast.LENGTH_SHORT).show();
                }            }
        });
    }

    /**
     * Holds the last path any picker reported; it is kept even when loadAudio is skipped or
     * throws.
     */
    public String audioPath;

    /**
     * Points the shared player at path, wires this screen's play, pause, seek bar and time labels
     * into it, and starts it from position 0. Exceptions are only printed, so a bad path leaves
     * playback unstarted with no message to the user.
     */
    public final void loadAudio(String path) {
        // Stop runs in its own try block, so a failure there doesn't prevent loading the new
        // source.
        try {
            InterstitialAdManager.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InterstitialAdManager player = InterstitialAdManager.getInstance();
            player.setSource(AudioActivity.this,Uri.parse(path));
            player.setPlayButton(playButton);
            player.setPauseButton(pauseButton);

            // The seek bar's maximum is the duration read from player.mediaPlayer, so its progress
            // runs in the same units as the player position. The null check covers a layout
            // without that view.
            player.seekBar = seekBar;
            if (player.seekBar != null) {
                long duration = player.mediaPlayer.getDuration();
                player.seekBar.setMax((int) duration);
                player.seekBar.setProgress(0);
                player.seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(player));
            }

            player.leftPointer = leftPointer;
            player.setCurrentPosition(0);
            player.setRightPointer(rightPointer);
            InterstitialAdManager.getInstance().start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // On page 2, back navigates inside the file browser and never closes the screen. If
        // fileBrowserFragment is null, back does nothing.
        if (viewPager.getCurrentItem() == 2){
            if (fileBrowserFragment != null){
                fileBrowserFragment.goBack();
            }
        }else {
            // Pause and stop both run before finishing, so the singleton is halted before this
            // screen closes.
            InterstitialAdManager.getInstance().pause();
            InterstitialAdManager.getInstance().stop();
            Intent intent = new Intent();
            intent.putExtra("result",false);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Stores str as audioPath on every call, but loads and starts it only when i2 is 0; any other
     * i2 records the path without playing it.
     */
    public void onFileSelected(String str, int i, int i2) {
        audioPath = str;
        if(i2 == 0){
            loadAudio(str);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("adjdkasjdklsa ","f ===  "+requestCode);
        // Only RESULT_OK from request 4444 with a true extra closes this screen. The code reads
        // data without a null check, so that path expects the cropper to return an Intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4444){
                boolean result = data.getBooleanExtra("result",false);
                if (result){
                    Intent intent = new Intent();
                    // Forwards true so this screen's caller learns that music was chosen.
                    intent.putExtra("result",true);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onWaveformTouchStart(float v) {

    }

    @Override
    public void onWaveformTouchMove(float v) {

    }

    @Override
    public void onWaveformTouchEnd() {

    }

    @Override
    public void onWaveformZoom(float v) {

    }

    @Override
    public void onWaveformDraw() {

    }

    /**
     * Creates all three fragments eagerly in its constructor and stores them in the activity's
     * fields, so getItem always returns those same instances.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public TabPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            audioListFragment = new AudioListFragment(AudioActivity.this);
            fileBrowserFragment = new FileBrowserFragment(AudioActivity.this);
            onlineMusicFragment = new OnlineMusicFragment(AudioActivity.this);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return onlineMusicFragment;
            }
            // Position 0 is Online, 1 is the music list, and every other position is the file
            // browser, matching the tab order set in onCreate.
            return position == 1 ? audioListFragment : fileBrowserFragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /**
     * Halts the shared player however the activity ends, not only through back.
     */
    @Override
    public void onDestroy() {
        InterstitialAdManager.getInstance().pause();
        InterstitialAdManager.getInstance().stop();
        super.onDestroy();
    }
}
