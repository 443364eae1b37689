/*
 * A marker view for the crop screen that draws one of two scaled bitmaps, chosen by markerId, and
 * turns touch drags and arrow-style key presses into changes to the start and end positions held
 * on CropAudioActivity. The listener is cast straight to CropAudioActivity. Touch handling does
 * this without a null check, so setListener must be called before any touch reaches the view. A
 * touch down snapshots the raw X and both positions, each move applies the offset from that
 * snapshot, and up reports the change. Key presses move by a step that grows while the key is
 * held.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Music;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ero.magicvideo.welvatix.R;

import app.audio.BitmapScaler;

import java.util.List;
import java.util.Vector;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerViewCutter extends AppCompatImageView {

    /**
     * Index 0 holds the group1 bitmap and index 1 holds group2; onDraw picks one by getId.
     */
    public List<BitmapScaler> markerBitmaps;

    // Number of consecutive key-down events, used to accelerate marker movement
    public int keyPressCount;

    /**
     * Defaults to -1. Since getId returns this value, a marker draws the second bitmap until
     * setMarkerId(0) is called.
     */
    public int markerId = -1;

    public CutterListener listener;

    /**
     * Declares no methods; all real calls go through casting the listener to CropAudioActivity.
     */
    public interface CutterListener {
    }

    public MarkerViewCutter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Focusability lets the marker receive key events and onFocusChanged.
        setFocusable(true);
        Resources resources = getResources();
        List<BitmapScaler> vector = new Vector<>();
        for (int i = 0; i < 2; i++) {
            BitmapScaler scaler = new BitmapScaler();
            scaler.scaleBitmap(BitmapFactory.decodeResource(resources, i == 0 ? R.drawable.group1 : R.drawable.group2));
            vector.add(scaler);
        }
        this.markerBitmaps = vector;
        this.keyPressCount = 0;
        this.listener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The x offset adds a third of the width for marker 0 and half for the other. The top is a
        // quarter of the canvas height by integer division, so a height of 201 gives 201/2 = 100,
        // then 50.
        if (!this.markerBitmaps.isEmpty()) {
            if (getId() == 0) {
                canvas.drawBitmap(this.markerBitmaps.get(0).scaledBitmap, this.markerBitmaps.get(0).scale + ((float) (this.markerBitmaps.get(0).scaledWidth / 3)), (float) (canvas.getHeight() / 2 / 2), null);
            } else {
                canvas.drawBitmap(this.markerBitmaps.get(1).scaledBitmap, this.markerBitmaps.get(1).scale + ((float) (this.markerBitmaps.get(1).scaledWidth / 2)), (float) (canvas.getHeight() / 2 / 2), null);
            }
        }
        if (this.listener != null) {
            CropAudioActivity activity = (CropAudioActivity) this.listener;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        this.keyPressCount++;
        // The step is floor(sqrt(count/2 + 1)) with integer division: presses 1 to 5 give 1, 6
        // gives sqrt(4) = 2, and 16 gives sqrt(9) = 3. Holding a key therefore speeds up movement.
        int sqrt = (int) Math.sqrt((double) ((this.keyPressCount / 2) + 1));
        if (this.listener != null) {
            // Code 21 moves the marker toward lower positions and 22 toward higher; both set
            // keyDown and redraw.
            if (i == 21) {
                CropAudioActivity activity = (CropAudioActivity) this.listener;
                activity.keyDown = true;
                // The end shifts by how far the start actually moved after clamping, so the
                // selection keeps its length. For example, start 10, end 50 and step 3 give 7 and
                // 47, if neither value clamps.
                if (this == activity.startMarker) {
                    int oldStart = activity.startPos;
                    activity.startPos = activity.clampPosition(activity.startPos - sqrt);
                    activity.endPos = activity.clampPosition(activity.endPos - (oldStart - activity.startPos));
                    activity.onStartMarkerChanged();
                }
                if (this == activity.endMarker) {
                    // When the two positions are equal, moving the end lower carries the start
                    // with it, so both stay equal.
                    if (activity.endPos == activity.startPos) {
                        activity.startPos = activity.clampPosition(activity.startPos - sqrt);
                        activity.endPos = activity.startPos;
                    } else {
                        activity.endPos = activity.clampPosition(activity.endPos - sqrt);
                    }
                    activity.onEndMarkerChanged();
                }
                activity.updateDisplay();
                return true;
            } else if (i == 22) {
                CropAudioActivity activity = (CropAudioActivity) this.listener;
                activity.keyDown = true;
                if (this == activity.startMarker) {
                    int oldStart = activity.startPos;
                    // Moving higher clamps only at maxPos, with direct comparisons. For example,
                    // with maxPos 100, start 98, end 99 and step 3: start becomes 101 and then
                    // 100, end becomes (100-98)+99 = 101 and then 100.
                    activity.startPos += sqrt;
                    if (activity.startPos > activity.maxPos) {
                        activity.startPos = activity.maxPos;
                    }
                    activity.endPos = (activity.startPos - oldStart) + activity.endPos;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.onStartMarkerChanged();
                }
                if (this == activity.endMarker) {
                    activity.endPos += sqrt;
                    if (activity.endPos > activity.maxPos) {
                        activity.endPos = activity.maxPos;
                    }
                    activity.onEndMarkerChanged();
                }
                activity.updateDisplay();
                return true;
            } else if (i == 23) {
                CropAudioActivity activity = (CropAudioActivity) this.listener;
                return true;
            }
        }
        // Other codes, or a missing listener, fall through to default handling, although
        // keyPressCount was still incremented.
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Resets the count so the next press starts again at step 1.
        this.keyPressCount = 0;
        if (this.listener != null) {
            CropAudioActivity activity = (CropAudioActivity) this.listener;
            activity.keyDown = false;
            activity.updateDisplay();
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Case 0 starts a drag, case 2 moves during it, and case 1 ends it; any other action is
        // consumed without effect.
        switch (motionEvent.getAction()) {
            case 0:
                requestFocus();
                // The listener is cast and used without a null check, so a touch before
                // setListener throws.
                CutterListener downListener = this.listener;
                float rawX = motionEvent.getRawX();
                CropAudioActivity downTarget = (CropAudioActivity) downListener;
                if (downTarget.isPlaying) {
                    downTarget.pausePlayback();
                }
                downTarget.touchDragging = true;
                downTarget.touchStartX = rawX;
                // Moves are computed from these snapshots rather than by adding up deltas, so
                // rounding doesn't accumulate across events.
                downTarget.touchInitialStartPos = downTarget.startPos;
                downTarget.touchInitialEndPos = downTarget.endPos;
                break;
            case 1:
                CropAudioActivity upTarget = (CropAudioActivity) this.listener;
                upTarget.touchDragging = false;
                if (this != upTarget.startMarker) {
                    upTarget.onEndMarkerChanged();
                    break;
                } else {
                    upTarget.onStartMarkerChanged();
                    break;
                }
            case 2:
                CutterListener moveListener = this.listener;
                float rawX2 = motionEvent.getRawX();
                CropAudioActivity moveTarget = (CropAudioActivity) moveListener;
                // The raw-pixel offset from the down point is added directly to positions, one
                // unit per pixel. For example, down at x 300 with end 120, then a move to x 340,
                // gives end clampPosition(160).
                float f = rawX2 - moveTarget.touchStartX;
                // Dragging the end marker never puts it before the start. Dragging the start
                // marker slides the whole selection by the same offset.
                if (this != moveTarget.startMarker) {
                    moveTarget.endPos = moveTarget.clampPosition((int) (moveTarget.touchInitialEndPos + f));
                    if (moveTarget.endPos < moveTarget.startPos) {
                        moveTarget.endPos = moveTarget.startPos;
                    }
                } else {
                    moveTarget.startPos = moveTarget.clampPosition((int) (moveTarget.touchInitialStartPos + f));
                    moveTarget.endPos = moveTarget.clampPosition((int) (moveTarget.touchInitialEndPos + f));
                }
                moveTarget.updateDisplay();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Overrides View.getId, so callers see markerId instead of the layout id.
     */
    @Override
    public int getId() {
        return this.markerId;
    }

    @Override
    public void onFocusChanged(boolean z, int i, Rect rect) {
        // Only gaining focus is reported, telling the activity which marker now has focus.
        if (z && this.listener != null) {
            ((CropAudioActivity) this.listener).onMarkerFocus(this);
        }
        super.onFocusChanged(z, i, rect);
    }

    public void setListener(CutterListener listener) {
        this.listener = listener;
    }

    public void setMarkerId(int i) {
        this.markerId = i;
    }
}
