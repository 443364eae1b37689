package r6;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Stand-in for JCVideoPlayer, the player view under its scrambled name: a VideoView under the
 * thumbnail S. A tap plays (and then pauses or resumes) the video set with z; only one player
 * plays at a time, and the static w() releases it.
 */
public class d_2 extends FrameLayout {
    private static d_2 playing;

    public final VideoView videoView;
    /** The thumbnail, shown while the video is not playing. */
    public final ImageView S;
    private String path;

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        S = new ImageView(context);
        S.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(S, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnCompletionListener(player -> release());
        setOnClickListener(view -> {
            if (playing != this) {
                play();
            } else if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
    }

    /** Sets the video to play; the screen mode and title are not used by this plain player. */
    public void z(String path, int screen, String title) {
        this.path = path;
    }

    private void play() {
        w();
        playing = this;
        S.setVisibility(GONE);
        videoView.setVideoPath(path);
        videoView.start();
    }

    private void release() {
        videoView.stopPlayback();
        S.setVisibility(VISIBLE);
        if (playing == this) {
            playing = null;
        }
    }

    /** Back press: true when the player used it; this player has no full screen to leave. */
    public static boolean b() {
        return false;
    }

    /** Stops and releases the playing player, if any. */
    public static void w() {
        if (playing != null) {
            playing.release();
        }
    }
}
