package adapter;

import android.content.Context;

// The text background colour grid: the same square swatches as the text colour grid.
public class BgColorAdapter extends ColorAdapter {
    /**
     * Only the colours differ; ColorAdapter draws every swatch.
     */
    public BgColorAdapter(int[] colors, Context context) {
        super(colors, context);
    }
}
