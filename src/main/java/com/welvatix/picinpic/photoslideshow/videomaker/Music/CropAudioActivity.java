package com.welvatix.picinpic.photoslideshow.videomaker.Music;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import app.audio.MediaFileInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import utils.MusicListLoader;

/**
 * The audio cutter. Opened with the track's path in "pos" and its file name in "name"; shows the
 * waveform with a start and an end marker, whose positions are pixels of the waveform (0 to
 * maxPos, the waveform's width, spanning the whole track). Done cuts the selection with ffmpeg into
 * a new file, sets MyApplication.audioInfo and returns "result" true; Back returns "result" false.
 */
public class CropAudioActivity extends AppCompatActivity implements MarkerViewCutter.CutterListener {
    // The waveform is read from the track decoded to mono 16-bit samples at this rate.
    public static final int SAMPLE_RATE = 8000;

    public String audioPath;
    /**
     * From the decoded sample count, not the player; 0 until onSamplesLoaded.
     */
    public long durationMs;

    public WaveformView waveform;
    public MarkerViewCutter startMarker, endMarker;
    public TextView startText, endText, lengthText;
    public ImageView playButton;

    /**
     * Marker pixels, kept within 0..maxPos; maxPos stays 0 until the samples load.
     */
    public int startPos, endPos, maxPos;
    public boolean keyDown;

    // Drag state written by the markers: the raw X where the touch began and both positions then.
    public boolean touchDragging;
    public float touchStartX;
    public int touchInitialStartPos, touchInitialEndPos;

    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    public int playbackPos = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Moves the playback line and stops the preview once it reaches the end marker.
    public final Runnable playbackUpdater = new Runnable() {
        @Override
        public void run() {
            int now = mediaPlayer.getCurrentPosition();
            // The check runs about every 50 ms, so the preview can pass the end marker by up to
            // one tick.
            if (!mediaPlayer.isPlaying() || now >= positionToMillis(endPos)) {
                pausePlayback();
                return;
            }
            // Milliseconds to pixels; the long cast keeps the product from overflowing. Example:
            // 2500 ms of 10000 on 800 pixels is pixel 200.
            playbackPos = (int) (now * (long) maxPos / durationMs);
            updateDisplay();
            handler.postDelayed(this, 50);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_audio);
        audioPath = getIntent().getStringExtra("pos");
        ((TextView) findViewById(R.id.tv_audio_name)).setText(getIntent().getStringExtra("name"));

        waveform = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startText = findViewById(R.id.tv_start_time);
        endText = findViewById(R.id.tv_end_time);
        lengthText = findViewById(R.id.tv_length);
        playButton = findViewById(R.id.iv_play_cut);

        startMarker.setMarkerId(0);
        startMarker.setListener(this);
        endMarker.setMarkerId(1);
        endMarker.setListener(this);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutSelection();
            }
        });

        // Decoding runs off the main thread; the samples are applied back on it, where views may
        // be touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final short[] samples = decodeSamples();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSamplesLoaded(samples);
                    }
                });
            }
        }).start();
    }

    /**
     * Decodes the track with ffmpeg to raw mono 16-bit little-endian samples and reads them back;
     * a track ffmpeg cannot read gives no samples.
     */
    public short[] decodeSamples() {
        MusicListLoader.workDir.mkdirs();
        File pcm = new File(MusicListLoader.workDir, "waveform.pcm");
        // -y lets ffmpeg overwrite a waveform.pcm left from an earlier run.
        Config.nativeExecute(new String[]{"-y", "-i", audioPath, "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", pcm.getAbsolutePath()});
        // A missing file has length 0, so bytes is empty and the failed open is only logged.
        byte[] bytes = new byte[(int) pcm.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(pcm))) {
            in.readFully(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pcm.delete();
        // Two bytes per sample; an odd last byte is dropped.
        short[] samples = new short[bytes.length / 2];
        // Must be little-endian to match s16le, or every sample is byte-swapped.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    // The whole track is selected at first.
    public void onSamplesLoaded(short[] samples) {
        // Example: 80000 samples at 8000 per second give 10000 ms.
        durationMs = samples.length * 1000L / SAMPLE_RATE;
        waveform.setSamples(samples);
        // Read now, after decoding; before layout getWidth is 0 and every position maps to 0 ms.
        maxPos = waveform.getWidth();
        startPos = 0;
        endPos = maxPos;
        updateDisplay();
    }

    public long positionToMillis(int pos) {
        // Long arithmetic, as durationMs is long; maxPos 0 gives 0 instead of dividing by zero.
        return maxPos == 0 ? 0 : pos * durationMs / maxPos;
    }

    public int clampPosition(int pos) {
        return Math.max(0, Math.min(pos, maxPos));
    }

    public static String formatTime(long millis) {
        // Minutes, seconds and tenths: 83450 ms shows as 01:23.4.
        return String.format(Locale.US, "%02d:%02d.%d", millis / 60000, millis / 1000 % 60, millis / 100 % 10);
    }

    /**
     * Puts the markers and the waveform's highlight on the current positions and shows the start,
     * end and length times.
     */
    public void updateDisplay() {
        waveform.setParameters(startPos, endPos, playbackPos);
        // Shifting by half the width centres each marker on its pixel.
        startMarker.setTranslationX(startPos - startMarker.getWidth() / 2f);
        endMarker.setTranslationX(endPos - endMarker.getWidth() / 2f);
        long startMs = positionToMillis(startPos);
        long endMs = positionToMillis(endPos);
        startText.setText(formatTime(startMs));
        endText.setText(formatTime(endMs));
        lengthText.setText(formatTime(endMs - startMs));
    }

    // When a marker settles, a running preview starts over at the selection's start.
    public void onStartMarkerChanged() {
        if (isPlaying) {
            mediaPlayer.seekTo((int) positionToMillis(startPos));
        }
    }

    public void onEndMarkerChanged() {
        if (isPlaying) {
            mediaPlayer.seekTo((int) positionToMillis(startPos));
        }
    }

    // The focused marker is drawn above the other, so it stays reachable where they overlap.
    public void onMarkerFocus(MarkerViewCutter marker) {
        marker.bringToFront();
    }

    /**
     * Plays the selection from the start marker; the updater stops it at the end marker.
     */
    public void startPlayback() {
        try {
            // Built and prepared once; later plays only seek and start.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepare();
            }
            // Each play starts from the start marker, not where it paused.
            mediaPlayer.seekTo((int) positionToMillis(startPos));
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        isPlaying = true;
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        handler.post(playbackUpdater);
    }

    public void pausePlayback() {
        // Removed first, so the updater cannot run again after this pause.
        handler.removeCallbacks(playbackUpdater);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        playbackPos = -1;
        playButton.setImageResource(android.R.drawable.ic_media_play);
        updateDisplay();
    }

    /**
     * Cuts [start, end] into a new AAC (.m4a) file under MusicListLoader.audioDir. The arguments
     * go to ffmpeg whole, so the source path may hold spaces; the output's name has none, since
     * the export later passes it in a command split on spaces.
     */
    public void cutSelection() {
        pausePlayback();
        // Times are fixed now, so the cut ignores any later marker move.
        final long startMs = positionToMillis(startPos);
        final long endMs = positionToMillis(endPos);
        MusicListLoader.audioDir.mkdirs();
        final File output = new File(MusicListLoader.audioDir, "cut_" + System.currentTimeMillis() + ".m4a");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ffmpeg picks the output format from the .m4a name.
                final int returnCode = Config.nativeExecute(new String[]{"-y", "-i", audioPath, "-ss", seconds(startMs), "-to", seconds(endMs), output.getAbsolutePath()});
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any nonzero code is a failure; the screen stays open with no result set.
                        if (returnCode != 0) {
                            Toast.makeText(CropAudioActivity.this, "Audio cut failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MediaFileInfo info = new MediaFileInfo();
                        info.title = output.getAbsolutePath();
                        // The selection's length, not measured from the new file.
                        info.length = endMs - startMs;
                        MyApplication.instance.audioInfo = info;
                        Intent intent = new Intent();
                        intent.putExtra("result", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Three decimals for -ss and -to: 2500 ms gives "2.500"; Locale.US keeps the decimal point a
     * dot.
     */
    public static String seconds(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", false);
        // RESULT_OK even on Back; callers tell the cases apart by "result".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Removed before release, so the updater never touches a released player.
        handler.removeCallbacks(playbackUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
