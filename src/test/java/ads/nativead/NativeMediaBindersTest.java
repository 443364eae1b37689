package ads.nativead;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import q4.au;
import q4.fy;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeMediaBindersTest {
    @Test
    public void bindersHandMediaContentAndScaleTypeToDelegate() {
        NativeAdView adView = new NativeAdView(RuntimeEnvironment.getApplication(), null);
        List<Object> received = new ArrayList<>();
        adView.d = new fy() {
            public void U2(o4.a mediaContent) {
                received.add(mediaContent);
            }

            public void S3(o4.a scaleType) {
                received.add(((o4.b<?>) scaleType).value);
            }
        };
        o4.a media = new o4.b<>("video");
        new NativeMediaContentBinder(adView).setMediaContent(new au(media));
        new NativeMediaScaleTypeBinder(adView).setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        assertEquals(Arrays.asList(media, ImageView.ScaleType.CENTER_CROP), received);
    }
}
