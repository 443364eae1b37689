/*
 * Lists the downloadable sticker packs that are not yet stored on the device. onCreate takes a
 * JSON string from MusicListLoader.getStickerResponse and parses its "data" array into
 * DownlaodSticker objects. It drops each pack whose folder already exists under the sticker root
 * and shows the rest through StickerAdapter. A null or empty response, a parse failure, or an
 * empty result shows the no-data layout instead.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.DownlaodSticker;

import solleto.StickerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import utils.MusicListLoader;
import utils.StoragePaths;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerStoreActivity extends AppCompatActivity {

    public ImageView backButton;
    public RecyclerView stickerList;
    public RelativeLayout noDataLayout;
    public StickerAdapter adapter;
    public ArrayList<DownlaodSticker> stickers;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);
        if (Build.VERSION.SDK_INT >= 23)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        noDataLayout = (RelativeLayout) findViewById(R.id.nodatafound);
        stickerList = (RecyclerView) findViewById(R.id.storeRecyclerview);
        // A span count of 1 with vertical orientation makes this a single-column list.
        GridLayoutManager manager = new GridLayoutManager(this,1, LinearLayoutManager.VERTICAL,false);
        stickerList.setLayoutManager(manager);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        String response = MusicListLoader.getStickerResponse(this);
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        Log.e("Sticker", "Sticker Response" + response);
        // A null or empty response skips parsing and goes straight to the no-data branch below.
        if (response != null && !response.equals("")) {
            try {
                JSONObject responseObject = new JSONObject(response);
                stickers= new ArrayList<>();
                JSONArray all_stickers = responseObject.getJSONArray("data");
                // The bound i <= length-1 is the same as i < length, so an empty array runs no
                // iterations and leads to the no-data view.
                for (int i = 0; i <= all_stickers.length()-1; i++) {
                    JSONObject single_sticker = all_stickers.getJSONObject(i);
                    Log.e("Sticker", "Donwlaod prosees " + single_sticker);
                    // getString and getInt throw JSONException when a key is missing. The catch
                    // then hides the whole list, including entries already parsed.
                    DownlaodSticker sticker = new DownlaodSticker(single_sticker.getString("title"), single_sticker.getString("thumbnail"), single_sticker.getString("assets"), single_sticker.getInt("assets_size"));
                    // Packs that already have a local folder are not offered again
                    File stickerFile = new File(StoragePaths.getStickerRoot(StickerStoreActivity.this) + "/" + single_sticker.getString("title").replaceAll(" ", ""));
                    // The folder name is the title with all spaces removed. For example, "Love
                    // Pack" is checked at stickerRoot + "/LovePack", and the pack is listed only
                    // if that is not a directory.
                    if (!stickerFile.isDirectory()) {
                        stickers.add(sticker);
                    }
                }
                Log.e("adsagdjadghjsa"," ===== "+stickers.size());
                // The adapter is created only when at least one pack remains, so an empty adapter
                // is never set.
                if (stickers.size()!=0) {
                    noDataLayout.setVisibility(View.GONE);
                    stickerList.setVisibility(View.VISIBLE);
                    adapter = new StickerAdapter(StickerStoreActivity.this, stickers);
                    stickerList.setAdapter(adapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                noDataLayout.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            stickerList.setVisibility(View.GONE);
        }

        backButton = findViewById(R.id.btnBack);
        // Finishing returns to the previous screen without passing any result back.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerStoreActivity.this.finish();
            }
        });
    }
}
