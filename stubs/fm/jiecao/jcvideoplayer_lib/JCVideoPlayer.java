package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Stand-in for JCVideoPlayer, the player view: a VideoView under the thumbnail. A tap plays (and
 * then pauses or resumes) the video set with setUp; only one player plays at a time, and
 * releaseAllVideos releases it.
 */
public class JCVideoPlayer extends FrameLayout {
    private static JCVideoPlayer playing;

    public final VideoView videoView;
    /** The thumbnail, shown while the video is not playing. */
    public final ImageView thumbImageView;
    private String path;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
    public void setUp(String path, int screen, String title) {
        this.path = path;
    }

    private void play() {
        releaseAllVideos();
        playing = this;
        thumbImageView.setVisibility(GONE);
        videoView.setVideoPath(path);
        videoView.start();
    }

    private void release() {
        videoView.stopPlayback();
        thumbImageView.setVisibility(VISIBLE);
        if (playing == this) {
            playing = null;
        }
    }

    /** Back press: true when the player used it; this player has no full screen to leave. */
    public static boolean backPress() {
        return false;
    }

    /** Stops and releases the playing player, if any. */
    public static void releaseAllVideos() {
        if (playing != null) {
            playing.release();
        }
    }
}
