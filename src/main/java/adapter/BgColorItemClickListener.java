package adapter;

import android.view.View;
import android.widget.AdapterView;

import com.welvatix.picinpic.photoslideshow.videomaker.Text.TextnewActivity;

// Sets the tapped colour as the background of the text being edited.
public class BgColorItemClickListener implements AdapterView.OnItemClickListener {
    public final TextnewActivity activity;

    public BgColorItemClickListener(TextnewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes TextnewActivity.textBgColors, so the grid's adapter must hold that
        // array in the same order.
        activity.textInput.setBackgroundColor(TextnewActivity.textBgColors[position]);
    }
}
