package com.welvatix.picinpic.photoslideshow.videomaker.Sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import stickermodel.StickerItem;
import stickermodel.StickerTag;
import utils.MusicListLoader;
import utils.ScreenSize;

/**
 * A sticker on the editor canvas: its image with a delete handle on the top-left corner and a
 * rotate handle on the bottom-right corner. One finger drags the sticker; dragging the rotate
 * handle turns and scales it around its centre, the handles keeping their size.
 */
public class ClgSingleFingerView extends FrameLayout {
    public ImageView imageView;
    public ImageView rotateButton;
    public ImageView deleteButton;
    /**
     * Raw screen position of the previous touch event on the sticker, for the drag delta.
     */
    public float lastX;
    public float lastY;
    /**
     * Captured when the rotate handle is pressed; moves are measured from these.
     */
    public float startAngle;
    public float startDistance;
    public float startRotation;
    public float startScale;

    public ClgSingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp in pixels.
        int handle = (int) (24 * getResources().getDisplayMetrics().density);
        // The image is inset by half a handle, so each handle is centred on its corner.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Handle-sized until setDrawable gives it the picture's size.
        LayoutParams imageParams = new LayoutParams(handle, handle);
        imageParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(imageView, imageParams);
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_menu_delete);
        addView(deleteButton, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));
        rotateButton = new ImageView(context);
        rotateButton.setImageResource(android.R.drawable.ic_menu_rotate);
        addView(rotateButton, new LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.END));

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(ClgSingleFingerView.this);
                ArrayList<StickerItem> items = MusicListLoader.stickerItems;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).stickerView == ClgSingleFingerView.this) {
                        items.remove(i);
                        break;
                    }
                }
                // The stickers left are renumbered so each tag index is again its list position,
                // which the next added sticker relies on.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).index = i;
                    ((StickerTag) items.get(i).stickerView.getTag()).index = i;
                }
                // After a delete no sticker is selected, so every sticker's controls hide on the
                // next refresh.
                MusicListLoader.selectedIndex = -1;
            }
        });
        rotateButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Angle and distance of the finger from the sticker's centre, in screen pixels.
                int[] parentOnScreen = new int[2];
                ((View) getParent()).getLocationOnScreen(parentOnScreen);
                // getX includes the drag translation, and rotation and scale turn about the
                // centre, so this stays the centre while the handle is dragged.
                float dx = event.getRawX() - (parentOnScreen[0] + getX() + getWidth() / 2f);
                float dy = event.getRawY() - (parentOnScreen[1] + getY() + getHeight() / 2f);
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                float distance = (float) Math.hypot(dx, dy);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startAngle = angle;
                    startDistance = distance;
                    startRotation = getRotation();
                    startScale = getScaleX();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Relative to the angle at press, so the sticker does not jump to the finger's
                    // angle.
                    setRotation(startRotation + angle - startAngle);
                    // Example: pressed at 100 pixels with scale 1, now at 150 gives scale 1.5 and
                    // handles at 1/1.5.
                    float scale = startScale * distance / startDistance;
                    setScaleX(scale);
                    setScaleY(scale);
                    for (View button : new View[]{deleteButton, rotateButton}) {
                        button.setScaleX(1 / scale);
                        button.setScaleY(1 / scale);
                    }
                }
                // Consumed, so handle touches never reach the sticker's own drag handling.
                return true;
            }
        });
    }

    /**
     * Shows the drawable with its longer side at half the preview width, keeping its aspect ratio.
     */
    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        int size = ScreenSize.width / 2;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Multiplied before dividing to keep integer precision. Example: 400×200 with
        // ScreenSize.width 1080 gives 540×270.
        params.width = width >= height ? size : size * width / height;
        params.height = width >= height ? size * height / width : size;
        imageView.setLayoutParams(params);
    }

    /**
     * Hides both handles whatever sticker is selected.
     */
    public void hideControls() {
        rotateButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
    }

    // Shows the controls only on the selected sticker.
    public void refresh() {
        int visibility = ((StickerTag) getTag()).index == MusicListLoader.selectedIndex ? View.VISIBLE : View.INVISIBLE;
        rotateButton.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching a sticker selects it; the others lose their controls.
                MusicListLoader.selectedIndex = ((StickerTag) getTag()).index;
                for (StickerItem item : MusicListLoader.stickerItems) {
                    item.stickerView.refresh();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, since the view's own coordinates move with its translation and
                // rotation; lastX is updated on every event, including the press, so the first
                // move starts from the touch point.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
