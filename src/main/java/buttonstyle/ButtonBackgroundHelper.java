/*
 * Holds a MaterialButton's background settings and restyles the shape layers inside its layered
 * background. The drawable in layerDrawable must have an InsetDrawable at index 0 that wraps a
 * two-layer LayerDrawable, with the stroke shape at layer 0 and the fill shape at layer 1. A
 * further layer at index 1 or 2 is treated as the foreground. updateStroke and setShapeModel reach
 * those layers through the getters and change them in place. While layerDrawable is null or empty
 * they change no drawable; setShapeModel still stores its model.
 */
package buttonstyle;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import app.resources.MaterialAttr;

public class ButtonBackgroundHelper {
    public boolean checkable;
    public final MaterialButton button;

    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;

    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public boolean hasBackgroundTint = false;
    public boolean hasStrokeTint = false;
    public boolean useSurfaceColor = false;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public ColorStateList rippleColor;
    public Drawable backgroundDrawable;
    public LayerDrawable layerDrawable;
    public ShapeAppearanceModel shapeModel;

    public ButtonBackgroundHelper(MaterialButton material_button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = material_button;
        this.shapeModel = shapeAppearanceModel;
    }



    /**
     * With three or more layers the foreground is index 2, and with exactly two it is index 1; one
     * layer or no drawable gives null. The chosen layer must implement Shapeable for the cast to
     * hold.
     */
    public Shapeable getForegroundLayer() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            return (Shapeable) (layerDrawable.getNumberOfLayers() > 2
                    ? layerDrawable.getDrawable(2)
                    : layerDrawable.getDrawable(1));
        }

        return null;
    }

    public MaterialShapeDrawable getBackgroundLayer() {
        return getLayer(false);
    }

    public final MaterialShapeDrawable getStrokeLayer() {
        return getLayer(true);
    }

    /**
     * Passing true picks inner layer 0 (stroke) and false picks inner layer 1 (fill). Both casts
     * depend on the InsetDrawable-wrapped structure. Null comes back only when layerDrawable is
     * null or has no layers.
     */
    public final MaterialShapeDrawable getLayer(boolean stroke) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            LayerDrawable drawable = (LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable();
            return (MaterialShapeDrawable) drawable.getDrawable(!stroke ? 1 : 0);
        }

        return null;
    }

    public final void updateStroke() {
        MaterialShapeDrawable background = getBackgroundLayer();
        MaterialShapeDrawable stroke = getStrokeLayer();
        if (background != null) {
            background.setStroke(strokeWidth, strokeColor);

            if (stroke != null) {
                // The stroke layer gets the same width as the fill's stroke but one flat color:
                // the theme's colorSurface when useSurfaceColor is set, otherwise transparent.
                // Only the fill layer draws strokeColor.
                int color =
                        useSurfaceColor
                                ? MaterialColors.getColor(button, MaterialAttr.colorSurface)
                                : Color.TRANSPARENT;
                stroke.setStroke(strokeWidth, color);
            }
        }
    }

    public void setShapeModel(ShapeAppearanceModel model) {
        // The model is kept in shapeModel even when layerDrawable is null, so calling this before
        // the layers exist still records it.
        this.shapeModel = model;
        if (getBackgroundLayer() != null) {
            MaterialShapeDrawable background = getBackgroundLayer();
            background.setShapeAppearanceModel(model);
        }
        if (getStrokeLayer() != null) {
            MaterialShapeDrawable stroke = getStrokeLayer();
            stroke.setShapeAppearanceModel(model);
        }
        if (getForegroundLayer() != null) {
            getForegroundLayer().setShapeAppearanceModel(model);
        }
    }
}
