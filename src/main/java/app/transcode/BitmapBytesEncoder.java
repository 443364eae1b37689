/*
 * Turns a decoded bitmap resource into a byte array resource for Glide by compressing it into an
 * in-memory stream. The no-argument constructor fixes the format to JPEG and the quality to 100,
 * and neither can change afterwards.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesEncoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        // The pixels are compressed into the stream first and only then is the source resource
        // released, so the bytes returned below do not depend on the bitmap.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
