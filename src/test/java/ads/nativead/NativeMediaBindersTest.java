/*
 * Checks that the two native ad binders pass their values on to the NativeAdView's delegate: the
 * media content binder sends the wrapper its media content was built from, and the scale type
 * binder sends the scale type wrapped in an ObjectWrapper.
 */
package ads.nativead;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.MediaContentImpl;
import com.google.android.gms.internal.ads.NativeAdViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeMediaBindersTest {
    @Test
    public void bindersHandMediaContentAndScaleTypeToDelegate() {
        NativeAdView adView = new NativeAdView(RuntimeEnvironment.getApplication(), null);
        List<Object> received = new ArrayList<>();
        // Replacing the view's delegate with a recorder lets the test see exactly what each binder
        // sends, in call order.
        adView.delegate = new NativeAdViewDelegate() {
            public void setMediaContent(IObjectWrapper mediaContent) {
                received.add(mediaContent);
            }

            public void setImageScaleType(IObjectWrapper scaleType) {
                // Unwrapped here so the recorded value can be compared with the scale type itself.
                received.add(ObjectWrapper.unwrap(scaleType));
            }
        };
        IObjectWrapper media = ObjectWrapper.wrap("video");
        new NativeMediaContentBinder(adView).setMediaContent(new MediaContentImpl(media));
        new NativeMediaScaleTypeBinder(adView).setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // The first entry must equal the same wrapper given to MediaContentImpl, and the second
        // the CENTER_CROP passed to the scale binder.
        assertEquals(Arrays.asList(media, ImageView.ScaleType.CENTER_CROP), received);
    }
}
