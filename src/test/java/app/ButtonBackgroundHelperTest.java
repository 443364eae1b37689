/*
 * Checks how ButtonBackgroundHelper spreads a shape model and a stroke over the layers of a button
 * background. Each test gets a fresh helper whose layerDrawable is built by hand from three known
 * shape drawables, so the test can read back what each layer was given.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import buttonstyle.ButtonBackgroundHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ButtonBackgroundHelperTest {
    private final MaterialShapeDrawable stroke = new MaterialShapeDrawable();
    private final MaterialShapeDrawable background = new MaterialShapeDrawable();
    private final MaterialShapeDrawable foreground = new MaterialShapeDrawable();
    /**
     * MaterialButton needs a MaterialComponents theme to be created, hence the light theme wrapper
     * around the application context.
     */
    private final ButtonBackgroundHelper helper = new ButtonBackgroundHelper(new MaterialButton(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)),
            new ShapeAppearanceModel());

    {
        // Nesting: an inset wraps the stroke and background shapes, and the foreground sits above
        // it as the second top-level layer.
        Drawable shapes = new InsetDrawable(new LayerDrawable(new Drawable[] {stroke, background}), 0);
        helper.layerDrawable = new LayerDrawable(new Drawable[] {shapes, foreground});
    }

    @Test
    public void shapeModelReachesEveryLayer() {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(12f).build();
        // One call must reach the layers nested inside the inset as well as the top-level
        // foreground.
        helper.setShapeModel(model);
        assertSame(model, background.getShapeAppearanceModel());
        assertSame(model, stroke.getShapeAppearanceModel());
        assertSame(model, foreground.getShapeAppearanceModel());
    }

    @Test
    public void strokeLayerTakesTheSurfaceColor() {
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        // With the surface colour flag set, the stroke layer, below the background, draws in the
        // light theme's surface colour.
        helper.useSurfaceColor = true;
        helper.updateStroke();
        // The background layer carries the requested width of 3 and the red colour list itself;
        // the stroke layer gets the same width in white.
        assertEquals(3f, background.getStrokeWidth(), 0f);
        assertSame(helper.strokeColor, background.getStrokeColor());
        assertEquals(3f, stroke.getStrokeWidth(), 0f);
        assertEquals(Color.WHITE, stroke.getStrokeColor().getDefaultColor());
    }
}
