/*
 * Runs a photo editing screen. It fits the image from MainActivity to the display and lets the
 * user paint or erase with bitmap brushes in a DrawView, and add stickers and text snapshots to a
 * StickerLayout. It also applies brightness, contrast, saturation, warmth and blur filters from
 * GPUImage on AsyncTask background threads, then saves the composed layout to external storage
 * before opening a preview. Three bitmap fields carry the filter state: originalBitmap is the
 * reset base, workingBitmap is the input to the next filter, and filteredBitmap is the last result
 * shown. String flags set to "ok" record which adjustments are in force, so a cancel can rebuild
 * the image from the original by replaying the rest. The view arrays must be filled in onCreate
 * before any selection helper runs, because every helper calls getId on each element.
 */
package com.belsatra.gliterphotoeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import colorpicker.ColorPickerView;
import colorpicker.OnColorSelectedListener;
import colorpicker.builder.ColorPickerClickListener;
import colorpicker.builder.ColorPickerDialogBuilder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

import sticker.StickerLayout;

/**
 * A single onClick dispatches every toolbar, pattern, cancel and save button by view id. One set
 * of SeekBar callbacks serves all sliders registered with this activity, so each case keys on the
 * slider's id.
 */
public class WorkActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Set by the text dialog's close handler from the text view's drawing cache, and read straight
     * after by addTextView, which hands it to the sticker layout.
     */
    public static Bitmap bmptxt;
    public static Bitmap withoutwatermark_bit;
    private static final int TEXT_ACTIVITY = 9082;
    ImageView imageView, editImage, colorPickImage, closeImage;
    private LineColorPicker horizontalPicker;
    LinearLayout adjustLayout;
    LinearLayout dataLayout;
    private ArrayList<View> mViews = new ArrayList<>();
    ProgressBar progressBar;
    TextView textView;
    static SeekBar eraseSeekbar;
    LinearLayout penLayout;
    /**
     * Brush frames given to DrawView.setBitmap. setBitmapDraw clears and refills this same list
     * object and passes it again, so its contents always reflect the last pattern chosen.
     */
    ArrayList<Bitmap> brushBitmaps = new ArrayList<Bitmap>();
    /**
     * Resource ids for one sticker category. init wraps each category array in its own
     * RecyclerResAdapter, and the tab index picks which adapter the recycler shows.
     */
    private final int[] birthday = new int[]{R.drawable.birth_1, R.drawable.birth_2, R.drawable.birth_3, R.drawable.birth_4, R.drawable.birth_5, R.drawable.birth_6,
            R.drawable.birth_7, R.drawable.birth_8, R.drawable.birth_9, R.drawable.birth_10, R.drawable.birth_11,
            R.drawable.birth_12, R.drawable.birth_13, R.drawable.birth_14, R.drawable.birth_15, R.drawable.birth_16,
            R.drawable.birth_17, R.drawable.birth_18, R.drawable.birth_19, R.drawable.birth_20, R.drawable.birth_21,
            R.drawable.birth_22, R.drawable.birth_23, R.drawable.birth_24, R.drawable.birth_25, R.drawable.birth_26
    };

    private final int[] circle = new int[]{R.drawable.circle_1, R.drawable.circle_2, R.drawable.circle_3, R.drawable.circle_4, R.drawable.circle_5,
            R.drawable.circle_6, R.drawable.circle_7, R.drawable.circle_8, R.drawable.circle_9, R.drawable.circle_10,
            R.drawable.circle_11, R.drawable.circle_12, R.drawable.circle_13, R.drawable.circle_14, R.drawable.circle_15,
            R.drawable.circle_16, R.drawable.circle_17};

    private final int[] decoration = new int[]{R.drawable.deco_1, R.drawable.deco_3,
            R.drawable.deco_5, R.drawable.deco_9,
            R.drawable.deco_10, R.drawable.deco_11, R.drawable.deco_13, R.drawable.deco_14,
            R.drawable.deco_15, R.drawable.deco_16, R.drawable.deco_17, R.drawable.deco_19,
            R.drawable.deco_21, R.drawable.deco_22, R.drawable.deco_23, R.drawable.deco_24,
            R.drawable.deco_25, R.drawable.deco_26, R.drawable.deco_27, R.drawable.deco_28, R.drawable.deco_29,
            R.drawable.deco_30, R.drawable.deco_31, R.drawable.deco_32, R.drawable.deco_33, R.drawable.deco_34, R.drawable.deco_35,
            R.drawable.deco_34};

    private final int[] festival = new int[]{R.drawable.festi_1, R.drawable.festi_2,
            R.drawable.festi_3, R.drawable.festi_4, R.drawable.festi_5, R.drawable.festi_6, R.drawable.festi_7,
            R.drawable.festi_8, R.drawable.festi_9, R.drawable.festi_10, R.drawable.festi_11, R.drawable.festi_12,
            R.drawable.festi_13, R.drawable.festi_14};

    private final int[] flower = new int[]{R.drawable.flower_1, R.drawable.flower_2,
            R.drawable.flower_3, R.drawable.flower_4, R.drawable.flower_5, R.drawable.flower_6, R.drawable.flower_7,
            R.drawable.flower_8, R.drawable.flower_9, R.drawable.flower_10};

    private final int[] hearts = new int[]{R.drawable.heart_1, R.drawable.heart_2,
            R.drawable.heart_3, R.drawable.heart_4, R.drawable.heart_5, R.drawable.heart_6, R.drawable.heart_7,
            R.drawable.heart_8, R.drawable.heart_9, R.drawable.heart_10, R.drawable.heart_11, R.drawable.heart_12,
            R.drawable.heart_13, R.drawable.heart_14, R.drawable.heart_15, R.drawable.heart_16, R.drawable.heart_17,
            R.drawable.heart_18, R.drawable.heart_19, R.drawable.heart_20, R.drawable.heart_21, R.drawable.heart_22,
            R.drawable.heart_23, R.drawable.heart_24, R.drawable.heart_25, R.drawable.heart_26, R.drawable.heart_27,
            R.drawable.heart_28, R.drawable.heart_29, R.drawable.heart_30, R.drawable.heart_31, R.drawable.heart_32,
            R.drawable.heart_33, R.drawable.heart_34, R.drawable.heart_35, R.drawable.heart_36, R.drawable.heart_37,
            R.drawable.heart_38, R.drawable.heart_39, R.drawable.heart_40};
    Typeface textTypeface;
    TextView headerText;
    private EditText ET_text;
    private View focusedView;
    private Animation animSlideUp, animSlideDown;
    /**
     * The toolbar buttons that setSelected highlights, in order pen, eraser, adjust, sticker,
     * text. Index 3 is the sticker button, which the sticker-layer touch handler un-highlights.
     */
    private View[] layArr = new View[5];
    /**
     * The fifteen brush-pattern thumbnails imgLay8 to imgLay22, highlighted one at a time by
     * setSelectPattern.
     */
    private View[] layArrPattern = new View[15];
    /**
     * Adjust sub-buttons, paired by index with laySeekBarArr: 0 brightness, 1 contrast, 2
     * saturation, 3 warmth, 4 blur.
     */
    private View[] layBtnArr = new View[5];
    /**
     * The four tool panels that openLayout toggles: pen, erase size, adjust and sticker tray.
     */
    private View[] layLayout = new View[4];
    private View[] laySeekBarArr = new View[5];
    private boolean editMode = false;
    private final int[] line = new int[]{R.drawable.line_1, R.drawable.line_2, R.drawable.line_3, R.drawable.line_5, R.drawable.line_7,
            R.drawable.line_8, R.drawable.line_10, R.drawable.line_11, R.drawable.line_12, R.drawable.line_13, R.drawable.line_14,
            R.drawable.line_15};

    private final int[] love = new int[]{R.drawable.love_1, R.drawable.love_2,
            R.drawable.love_3, R.drawable.love_4, R.drawable.love_5, R.drawable.love_6, R.drawable.love_7,
            R.drawable.love_8, R.drawable.love_9, R.drawable.love_10, R.drawable.love_11, R.drawable.love_12,
            R.drawable.love_13, R.drawable.love_14, R.drawable.love_15, R.drawable.love_16, R.drawable.love_17,
            R.drawable.love_18, R.drawable.love_19, R.drawable.love_20, R.drawable.love_21, R.drawable.love_22,

            R.drawable.love_23, R.drawable.love_24, R.drawable.love_25, R.drawable.love_26, R.drawable.love_27,
            R.drawable.love_28, R.drawable.love_29, R.drawable.love_30, R.drawable.love_31, R.drawable.love_32,
            R.drawable.love_33, R.drawable.love_34, R.drawable.love_35, R.drawable.love_36, R.drawable.love_37,
            R.drawable.love_38, R.drawable.love_39};

    RelativeLayout mainLayout;
    LinearLayout logoLayout;
    LinearLayout editLayer;
    FrameLayout textFrame;
    /**
     * Pen size bounds. The pen slider max is (10 - 4) / 1 = 6, and onProgressChanged maps progress
     * p to brush size 14 - p, so sizes run from 14 at p = 0 down to 8 at p = 6.
     */
    int penSizeMax = 10, penSizeMin = 4;
    int penSizeStep = 1;
    RelativeLayout eraseSizeLayout;
    private final int[] music = new int[]{R.drawable.music_1, R.drawable.music_2,
            R.drawable.music_3, R.drawable.music_4, R.drawable.music_5, R.drawable.music_6, R.drawable.music_7,
            R.drawable.music_8, R.drawable.music_9, R.drawable.music_10, R.drawable.music_11, R.drawable.music_12};
    private SeekBar size;
    private SeekBar seek_Bright, seek_Warmth, seek_Contrast, seek_Saturation, seek_Blur, seek_penOpacity;
    private GradientManager mGradientManager;
    RadioGroup effectGroup;

    private TabHost tabhost;

    private Shader shader;

    /**
     * Parsed with Color.parseColor in onCreate into the int palette of the horizontal color
     * picker. The first entry becomes the initially selected color.
     */
    String[] colorHexes = {
            "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#b8860b",

            "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",

            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"
    };

    /**
     * Last value reported by any slider. onStopTrackingTouch refreshes it from the released slider
     * just before a GpuLongOperation is created, and the task copies it into its level field.
     */
    int progress = 0;

    private final int[] stars = new int[]{R.drawable.stars_1, R.drawable.stars_2,
            R.drawable.stars_3, R.drawable.stars_4, R.drawable.stars_5, R.drawable.stars_6, R.drawable.stars_7,
            R.drawable.stars_8, R.drawable.stars_9, R.drawable.stars_10, R.drawable.stars_11, R.drawable.stars_12,
            R.drawable.stars_13, R.drawable.stars_14};


    private RecyclerResAdapter decorationAdapter;
    private RecyclerResAdapter circle_decorationAdapter;
    private RecyclerResAdapter festivalAdapter;
    private RecyclerResAdapter flowerAdapter;
    private RecyclerResAdapter heartsAdapter;
    private RecyclerResAdapter line_decorationAdapter;
    private RecyclerResAdapter loveAdapter;
    private RecyclerResAdapter musicAdapter;
    private RecyclerResAdapter starsAdapter;
    private RecyclerResAdapter birthdayAdapter;

    private RecyclerView sticker_recyclerview;

    private SeekBar seek_alphaSeekbar, seek_hueSeekbar;

    private Integer stickerId;

    RelativeLayout stickerLayer, stickerContainer;
    LinearLayout seekbarContainer;
    private sticker.StickerView mCurrentView;
    StickerLayout stickerLayout;
    float screenWidth, screenHeight;
    RelativeLayout hueLayout, textColorLayout;
    private Spinner spinnerFont;
    ArrayList<Typeface> fontList;
    DrawView drawView;
    private int mWidth;
    private int mHeight;
    private Random mRandom = new Random();
    public String etData;
    /**
     * Text size in the dialog's units. The default of 30 matches the size slider's starting
     * progress, so the slider and the text agree when the dialog opens.
     */
    int textSize = 30;
    public String str;
    /**
     * Input to the next single-filter task. It only advances to filteredBitmap when an adjust
     * sub-button is tapped or the image is saved. Until then, dragging the same slider again
     * re-filters the same base instead of stacking the effect.
     */
    Bitmap workingBitmap;
    /**
     * The fitted image as first loaded. Every cancel button resets working and filtered bitmaps to
     * it before replaying the other flagged adjustments.
     */
    Bitmap originalBitmap;
    private int currentBackgroundColor = Color.WHITE;
    /**
     * Latest filter output, which is what the image view shows. It is committed into workingBitmap
     * when the user moves to another adjustment.
     */
    Bitmap filteredBitmap;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd1;
    private InterstitialAd mInterstitialAd2;
    private InterstitialAd mInterstitialAd3;
    private InterstitialAd mInterstitialAd4;
    private AdView mAdView;
    View patternLayout;


    /**
     * Requests a new interstitial only when none is loading or already loaded, so repeated calls
     * never stack requests on the same ad object.
     */
    private void LoadInterstitial() {
        if (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) {
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    private void LoadInterstitial3() {
        if (mInterstitialAd3.isLoading() || mInterstitialAd3.isLoaded()) {
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd3.loadAd(adRequest);
        }
    }


    /**
     * Opens the preview screen. It runs when the main interstitial closes, or directly when no ad
     * is ready. Any exception from startActivity is printed, and the user stays here.
     */
    private void PassIntent() {

        try {
            startActivity(new Intent(WorkActivity.this,
                    Image_Preview_Activity.class));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty. When the saturation interstitial closes, or when none is loaded, nothing
     * further happens.
     */
    private void PassIntent3() {
    }

    /**
     * Builds a 140dp square sticker centered in the main layout. Subtracting 70dp from half the
     * width and height puts its middle on the layout center. For example, with a width of 1080 px
     * and dpToPx(70) = 210, POS_X is 540 - 210 = 330 and the sticker spans 330 to 750. Other
     * stickers lose their border first, so only the new one reacts to the hue and alpha sliders,
     * which then become visible.
     */
    private void addSticker(int res) {
        removeImageViewControll();
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X(mainLayout.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y(mainLayout.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(res);
        componentInfo.setTYPE("STICKER");
        ResizableStickerView mCurrentView = new ResizableStickerView(this);
        mCurrentView.setComponentInfo(componentInfo);
        stickerLayer.addView(mCurrentView);
        mCurrentView.setOnTouchCallbackListener(this);
        mCurrentView.setBorderVisibility(true);
        seekbarContainer.setVisibility(View.VISIBLE);
        hueLayout.setVisibility(View.VISIBLE);
        textColorLayout.setVisibility(View.GONE);
        stickerContainer.setVisibility(View.GONE);
    }

    /**
     * Builds the ten sticker category tabs and their adapters. Tab index follows the order of the
     * addTab calls, and that order must match the index checks in the tab listener. The listener
     * refers to sticker_recyclerview before it is assigned below, which works only because the
     * listener runs on a later tap.
     */
    private void init() {
        tabhost = (TabHost) findViewById(R.id.tabhost);

        tabhost.addTab(getResources().getString(R.string.decoration));
        tabhost.addTab(getResources().getString(R.string.circle_decoration));
        tabhost.addTab(getResources().getString(R.string.line_decoration));
        tabhost.addTab(getResources().getString(R.string.flower));
        tabhost.addTab(getResources().getString(R.string.music));
        tabhost.addTab(getResources().getString(R.string.hearts));
        tabhost.addTab(getResources().getString(R.string.love));
        tabhost.addTab(getResources().getString(R.string.stars));
        tabhost.addTab(getResources().getString(R.string.festival));
        tabhost.addTab(getResources().getString(R.string.birthday));

        // Each index from 0 to 9 swaps in its category adapter. Any other index leaves the current
        // adapter in place.
        tabhost.setOnTabClickListener(new TabHost.OnTabClickListener() {
            @Override
            public void onTabClick(int i, String s) {
                tabhost.setTabSelected(i);

                if (i == 0) {
                    sticker_recyclerview.setAdapter(decorationAdapter);
                }
                if (i == 1) {
                    sticker_recyclerview.setAdapter(circle_decorationAdapter);
                }
                if (i == 2) {
                    sticker_recyclerview.setAdapter(line_decorationAdapter);
                }
                if (i == 3) {
                    sticker_recyclerview.setAdapter(flowerAdapter);
                }
                if (i == 4) {
                    sticker_recyclerview.setAdapter(musicAdapter);
                }
                if (i == 5) {
                    sticker_recyclerview.setAdapter(heartsAdapter);
                }
                if (i == 6) {
                    sticker_recyclerview.setAdapter(loveAdapter);
                }
                if (i == 7) {
                    sticker_recyclerview.setAdapter(starsAdapter);
                }
                if (i == 8) {
                    sticker_recyclerview.setAdapter(festivalAdapter);
                }
                if (i == 9) {
                    sticker_recyclerview.setAdapter(birthdayAdapter);
                }
            }
        });

        // The recycler scrolls horizontally. setHasFixedSize tells it that adapter changes do not
        // resize the recycler itself.
        sticker_recyclerview = (RecyclerView) findViewById(R.id.sticker_recyclerview);
        sticker_recyclerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sticker_recyclerview.setLayoutManager(mLayoutManager);


        decorationAdapter = new RecyclerResAdapter(this, decoration);
        circle_decorationAdapter = new RecyclerResAdapter(this, circle);
        line_decorationAdapter = new RecyclerResAdapter(this, line);
        flowerAdapter = new RecyclerResAdapter(this, flower);
        musicAdapter = new RecyclerResAdapter(this, music);
        heartsAdapter = new RecyclerResAdapter(this, hearts);
        loveAdapter = new RecyclerResAdapter(this, love);
        starsAdapter = new RecyclerResAdapter(this, stars);
        festivalAdapter = new RecyclerResAdapter(this, festival);
        birthdayAdapter = new RecyclerResAdapter(this, birthday);
        // Selecting tab 0 and showing the decoration adapter together keeps the highlighted tab
        // and the visible list in step at start.
        tabhost.setTabSelected(0);
        sticker_recyclerview.setAdapter(decorationAdapter);


        // A single listener is shared by all ten adapters. It ignores the position and adds a
        // sticker from the resource id alone.
        RecyclerResAdapter.OnItemClickListener listener = new RecyclerResAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(int pos, int res) {
                addSticker(res);
            }
        };

        decorationAdapter.setListner(listener);
        circle_decorationAdapter.setListner(listener);
        line_decorationAdapter.setListner(listener);
        flowerAdapter.setListner(listener);
        musicAdapter.setListner(listener);
        heartsAdapter.setListner(listener);
        loveAdapter.setListner(listener);
        starsAdapter.setListner(listener);
        festivalAdapter.setListner(listener);
        birthdayAdapter.setListner(listener);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because Bitmap.createBitmap throws IllegalArgumentException for a zero width or
     * height.
     */
    private Bitmap getbitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Binds the adjust, pen-opacity, hue and alpha sliders to this activity as their shared
     * listener. It must run before the palette setup in onCreate, since it assigns
     * horizontalPicker.
     */
    private void intilization() {

        adjustLayout = (LinearLayout) findViewById(R.id.layViewAdjust);
        eraseSizeLayout = (RelativeLayout) findViewById(R.id.eraseSize_rel);

        stickerLayer = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);
        seekbarContainer = (LinearLayout) findViewById(R.id.seekbar_container);
        horizontalPicker = (LineColorPicker) findViewById(R.id.picker);
        hueLayout = (RelativeLayout) findViewById(R.id.lay_hueColor);
        textColorLayout = (RelativeLayout) findViewById(R.id.lay_texColor);


        seek_Bright = (SeekBar) findViewById(R.id.seek_bright);
        seek_Warmth = (SeekBar) findViewById(R.id.seek_warmth);
        seek_Contrast = (SeekBar) findViewById(R.id.seek_contrast);
        seek_Saturation = (SeekBar) findViewById(R.id.seek_sat);
        seek_penOpacity = (SeekBar) findViewById(R.id.seek_pen);
        seek_Blur = (SeekBar) findViewById(R.id.seek_blur);

        seek_Bright.setOnSeekBarChangeListener(this);
        seek_Warmth.setOnSeekBarChangeListener(this);
        seek_Contrast.setOnSeekBarChangeListener(this);
        seek_Saturation.setOnSeekBarChangeListener(this);
        seek_penOpacity.setOnSeekBarChangeListener(this);
        seek_Blur.setOnSeekBarChangeListener(this);

        seek_alphaSeekbar = (SeekBar) findViewById(R.id.alpha_seekBar);
        seek_hueSeekbar = (SeekBar) findViewById(R.id.hue_seekBar);

        seek_alphaSeekbar.setOnSeekBarChangeListener(this);
        seek_hueSeekbar.setOnSeekBarChangeListener(this);

        // A press on the sticker layer slides the hue/alpha slider panel away and clears the
        // sticker button highlight. It returns false, so the touch is not consumed and still
        // reaches the layer's own handling.
        stickerLayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        if (seekbarContainer.getVisibility() == View.VISIBLE) {
                            try {
                                seekbarContainer.startAnimation(animSlideDown);
                                seekbarContainer.setVisibility(View.GONE);
                                layArr[3].setBackgroundColor(getResources().getColor(R.color.trans));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        // Order follows the onClick pattern cases img8 to img22. setSelectPattern loops over every
        // entry, so all fifteen must resolve to views.
        layArrPattern[0] = findViewById(R.id.imgLay8);
        layArrPattern[1] = findViewById(R.id.imgLay9);
        layArrPattern[2] = findViewById(R.id.imgLay10);
        layArrPattern[3] = findViewById(R.id.imgLay11);
        layArrPattern[4] = findViewById(R.id.imgLay12);
        layArrPattern[5] = findViewById(R.id.imgLay13);
        layArrPattern[6] = findViewById(R.id.imgLay14);
        layArrPattern[7] = findViewById(R.id.imgLay15);
        layArrPattern[8] = findViewById(R.id.imgLay16);
        layArrPattern[9] = findViewById(R.id.imgLay17);
        layArrPattern[10] = findViewById(R.id.imgLay18);
        layArrPattern[11] = findViewById(R.id.imgLay19);
        layArrPattern[12] = findViewById(R.id.imgLay20);
        layArrPattern[13] = findViewById(R.id.imgLay21);
        layArrPattern[14] = findViewById(R.id.imgLay22);


    }


    /**
     * All three bitmap fields start as the same object, so a cancel pressed before any adjustment
     * simply shows this image again.
     */
    private void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        workingBitmap = bitmap;
        originalBitmap = bitmap;
        filteredBitmap = workingBitmap;


    }

    /**
     * The order of this list must match the index-to-font mapping in the dialog's spinner
     * listener: position 0 is f3 and position 10 is f28, because the spinner shows this list and
     * the listener picks a font by position.
     */
    private void setFontListForGrid() {


        fontList = new ArrayList<Typeface>();
        fontList.add(FontFace.f3(getApplicationContext()));
        fontList.add(FontFace.f4(getApplicationContext()));
        fontList.add(FontFace.f5(getApplicationContext()));
        fontList.add(FontFace.f6(getApplicationContext()));
        fontList.add(FontFace.f16(getApplicationContext()));
        fontList.add(FontFace.f18(getApplicationContext()));
        fontList.add(FontFace.f19(getApplicationContext()));
        fontList.add(FontFace.f20(getApplicationContext()));
        fontList.add(FontFace.f24(getApplicationContext()));
        fontList.add(FontFace.f26(getApplicationContext()));
        fontList.add(FontFace.f28(getApplicationContext()));

    }

    /**
     * Copies the typed text into str and the preview text view, then clears the edit field so the
     * next edit starts empty. It depends on ET_text and textView, which only exist after the text
     * dialog has been created.
     */
    private void getDataText() {


        str = ET_text.getText().toString();

        textView.setText(ET_text.getText().toString());

        ET_text.getText().clear();


    }


    /**
     * Expects bmptxt to have just been set by the dialog's close handler. It adds that snapshot as
     * a new sticker.
     */
    private void addTextView() {

        stickerLayout.addSticker(bmptxt);

    }

    /**
     * The order matters here. The layout is set, the image is fitted and the main layout is sized
     * to it, then the view arrays are filled, and only then do intilization, init, the animations
     * and the first setSelected/openLayout run, since each of those reads what came before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glitter);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        screenWidth = displaymetrics.widthPixels;
        // Leaves 105dp of height for the toolbars. For example, on a 1080 x 1920 screen with
        // dpToPx(105) = 315, the image is fitted into 1080 x 1605.
        screenHeight = displaymetrics.heightPixels - ImageUtils.dpToPx(this, 105);
        Bitmap bitmap = Constants.resizeBitmap(MainActivity.bitmap, (int) screenWidth, (int) screenHeight);

        mainLayout = (RelativeLayout) findViewById(R.id.lay_main);
        // The main layout takes the fitted bitmap's exact size, so the drawing-cache snapshot
        // taken on save covers just the image area and the overlays drawn on it.
        mainLayout.getLayoutParams().width = bitmap.getWidth();
        mainLayout.getLayoutParams().height = bitmap.getHeight();
        mainLayout.postInvalidate();
        mainLayout.requestLayout();

        logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        imageView = (ImageView) findViewById(R.id.image);
        drawView = (DrawView) findViewById(R.id.draw);
        penLayout = (LinearLayout) findViewById(R.id.layViewPen);

        patternLayout = findViewById(R.id.lay_pattern);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        textTypeface = Constants.getTextTypeface(this);

        // Loads the typeface from the asset path in Glob.FontStyle and applies it to the header
        // and the toolbar labels below.
        Glob.txtface = Typeface.createFromAsset(
                getApplicationContext().getAssets(), Glob.FontStyle);

        headerText = (TextView) findViewById(R.id.txt_header);
        headerText.setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txt_header)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txtpen)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txterase)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txtadjust)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txtsticker)).setTypeface(Glob.txtface);
        ((TextView) findViewById(R.id.txttext)).setTypeface(Glob.txtface);

        // A failure here is printed and leaves the bitmap fields unset, and the rest of setup
        // continues.
        try {
            setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }


        RelativeLayout bt = (RelativeLayout) findViewById(R.id.lay_pen);
        bt.setOnClickListener(this);
        RelativeLayout bt1 = (RelativeLayout) findViewById(R.id.lay_eraser);
        bt1.setOnClickListener(this);
        RelativeLayout bt2 = (RelativeLayout) findViewById(R.id.lay_adjust);
        bt2.setOnClickListener(this);
        RelativeLayout bt3 = (RelativeLayout) findViewById(R.id.lay_sticker);
        bt3.setOnClickListener(this);
        RelativeLayout bt4 = (RelativeLayout) findViewById(R.id.lay_text);
        bt4.setOnClickListener(this);
        // Sets the zoom, delete and rotate handle icons the sticker layout draws on each sticker.
        stickerLayout = (StickerLayout) findViewById(R.id.sticker_layout);
        stickerLayout.setZoomRes(R.mipmap.icon_resize);
        stickerLayout.setRemoveRes(R.mipmap.icon_delete);
        stickerLayout.setRotateRes(R.mipmap.icon_rotate);


        // Must be filled before setSelected, openLayout or the sticker-layer touch handler run,
        // because each of them calls getId or setBackgroundColor on every element.
        layArr[0] = findViewById(R.id.lay_pen);
        layArr[1] = findViewById(R.id.lay_eraser);
        layArr[2] = findViewById(R.id.lay_adjust);
        layArr[3] = findViewById(R.id.lay_sticker);
        layArr[4] = findViewById(R.id.lay_text);

        layLayout[0] = findViewById(R.id.layViewPen);
        layLayout[1] = findViewById(R.id.eraseSize_rel);
        layLayout[2] = findViewById(R.id.layViewAdjust);
        layLayout[3] = findViewById(R.id.sticker_container);

        laySeekBarArr[0] = findViewById(R.id.lay_brightness);
        laySeekBarArr[1] = findViewById(R.id.lay_contrast);
        laySeekBarArr[2] = findViewById(R.id.lay_sat);
        laySeekBarArr[3] = findViewById(R.id.lay_warmth);
        laySeekBarArr[4] = findViewById(R.id.lay_blur);

        layBtnArr[0] = findViewById(R.id.layBright);
        layBtnArr[1] = findViewById(R.id.layCons);
        layBtnArr[2] = findViewById(R.id.laySatu);
        layBtnArr[3] = findViewById(R.id.layWarmth);
        layBtnArr[4] = findViewById(R.id.layBlur);

        // Starts with a single brush frame from drawable a1 until a pattern thumbnail is tapped.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.a1);
        brushBitmaps.add(bmp);
        try {
            drawView.setBitmap(brushBitmaps);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        eraseSeekbar = (SeekBar) findViewById(R.id.resize_EraseSeek);
        eraseSeekbar.setOnSeekBarChangeListener(this);
        // The listener is attached before setProgress, so setting 25 reaches onProgressChanged.
        // Its erase case sets the same value back, and a SeekBar does not notify again for an
        // unchanged value, so this does not loop.
        eraseSeekbar.setMax(100);
        eraseSeekbar.setProgress(25);

        penSeekbar = (SeekBar) findViewById(R.id.pen_seek);

        penSeekbar.setOnSeekBarChangeListener(this);

        // Gives max (10 - 4) / 1 = 6 steps, which is the range the brush-size formula in
        // onProgressChanged expects.
        penSeekbar.setMax((penSizeMax - penSizeMin) / penSizeStep);


        intilization();

        init();


        // Color.parseColor throws IllegalArgumentException on a malformed entry, so every palette
        // string must be a valid color.
        int[] colors = new int[colorHexes.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorHexes[i]);
        }

        horizontalPicker.setColors(colors);
        horizontalPicker.setSelectedColor(colors[0]);
        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
            }
        });


        // Both animations must exist before openLayout runs just below, because it starts them on
        // the panels.
        animSlideUp = Constants.getAnimUp(this);
        animSlideDown = Constants.getAnimDown(this);


        // Starts in paint mode with the pen button highlighted and its panel toggled.
        drawView.selectedMode = DrawView.Mode.PAINT;
        setSelected(R.id.lay_pen);
        openLayout(R.id.layViewPen);

        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        mAdView.loadAd(adRequest);

        // The banner is made visible only once an ad has loaded.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);

            }
        });


        // When this interstitial is closed, PassIntent opens the preview. LoadInterstitial
        // preloads it so it can be shown at save time.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {


                PassIntent();
            }
        });

        LoadInterstitial();

        // Uses the same ad unit as the main interstitial. Its close handler leads to PassIntent3.
        mInterstitialAd3 = new InterstitialAd(this);
        mInterstitialAd3.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent3();
            }
        });

        LoadInterstitial3();
    }

    /**
     * Replaces mInterstitialAd with a new object whose listener shows the ad as soon as it loads.
     * The new object has no onAdClosed handler, so the preview-on-close set up in onCreate
     * belonged only to the object that was replaced.
     */
    private void setupInterstialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));
        AdRequest adIRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adIRequest);


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }


    private void showInterstitial() {
        // Show the ad if it's ready, otherwise go straight to the preview.

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }

    private void showInterstitial3() {

        if (mInterstitialAd3 != null && mInterstitialAd3.isLoaded()) {
            mInterstitialAd3.show();
        } else {
            PassIntent3();
        }
    }


    /**
     * Hides the border on every ResizableStickerView in the sticker layer. Because the hue and
     * alpha sliders only act on stickers whose border is visible, this deselects them all. Other
     * child types are left alone.
     */
    public void removeImageViewControll() {

        int cCount = stickerLayer.getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = stickerLayer.getChildAt(i);
            if (child instanceof ResizableStickerView) {
                ((ResizableStickerView) child).setBorderVisibility(false);
            }
        }
    }

    /**
     * Pattern cases highlight their thumbnail and load brush frames named by a letter plus a
     * number. For example, img8 passes "h" and 4, which loads drawables h1 to h4, while img21 and
     * img22 load five frames each.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.img8:
                setSelectPattern(R.id.imgLay8);
                setBitmapDraw("h", 4, "");
                break;
            case R.id.img9:
                setSelectPattern(R.id.imgLay9);
                setBitmapDraw("i", 4, "");
                break;
            case R.id.img10:
                setSelectPattern(R.id.imgLay10);
                setBitmapDraw("j", 4, "");
                break;
            case R.id.img11:
                // Besides changing the brush, this pattern also creates and requests a fresh
                // interstitial that shows itself once loaded.
                setSelectPattern(R.id.imgLay11);
                setBitmapDraw("k", 4, "");
                setupInterstialAd();

                break;
            case R.id.img12:
                setSelectPattern(R.id.imgLay12);
                setBitmapDraw("l", 4, "");
                break;
            case R.id.img13:
                setSelectPattern(R.id.imgLay13);
                setBitmapDraw("m", 4, "");
                break;
            case R.id.img14:
                setSelectPattern(R.id.imgLay14);
                setBitmapDraw("n", 4, "");
                break;
            case R.id.img15:
                setSelectPattern(R.id.imgLay15);
                setBitmapDraw("o", 4, "");
                break;
            case R.id.img16:
                setSelectPattern(R.id.imgLay16);
                setBitmapDraw("p", 4, "");
                break;
            case R.id.img17:
                setSelectPattern(R.id.imgLay17);
                setBitmapDraw("q", 4, "");
                setupInterstialAd();
                break;
            case R.id.img18:
                setSelectPattern(R.id.imgLay18);
                setBitmapDraw("r", 4, "");
                break;
            case R.id.img19:
                setSelectPattern(R.id.imgLay19);
                setBitmapDraw("t", 4, "");
                break;
            case R.id.img20:
                setSelectPattern(R.id.imgLay20);
                setBitmapDraw("u", 4, "");
                break;
            case R.id.img21:
                setSelectPattern(R.id.imgLay21);
                setBitmapDraw("v", 5, "");
                break;
            case R.id.img22:
                setSelectPattern(R.id.imgLay22);
                setBitmapDraw("w", 5, "");
                break;

            // Save flow: snapshot the main layout's drawing cache into Glob.save and write it to a
            // timestamped file under the app folder on external storage. The file is then
            // announced to the media scanner, and the preview opens behind or after the
            // interstitial.
            case R.id.btn_done:


                stickerLayout.getPreview();
                String strpath = "";
                mainLayout.setDrawingCacheEnabled(true);
                mainLayout.buildDrawingCache(true);
                Glob.save = Bitmap.createBitmap(mainLayout.getDrawingCache());
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/" + Glob.app_name);
                myDir.mkdirs();
                // The millisecond timestamp makes each name new, so the delete branch below only
                // matters if two saves land in the same millisecond.
                File file = new File(myDir, Glob.savename
                        + System.currentTimeMillis() + ".jpg");
                strpath = file.getPath();
                Glob.strpath = strpath;

                if (file.exists())
                    file.delete();
                try {
                    if (!file.exists())
                        file.createNewFile();

                    FileOutputStream ostream = new FileOutputStream(file);


                    // Bitmap.compress ignores the quality argument for PNG, so the value 10 does
                    // not lower the output quality.
                    Glob.save.compress(Bitmap.CompressFormat.PNG, 10,
                            ostream);
                    ostream.close();
                    mainLayout.setDrawingCacheEnabled(false);
                    Toast.makeText(getApplicationContext(), "Save Successfully",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // nothing was saved: no scan, no preview
                    Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Asks the media scanner to index the new file so gallery apps can list it.
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(strpath));
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                // Shows the loaded interstitial, whose close handler opens the preview, or opens
                // the preview at once if no ad is ready.
                showInterstitial();

                // saving also switches the adjust panel to brightness
                workingBitmap = filteredBitmap;
                setLaySelected(R.id.lay_brightness);
                setBtnLay(R.id.layBright);
                // Marks each slider that is off its default as applied, so a later cancel knows to
                // replay it.
                checkSeekBarChang();

                break;

            case R.id.btn_cancel1:
                // Cancel puts the slider back to its default; if its adjustment was applied, it
                // resets the image to the original and replays the other flagged adjustments.
                // setProgress only reaches onProgressChanged, which records the value; filters run
                // only from onStopTrackingTouch, so no GpuLongOperation starts here.
                seek_Bright.setProgress(25);
                // For example, with brightness at 40 and contrast at 30, both flagged: cancel
                // resets brightness to 25 and clears its flag, then rebuilds from the original
                // with contrast 30 only. The flag must be cleared before reapplyAdjustments,
                // because the replay task reads the flags.
                if (brightChanged.equals("ok")) {
                    try {
                        workingBitmap = filteredBitmap = originalBitmap;
                        brightChanged = "";
                        reapplyAdjustments(workingBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Same reset-and-replay as brightness, for contrast, whose default is also 25.
            case R.id.btn_cancel2:
                seek_Contrast.setProgress(25);
                if (contrastChanged.equals("ok")) {
                    try {
                        workingBitmap = filteredBitmap = originalBitmap;
                        contrastChanged = "";
                        reapplyAdjustments(workingBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same reset-and-replay for saturation. Default 25 is the value checkSeekBarChang
            // treats as unchanged.
            case R.id.btn_cancel3:
                seek_Saturation.setProgress(25);

                if (saturationChanged.equals("ok")) {
                    try {
                        filteredBitmap = workingBitmap = originalBitmap;
                        saturationChanged = "";
                        reapplyAdjustments(workingBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;

            // Same reset-and-replay for warmth, which is filtered with the sepia filter. Default
            // is 25.
            case R.id.btn_cancel4:
                seek_Warmth.setProgress(25);

                if (warmthChanged.equals("ok")) {
                    try {
                        filteredBitmap = workingBitmap = originalBitmap;
                        warmthChanged = "";
                        reapplyAdjustments(workingBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;

            // Blur's default is 0, not 25, matching the blur test in checkSeekBarChang.
            case R.id.btn_cancel5:
                seek_Blur.setProgress(0);
                if (blurChanged.equals("ok")) {
                    try {
                        filteredBitmap = workingBitmap = originalBitmap;
                        blurChanged = "";
                        reapplyAdjustments(workingBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_back:
                // Goes through onBackPressed, so this screen finishes and MainActivity is started
                // again.
                onBackPressed();
                break;


            case R.id.btn_clearAll:
                drawView.clearAll();
                break;


            // Switches DrawView to erase mode, highlights the eraser and toggles the erase-size
            // panel. Every other tool panel and the slider panel are hidden.
            case R.id.lay_eraser:
                removeImageViewControll();
                drawView.selectedMode = DrawView.Mode.ERASE;
                setSelected(R.id.lay_eraser);
                openLayout(R.id.eraseSize_rel);
                penLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                if (seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        seekbarContainer.startAnimation(animSlideDown);
                        seekbarContainer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;


            // Makes a new dialog on each tap. Its onCreate rebinds the activity's text fields, so
            // they always point at the newest dialog's views.
            case R.id.lay_text:

                textdailog = new TextDailog(this, this);
                textdailog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                textdailog.setCanceledOnTouchOutside(true);
                textdailog.show();

                // opening the text dialog also resets the brush pattern to the first one
                setSelectPattern(R.id.imgLay8);
                setBitmapDraw("h", 4, "");

                break;

            // Opens the sticker picker with request code 100. onActivityResult adds whichever
            // resource id it returns.
            case R.id.lay_sticker:

                removeImageViewControll();
                Intent it = new Intent(WorkActivity.this, Select_sticker.class);
                startActivityForResult(it, 100);
                // the in-editor sticker tray opens behind the picker
                setSelected(R.id.lay_sticker);
                openLayout(R.id.sticker_container);
                penLayout.setVisibility(View.GONE);
                eraseSizeLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                if (seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        seekbarContainer.startAnimation(animSlideDown);
                        seekbarContainer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            // Deselects stickers and toggles the adjust panel, hiding the other tool panels.
            case R.id.lay_adjust:


                removeImageViewControll();
                setSelected(R.id.lay_adjust);
                openLayout(R.id.layViewAdjust);
                penLayout.setVisibility(View.GONE);
                eraseSizeLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                if (seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        seekbarContainer.startAnimation(animSlideDown);
                        seekbarContainer.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;


            case R.id.lay_pen:


                // Deselects stickers, hides the slider panel and returns DrawView to paint mode
                // before toggling the pen panel.
                removeImageViewControll();
                seekbarContainer.setVisibility(View.GONE);
                drawView.selectedMode = DrawView.Mode.PAINT;
                setSelected(R.id.lay_pen);
                openLayout(R.id.layViewPen);
                if (seekbarContainer.getVisibility() == View.VISIBLE) {
                    try {
                        seekbarContainer.startAnimation(animSlideDown);
                        seekbarContainer.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                eraseSizeLayout.setVisibility(View.GONE);
                adjustLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.GONE);


                break;


            // Commits the last filter result as the new base, flags every slider that is off its
            // default, then shows only the blur slider and highlights its button. The next blur is
            // applied on top of the earlier adjustments.
            case R.id.btn_blur:
                workingBitmap = filteredBitmap;
                checkSeekBarChang();
                setLaySelected(R.id.lay_blur);
                setBtnLay(R.id.layBlur);
                break;
            case R.id.btn_contrast:
                workingBitmap = filteredBitmap;
                checkSeekBarChang();
                setLaySelected(R.id.lay_contrast);
                setBtnLay(R.id.layCons);
                break;
            case R.id.btn_satu:
                // Shows the saturation interstitial if one is loaded before switching to the
                // saturation slider.
                showInterstitial3();
                workingBitmap = filteredBitmap;
                checkSeekBarChang();
                setLaySelected(R.id.lay_sat);
                setBtnLay(R.id.laySatu);
                break;
            case R.id.btn_warmth:
                workingBitmap = filteredBitmap;
                checkSeekBarChang();
                setLaySelected(R.id.lay_warmth);
                setBtnLay(R.id.layWarmth);
                break;
            // Calls checkSeekBarChang after the panel switch rather than before. The result is the
            // same, because it only reads the slider values.
            case R.id.btn_brightness:
                workingBitmap = filteredBitmap;
                setLaySelected(R.id.lay_brightness);
                setBtnLay(R.id.layBright);
                checkSeekBarChang();
                break;
        }
    }


    /**
     * Highlights the matching adjust button with colorPrimaryDark and resets the others to trans.
     * An id not in the array leaves every button reset.
     */
    public void setBtnLay(int id) {
        for (int i = 0; i < layBtnArr.length; i++) {

            int vId = layBtnArr[i].getId();
            try {

                if (vId == id) {
                    layBtnArr[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                } else {
                    layBtnArr[i].setBackgroundColor(getResources().getColor(R.color.trans));
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the slider row with the given id and hides the other four, so exactly one adjustment
     * slider is visible when the id matches.
     */
    public void setLaySelected(int id) {
        for (int i = 0; i < laySeekBarArr.length; i++) {

            int vId = laySeekBarArr[i].getId();
            try {

                if (vId == id) {
                    laySeekBarArr[i].setVisibility(View.VISIBLE);
                } else {
                    laySeekBarArr[i].setVisibility(View.GONE);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Marks the chosen brush thumbnail with colorTheme and resets the other fourteen.
     */
    public void setSelectPattern(int id) {
        for (int i = 0; i < layArrPattern.length; i++) {

            int vId = layArrPattern[i].getId();
            try {

                if (vId == id) {
                    layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.colorTheme));
                } else {
                    layArrPattern[i].setBackgroundColor(getResources().getColor(R.color.trans));

                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Highlights one toolbar button. openLayout may clear all highlights again straight after if
     * it closes an already open panel.
     */
    public void setSelected(int id) {
        for (int i = 0; i < layArr.length; i++) {

            int vId = layArr[i].getId();
            try {

                if (vId == id) {
                    layArr[i].setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                } else {
                    layArr[i].setBackgroundColor(getResources().getColor(R.color.trans));

                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The most recently created text dialog.
     */
    private TextDailog textdailog;

    /**
     * Handles only the sticker picker's result, request code 100. The chosen id arrives in the
     * "res" extra and defaults to 0 if it is missing. This id goes to the int overload of
     * addSticker, while text arrives through the bitmap overload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                    try {
                        int mId = data.getIntExtra("res", 0);
                        stickerLayout.addSticker(mId);


                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(WorkActivity.this, MainActivity.class));
    }


    /**
     * Toggles the panel with the given id. If it was gone, it slides up. If it was showing, it
     * slides down and every toolbar highlight is cleared, so tapping the active tool twice closes
     * its panel and un-highlights it. Any other panel still visible slides down, so at most one
     * panel stays open. For example, with the pen panel open, tapping the eraser closes pen and
     * opens erase size.
     */
    public void openLayout(int id) {
        for (int i = 0; i < layLayout.length; i++) {

            int vId = layLayout[i].getId();

            try {
                if (vId == id) {
                    try {
                        if (layLayout[i].getVisibility() == View.GONE) {
                            try {
                                layLayout[i].setVisibility(View.VISIBLE);
                                layLayout[i].startAnimation(animSlideUp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            layLayout[i].startAnimation(animSlideDown);
                            layLayout[i].setVisibility(View.GONE);
                            for (View view : layArr) {
                                view.setBackgroundColor(getResources().getColor(R.color.trans));
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        if (layLayout[i].getVisibility() == View.VISIBLE) {
                            layLayout[i].startAnimation(animSlideDown);
                            layLayout[i].setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    SeekBar penSeekbar;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;

        switch (seekBar.getId()) {
            case R.id.resize_EraseSeek:
                eraseSeekbar.setProgress(progress);
                break;
            case R.id.pen_seek:
                if (progress != penSizeMax) {
                    try {
                        // Larger progress gives a thinner brush. For example, progress 2 gives 10
                        // + 4 - 2 = 12.
                        drawView.setPenBrushSize(penSizeMax + penSizeMin - progress * penSizeStep);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.seek_pen:

                // Sets the alpha of the whole DrawView, so everything it draws fades together.
                // Progress 255 gives 1.0, and 128 gives about 0.5.
                drawView.setAlpha(progress / 255f);
                break;
            case R.id.hue_seekBar:
                // Applies hue only to stickers whose border is visible, which are the ones
                // selected by addSticker and not yet cleared by removeImageViewControll.
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View v = stickerLayer.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        if (((ResizableStickerView) v).getBorderVisibility()) {

                            try {

                                ((ResizableStickerView) v).setHueProg(progress);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case R.id.alpha_seekBar:
                // Alpha applies both to selected image stickers and to selected AutofitTextRel
                // text layers.
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View v = stickerLayer.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        if (((ResizableStickerView) v).getBorderVisibility()) {

                            try {
                                ((ResizableStickerView) v).setAlphaProg(progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (v instanceof AutofitTextRel) {
                        if (((AutofitTextRel) v).getBorderVisibility()) {

                            try {
                                ((AutofitTextRel) v).setTextAlpha(progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        progress = seekBar.getProgress();
        switch (seekBar.getId()) {
            case R.id.seek_bright:
                new GpuLongOperation().execute("bright");
                break;

            case R.id.seek_warmth:
                new GpuLongOperation().execute("warmth");
                break;

            case R.id.seek_contrast:
                new GpuLongOperation().execute("contrast");
                break;

            case R.id.seek_sat:
                new GpuLongOperation().execute("sat");
                break;

            case R.id.seek_blur:
                new GpuLongOperation().execute("blur");
                break;
        }
    }


    /**
     * Sets the flag of each slider that is away from its default (25, or 0 for blur). It never
     * clears a flag; only the matching cancel button does. A slider moved to 40 and dragged back
     * to 25 therefore stays flagged once it has been checked at 40.
     */
    private void checkSeekBarChang() {

        if (seek_Bright.getProgress() != 25) {
            try {
                brightChanged = "ok";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (seek_Contrast.getProgress() != 25) {
            try {
                contrastChanged = "ok";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (seek_Saturation.getProgress() != 25) {
            try {
                saturationChanged = "ok";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (seek_Warmth.getProgress() != 25) {
            try {
                warmthChanged = "ok";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (seek_Blur.getProgress() != 0) {
            try {
                blurChanged = "ok";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // re-applies the remaining adjustments to the given bitmap
    private void reapplyAdjustments(Bitmap bitmap) {
        // Passes all five current slider values as strings. GpuCancelOperation parses them back
        // and uses only those whose flag is "ok", always in the order brightness, contrast,
        // saturation, warmth, blur, whatever order the user applied them in.
        new GpuCancelOperation(bitmap).execute("" + seek_Bright.getProgress(), "" + seek_Contrast.getProgress(),
                "" + seek_Saturation.getProgress(), "" + seek_Warmth.getProgress(), "" + seek_Blur.getProgress());
    }


    /**
     * Each flag is "ok" while its adjustment counts as applied and "" otherwise. Checks use
     * equals("ok").
     */
    String blurChanged = "", brightChanged = "", contrastChanged = "", saturationChanged = "",
            warmthChanged = "";


    /**
     * Applies the single filter named by the first parameter to workingBitmap at the captured
     * level. The result becomes filteredBitmap and is shown, but workingBitmap is left as it was.
     * If the name matches no branch or the filter throws, the result is null, and onPostExecute
     * stores null and clears the image view.
     */
    private class GpuLongOperation extends AsyncTask<String, Void, Bitmap> {
        Bitmap resultBitmap = null;
        // taken on the UI thread when the task is made, so a slider moved before it runs
        // doesn't change it
        final int level = progress;

        @Override
        protected Bitmap doInBackground(String... params) {
            final String str_Name = params[0];
            // A fresh GPUImage is created for each task, so concurrent tasks do not share a
            // filter.
            GPUImage mGPUImage = new GPUImage(WorkActivity.this);
            Log.e("str_Name", str_Name + " ," + level);
            // The level is the activity's progress field as onStopTrackingTouch set it from the
            // released slider.
            if (str_Name.equals("bright")) {
                try {
                    GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
                    mGPUImage.setFilter(filter);
                    // The adjuster receives the raw slider value. How that value maps to each
                    // filter's parameter is left to GPUImageFilterTools.
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(level);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(workingBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (str_Name.equals("warmth")) {
                try {
                    GPUImageSepiaFilter filter = new GPUImageSepiaFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(level);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(workingBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (str_Name.equals("contrast")) {
                try {
                    GPUImageContrastFilter filter = new GPUImageContrastFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(level);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(workingBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (str_Name.equals("sat")) {
                try {
                    GPUImageSaturationFilter filter = new GPUImageSaturationFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(level);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(workingBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (str_Name.equals("blur")) {
                try {
                    GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(level);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(workingBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return resultBitmap;


        }

        @Override
        protected void onPostExecute(Bitmap result) {
            progressBar.setVisibility(View.GONE);
            Log.e("result", "" + result);
            filteredBitmap = result;
            imageView.setImageBitmap(result);
            checkSeekBarChang();
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds an image by chaining every flagged filter, each feeding its output to the next. The
     * constructor's bitmap seeds resultBitmap, which also serves as the running result. With no
     * flags set, the input comes back unchanged, so cancelling the only applied adjustment shows
     * the original.
     */
    private class GpuCancelOperation extends AsyncTask<String, Void, Bitmap> {
        Bitmap resultBitmap = null;

        public GpuCancelOperation(Bitmap bit) {
            this.resultBitmap = bit;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // The strings come from getProgress integers in reapplyAdjustments, so parsing them
            // succeeds.
            int brightness = Integer.parseInt(params[0]);
            int contrast = Integer.parseInt(params[1]);
            int saturation = Integer.parseInt(params[2]);
            int warmth = Integer.parseInt(params[3]);
            int blur = Integer.parseInt(params[4]);
            // One GPUImage is reused, with setFilter swapping the filter before each step.
            GPUImage mGPUImage = new GPUImage(WorkActivity.this);


            if (brightChanged.equals("ok")) {
                try {
                    GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(brightness);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(resultBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (contrastChanged.equals("ok")) {
                try {
                    GPUImageContrastFilter filter = new GPUImageContrastFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(contrast);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(resultBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (saturationChanged.equals("ok")) {
                try {
                    GPUImageSaturationFilter filter = new GPUImageSaturationFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(saturation);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(resultBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (warmthChanged.equals("ok")) {
                try {
                    GPUImageSepiaFilter filter = new GPUImageSepiaFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(warmth);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(resultBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (blurChanged.equals("ok")) {
                try {
                    GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
                    mGPUImage.setFilter(filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
                    mFilterAdjuster.adjust(blur);
                    mGPUImage.requestRender();
                    resultBitmap = mGPUImage.getBitmapWithFilterApplied(resultBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            return resultBitmap;


        }

        @Override
        protected void onPostExecute(Bitmap result) {
            progressBar.setVisibility(View.GONE);
            // The replayed image is the current state, the base of the next adjustment.
            workingBitmap = filteredBitmap = result;
            imageView.setImageBitmap(workingBitmap);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a circular color wheel starting at currentBackgroundColor, with density 12 and a hex
     * edit field.
     */
    private void colordailog() {
        ColorPickerDialogBuilder
                .with(this)
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Choosing a color first removes any emboss or deboss mask and any shader
                        // from the preview text, so the text shows the plain chosen color.
                        textView.getPaint().setMaskFilter(null);
                        textView.getPaint().setShader(null);
                        textView.setTextColor(selectedColor);

                        StringBuilder sb = null;
                        if (allColors != null) {
                            try {
                                for (Integer color : allColors) {
                                    if (color != null) {
                                        if (sb == null) {
                                            sb = new StringBuilder("Color List:");
                                        }
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }


    /**
     * Loads frames named str plus 1 up to str plus size through getIdentifier. For example, "v"
     * and 5 loads v1 to v5. A non-empty isPatteren appends fix1 and fix2 after them. The list is
     * then handed to DrawView again.
     */
    private void setBitmapDraw(String str, int size, String isPatteren) {
        // Clearing first means the old pattern's frames never mix with the new ones.
        brushBitmaps.clear();
        for (int i = 0; i < size; i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(str + String.valueOf(i + 1), "drawable", getPackageName()));
            brushBitmaps.add(bmp);

        }
        if (!isPatteren.equals("")) {
            for (int i = 0; i < 2; i++) {
                try {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("fix" + String.valueOf(i + 1), "drawable", getPackageName()));
                    brushBitmaps.add(bmp);
                } catch (Exception e) {

                    e.printStackTrace();
                    break;

                }
            }
        }
        drawView.setBitmap(brushBitmaps);
    }


    TextView doneText;
    public Bitmap finalBitmapText;


    /**
     * A non-static inner dialog, so it writes the activity's text fields directly. The flow is:
     * the edit icon opens the editor, Done copies the text to the preview, then font, size, effect
     * and color are styled, and close snapshots the text and adds it as a sticker.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {

        final WorkActivity workActivity;
        public Activity activity;


        /**
         * Callers pass the activity twice. activity2 is the dialog's context, and workActivity is
         * used to reach the activity's fields.
         */
        public TextDailog(WorkActivity workActivity, Activity activity2) {
            super(activity2);
            this.workActivity = workActivity;
            this.activity = activity2;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, or Android throws
            // AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_dailog);
            // These assignments overwrite the activity's fields with this dialog's views.
            // getDataText, colordailog and the close handler all depend on them.
            ET_text = (EditText) findViewById(R.id.ET_text);
            editLayer = (LinearLayout) findViewById(R.id.ll_Editlayer);
            doneText = (TextView) findViewById(R.id.ed_done);
            doneText.setOnClickListener(this);


            textView = (TextView) findViewById(R.id.TV_Text);
            closeImage = (ImageView) findViewById(R.id.dailog_close);
            colorPickImage = (ImageView) findViewById(R.id.colorpic);
            closeImage.setOnClickListener(this);
            colorPickImage.setOnClickListener(this);
            editImage = (ImageView) findViewById(R.id.edittxt);
            editImage.setOnClickListener(this);
            effectGroup = (RadioGroup) findViewById(R.id.rg);
            textFrame = (FrameLayout) findViewById(R.id.FLText);
            dataLayout = (LinearLayout) findViewById(R.id.setdata);

            // The font list is rebuilt on every dialog creation. The spinner adapter reads it
            // right after.
            setFontListForGrid();

            spinnerFont = (Spinner) findViewById(R.id.spinnerFont);

            FontList_Adapter adp = new FontList_Adapter(this.activity, workActivity.fontList, "Font");
            spinnerFont.setAdapter(adp);

            // Position i selects the i-th font of the list built in setFontListForGrid, so the two
            // orders must stay the same.
            spinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        if (i == 0) {
                            textView.setTypeface(FontFace.f3(activity));
                        } else if (i == 1) {
                            textView.setTypeface(FontFace.f4(activity));
                        } else if (i == 2) {
                            textView.setTypeface(FontFace.f5(activity));
                        } else if (i == 3) {
                            textView.setTypeface(FontFace.f6(activity));
                        } else if (i == 4) {
                            textView.setTypeface(FontFace.f16(activity));
                        } else if (i == 5) {
                            textView.setTypeface(FontFace.f18(activity));
                        } else if (i == 6) {
                            textView.setTypeface(FontFace.f19(activity));
                        } else if (i == 7) {
                            textView.setTypeface(FontFace.f20(activity));
                        } else if (i == 8) {
                            textView.setTypeface(FontFace.f24(activity));
                        } else if (i == 9) {
                            textView.setTypeface(FontFace.f26(activity));
                        } else if (i == 10) {
                            textView.setTypeface(FontFace.f28(activity));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            etData = textView.getText().toString();
            // The size slider runs from 0 to 70 and starts at 30, matching the default textSize.
            // TextView.setTextSize treats the value as sp, so progress 45 gives 45sp text and 0
            // gives zero-size text.
            size = (SeekBar) findViewById(R.id.size);
            size.setMax(70);
            size.setProgress(30);


            size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {

                    textSize = progress;
                    textView.setTextSize(textSize);
                }
            });
            // Normal removes any mask. Emboss lights from direction {1, 5, 1} with ambient 0.8,
            // specular 8 and blur radius 7, while deboss lights from {0, -1, 0.5} with specular
            // 13.
            effectGroup
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {

                            try {

                                if (checkedId == R.id.rb_normal) {
                                    textView.getPaint().setMaskFilter(null);

                                } else if (checkedId == R.id.rb_emboss) {
                                    textView.getPaint().setMaskFilter(
                                            new EmbossMaskFilter(
                                                    new float[]{1, 5, 1}, .8f, 8f,
                                                    7));

                                } else if (checkedId == R.id.rb_deboss) {
                                    textView.getPaint().setMaskFilter(
                                            new EmbossMaskFilter(
                                                    new float[]{0, -1, .5f}, .8f,
                                                    13f, 7));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edittxt:

                    // Shows the edit layer and hides the close button and styling controls until
                    // Done is pressed.
                    editLayer.setVisibility(View.VISIBLE);
                    closeImage.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);

                    break;

                case R.id.dailog_close:

                    // Captures the whole text frame into finalBitmapText and the text view alone
                    // into bmptxt. Only bmptxt is added to the sticker layout before the dialog
                    // closes.
                    finalBitmapText = getbitmap(workActivity.textFrame);
                    textView.setDrawingCacheEnabled(true);

                    bmptxt = Bitmap.createBitmap(textView.getDrawingCache());
                    addTextView();

                    dismiss();

                    break;

                case R.id.colorpic:
                    // Color choice needs text in the preview first. Otherwise a toast asks for it.
                    boolean check = textView.getText().toString().isEmpty();
                    try {
                        if (check) {
                            Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();

                        } else {
                            colordailog();
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // a failure here falls through to the done handling below

                case R.id.ed_done:
                    // Empty input shows an error on the field and breaks out, leaving the editor
                    // open.
                    if (ET_text.getText().toString().isEmpty()) {
                        try {
                            ET_text.setError("Please Enter Text");
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Hides the soft keyboard using doneText's window token, then restores the
                    // styling controls and copies the text into the preview.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(workActivity.doneText.getWindowToken(), 0);
                    editLayer.setVisibility(View.GONE);
                    closeImage.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.VISIBLE);
                    getDataText();

                    break;
                default:
                    break;
            }
        }
    }

}
