/*
 * Turns a GIF drawable resource into a byte array resource by copying the GIF's backing buffer out
 * through Glide's ByteBufferUtil.
 */
package app.transcode;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // The source resource is not recycled here, so whoever passed it in still owns it after
        // the bytes are copied.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
