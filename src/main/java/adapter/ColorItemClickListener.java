package adapter;

import android.view.View;
import android.widget.AdapterView;

import com.welvatix.picinpic.photoslideshow.videomaker.Text.TextnewActivity;

// Sets the tapped colour as the colour of the text being edited.
public class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final TextnewActivity activity;

    public ColorItemClickListener(TextnewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes TextnewActivity.textColors, so the grid's adapter must hold that array
        // in the same order.
        activity.textInput.setTextColor(TextnewActivity.textColors[position]);
    }
}
