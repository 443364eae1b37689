package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.AudioListFragment;

import java.io.IOException;

/**
 * Despite its name, the audio picker's preview player: one shared MediaPlayer driving the play and
 * pause buttons, the seek bar and the position (left) and length (right) texts.
 */
public class InterstitialAdManager {
    /**
     * One player shared by every caller of getInstance.
     */
    public static InterstitialAdManager instance;

    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public ImageView pauseButton;
    public SeekBar seekBar;
    public TextView leftPointer;
    public TextView rightPointer;

    /**
     * Main looper, so the updater can touch the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Moves the seek bar and the position text along while the track plays.
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                showPosition(mediaPlayer.getCurrentPosition());
                // Reposts itself only while playing, so a pause or completion ends it and start
                // posts it again.
                handler.postDelayed(this, 200);
            }
        }
    };

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Prepares the file at uri in a new player; the caller stops the old one first.
     */
    public void setSource(Context context, Uri uri) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, uri);
        // Blocks until the file is ready to play.
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the track the play button shows again.
                showButtons(false);
            }
        });
    }

    public void setPlayButton(ImageView playButton) {
        this.playButton = playButton;
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    public void setPauseButton(ImageView pauseButton) {
        this.pauseButton = pauseButton;
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });
    }

    public void setRightPointer(TextView rightPointer) {
        this.rightPointer = rightPointer;
        // Reads the duration, so setSource must come first.
        rightPointer.setText(AudioListFragment.formatDuration(mediaPlayer.getDuration()));
    }

    public void setCurrentPosition(int millis) {
        mediaPlayer.seekTo(millis);
        showPosition(millis);
    }

    public void start() {
        mediaPlayer.start();
        showButtons(true);
        handler.post(progressUpdater);
    }

    // Pausing and stopping with no track loaded do nothing, so the picker can close before a pick.
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        showButtons(false);
    }

    /**
     * Stops and releases the track; a later setSource loads the next one.
     */
    public void stop() {
        // Removed first, so the updater never reaches a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void showPosition(int millis) {
        if (seekBar != null) {
            seekBar.setProgress(millis);
        }
        // leftPointer must be set before any position is shown.
        leftPointer.setText(AudioListFragment.formatDuration(millis));
    }

    public void showButtons(boolean playing) {
        // The pause button is set together with the play button.
        if (playButton != null) {
            playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
            pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }
}
