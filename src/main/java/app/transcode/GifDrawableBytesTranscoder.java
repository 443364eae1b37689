package app.transcode;

import java.nio.ByteBuffer;

import gif.GifDrawable;

import options.Options;

import resource.Resource;

import bytes.BytesResource;

import buffers.ByteBufferUtil;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        // A read-only view has its own position and limit, so copying it leaves the decoder's
        // buffer untouched.
        ByteBuffer byteBuffer = gifData.state.frameLoader.decoder.getData().asReadOnlyBuffer();
        // Unlike BitmapBytesEncoder, the GIF resource is not recycled here.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
