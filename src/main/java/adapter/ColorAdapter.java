/*
 * Serves a grid straight from an int array of colours: the count is the array length, the item is
 * the colour at the position, and the id is the position itself. Each cell is a square view filled
 * with its colour.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvatix.picinpic.photoslideshow.videomaker.Text.SquareImageView;

// The text colour grid: one square swatch per colour.
public class ColorAdapter extends BaseAdapter {
    /**
     * Kept by reference and read on every call, so changing the array needs notifyDataSetChanged
     * before the grid shows it.
     */
    public int[] colors;
    public Context context;

    public ColorAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter only ever creates SquareImageView cells, so a recycled cell is reused as it
        // is and only recoloured.
        View swatch = convertView == null ? new SquareImageView(context, null) : convertView;
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
