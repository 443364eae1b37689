/*
 * Serves a grid of "Abc" samples, one per asset font path, each drawn in the typeface loaded from
 * that path. Positions index fontNames directly.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// The font grid of the text screen: one sample text per asset font path, drawn in that font.
public class FontAdapter extends BaseAdapter {
    public String[] fontNames;
    public Context context;

    public FontAdapter(String[] fontNames, Context context) {
        this.fontNames = fontNames;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only creates TextViews. Every property is set again,
        // so a recycled cell never keeps its previous font.
        TextView sample = convertView == null ? new TextView(context) : (TextView) convertView;
        sample.setText("Abc");
        // The single-argument setTextSize is in scaled pixels.
        sample.setTextSize(20);
        sample.setGravity(Gravity.CENTER);
        // The typeface is loaded from assets again on every bind, including when a cell is
        // recycled while scrolling.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontNames[position]));
        return sample;
    }
}
