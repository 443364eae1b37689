/*
 * Robolectric tests for the editor's sticker tools, each starting from an editor that Screens
 * builds with two pictures and the sticker tab open, then driven only through clicks, touch events
 * and the results other screens hand back. The first test places, drags, turns and deletes
 * stickers on the canvas; the second styles text in TextnewActivity and feeds its result to the
 * editor. The store tests serve a zip from a local HttpServer and follow the download either into
 * the editor's categories or through a cancel. Static state outlives a test, so setup clears the
 * shared sticker list first.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ero.magicvideo.welvatix.R;
import com.welvatix.picinpic.photoslideshow.videomaker.Model.ImageData;
import com.welvatix.picinpic.photoslideshow.videomaker.MyApplication;
import com.welvatix.picinpic.photoslideshow.videomaker.Screens;
import com.welvatix.picinpic.photoslideshow.videomaker.Sticker.ClgSingleFingerView;
import com.welvatix.picinpic.photoslideshow.videomaker.Text.TextnewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stickermodel.StickerTag;
import utils.MusicListLoader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Rebuilt before each test; canvas is the sticker container, looked up only after the sticker
     * tab has been opened.
     */
    private EROEditVideoActivity editor;
    private FrameLayout canvas;

    // The editor as the arrange screen opens it, with its sticker tab open.
    @Before
    public void openEditor() throws Exception {
        // Robolectric keeps statics between tests, so stickers placed by an earlier test would
        // otherwise still sit in stickerItems and break the counts below.
        MusicListLoader.clearAll();
        Screens.grantStorage();
        editor = Screens.openEditor(Color.RED, Color.BLUE);
        editor.findViewById(R.id.stickerLL).performClick();
        // Runs the posted work so the sticker list has its rows before a test clicks one.
        Screens.idle();
        canvas = editor.findViewById(R.id.llContainer);
    }

    /**
     * Children are the rows laid out right now, so position means the on-screen row; with lists
     * this short that is also the adapter position.
     */
    private View row(int list, int position) {
        return ((RecyclerView) editor.findViewById(list)).getChildAt(position);
    }

    private ClgSingleFingerView sticker(int i) {
        return (ClgSingleFingerView) canvas.getChildAt(i);
    }

    /**
     * The event's x and y are in the view's own coordinates and it goes straight to that view,
     * skipping the activity's dispatch; down time and event time are both 0.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void addSelectMoveTurnAndDeleteStickers() {
        // The bundled category is expected to list four sticker files as soon as the tab opens.
        assertEquals(4, editor.stickerFiles.size());
        row(R.id.rvselect_strickers, 0).performClick();
        row(R.id.rvselect_strickers, 1).performClick();
        Screens.idle();
        ClgSingleFingerView first = sticker(0), second = sticker(1);
        assertNotNull(first.imageView.getDrawable());
        assertEquals(2, MusicListLoader.stickerItems.size());
        // Only the sticker added last shows its controls: adding the second one hid the first
        // one's delete button.
        assertEquals(View.INVISIBLE, first.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, second.rotateButton.getVisibility());

        // Down at (10,10) then a move to (40,30) is a drag of (30,20), which must end up as the
        // translation and also select this sticker, hiding the other one's controls.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 40, 30);
        assertEquals(30, first.getTranslationX(), 0.01);
        assertEquals(20, first.getTranslationY(), 0.01);
        assertEquals(View.VISIBLE, first.deleteButton.getVisibility());
        assertEquals(View.INVISIBLE, second.deleteButton.getVisibility());

        int[] at = new int[2];
        canvas.getLocationOnScreen(at);
        // Screen position of the sticker's centre: where the canvas sits on screen, plus the
        // sticker's offset inside it, plus half its size; the rotate handle measures angle and
        // distance from this point.
        float cx = at[0] + first.getX() + first.getWidth() / 2f, cy = at[1] + first.getY() + first.getHeight() / 2f;
        // Seen from the centre, the handle goes from (50,0) to (0,100), so the angle goes from 0
        // to 90 degrees and the distance from 50 to 100; rotation is therefore expected to be 90
        // and scale 100 / 50 = 2.
        touch(first.rotateButton, MotionEvent.ACTION_DOWN, cx + 50, cy);
        touch(first.rotateButton, MotionEvent.ACTION_MOVE, cx, cy + 100);
        assertEquals(90, first.getRotation(), 0.5);
        assertEquals(2, first.getScaleX(), 0.01);

        // Deleting must remove the view from the canvas and its entry from stickerItems, which
        // leaves the second sticker first in the list.
        first.deleteButton.performClick();
        assertEquals(1, canvas.getChildCount());
        assertSame(second, MusicListLoader.stickerItems.get(0).stickerView);
        // After a delete the next sticker still gets its own index: tapping one selects only it.
        row(R.id.rvselect_strickers, 2).performClick();
        touch(second, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, second.deleteButton.getVisibility());
        assertEquals(View.INVISIBLE, sticker(1).deleteButton.getVisibility());
        // The new sticker is second on the canvas and second in stickerItems, so its tag index is
        // expected to match that position, 1.
        assertEquals(1, ((StickerTag) sticker(1).getTag()).index);
    }

    @Test
    public void textStickerIsStyledThenPlacedOnTheCanvas() throws Exception {
        editor.findViewById(R.id.textLL).performClick();
        // The text screen is built from the intent the editor sent, as Android would build it.
        TextnewActivity text = (TextnewActivity) Screens.next(editor).get();
        text.findViewById(R.id.imgTextOk).performClick();
        // With empty text, the OK button only shows this toast and keeps the screen open.
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        text.textInput.setText("Hello");
        Typeface typeface = text.textInput.getTypeface();
        ((GridView) text.findViewById(R.id.gridFont)).performItemClick(null, 0, 0);
        // Item 0 of the font grid must set a new Typeface object, so assertNotSame is enough to
        // see that the font changed.
        assertNotSame(typeface, text.textInput.getTypeface());
        text.findViewById(R.id.txtColor).performClick();
        ((GridView) text.findViewById(R.id.gridTextColor)).performItemClick(null, 2, 2);
        assertEquals(0xFFF44336, text.textInput.getCurrentTextColor());
        ((GridView) text.findViewById(R.id.gridTextBg)).performItemClick(null, 3, 3);
        assertEquals(0xFFFFCDD2, ((ColorDrawable) text.textInput.getBackground()).getColor());
        ((SeekBar) text.findViewById(R.id.seekBarOpacity)).setProgress(51);
        // 51 out of 255 is 0.2, so the opacity bar's progress is expected to map onto alpha over a
        // range of 0 to 255.
        assertEquals(0.2f, text.textInput.getAlpha(), 0.01);
        text.findViewById(R.id.txtShadow).performClick();
        text.yesShadowButton.performClick();
        // Yes sets a shadow of radius 3, and No clears it back to 0.
        assertEquals(3, text.textInput.getShadowRadius(), 0.01);
        text.noShadowButton.performClick();
        assertEquals(0, text.textInput.getShadowRadius(), 0.01);

        text.findViewById(R.id.imgTextOk).performClick();
        assertTrue(text.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(text).getResultCode());
        // Hands the OK result to the editor, with the text screen's own intent as the request, and
        // no data intent; the check below expects the editor to show that very Bitmap rather than
        // a copy of it.
        shadowOf(editor).receiveResult(text.getIntent(), -1, null);
        assertEquals(1, canvas.getChildCount());
        assertSame(TextnewActivity.screenshot, ((BitmapDrawable) sticker(0).imageView.getDrawable()).getBitmap());
    }

    private StickerStoreActivity openStore(String response) throws Exception {
        // The store reads the pack list stored under stickerResponse, so it is written
        // synchronously with commit before the More button opens the store.
        Screens.app().getSharedPreferences("PIPVIDEO", 0).edit().putString("stickerResponse", response).commit();
        editor.findViewById(R.id.stickerMore).performClick();
        return (StickerStoreActivity) Screens.next(editor).get();
    }

    // A server on 127.0.0.1 serving the zip; the second half waits for `gate`.
    private HttpServer serve(byte[] zip, CountDownLatch gate) throws Exception {
        // Port 0 lets the system pick a free port, which packs then reads back to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The thumbnail and the pack use this same URL, so several requests may be open at once; a
        // cached pool stops one handler that is blocked on the gate from holding up the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/love.zip", exchange -> {
            // The full length is announced, so after the first half is flushed the client keeps
            // waiting for the rest.
            exchange.sendResponseHeaders(200, zip.length);
            OutputStream out = exchange.getResponseBody();
            out.write(zip, 0, zip.length / 2);
            out.flush();
            try {
                // A latch of 0 passes at once; a latch of 1 holds back the second half until the
                // test counts it down.
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            out.write(zip, zip.length / 2, zip.length - zip.length / 2);
            out.close();
        });
        server.start();
        return server;
    }

    private static String packs(HttpServer server, int size) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/love.zip";
        // The second entry, stiker, has no URLs, and the tests expect the store to leave it out,
        // which makes Love Pack the only pack in the list.
        return "{\"data\":[{\"title\":\"Love Pack\",\"thumbnail\":\"" + url + "\",\"assets\":\"" + url + "\",\"assets_size\":" + size + "},"
                + "{\"title\":\"stiker\",\"thumbnail\":\"\",\"assets\":\"\",\"assets_size\":1}]}";
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"thumb.png", "heart.png", "rose.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                // Each entry is a blank 300 by 300 PNG, compressed straight into the zip stream.
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
            }
        }
        return bytes.toByteArray();
    }

    // Confirms the download of the store's first pack.
    private void download(StickerStoreActivity store) {
        // Idling first lets the store lay out its rows, so child 0 exists to be clicked.
        Screens.idle();
        store.stickerList.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
    }

    @Test
    public void storeDownloadsAPackAndTheEditorSelectsIt() throws Exception {
        ConnectivityManager network = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo up = network.getActiveNetworkInfo();
        // With no active network, the More button only shows a toast and starts nothing; the saved
        // network info is put back for the rest of the test.
        shadowOf(network).setActiveNetworkInfo(null);
        editor.findViewById(R.id.stickerMore).performClick();
        assertEquals("Please check your internet connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(network).setActiveNetworkInfo(up);

        byte[] zip = zip();
        // A latch of 0 serves the whole zip without pausing.
        HttpServer server = serve(zip, new CountDownLatch(0));
        StickerStoreActivity store = openStore(packs(server, zip.length));
        assertEquals("Love Pack", store.stickers.get(0).getName());
        assertEquals(1, store.stickers.size());
        download(store);
        // The store finishes itself once the download is done; waitFor keeps the main looper
        // running in the meantime so the background work can post back.
        assertTrue(Screens.waitFor(10, store::isFinishing));
        server.stop(0);
        assertEquals(100, store.adapter.progressBar.getProgress());

        Intent result = shadowOf(store).getResultIntent();
        // The result is the pack title with its space removed, so Love Pack becomes LovePack,
        // which is also the folder the stickers land in.
        assertEquals("LovePack", result.getStringExtra("result"));
        shadowOf(editor).receiveResult(store.getIntent(), shadowOf(store).getResultCode(), result);
        // The editor now lists the new pack's stickers: two are expected from the zip's three
        // entries.
        assertEquals(2, editor.stickerFiles.size());
        assertTrue(editor.stickerFiles.get(0).contains("/LovePack/"));
        // This test does not fix the order of the categories, so the index of the new pack is
        // found from its path.
        int pack = editor.stickerCategories.get(0).getPath().contains("/LovePack/") ? 0 : 1;
        assertTrue(editor.stickerCategories.get(pack).isSelected());
        assertFalse(editor.stickerCategories.get(1 - pack).isSelected());
        // Tapping the other category selects it and lists its stickers.
        Screens.idle();
        // The idle above lets the category list lay out both rows before one is tapped.
        row(R.id.rvcat_strickers, 1 - pack).performClick();
        assertTrue(editor.stickerCategories.get(1 - pack).isSelected());
        assertFalse(editor.stickerCategories.get(pack).isSelected());
        assertEquals(4, editor.stickerFiles.size());
        assertTrue(editor.stickerFiles.get(0).contains("/stiker/"));
    }

    @Test
    public void cancelDuringADownloadDeletesThePartialFile() throws Exception {
        // The gate keeps the server from sending the second half until after cancel is pressed, so
        // the file is caught half written.
        CountDownLatch gate = new CountDownLatch(1);
        byte[] zip = zip();
        HttpServer server = serve(zip, gate);
        StickerStoreActivity store = openStore(packs(server, zip.length));
        download(store);
        // The download is expected to write here before it unpacks.
        File partial = new File(android.os.Environment.getExternalStorageDirectory(), "PIP_Video_Maker_Download/LovePack");
        assertTrue(Screens.waitFor(10, () -> partial.length() > 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        // Releases the server thread so it can finish the exchange and server.stop can return.
        gate.countDown();
        assertTrue(Screens.waitFor(10, () -> !partial.exists()));
        server.stop(0);
        assertFalse(store.isFinishing());
        // Cancelling must leave no unpacked pack folder behind and keep the store open.
        assertFalse(new File(utils.StoragePaths.getStickerRoot(store), "LovePack").exists());
        // With the server gone the download fails at once and its dialog closes.
        download(store);
        assertTrue(Screens.waitFor(10, () -> !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(store.isFinishing());
    }

    @Test
    public void storeShowsNoDataWithoutResponseOrWhenEveryPackIsHere() throws Exception {
        // An empty stored response shows the no-data view in place of the list.
        StickerStoreActivity store = openStore("");
        assertEquals(View.VISIBLE, store.noDataLayout.getVisibility());
        assertEquals(View.GONE, store.stickerList.getVisibility());
        // A list that holds only stiker, which the store leaves out, also ends with nothing to
        // show.
        store = openStore("{\"data\":[{\"title\":\"stiker\",\"thumbnail\":\"\",\"assets\":\"\",\"assets_size\":1}]}");
        assertEquals(View.VISIBLE, store.noDataLayout.getVisibility());
        assertEquals(View.GONE, store.stickerList.getVisibility());
    }
}
