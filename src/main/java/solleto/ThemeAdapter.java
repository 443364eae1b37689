/*
 * Lists every ThemeType as a selectable row and switches the app's current theme when a different
 * row is tapped. The current choice lives in MyApplication.currentTheme, and binding compares each
 * row against it to tick the check box. The constructor registers this adapter as
 * ThemeChangeHelper.adapter, and selectTheme ends by calling ThemeChangeHelper.notifyThemeChanged.
 */
package solleto;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Service.ImageCreatorService;

import theme.ThemeType;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeAdapter extends RecyclerView.Adapter {
    public ArrayList<ThemeType> themes;

    public EROEditVideoActivity activity;
    public LayoutInflater inflater;
    public MyApplication app = MyApplication.instance;

    public ThemeAdapter(EROEditVideoActivity activity) {
        this.activity = activity;
        this.themes = new ArrayList<>(Arrays.asList(ThemeType.values()));
        this.inflater = LayoutInflater.from(activity);
        ThemeChangeHelper.adapter = this;
    }

    

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        ThemeType theme = themes.get(i);
        Glide.with(app).load(theme.getThumbnail()).into(holder.thumbnail);
        holder.nameText.setText(theme.toString());
        holder.checkBox.setChecked(theme == app.currentTheme);
        // The lambda captures the position bound here, and each rebind replaces the listener, so a
        // tap uses the position from the latest bind.
        holder.clickArea.setOnClickListener(view -> selectTheme(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        return new ThemeViewHolder(inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }


    public final void selectTheme(int i) {
        // Tapping the theme already in use does nothing.
        if (themes.get(i) != app.currentTheme) {
            MyApplication.reloadRequested = true;
            Log.e("reset: ", "111111111111200000000000000022222222222");
            // Before the switch, ImageCreatorService is stopped, a ThemeSaveThread deletes the old
            // theme's directory in the background, and app.renderFiles is cleared.
            activity.stopService(new Intent(activity.getApplicationContext(), ImageCreatorService.class));
            // The old theme's name must be read here, before currentTheme is reassigned below.
            String text = app.currentTheme.toString();
            new ThemeSaveThread(this, text).start();
            app.renderFiles.clear();

            app.currentTheme = themes.get(i);
            // After saving the new theme by name, the loader is shown and the activity reapplies
            // its frame layout.
            app.saveTheme(app.currentTheme.toString());
            EROEditVideoActivity.loaderLayout.setVisibility(View.VISIBLE);
            activity.applyFrameLayout();
            ThemeChangeHelper.notifyThemeChanged();
        }
    }


    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View clickArea;
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView nameText;

        public ThemeViewHolder(View view) {
            super(view);
            rootView = view;
            checkBox = view.findViewById(R.id.cbSelect);
            thumbnail = view.findViewById(R.id.ivThumb);
            nameText = view.findViewById(R.id.tvThemeName);
            clickArea = view.findViewById(R.id.clickableView);
        }
    }
}
