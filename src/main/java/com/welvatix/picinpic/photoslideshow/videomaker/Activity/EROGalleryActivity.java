/*
 * Lets the user pick images from the device's media store for a slideshow. A CursorLoader started
 * in onCreate queries every external image, newest first. onLoadFinished hands the cursor to
 * showImages, which groups image paths into FolderData by parent directory and opens the first
 * folder's image grid. FolderAdapter lists the folders and swaps in an ImageGridAdapter for the
 * tapped folder; tapping an image appends a SelectionData to the shared selections list, which
 * ImageRecyclerAdapter shows as a horizontal strip. The next button accepts 2 to 50 picks and
 * passes their paths to EROArrangeActivity, after an interstitial ad when one is loaded.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ads.manager.AdCallback;
import ads.manager.InterstitialAdManager;

import listeners.SelectionClickListener;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.FolderData;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.SelectionData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;

import theme.ThemeType;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an Object that it must cast
 * to Cursor.
 */
public class EROGalleryActivity extends AppCompatActivity
    implements LoaderManager.LoaderCallbacks {
  public RecyclerView recyclerView;
  public ImageRecyclerAdapter imageAdapter;
  /**
   * Rebuilt on each load. Folders appear in order of first sight in the cursor, so with the
   * DATE_ADDED DESC sort the folder holding the newest image comes first.
   */
  public ArrayList<FolderData> folders = new ArrayList<>();
  /**
   * Ordered picks shared by the grid click handler, the strip adapter and the next button; this
   * order becomes the order of paths sent on.
   */
  public ArrayList<SelectionData> selections = new ArrayList<>();
  public FolderAdapter folderAdapter;
  public ImageGridAdapter imageGridAdapter;
  /**
   * Result of the folder search for the current cursor row in showImages.
   */
  public Boolean hasFolder = false;
  /**
   * spacing is the pixel gap of the image grid; selectedFolder marks the folder with the hover
   * overlay, and 0 matches the folder showImages opens.
   */
  public int spacing = 5, selectedFolder = 0;
  public GridView folderGrid, imageGrid;
  public TextView countText, titleText;
  public ImageView backButton;
  public RelativeLayout nextButton;
  /**
   * Set in onCreate and cleared in onDestroy only while it still refers to this activity.
   */
  public static Activity instance;

  @Override
  public void onResume() {
    super.onResume();
    // Every resume stores ALL_SPD as the current theme and persists its name.
    MyApplication.instance.currentTheme = ThemeType.ALL_SPD;
    MyApplication.instance.saveTheme(MyApplication.instance.currentTheme.toString());
  }

  // Groups all images of the cursor by their parent folder
  public void showImages(Cursor imageCursor) {
    folders = new ArrayList<>();
    // The cursor is walked from its first row, also when the loader hands the same cursor back
    // after a rotation.
    int image_column_index = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    imageCursor.moveToPosition(-1);
    hasFolder = false;
    int index = 0;
    while (imageCursor.moveToNext()) {

      try {
        String absolutePathOfImage = imageCursor.getString(image_column_index);
        // Reads the same DATA column again to build the File; a null path makes the File
        // constructor throw, which the catch below turns into a skipped row.
        File file = new File(imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
        File parentFile = file.getParentFile();
        // Linear search by parent path: each non-matching pass resets hasFolder, and a match
        // breaks with hasFolder true and index set. On the first row folders is empty, so the loop
        // is skipped and hasFolder keeps the false set above.
        for (int count = 0; count < folders.size(); count++) {
          if (folders.get(count).getFolderName().equals(parentFile.getAbsolutePath())) {
            hasFolder = true;
            index = count;
            break;
          }
          hasFolder = false;
        }
        if (hasFolder) {
          // Builds a fresh list holding the folder's existing images plus the new one and replaces
          // the folder's list; a folder with 3 images ends up with a 4-element list.
          ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
          ImageData imageData = new ImageData();
          imageData.setImagePath(absolutePathOfImage);
          imageData.setSelected(false);
          imageData.setCount(0);
          imageDataArrayList.addAll(folders.get(index).getImageData());
          imageDataArrayList.add(imageData);
          folders.get(index).setImageData(imageDataArrayList);

        } else {
          // A new folder starts with a one-image list, so every folder holds at least one image,
          // which FolderAdapter relies on for its cover.
          ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
          ImageData imageData = new ImageData();
          imageData.setImagePath(absolutePathOfImage);
          imageData.setSelected(false);
          imageData.setCount(0);
          imageDataArrayList.add(imageData);
          FolderData folderData = new FolderData();
          folderData.setFolderName(parentFile.getAbsolutePath());
          folderData.setImageData(imageDataArrayList);
          folders.add(folderData);

        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The folder adapter is set even when no folders were found, so the folder grid simply shows
    // nothing.
    folderAdapter = new FolderAdapter();
    titleText.setText("Gallery");
    folderGrid.setAdapter(folderAdapter);
    // With no images the screen stays on the folder grid titled "Gallery" and no image adapter is
    // created.
    if (folders.isEmpty()) {
      return;
    }
    // Opens the first folder automatically; its title is the last segment of the folder path.
    imageGridAdapter = new ImageGridAdapter(0);
    titleText.setText(new File(folders.get(0).getFolderName()).getName());
    imageGrid.setAdapter(imageGridAdapter);
    imageGrid.setVisibility(View.VISIBLE);
    folderGrid.setVisibility(View.GONE);

  }

  @Override
  public void onBackPressed() {
    // Matches the back button: the activity closes only from the folder list, while from an image
    // grid the user returns to the folder list.
    if (folderGrid.getVisibility() == View.VISIBLE) {
      super.onBackPressed();
      finish();
    } else {
      try {
        titleText.setText("Gallery");
        imageGrid.setVisibility(View.GONE);
        folderGrid.setVisibility(View.VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pip_activity_gallery);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    instance = this;
    folderGrid = findViewById(R.id.gridview);
    imageGrid = findViewById(R.id.gridview_sub);
    recyclerView = findViewById(R.id.recyclerView);
    selections = new ArrayList<>();
    imageGrid.setHorizontalSpacing(spacing);
    imageGrid.setVerticalSpacing(spacing);
    countText = findViewById(R.id.tv_count);
    // Shows "(0)" because selections was just reset.
    countText.setText(new StringBuilder("(")
        .append(selections.size()).append(")")
        .toString());
    titleText = findViewById(R.id.tv_title);
    backButton = findViewById(R.id.iv_back);
    nextButton = findViewById(R.id.iv_next);
    // Starts or reconnects loader 0; its cursor reaches showImages through onLoadFinished, which
    // uses the grids and title bound above.
    getLoaderManager().initLoader(0, null, this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this,
        LinearLayoutManager.HORIZONTAL, false));
    // Puts 3 pixels on every side of each strip item, so neighbours end up 6 pixels apart.
    recyclerView.addItemDecoration(new SpacingItemDecoration(3));
    imageAdapter = new ImageRecyclerAdapter();
    recyclerView.setAdapter(imageAdapter);
    titleText.setText("Gallery");
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (folderGrid.getVisibility() == View.VISIBLE) {
          finish();
        } else {
          titleText.setText("Gallery");
          imageGrid.setVisibility(View.GONE);
          folderGrid.setVisibility(View.VISIBLE);
        }
      }
    });
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // One pick or 51 picks only raise a toast; from 2 to 50 the paths are collected.
        if (selections.size() < 2) {
          Toast.makeText(EROGalleryActivity.this, "Please Add atleast 2 Images", Toast.LENGTH_SHORT).show();
        } else if (selections.size() > 50) {
          Toast.makeText(EROGalleryActivity.this, "Max 50 Images", Toast.LENGTH_SHORT).show();
        } else {
          // Paths follow the order of selections and travel under the "stringarray" extra.
          ArrayList imagePaths = new ArrayList();
          for (int i = 0; i < selections.size(); i++) {
            imagePaths.add(selections.get(i).getFilepath());
          }

          // With a loaded ad, navigation waits for the ad's onComplete callback; otherwise it
          // starts at once with the same intent.
          if (InterstitialAdManager.getInstance(EROGalleryActivity.this).isAdLoaded()) {
            InterstitialAdManager.getInstance(EROGalleryActivity.this).showAd(new AdCallback() {
              @Override
              public void onComplete() {
                Intent intent = new Intent(getApplicationContext(), EROArrangeActivity.class);
                intent.putExtra("stringarray", imagePaths);
                startActivity(intent);
              }
            }, EROGalleryActivity.this);
          } else {
            Intent intent = new Intent(getApplicationContext(), EROArrangeActivity.class);
            intent.putExtra("stringarray", imagePaths);
            startActivity(intent);
          }
        }
      }
    });
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // A null projection returns all columns and a null selection matches every external image,
    // sorted newest first.
    return new CursorLoader(this,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
        MediaStore.Images.Media.DATE_ADDED + " DESC");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Keeps a newer instance from being cleared when an older activity is destroyed after it.
    if (instance == this) {
      instance = null;
    }
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // Cast is needed because the callbacks interface is used without type arguments.
    Cursor imageCursor = (Cursor) data;
    showImages(imageCursor);
  }

  @Override
  public void onLoaderReset(Loader loader) {
  }

  /**
   * Feeds the horizontal strip of picked images straight from selections.
   */
  public class ImageRecyclerAdapter
      extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_image_recycle,
          parent, false);
      return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
      // Reads the live list; the grid click handler calls notifyDataSetChanged after each add so
      // this count is picked up.
      return selections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
      ImageViewHolder holder = (ImageViewHolder) holders;
      try {
        Glide.with(getApplicationContext())
            .load(selections.get(position).getFilepath())
            .into(holder.imageView);
        // The listener gets this adapter and the bound position of the pick.
        holder.imageView.setOnClickListener(new SelectionClickListener(this, position));
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
      public ImageView imageView;

      public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageview);
      }
    }

  }

  /**
   * Shows the images of one folder, whose index is fixed at construction, so switching folders
   * builds a new adapter.
   */
  public class ImageGridAdapter extends BaseAdapter {
    public int folderIndex;
    public LayoutInflater inflater;

    public ImageGridAdapter(int arg) {
      folderIndex = arg;
      inflater = LayoutInflater.from(EROGalleryActivity.this);
    }

    @Override
    public int getCount() {
      return folders.get(folderIndex).getImageData().size();
    }

    @Override
    public Object getItem(int i) {
      return folders.get(folderIndex).getImageData().get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
      final ImageGridViewHolder holder;
      // Recycled views reuse the holder stored in their tag instead of looking up child views
      // again.
      if (view == null) {
        view = inflater.inflate(R.layout.adepter_image, viewGroup, false);
        holder = new ImageGridViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.imageview);
        holder.selectedMark = (ImageView) view.findViewById(R.id.lv_selected);
        holder.countText = (TextView) view.findViewById(R.id.tv_count);
        view.setTag(holder);
      } else {
        holder = (ImageGridViewHolder) view.getTag();
      }
      try {
        Glide.with(EROGalleryActivity.this)
            .load(folders.get(folderIndex).getImageData().get(position).getImagePath())
            .into(holder.imageView);
        // A count of 0 hides the badge; any other count is shown as its number.
        if (folders.get(folderIndex).getImageData().get(position).getCount() == 0) {
          holder.selectedMark.setVisibility(View.GONE);
        } else {
          holder.countText.setText(String.valueOf(folders.get(folderIndex).getImageData().get(position).getCount()));
          holder.selectedMark.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              // Acts only while the image's count is 0, so tapping an already picked image adds
              // nothing. A pick records folder index, position and path, then refreshes the header
              // count, the badge, the strip and scrolls to the new item.
              if (folders.get(folderIndex).getImageData().get(position).getCount() == 0) {
                folders.get(folderIndex).getImageData().get(position).countadd();
                selections.add(new SelectionData(folderIndex, position, folders.get(folderIndex).getImageData().get(position).getImagePath()));
                countText.setText("(" + String.valueOf(selections.size()) + ")");
                holder.selectedMark.setImageDrawable(getResources().getDrawable(R.drawable.round_select));
                holder.countText.setText(String.valueOf(folders.get(folderIndex).getImageData().get(position).getCount()));
                holder.selectedMark.setVisibility(View.VISIBLE);
                imageAdapter.notifyDataSetChanged();
                // The scroll target is the last item: for 3 picks, index 2.
                recyclerView.smoothScrollToPosition(selections.size() - 1);
              }

            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
      return view;
    }

    public class ImageGridViewHolder {
      public ImageView imageView;
      public ImageView selectedMark;
      public TextView countText;
    }
  }

  /**
   * Lists the folders built by showImages, one cell per folder.
   */
  public class FolderAdapter extends BaseAdapter {

    SparseBooleanArray checked = new SparseBooleanArray();
    public LayoutInflater inflater;

    public FolderAdapter() {
      inflater = LayoutInflater.from(getApplicationContext());
    }

    @Override
    public int getCount() {
      return folders.size();
    }

    @Override
    public Object getItem(int index) {
      // Returns the boxed index rather than the FolderData.
      return Integer.valueOf(index);
    }

    @Override
    public long getItemId(int index) {
      return (long) index;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {

      FolderViewHolder holder;
      final int position = index;
      if (view == null) {
        view = inflater.inflate(R.layout.adepter_folder, parent,
            false);
        holder = new FolderViewHolder();

        holder.imageView = (ImageView) view.findViewById(R.id.imageview);
        holder.hoverView = (ImageView) view.findViewById(R.id.imageviewHover);
        holder.nameText = (TextView) view.findViewById(R.id.tv_foldername);
        holder.countText = (TextView) view.findViewById(R.id.tv_count);
        view.setTag(holder);
      } else {
        holder = (FolderViewHolder) view.getTag();
      }
      // The cover is the folder's first image, which under the newest-first sort is its most
      // recent one; this depends on every folder holding at least one image.
      Glide.with(getApplicationContext())
          .load(folders.get(index).getImageData().get(0).getImagePath())
          .into(holder.imageView);
      Log.e("getView", folders.get(index).getImageData().get(0).getImagePath());
      try {
        // Only the folder at selectedFolder shows the hover overlay.
        if (selectedFolder == index) {
          holder.hoverView.setVisibility(View.VISIBLE);
        } else {
          holder.hoverView.setVisibility(View.GONE);

        }
        final File folderFile = new File(folders.get(index).getFolderName());
        holder.nameText.setText(folderFile.getName());
        // The count is the number of images grouped into this folder.
        holder.countText.setText(folders.get(index).getImageData().size()
            + "");
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            try {
              // Opening a folder records it as selected, builds its grid adapter and swaps the
              // folder list for the image grid.
              selectedFolder = index;
              imageGridAdapter = new ImageGridAdapter(position);
              titleText.setText(folderFile.getName());
              imageGrid.setAdapter(imageGridAdapter);
              imageGrid.setVisibility(View.VISIBLE);
              folderGrid.setVisibility(View.GONE);
              // Redraws the folder cells so the hover overlay has moved to this folder when the
              // list is shown again.
              FolderAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
      return view;
    }

    public class FolderViewHolder {
      public ImageView hoverView;
      public ImageView imageView;
      public TextView nameText;
      public TextView countText;
    }
  }


  /**
   * Gives each strip item a fixed pixel margin.
   */
  public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                                    RecyclerView parent, RecyclerView.State state) {
      outRect.set(0, 0, 0, 0);
      // Overwrites the zeroed rect from the previous line with the same offset on all four sides.
      outRect.set(spacing, spacing, spacing, spacing);

    }
  }
}
