/*
 * Turns a sample array into one vertical line per pixel column. Each column takes its share of the
 * samples, keeps their largest absolute value, and draws a line centred on the view's middle,
 * where full scale fills the height. Selection bounds and the playback pixel arrive through
 * setParameters, and every setter invalidates to redraw. Touches reach the listener as x
 * positions, pinches as scale factors, and each draw ends with onWaveformDraw. With no listener,
 * touches are not taken.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Draws a track's waveform one column per pixel across the view's width: the peak of the samples
 * falling in each column, the columns between the selection markers highlighted, and a line at the
 * playback position. Touches and pinches are reported to the listener.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onWaveformTouchStart(float x);

        void onWaveformTouchMove(float x);

        void onWaveformTouchEnd();

        void onWaveformZoom(float scale);

        void onWaveformDraw();
    }

    /**
     * Null until setListener is called. The pinch callback uses it without a check, but it is only
     * reached from onTouchEvent after that method's null check.
     */
    public WaveformListener listener;
    // Mono 16-bit samples of the whole track; null until the track is decoded.
    public short[] samples;
    /**
     * The selection is in pixel columns, with the end exclusive: column x is highlighted when
     * selectionStart <= x < selectionEnd.
     */
    public int selectionStart;
    public int selectionEnd;
    // Pixel of the playback line, or -1 for none.
    public int playbackPos = -1;

    public final Paint selectedPaint = new Paint();
    public final Paint unselectedPaint = new Paint();
    public final Paint playbackPaint = new Paint();
    public final ScaleGestureDetector scaleDetector;

    public WaveformView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        selectedPaint.setColor(Color.rgb(255, 140, 0));
        unselectedPaint.setColor(Color.GRAY);
        playbackPaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                listener.onWaveformZoom(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSamples(short[] samples) {
        this.samples = samples;
        invalidate();
    }

    public void setParameters(int selectionStart, int selectionEnd, int playbackPos) {
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.playbackPos = playbackPos;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        if (samples != null && samples.length > 0) {
            for (int x = 0; x < width; x++) {
                // Column x covers samples from len*x/width up to len*(x+1)/width. For example,
                // 8000 samples over 400 px gives 20 per column, so column 3 reads samples 60 to
                // 79. The long cast keeps len*x from overflowing an int.
                int from = (int) ((long) samples.length * x / width);
                // With fewer samples than pixels, the range could be empty, so at least one sample
                // is taken. For example, 100 samples over 400 px gives column 5 sample 1 alone.
                int to = Math.max(from + 1, (int) ((long) samples.length * (x + 1) / width));
                int peak = 0;
                for (int i = from; i < to && i < samples.length; i++) {
                    // Math.abs works on the short promoted to int, so -32768 becomes 32768 without
                    // overflow.
                    peak = Math.max(peak, Math.abs(samples[i]));
                }
                // For example, a peak of 16384 on a 200 px tall view gives half 50, a line from 50
                // to 151. The +1 keeps silent columns one pixel tall.
                float half = middle * peak / 32768f;
                Paint paint = x >= selectionStart && x < selectionEnd ? selectedPaint : unselectedPaint;
                canvas.drawLine(x, middle - half, x, middle + half + 1, paint);
            }
        }
        // Drawn after the columns so the playback line sits on top of them.
        if (playbackPos >= 0) {
            canvas.drawLine(playbackPos, 0, playbackPos, getHeight(), playbackPaint);
        }
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        // Each event reaches the scale detector first and then the switch as well, so a pinch also
        // produces move calls.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onWaveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onWaveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onWaveformTouchEnd();
                break;
        }
        // Returning true claims the gesture, so the later move and up events keep arriving.
        return true;
    }
}
