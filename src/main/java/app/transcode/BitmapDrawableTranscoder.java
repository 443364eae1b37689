/*
 * Wraps a decoded bitmap resource as a BitmapDrawable resource for Glide, using the Resources
 * given at construction. Each call reuses that one Resources instance, so it must be supplied up
 * front and cannot be null.
 */
package app.transcode;

import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // Rejects a null Resources here with the given message, so the failure surfaces when the
        // transcoder is built rather than later inside transcode.
        Preconditions.checkNotNull(resources, "Argument must not be null");
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The drawable is built lazily from the bitmap resource, and the options argument plays no
        // part in the result.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
