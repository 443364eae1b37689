/*
 * Checks Glide resource transcoders: a bitmap resource becomes JPEG bytes of the same size or a
 * BitmapDrawable, a GifDrawable gives back the bytes it was decoded from, and the registry lists
 * only routes added to it.
 */
package app.transcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ero.magicvideo.welvatix.R;

import java.util.HexFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmaps really decode and compress, so the JPEG header and pixel
 * sizes can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranscodeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private BitmapResource bitmapResource() {
        // Any bundled drawable that decodes to a bitmap serves; only its size and identity are
        // compared.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.abc_btn_check_to_on_mtrl_015);
        // BitmapPoolAdapter keeps no bitmaps, so nothing is reused from one test to the next.
        return BitmapResource.obtain(bitmap, new BitmapPoolAdapter());
    }

    @Test
    public void bitmapBecomesJpegBytesOfTheSameSize() {
        BitmapResource resource = bitmapResource();
        int width = resource.get().getWidth();
        int height = resource.get().getHeight();
        byte[] jpeg = new BitmapBytesEncoder().transcode(resource, new Options()).get();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads the type and size from the header without building the
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(width, bounds.outWidth);
        assertEquals(height, bounds.outHeight);
    }

    @Test
    public void bitmapBecomesDrawable() {
        BitmapResource resource = bitmapResource();
        BitmapDrawable drawable = new BitmapDrawableTranscoder(context.getResources()).transcode(resource, new Options()).get();
        // The drawable must wrap the very bitmap held by the resource.
        assertSame(resource.get(), drawable.getBitmap());
    }

    @Test
    public void gifDrawableGivesBackItsBytes() {
        // The decoder reads these fixed bytes, and the transcoder must return them unchanged.
        byte[] gif = HexFormat.of().parseHex("47494638396101000100800000000000ffffff2c00000000010001000002024401003b");
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        decoder.read(gif);
        // The frame count, sizes and the 1 by 1 first frame only need to be valid; the test reads
        // back only the data.
        GifDrawable drawable = new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertArrayEquals(gif, new GifDrawableBytesTranscoder().transcode(new SimpleResource<>(drawable), new Options()).get());
    }

    @Test
    public void registryFindsOnlyRegisteredRoutes() {
        TranscoderRegistry registry = new TranscoderRegistry();
        // Only Bitmap to byte[] is registered, so the Bitmap to BitmapDrawable lookup must come
        // back empty.
        registry.transcoders.add(new TranscoderRegistry.Entry<>(Bitmap.class, byte[].class, new BitmapBytesEncoder()));
        assertEquals(1, registry.getTranscodeClasses(Bitmap.class, byte[].class).size());
        assertTrue(registry.getTranscodeClasses(Bitmap.class, BitmapDrawable.class).isEmpty());
    }
}
