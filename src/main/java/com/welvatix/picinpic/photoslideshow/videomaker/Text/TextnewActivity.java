/*
 * Runs a text editor where the user types into one EditText and styles it through five toolbar
 * tabs: font, colour, shadow, opacity and background. Each tab has its own panel. onCreate wires
 * the tabs to onClick, fills grid adapters from colour resource arrays and from font files in the
 * assets folder, and focuses the input with the keyboard shown. onClick hides the keyboard,
 * recolours the toolbar through resetToolbarColors and switches panels through showPanel. On
 * confirm, captureView draws the screenshot layout into a bitmap and stores it in the static
 * screenshot field. The activity then finishes with RESULT_OK, after an interstitial ad if one is
 * loaded.
 */
package com.welvatix.picinpic.photoslideshow.videomaker.Text;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ads.manager.AdCallback;
import ads.manager.InterstitialAdManager;

import com.ero.magicvideo.welvatix.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import adapter.BgColorAdapter;
import adapter.BgColorItemClickListener;
import adapter.ColorAdapter;
import adapter.ColorItemClickListener;
import adapter.FontAdapter;
import adapter.FontItemClickListener;

public class TextnewActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout textPanel;
    public LinearLayout fontsPanel;
    public LinearLayout colorPanel;
    public LinearLayout opacityPanel;
    public LinearLayout shadowPanel;
    public LinearLayout bgPanel;
    public Context context;
    public GridView fontGrid;
    public GridView colorGrid;
    public android.widget.EditText textInput;
    public SeekBar opacitySeekBar;
    /**
     * Holds the last opacity progress, written only by the seek bar listener, so it stays 0 until
     * the user first moves the bar.
     */
    public int opacityValue;
    public Button yesShadowButton;
    public Button noShadowButton;
    public GridView bgGrid;
    public ProgressDialog progressDialog;
    /**
     * Filled in onCreate from resource arrays; being static, they are shared by all instances and
     * replaced each time the activity is created.
     */
    public static int[] textColors;
    public static int[] textBgColors;
    public String[] fontNames;
    public ImageView opacityIcon;
    public ImageView shadowIcon;
    public ImageView bgIcon;
    public ImageView colorIcon;
    public ImageView fontIcon;
    public TextView fontLabel;
    public TextView colorLabel;
    public TextView shadowLabel;
    public TextView bgLabel;
    public TextView opacityLabel;
    /**
     * The result image is handed back through this static field, not through an Intent, and stays
     * set until the next capture overwrites it.
     */
    public static Bitmap screenshot;

    @Override
    public void onClick(View view) {
        // Dismisses the keyboard for whichever view has focus before any tab handling, so every
        // click, including confirm, starts with the keyboard hidden.
        View curView = getCurrentFocus();
        if (curView != null) {
            InputMethodManager keyboard = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(curView.getWindowToken(), 0);
        }
        // Every tab case follows the same order: reset all tabs to black, highlight the chosen
        // tab's icon and label, then make its panel the only visible one.
        switch (view.getId()) {
            case R.id.txtFont:
                resetToolbarColors();

                fontIcon.setColorFilter(getResources().getColor(R.color.transparent));
                fontLabel.setTextColor(getResources().getColor(R.color.blue));


                showPanel(fontsPanel);
                break;
            case R.id.txtColor:
                resetToolbarColors();
                colorIcon.setColorFilter(getResources().getColor(R.color.transparent));
                colorLabel.setTextColor(getResources().getColor(R.color.blue));
                showPanel(colorPanel);
                break;
            case R.id.txtShadow:
                resetToolbarColors();
                shadowIcon.setColorFilter(getResources().getColor(R.color.transparent));
                shadowLabel.setTextColor(getResources().getColor(R.color.blue));
                showPanel(shadowPanel);

                // The yes and no shadow buttons get listeners only here, so they do nothing until
                // the shadow tab has been opened once; each later visit replaces them with
                // identical listeners.
                yesShadowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Radius 3, offset one pixel left and one pixel down, in the black colour
                        // resource; the no-shadow button passes radius 0, which removes the shadow
                        // layer.
                        textInput.setShadowLayer(3, -1, 1, getResources().getColor(R.color.black));
                    }
                });
                noShadowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textInput.setShadowLayer(0, 0, 0, Color.WHITE);
                    }
                });

                break;
            case R.id.txtOpacity:
                resetToolbarColors();
                opacityIcon.setColorFilter(getResources().getColor(R.color.transparent));
                opacityLabel.setTextColor(getResources().getColor(R.color.blue));
                showPanel(opacityPanel);
                break;
            case R.id.txtBg:
                resetToolbarColors();
                bgIcon.setColorFilter(getResources().getColor(R.color.transparent));
                bgLabel.setTextColor(getResources().getColor(R.color.blue));
                showPanel(bgPanel);
                break;
            case R.id.imgTextOk:
                InputMethodManager keyboard2 = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                View view2 = getCurrentFocus();
                if (view2 == null)
                    view2 = new View(this); // Cria uma nova view apenas para não nulo

                if (null!=keyboard2)
                    keyboard2.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                // With empty input the confirm stops here: a toast is shown and the activity stays
                // open with nothing captured.
                if (textInput.length() == 0) {
                    Toast.makeText(this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Hiding the caret and clearing focus before capture keeps the cursor out of the
                // bitmap drawn by captureView.
                textInput.setCursorVisible(false);
                textInput.clearFocus();
                // If an interstitial is loaded, capture and finish wait for its onComplete
                // callback; otherwise they run at once. Both branches run the same three steps in
                // the same order.
                if (InterstitialAdManager.getInstance(this).isAdLoaded())
                    InterstitialAdManager.getInstance(this).showAd(new AdCallback() {
                        @Override
                        public void onComplete() {
                            screenshot = captureView(screenshotLayout);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, this);
                else {
                    screenshot = captureView(screenshotLayout);
                    setResult(RESULT_OK);
                    finish();
                }

                break;
        }
    }

    /**
     * This container's drawing becomes the result bitmap; it is assigned in onCreate, so it is
     * null before then.
     */
    public LinearLayout screenshotLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textnew);
        // The light status bar flag exists only from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        context = this;
        ImageView btn_back = (ImageView) findViewById(R.id.ivBack);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes without calling setResult, so the caller gets the
                // default RESULT_CANCELED and no new screenshot.
                finish();
            }
        });


        findViewById(R.id.txtFont).setOnClickListener(this);
        findViewById(R.id.txtColor).setOnClickListener(this);
        findViewById(R.id.txtShadow).setOnClickListener(this);
        findViewById(R.id.txtBg).setOnClickListener(this);
        findViewById(R.id.txtOpacity).setOnClickListener(this);
        // The confirm button shares this activity's onClick with the five tabs.
        findViewById(R.id.imgTextOk).setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Copies each entry of the resource array into an int colour, using 0 for any entry that
        // is not a colour, then recycles the TypedArray once the copy is done.
        TypedArray typedArray = getApplication().getResources().obtainTypedArray(R.array.textcolorarray);
        textColors = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            textColors[i] = typedArray.getColor(i, 0);
        }
        typedArray.recycle();
        TypedArray typedArray2 = getApplication().getResources().obtainTypedArray(R.array.textcolorbgarray);
        textBgColors = new int[typedArray2.length()];
        for (int j = 0; j < typedArray2.length(); j++) {
            textBgColors[j] = typedArray2.getColor(j, 0);
        }
        typedArray2.recycle();
        screenshotLayout = findViewById(R.id.ll_screenshort);

        shadowIcon = findViewById(R.id.icShadow);
        bgIcon =  findViewById(R.id.iv_bg);
        opacityIcon = findViewById(R.id.iv_opacity);
        colorIcon =  findViewById(R.id.iv_color);
        fontIcon =  findViewById(R.id.iv_font);

        fontLabel = findViewById(R.id.fontTxt);
        colorLabel = findViewById(R.id.colorTxt);
        shadowLabel = findViewById(R.id.shadowTxt);
        bgLabel = findViewById(R.id.bgTxt);
        opacityLabel =  findViewById(R.id.opacityTxt);

        // The font tab starts highlighted to match fontsPanel, which is shown at the end of
        // onCreate.
        fontIcon.setColorFilter(getResources().getColor(R.color.transparent));
        fontLabel.setTextColor(getResources().getColor(R.color.blue));

        textPanel = findViewById(R.id.rlText);
        fontsPanel = findViewById(R.id.llFonts);
        colorPanel = findViewById(R.id.llTextColor);
        opacityPanel = findViewById(R.id.llTextOpacity);
        shadowPanel = findViewById(R.id.llShadow);
        bgPanel = findViewById(R.id.llTextBg);
        fontGrid = findViewById(R.id.gridFont);
        colorGrid = findViewById(R.id.gridTextColor);
        bgGrid = findViewById(R.id.gridTextBg);
        textInput = findViewById(R.id.edText);
        // Focus is requested first so that showSoftInput, with flag 1 (SHOW_IMPLICIT), opens the
        // keyboard for this input as the screen appears.
        textInput.requestFocus();
        InputMethodManager keyboard2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard2.showSoftInput(textInput, 1);
        opacitySeekBar = findViewById(R.id.seekBarOpacity);
        // This runs before the change listener is attached below, so no callback fires: text alpha
        // keeps its default and opacityValue stays 0.
        opacitySeekBar.setProgress(255);
        try {
            // The asset list holds bare file names, and each one gets a fonts/ prefix so the
            // adapter receives paths from the assets root, e.g. a.ttf becomes fonts/a.ttf. If
            // listing throws, the font grid stays empty and onCreate carries on.
            fontNames = getAssets().list("fonts");
            if (fontNames != null) {
                for (int fI = 0; fI < fontNames.length; fI++) {
                    fontNames[fI] = "fonts/" + fontNames[fI];
                }
                FontAdapter fontAdapter = new FontAdapter(fontNames, this);
                fontGrid.setAdapter(fontAdapter);
                fontGrid.setOnItemClickListener(new FontItemClickListener(this));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (textColors != null) {
            ColorAdapter colorAdapter = new ColorAdapter(textColors, this);
            colorGrid.setAdapter(colorAdapter);
            colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
        }
        if (textBgColors != null) {
            BgColorAdapter bgAdapter = new BgColorAdapter(textBgColors, this);
            bgGrid.setAdapter(bgAdapter);
            bgGrid.setOnItemClickListener(new BgColorItemClickListener(this));
        }
        // Shows the font panel first and hides the other four.
        showPanel(fontsPanel);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Maps progress 0 to 255 onto alpha 0.0 to 1.0, e.g. 255 gives 1.0 and 128 gives
                // about 0.502.
                textInput.setAlpha(progress / 255.0f);
                opacityValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // These buttons are only looked up here; their click listeners are attached in onClick's
        // shadow case.
        yesShadowButton = findViewById(R.id.yesShadowBtn);
        noShadowButton = findViewById(R.id.noShadowBtn);

    }


    /**
     * Hides the keyboard, then draws the view into a new ARGB_8888 bitmap of its current width and
     * height. The view must already be laid out with a nonzero size, since createBitmap rejects
     * zero dimensions. Only what the view itself draws is captured.
     */
    public Bitmap captureView(View view) {

        InputMethodManager keyboard2 = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        View view2 = getCurrentFocus();
        if (view2 == null)
            view2 = new View(this); // Cria uma nova view apenas para não nulo

        if (null!=keyboard2)
            keyboard2.hideSoftInputFromWindow(view2.getWindowToken(), 0);

        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);

        view.draw(c);
        return screenshot;
    }

    /**
     * Hides all five panels, then shows the given one, so exactly one of them is visible
     * afterwards.
     */
    public final void showPanel(LinearLayout panel) {
        colorPanel.setVisibility(View.GONE);
        fontsPanel.setVisibility(View.GONE);
        bgPanel.setVisibility(View.GONE);
        opacityPanel.setVisibility(View.GONE);
        shadowPanel.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * Sets every tab icon filter and label colour to the black resource. Callers then highlight a
     * single tab, so it must run before the highlight, not after.
     */
    public final void resetToolbarColors() {
        opacityIcon.setColorFilter(getResources().getColor(R.color.black));
        shadowIcon.setColorFilter(getResources().getColor(R.color.black));
        bgIcon.setColorFilter(getResources().getColor(R.color.black));
        colorIcon.setColorFilter(getResources().getColor(R.color.black));
        fontIcon.setColorFilter(getResources().getColor(R.color.black));

        fontLabel.setTextColor(getResources().getColor(R.color.black));
        colorLabel.setTextColor(getResources().getColor(R.color.black));
        shadowLabel.setTextColor(getResources().getColor(R.color.black));
        bgLabel.setTextColor(getResources().getColor(R.color.black));
        opacityLabel.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
