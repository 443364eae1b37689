/*
 * Shrinks a bitmap to a third of its width and height and keeps the result and its width in public
 * fields, which are set only after scaleBitmap runs.
 */
package app.audio;

import android.graphics.Bitmap;

public class BitmapScaler {

    public Bitmap scaledBitmap;
    public float scale = 0;
    public int scaledWidth;

    public BitmapScaler() {
    }


    public void scaleBitmap(Bitmap originalBitmap) {


        float sampleSize = 3.0f;

        // The casts truncate, so a 100x50 bitmap becomes 33x16.
        this.scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) (originalBitmap.getWidth() / sampleSize), (int) (originalBitmap.getHeight() / sampleSize), false);

        this.scaledWidth = (int) (originalBitmap.getWidth() / sampleSize);

        int scaledHeight3 = (int) (originalBitmap.getHeight() / sampleSize);

    }


}
