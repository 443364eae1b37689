package solleto;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Activity.EROEditVideoActivity;

import text.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class EffectAssetAdapter extends RecyclerView.Adapter {

    public String assetFolder;
    public ArrayList<String> fileNames;
    public String[] assetFiles;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EffectAssetAdapter.EffectViewHolder holder = (EffectViewHolder) viewHolder;

        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it last showed.
        if (i == EROEditVideoActivity.frameIndex) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        RequestManager requestManager = Glide.with(context);
        Uri parse = Uri.parse(TextHelper.create("file:///android_asset/")
                .append(assetFolder)
                .append("/")
                .append(this.fileNames.get(i))
                .toString());
        requestManager.asDrawable().load(parse).into(holder.thumbnail);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EffectViewHolder(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.effect_item, viewGroup, false));
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public RelativeLayout itemLayout;

        public EffectViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iveffect);
            checkBox = view.findViewById(R.id.imgCheck);
            itemLayout = view.findViewById(R.id.releitem);
        }
    }

    public EffectAssetAdapter(Context context, String str) {
        this.context = context;
        this.assetFolder = str;
        try {
            // AssetManager.list returns names relative to the folder, which is why binding
            // prefixes the folder again.
            this.assetFiles = this.context.getAssets().list(this.assetFolder);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Copied into an ArrayList; its size is what getItemCount reports.
        this.fileNames = new ArrayList<>(Arrays.asList(this.assetFiles));
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getItemCount() {
        return this.fileNames.size();
    }
}
