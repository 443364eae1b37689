/*
 * An edge treatment subclass that only carries four public float fields and overrides nothing.
 */
package app.bottombar;

public class EdgeTreatmentState extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float fabDiameter;
    public float cradleVerticalOffset;
    public float cradleLeft;
    public float cradleRadius;
}
