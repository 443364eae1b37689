/*
 * Walks the picture flow from gallery to arrange to crop to editor, backed by an in-memory
 * MediaStore so the gallery sees only the images the test writes. image writes a JPEG of a given
 * size and inserts its row with a rising date_added, so each later image counts as newer.
 * openGallery reaches the gallery through the home screen's Create button and waits for its grid.
 * Taps build each cell through the grid's own adapter, and drags are fed to the arrange list as
 * raw touch events. The tests check folder and pick order, the pick limits, order after a drag,
 * the square size of each crop and how a crop that cannot decode is handled.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickArrangeCropTest {
    /** MediaStore for the test: the image rows it inserts, queried with the caller's sort order. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // create(null) opens a database held in memory, so each provider instance starts
            // empty, with only the _id, _data and date_added columns.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text, date_added integer)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The URI is ignored: every query reads the one table, with the caller's projection,
            // filter and sort passed straight through.
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended; SQLiteDatabase.insert gives -1
            // on failure, which would end up there.
            return Uri.withAppendedPath(uri, "" + db.insert("images", null, values));
        }

        /**
         * The remaining operations do nothing; the tests only insert and query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Count of images written so far. It names the file before it is incremented and dates the row
     * after, so the first image is i0.jpg with date_added 1.
     */
    int added;
    /**
     * Kept so a test can re-create the gallery through its controller.
     */
    ActivityController<? extends Activity> galleryScreen;

    @Before
    public void setUp() {
        Screens.grantStorage();
        // Registers the provider under the media authority, which the MediaStore content URIs use.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    String image(String folder, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/i" + added + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap is enough, since only its width and height matter to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.DATE_ADDED, ++added);
        Screens.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    EROGalleryActivity openGallery() throws Exception {
        Activity home = Screens.launch().get();
        home.findViewById(R.id.btnCreate).performClick();
        galleryScreen = Screens.next(home);
        EROGalleryActivity gallery = (EROGalleryActivity) galleryScreen.get();
        shadowOf(home).clearNextStartedActivities(); // home's own permission request
        // Polls up to 200 times, 10 ms apart (about two seconds), until the gallery has built its
        // grid adapter. It returns the gallery even if that never happens.
        for (int i = 0; i < 200 && gallery.imageGridAdapter == null; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        return gallery;
    }

    // Taps the cell the grid's own adapter makes for that position.
    static void tap(GridView grid, int position) {
        // A fresh cell from getView, with no view to reuse, carries the listeners the adapter
        // sets, so clicking it acts as a tap on that position.
        grid.getAdapter().getView(position, null, grid).performClick();
        Screens.idle();
    }

    // Back from the image grid to the folders, then into another folder.
    static void openFolder(EROGalleryActivity gallery, int position) {
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, gallery.folderGrid.getVisibility());
        tap(gallery.folderGrid, position);
    }

    static void touch(RecyclerView list, long down, int action, float x, float y) {
        // The sleep gives each event a later time than the one before, while all share the
        // gesture's down time.
        SystemClock.sleep(20);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        Screens.idle();
    }

    // Long-presses the first cell and drags it until its bottom passes the bottom of the cell at
    // `index`, short of the list's edge (where the helper would scroll on every frame).
    static void dragFirstOnto(RecyclerView list, int index) {
        View target = list.getChildAt(index);
        // Starts at (20, 20) inside the first cell and ends 20 px into the target cell, a quarter
        // of its height down.
        float x = 20, y = 20, toX = target.getX() + 20, toY = target.getY() + target.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // A second of idle time turns the press into a long press, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three moves, a third of the way each, with the main looper run after every one.
        for (int i = 1; i <= 3; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 3, y + (toY - y) * i / 3);
        }
        touch(list, down, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void picksArrangesAndCropsIntoTheEditor() throws Exception {
        // Sizes tell the images apart after cropping to squares of at most the 320 px screen width.
        String a1 = image("DCIM/A", 600, 400), b1 = image("Pictures/B", 200, 300), a2 = image("DCIM/A", 250, 100);
        String b2 = image("Pictures/B", 150, 400), a3 = image("DCIM/A", 260, 500);
        // date_added follows write order: a1 1, b1 2, a2 3, b2 4, a3 5. Folder A therefore holds
        // the newest image and lists first.
        EROGalleryActivity gallery = openGallery();

        // Newest first: folder A (a3, a2, a1) opens, then folder B (b2, b1).
        assertEquals("A", gallery.titleText.getText().toString());
        // Picks a3 and a1 in A, then in B taps b1 twice and b2, then a2 back in A. The second tap
        // on b1 leaves it picked once, as the count of 5 shows, so the strip reads a3, a1, b1, b2,
        // a2.
        tap(gallery.imageGrid, 0);
        tap(gallery.imageGrid, 2);
        openFolder(gallery, 1);
        assertEquals("B", gallery.titleText.getText().toString());
        tap(gallery.imageGrid, 1);
        tap(gallery.imageGrid, 1);
        tap(gallery.imageGrid, 0);
        openFolder(gallery, 0);
        tap(gallery.imageGrid, 1);
        assertEquals("(5)", gallery.countText.getText().toString());
        // Tapping b1 in the strip removes it; picking it again puts it last.
        gallery.recyclerView.getChildAt(2).findViewById(R.id.imageview).performClick();
        assertEquals("(4)", gallery.countText.getText().toString());
        openFolder(gallery, 1);
        // The same cell view is checked before and after its click, so the mark is seen to switch
        // on.
        View cell = gallery.imageGrid.getAdapter().getView(1, null, gallery.imageGrid);
        assertEquals(View.GONE, cell.findViewById(R.id.lv_selected).getVisibility());
        cell.performClick();
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lv_selected).getVisibility());
        assertEquals("(5)", gallery.countText.getText().toString());

        gallery.nextButton.performClick();
        EROArrangeActivity arrange = (EROArrangeActivity) Screens.next(gallery).get();
        // Removing b1 and picking it again moved it to the end of the order passed to the arrange
        // screen.
        assertEquals(Arrays.asList(a3, a1, b2, a2, b1), arrange.getIntent().getStringArrayListExtra("stringarray"));
        // Dragging a3 onto the third cell puts it at index 2 and moves a1 and b2 up one place
        // each.
        dragFirstOnto(arrange.albumRecyclerView, 2);
        assertEquals(Arrays.asList(a1, b2, a3, a2, b1), EROArrangeActivity.selectedPaths);

        arrange.okButton.performClick();
        // Each of the five crop screens the arrange screen starts in turn has its result handed
        // back by hand; after the fifth the editor is started.
        for (int i = 0; i < 5; i++) {
            Activity crop = Screens.next(arrange).get();
            shadowOf(arrange).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(),
                    shadowOf(crop).getResultIntent());
        }
        assertEquals(EROEditVideoActivity.class.getName(),
                shadowOf(arrange).getNextStartedActivity().getComponent().getClassName());
        ArrayList<ImageData> images = MyApplication.instance.selectedImages;
        // Each crop is a square of min(width, height, 320): a1 at 600x400 gives 320, b2 gives 150,
        // a3 gives 260, a2 at 250x100 gives 100 and b1 gives 200. Files are named img00 to img04
        // by position.
        int[] sides = {320, 150, 260, 100, 200};
        for (int i = 0; i < 5; i++) {
            assertTrue(images.get(i).getImagePath().endsWith(".SelectedImage/img0" + i + ".jpg"));
            Bitmap cropped = BitmapFactory.decodeFile(images.get(i).getImagePath());
            assertEquals(sides[i], cropped.getWidth());
            assertEquals(sides[i], cropped.getHeight());
        }
    }

    @Test
    public void nextNeedsTwoToFiftyPicksAndBackLeavesTheImageGridFirst() throws Exception {
        // Fifty-one one-pixel images in folder M, one more than the limit allows.
        for (int i = 0; i < 51; i++) {
            image("DCIM/M", 1, 1);
        }
        openGallery();
        // A rotation re-creates the gallery, and the loader hands back the cursor it read.
        EROGalleryActivity gallery = (EROGalleryActivity) galleryScreen.recreate().get();
        Screens.idle();
        // A single pick is too few to go on.
        tap(gallery.imageGrid, 0);
        gallery.nextButton.performClick();
        assertEquals("Please Add atleast 2 Images", ShadowToast.getTextOfLatestToast());
        // Positions 1 to 50 bring the picks to 51, over the 50 allowed, so Next only shows a toast
        // and starts no screen.
        for (int i = 1; i < 51; i++) {
            tap(gallery.imageGrid, i);
        }
        gallery.nextButton.performClick();
        assertEquals("Max 50 Images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Back from the image grid returns to the folder list titled Gallery; only a second back
        // finishes the screen.
        gallery.onBackPressed();
        assertFalse(gallery.isFinishing());
        assertEquals("Gallery", gallery.titleText.getText().toString());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aCropErrorIsLoggedAndOkComesBack() throws Exception {
        // Three bytes that are no image, listed first so the first crop meets them.
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.jpg");
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(broken.getPath(), image("DCIM/A", 10, 10)));
        ActivityController<? extends Activity> controller = Screens.start(new Intent(Screens.app(),
                EROArrangeActivity.class).putStringArrayListExtra("stringarray", paths));
        EROArrangeActivity arrange = (EROArrangeActivity) controller.get();
        arrange.okButton.performClick();
        Activity crop = Screens.next(arrange).get();
        // The crop result is delivered while the arrange screen is paused, and resume follows it.
        controller.pause();
        shadowOf(arrange).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(),
                shadowOf(crop).getResultIntent());
        controller.resume();

        // OK shows again, nothing further is started, and the decode error is logged under that
        // tag.
        assertEquals(View.VISIBLE, arrange.okButton.getVisibility());
        assertNull(shadowOf(arrange).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("asdsahdjsahdjsa").get(0).msg.contains("Cannot decode"));
    }
}
