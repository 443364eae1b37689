/*
 * Applies the font tapped in the grid to the activity's text input, loading it from assets by the
 * path stored in the activity's fontNames.
 */
package adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.welvatix.picinpic.photoslideshow.videomaker.Text.TextnewActivity;

// Sets the tapped font on the text being edited.
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final TextnewActivity activity;

    public FontItemClickListener(TextnewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position must index activity.fontNames, so the grid's adapter has to list the
        // same paths in the same order.
        activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontNames[position]));
    }
}
