/*
 * Runs a photo story editor where the user layers text and image stickers, frames and filters over
 * a picture, then saves the composed picture as a JPEG. onCreate binds the views, refills the
 * shared filter list and the text-sticker and border drawables from assets, wires listeners, and
 * loads the picture after 100 ms. Tool clicks arrive in onItemSelected, which shows one panel at a
 * time; back and done first close any open panel before offering discard or the save dialog. The
 * text methods act on the StickerView's current sticker. The filter and sketch screens are started
 * for result 101 and their bitmap is read back from FilterAssets; saving renders Rlimg at 1x, 1.5x
 * or 2x and opens StoryPreviewActivity, sometimes after an interstitial whose state is polled on a
 * Timer.
 */
package com.melravex.allvideostatus.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldevan.sketcheffect.Sketch.colorfilter.ActivitySketch;
import com.zaldevan.sketcheffect.Sketch.colorfilter.FilterImageActivity;
import com.melravex.allvideostatus.Myapplication;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.melravex.allvideostatus.xiaopo.flying.sticker.StickerView;
import com.google.android.material.tabs.TabLayout;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.adapter.CategoryPagerAdapter;
import app.adapter.FontAdapter;
import app.adapter.ImageOptionAdapter;
import app.adapter.StickerAdapter;
import app.adapter.StoryEditorAdapter;
import app.ads.FontLoader;
import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.listeners.DiscardCancelListener;
import app.listeners.DiscardConfirmListener;
import app.listeners.AddDownloadedStickerRunnable;
import app.listeners.StickerColorChangeListener;
import app.listeners.StickerTouchListener;
import app.listeners.StoryEditorClickListener;
import app.listeners.StoryEditorGlideListener;
import app.listeners.StoryEditorHighQualityListener;
import app.listeners.StoryEditorLowQualityListener;
import app.listeners.StoryEditorMidQualityListener;
import app.listeners.TransparencySeekBarListener;
import app.model.IconState;
import app.model.ItemState;
import app.effects.ui.FilterAssets;
import app.fragment.TextEditorFragment;
import app.fragment.ModuleFragment;
import app.prefs.PrefsHelper;
import app.sticker.lib.items.DrawableSticker;
import app.sticker.lib.items.TextSticker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class StoryEditorActivity extends AppCompatActivity implements ImageOptionAdapter.ImageOptionCallback, StoryEditorAdapter.EditorCallback, FontAdapter.FontSelectListener, StickerAdapter.StickerSelectListener, View.OnClickListener {
    /**
     * StickerColorChangeListener, set in onCreate, receives this bar's color changes.
     */
    public ColorSeekBar stickerColorSeekBar;
    /**
     * Set by ImageDownloadTask to tempImg.jpg in the "Share Images/sent" folder; each download
     * overwrites the same file.
     */
    public File tempImageFile;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Static, so it is shared by every instance of this activity; back and done reset it to 0
     * before refreshing the tool adapter.
     */
    public static int activeToolMode;
    public PrefsHelper prefs;
    public TextView layerText;
    /**
     * Holds the "position" intent extra, or null when the extra is absent; with photoUnderFrame
     * set, it is what Glide loads into imageView as the frame.
     */
    public String startPosition = "";
    public RecyclerView editorRecycler;
    public FrameLayout moduleContainer;
    public FrameLayout functionLayout;
    public ImageView imageView;
    public ImageView scaledImageView;
    public SeekBar transparencySeekBar;
    public RelativeLayout Rlimg;
    public LinearLayout mixtureButton;
    public LinearLayout sketchButton;
    public LinearLayout blenderButton;
    public LinearLayout colorfulButton;
    public LinearLayout instaButton;
    public LinearLayout textureButton;
    public ImageView blenderImage;
    public ImageView frameImage;
    public LinearLayout seekBarLayout;
    public LinearLayout filterLayout;
    public LinearLayout Llsticker;
    public ImageView doneButton;
    public ImageView backButton;
    public StickerView stickerView;
    /**
     * Set to "layer" when tool 4 opens the seek bar panel.
     */
    public String currentMode = "";
    public StoryEditorAdapter toolAdapter;
    public ProgressBar loadProgressBar;
    public String actionType = "action";
    public int selectedIndex = 1;
    /**
     * Stroke width for text borders; the "border" property sets it to value / 10, so a value of 15
     * gives this default of 1.5, and "T_bcolor" applies it as well.
     */
    public float borderWidth = 1.5f;
    /**
     * Applied by the "border" property; "T_bcolor" sets the border paint's color directly and
     * leaves this field unchanged.
     */
    public int borderColor = Color.BLACK;
    public int[] gradientColors = {Color.BLACK, Color.WHITE};
    /**
     * 0, 1 or 2 picks a 1x, 1.5x or 2x capture in captureView and chooses which option the save
     * dialog highlights; captureView saves nothing for any other value.
     */
    public int resolutionMode = 0;
    /**
     * Shadow radius and x/y offsets in pixels, used for both text and border paints when a shadow
     * color is applied.
     */
    public int shadowRadius = 3;
    public int shadowDx = 2;
    public int shadowDy = 2;
    //---------------save memes view layout---

    public LinearLayout save15xButton;
    /**
     * The save-dialog views are looked up again each time done opens a new Dialog, so these fields
     * always point at the latest dialog.
     */
    public LinearLayout save2xButton;
    public LinearLayout saveDefaultButton;
    public LinearLayout saveImageButton;

    public ImageView save15xIcon;
    public ImageView save2xIcon;
    public ImageView saveDefaultIcon;

    public View closeDialogLayout;

    public TextView save15xText;
    public TextView save2xText;
    public TextView saveDefaultText;
    public TextView saveExtraLargeText;
    public TextView saveLargeText;
    public TextView saveNormalText;
    /**
     * Kept so repeated "Please select object" prompts reuse one Toast rather than creating a new
     * one each time.
     */
    public Toast toast;
    /**
     * Font file names from FontLoader; onFontSelected indexes this array by adapter position and
     * loads the entry from the "fonts/" asset folder.
     */
    public String[] fontNames;
    /**
     * The discard dialog built by onBackPressed; its yes and no listeners are given this activity.
     */
    public AlertDialog exitDialog;

    /**
     * The setup order matters: views are bound before listeners are attached, and the shared lists
     * are filled before the adapter that shows them is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityphotoeditor);
        prefs = new PrefsHelper(this);

        // The native banner is requested only when a network connection is reported.
        if (NetworkUtils.isConnected(this)){
            FB_Google_Native_Banner.showNativeBanner(this,findViewById(R.id.google_native_banner),findViewById(R.id.fb_native_banner));

        }
        Window window = getWindow();
        View view = window.getDecorView();
        // Views are found through the window's decor view; the six tool buttons are looked up
        // again further down by the same ids.
        imageView = view.findViewById(R.id.img);
        scaledImageView = view.findViewById(R.id.imgscale);
        layerText = view.findViewById(R.id.layer);
        editorRecycler = view.findViewById(R.id.rvEditor);
        moduleContainer = view.findViewById(R.id.flModule);
        functionLayout = view.findViewById(R.id.floutfunction);
        Rlimg = view.findViewById(R.id.Rlscreen);
        seekBarLayout = view.findViewById(R.id.llseekbar);
        filterLayout = view.findViewById(R.id.llfilter);
        Llsticker = view.findViewById(R.id.Llsticker);
        blenderImage = view.findViewById(R.id.imgblender);
        frameImage = view.findViewById(R.id.imgframe);
        doneButton = view.findViewById(R.id.imgdone);
        backButton = view.findViewById(R.id.imgback);
        transparencySeekBar = view.findViewById(R.id.seekBartransparent);
        stickerColorSeekBar = view.findViewById(R.id.seekBarstickercolor);
        stickerView = view.findViewById(R.id.sticker_view);
        colorfulButton = view.findViewById(R.id.llcolorful);
        blenderButton = view.findViewById(R.id.llblender);
        instaButton = view.findViewById(R.id.llinsta);
        mixtureButton = view.findViewById(R.id.llmixture);
        sketchButton = view.findViewById(R.id.llsketchful);
        textureButton = view.findViewById(R.id.lltexture);
        loadProgressBar=view.findViewById(R.id.pvLoadImage);

        // Read once here; the delayed loader below uses it only in the frame case.
        startPosition = getIntent().getStringExtra("position");
        // Myapplication.filters outlives this activity, so it is cleared first; without that each
        // new editor would append a second copy of every entry. filterIcons must be at least as
        // long as filterNames, because both are read at the same index.
        Myapplication.filters.clear();
        for (int nIndex = 0; nIndex < Myapplication.filterNames.length; nIndex++) {
            ItemState oItem = new ItemState();
            oItem.setName(Myapplication.filterNames[nIndex]);
            oItem.setIcon(Myapplication.filterIcons[nIndex]);
            Myapplication.filters.add(oItem);
        }

        // Same clear-then-refill pattern: one IconState titled "Text" holding every drawable
        // decoded from the "textsticker" asset folder, in listing order.
        Myapplication.instance.items.clear();
        try {
            String[] images = getAssets().list("textsticker");
            Myapplication.instance.drawables = new Drawable[images.length];
            for (int nIndex = 0; nIndex < images.length; nIndex++) {
                AssetManager assetManager = getAssets();
                // try-with-resources closes each asset stream after decoding. An IOException skips
                // the rest of the block, including the add below, so items stays empty.
                try (InputStream is = assetManager.open("textsticker/" + images[nIndex])) {
                    Myapplication.instance.drawables[nIndex] = Drawable.createFromStream(is, null);
                }
            }
            IconState iconState = new IconState();
            iconState.setText("Text");
            iconState.setDrawables(Myapplication.instance.drawables);
            Myapplication.instance.items.add(iconState);
        } catch (IOException ignored) {
        }
        fontNames = FontLoader.getInstance().listFonts(this);

        // Border drawables are kept on the FontLoader singleton so onOptionSelected can index them
        // by option number. The array is created before the loop, so a failure partway leaves
        // later slots null.
        FontLoader fontLoader = FontLoader.getInstance();
        try {
            String[] borders = getAssets().list("border");
            fontLoader.borderDrawables = new Drawable[borders.length];
            for (int nIndex = 0; nIndex < borders.length; nIndex++) {
                AssetManager assetManager = getAssets();
                try (InputStream is = assetManager.open("border/" + borders[nIndex])) {
                    fontLoader.borderDrawables[nIndex] = Drawable.createFromStream(is, null);
                }
            }
        } catch (IOException ignored) {
        }

        colorfulButton = findViewById(R.id.llcolorful);
        sketchButton = findViewById(R.id.llsketchful);
        instaButton = findViewById(R.id.llinsta);
        mixtureButton = findViewById(R.id.llmixture);
        blenderButton = findViewById(R.id.llblender);
        textureButton = findViewById(R.id.lltexture);
        colorfulButton.setOnClickListener(this);
        sketchButton.setOnClickListener(this);
        instaButton.setOnClickListener(this);
        mixtureButton.setOnClickListener(this);
        blenderButton.setOnClickListener(this);
        textureButton.setOnClickListener(this);
        // Horizontal tool strip; the adapter gets this activity, whose onItemSelected is its
        // EditorCallback method.
        editorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        editorRecycler.setHasFixedSize(true);
        toolAdapter = new StoryEditorAdapter(StoryEditorActivity.this, Myapplication.filters);
        editorRecycler.setAdapter(toolAdapter);

        // Only done is routed to onClick here; back gets its own listener at the end of onCreate.
        doneButton.setOnClickListener(this);

        stickerView.onStickerTouchListener = new StickerTouchListener(this);

        transparencySeekBar.setOnSeekBarChangeListener(new TransparencySeekBarListener(this));

        stickerColorSeekBar.setOnColorChangeListener(new StickerColorChangeListener(this));

        // The tab strip is hidden but still bound to the pager.
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
        viewPager = findViewById(R.id.viewpager);
        CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(categoryPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The picture is loaded 100 ms later on the main thread. With photoUnderFrame, the frame
        // goes to imageView with StoryEditorGlideListener attached, and the photo goes to
        // scaledImageView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Uri currentImageUri = Myapplication.instance.uri;
                // When photoUnderFrame is set, startPosition from the intent is the frame image and
                // the stored uri the photo beneath it. Otherwise the image comes from the
                // application's stored uri.
                if (VideoFeedLoader.photoUnderFrame) {
                    try {
                        DrawableTypeRequest request = Glide.with(StoryEditorActivity.this).load(startPosition);
                        request.requestListener = new StoryEditorGlideListener(StoryEditorActivity.this);
                        request.into(imageView);
                        DrawableTypeRequest photoRequest = Glide.with(StoryEditorActivity.this).load(currentImageUri);
                        // Disk caching is off and the request is not cacheable, so a reused Uri
                        // shows the file's current content rather than an earlier cached copy.
                        photoRequest.diskCacheStrategy = DiskCacheStrategy.NONE;
                        photoRequest.isCacheable = false;
                        photoRequest.into(scaledImageView);
                    } catch (Exception ignored) {
                    }
                } else {
                    // Without a frame, only imageView is loaded; scaledImageView keeps whatever
                    // the layout gives it.
                    DrawableTypeRequest request = Glide.with(StoryEditorActivity.this).load(currentImageUri);
                    request.diskCacheStrategy = DiskCacheStrategy.NONE;
                    request.isCacheable = false;
                    request.into(imageView);
                }
            }
        }, 100);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Adds a white, centered, size-20 text sticker with the placeholder "YOUR TEXT HERE !", which
     * onItemSelected compares against later, then opens the text editor with empty text.
     */
    public void addTextSticker() {
        TextSticker sticker = new TextSticker(this);
        sticker.text = "YOUR TEXT HERE !";
        sticker.textPaint.setColor(Color.WHITE);
        sticker.textAlign = Layout.Alignment.ALIGN_CENTER;
        sticker.setTextSize(20);

        // resizeText runs after the size is set so that getTextWidth and getTextHeight below
        // return the new bounds.
        sticker.resizeText();
        stickerView.addSticker(sticker);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // "#00000000" has zero alpha, so the background rectangle is sized to the text but draws
        // nothing visible.
        gradientDrawable.setColor(Color.parseColor("#00000000"));
        gradientDrawable.setSize(sticker.getTextWidth(), sticker.getTextHeight());
        sticker.setTextBackgroundColor(gradientDrawable, Color.parseColor("#00000000"));
        stickerView.invalidate();
        openTextEditorFragment("");
    }

    /**
     * Hides every panel and then shows the one for the position: 0 filter row, 1 text editor, 2
     * sticker sheet, 3 ModuleFragment with task "3", 4 seek bar with currentMode "layer". Any
     * other position leaves only the tool strip visible.
     */
    @Override
    public void onItemSelected(int position) {
        filterLayout.setVisibility(View.GONE);
        moduleContainer.setVisibility(View.GONE);
        seekBarLayout.setVisibility(View.GONE);
        editorRecycler.setVisibility(View.VISIBLE);
        Bundle bundle;
        if (position == 0) {
            filterLayout.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            moduleContainer.setVisibility(View.VISIBLE);
            editorRecycler.setVisibility(View.GONE);
            // Reuses the current sticker only while it still holds the placeholder text; otherwise
            // a new text sticker is added. With no sticker selected, reading text throws
            // NullPointerException; with an image sticker current, the cast throws
            // ClassCastException. Either way the catch adds a new text sticker, so the text tool
            // always ends with a text sticker open for editing.
            try {
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                boolean equals = sticker.text.equals("YOUR TEXT HERE !");
                if (!equals) {
                    addTextSticker();
                } else {
                    openTextEditorFragment("");
                }
            } catch (Exception e) {
                addTextSticker();
                e.printStackTrace();
            }
        }
        if (position == 2) {
            slideUp(Llsticker);
        }
        if (position == 3) {
            // onOptionSelected treats activeMode 3 as the border-frame case.
            bundle = new Bundle();
            bundle.putString("task", "3");
            moduleContainer.setVisibility(View.VISIBLE);
            Fragment fragment = new ModuleFragment();
            fragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.flModule, fragment);
            transaction.commit();
        }
        if (position == 4) {
            currentMode = "layer";
            seekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the chosen drawable as a new sticker and closes the sticker sheet without animation.
     */
    @Override
    public void onStickerSelected(Drawable drawable) {
        stickerView.addSticker(new DrawableSticker(drawable));
        Llsticker.setVisibility(View.GONE);
    }

    /**
     * Only activeMode 3 is handled. Option 0 hides frameImage, so borderDrawables[0] is never
     * shown, while option 2 shows borderDrawables[2]. An option past the end of the array throws.
     */
    @Override
    public void onOptionSelected(int option, int activeMode) {
        if (activeMode == 3) {
            if (option > 0) {
                frameImage.setVisibility(View.VISIBLE);
                frameImage.setImageDrawable(FontLoader.getInstance().borderDrawables[option]);
            } else {
                frameImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bitmap bitmap;
        // Code 99 downloads the returned sticker URL. Codes 77 and 101 read the
        // edited bitmap from FilterAssets, not from the intent.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // The sticker URL is fetched by ImageDownloadTask in the background; the sticker is
            // added only after that task finishes.
            new ImageDownloadTask().execute(new String[]{intent.getStringExtra("stickerurl")});
        }
        // Codes 77 and 101 are handled the same way; setPreviewImage chooses the target view from
        // photoUnderFrame.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            bitmap = FilterAssets.getInstance().bitmap;
            setPreviewImage(bitmap);
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            bitmap = FilterAssets.getInstance().bitmap;
            setPreviewImage(bitmap);
        }
    }

    /**
     * Back works in two stages. If any panel is open, it only closes all of them. If none is open,
     * it asks whether to discard. Both cases reset activeToolMode and show the tool strip again.
     */
    @Override
    public void onBackPressed() {
        activeToolMode = 0;
        toolAdapter.notifyDataSetChanged();
        if (editorRecycler.getVisibility() == View.GONE) {
            editorRecycler.setVisibility(View.VISIBLE);
        }
        // functionLayout counts as an open panel here, but done's check in onClick does not
        // include it.
        if (moduleContainer.getVisibility() != View.VISIBLE && seekBarLayout.getVisibility() != View.VISIBLE && filterLayout.getVisibility() != View.VISIBLE && functionLayout.getVisibility() != View.VISIBLE && Llsticker.getVisibility() != View.VISIBLE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.exitdialog, null);
            ((TextView) inflate.findViewById(R.id.txt)).setText("Discard this Change ?");
            inflate.findViewById(R.id.yes).setOnClickListener(new DiscardConfirmListener(this));
            inflate.findViewById(R.id.no).setOnClickListener(new DiscardCancelListener(this));
            builder.setView(inflate);
            exitDialog = builder.create();
            // Touching outside does not close the dialog; it is dismissed through its yes/no views
            // or the back key.
            exitDialog.setCanceledOnTouchOutside(false);
            try {
                // A transparent window background lets only the inflated exitdialog layout show.
                // If getting the window or showing the dialog throws, the error is printed and the
                // method returns.
                exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                exitDialog.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            moduleContainer.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.GONE);
            functionLayout.setVisibility(View.GONE);
            Llsticker.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Handles done and the six filter buttons by comparing view ids. A single click matches at
     * most one branch.
     */
    @Override
    public void onClick(View view) {
        Dialog saveDialog;
        View view_screen;
        if (view.getId() == R.id.imgdone) {
            activeToolMode = 0;
            toolAdapter.notifyDataSetChanged();
            if (editorRecycler.getVisibility() == View.GONE) {
                editorRecycler.setVisibility(View.VISIBLE);
            }
            // Done mirrors back: open panels are closed first, and only with none open does the
            // save dialog appear.
            if (moduleContainer.getVisibility() != View.VISIBLE && seekBarLayout.getVisibility() != View.VISIBLE && Llsticker.getVisibility() != View.VISIBLE && filterLayout.getVisibility() != View.VISIBLE) {
                // This hides the sticker handles so the capture taken from this dialog does not
                // include them. onResume, or cancelling the dialog, turns them back on.
                stickerView.handlingHidden = true;
                stickerView.invalidate();
                view_screen = Rlimg;
                saveDialog = new Dialog(this, R.style.MemesDialog);
                saveDialog.setContentView(R.layout.dialog_save_memes);
                saveDialog.setCancelable(true);
                // Cancelling the dialog restores the sticker handles. If a save finishes the
                // activity instead, onResume is not reached.
                saveDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        stickerView.handlingHidden = false;
                        stickerView.invalidate();
                    }
                });
                save15xButton = saveDialog.
                        findViewById(R.id.btn_save_1o5_x);
                save2xText = saveDialog.
                        findViewById(R.id.tv_save_2_x);
                save2xButton = saveDialog.
                        findViewById(R.id.btn_save_2_x);

                saveDefaultButton = saveDialog.
                        findViewById(R.id.btn_save_default);
                saveImageButton = saveDialog.
                        findViewById(R.id.btn_save_image);
                save15xIcon = saveDialog.
                        findViewById(R.id.iv_save_1o5_x);
                save2xIcon = saveDialog.
                        findViewById(R.id.iv_save_2_x);
                saveDefaultIcon = saveDialog.
                        findViewById(R.id.iv_save_default);
                closeDialogLayout = saveDialog.
                        findViewById(R.id.layout_close_dialog);
                save15xText = saveDialog.
                        findViewById(R.id.tv_save_1o5_x);
                saveDefaultText = saveDialog.
                        findViewById(R.id.tv_save_default);
                saveExtraLargeText = saveDialog.
                        findViewById(R.id.tv_save_extra_large);
                saveLargeText = saveDialog.
                        findViewById(R.id.tv_save_large);
                saveNormalText = saveDialog.
                        findViewById(R.id.tv_save_normal);
                // Drawing cache is enabled on Rlimg, the view whose size the labels below report.
                view_screen.setDrawingCacheEnabled(true);


                // Only the option that matches resolutionMode gets the highlighted icon and darker
                // texts; for example, mode 1 swaps in the 1.5x icon and recolors its two labels.
                // The other options keep the look given by the layout.
                if (resolutionMode == 0) {
                    saveDefaultIcon.setImageResource(R.drawable.ic_save_default);
                    saveDefaultText.setTextColor(ContextCompat.getColor(this, R.color.black_light));
                    saveNormalText.setTextColor(ContextCompat.getColor(this, R.color.black_light));
                } else if (resolutionMode == 1) {
                    save15xIcon.setImageResource(R.drawable.ic_save_1o5x);
                    save15xText.setTextColor(ContextCompat.getColor(this, R.color.black_light));
                    saveLargeText.setTextColor(ContextCompat.getColor(this, R.color.black_light));
                } else if (resolutionMode == 2) {
                    save2xIcon.setImageResource(R.drawable.ic_save_2x);
                    save2xText.setTextColor(ContextCompat.getColor(this, R.color.black_light));
                    saveExtraLargeText.setTextColor(ContextCompat.getColor(this, R.color.black_light));
                }

                // Labels show the pixel size each choice would produce from Rlimg's current size.
                // For 720x1280 they read 720x1280, 1080x1920 and 1440x2560. The 1.5x values are
                // truncated, so a width of 721 gives 1081.
                int screenWidth = view_screen.getWidth();
                int screenHeight = view_screen.getHeight();
                saveDefaultText.setText(screenWidth + "x" + screenHeight);
                save15xText.setText(((int) (screenWidth * 1.5)) + "x" + ((int) (screenHeight * 1.5)));
                save2xText.setText((screenWidth * 2) + "x" + (screenHeight * 2));

                // Each save option gets its own listener object; the image button's listener is
                // created with false as its last argument.
                saveImageButton.
                        setOnClickListener(new StoryEditorClickListener(this, this, false));
                saveDefaultButton.
                        setOnClickListener(new StoryEditorLowQualityListener(this, this));
                save15xButton.
                        setOnClickListener(new StoryEditorMidQualityListener(this, this));
                save2xButton.
                        setOnClickListener(new StoryEditorHighQualityListener(this, this));
                saveDialog.show();
            } else {
                moduleContainer.setVisibility(View.GONE);
                seekBarLayout.setVisibility(View.GONE);
                Llsticker.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
            }
        }
        // Sketch copies scaledImageView's drawing cache into FilterAssets before anything else,
        // and onActivityResult reads the edited bitmap back from there under code 101. With no
        // connection, only a toast is shown and the sketch screen does not open.
        if (view.getId() == R.id.llsketchful) {
            filterLayout.setVisibility(View.GONE);
            scaledImageView.setDrawingCacheEnabled(true);
            FilterAssets.getInstance().bitmap = Bitmap.createBitmap(scaledImageView.getDrawingCache());
            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            } else if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefs.getInt("mytime") >= 10) {
                FB_Google_Intertitial.showAd(this);
                final Timer timer = new Timer();
                // Poll the interstitial state until it has been shown or failed to load
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.e("jjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();
                                prefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                                Intent sketchIntent = new Intent(StoryEditorActivity.this, ActivitySketch.class);
                                startActivityForResult(sketchIntent, 101);
                            } else {
                                Log.e("jjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                            }
                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer.cancel();
                            Intent sketchIntent = new Intent(StoryEditorActivity.this, ActivitySketch.class);
                            startActivityForResult(sketchIntent, 101);
                        }
                    }
                }, 0, 3);
            } else {
                Intent sketchIntent = new Intent(StoryEditorActivity.this, ActivitySketch.class);
                startActivityForResult(sketchIntent, 101);
            }
        }
        // Each filter button passes its own type to openFilterEditor: mixture 4, insta 5, blender
        // 2, colorful 3, texture 1.
        if (view.getId() == R.id.llmixture) {
            openFilterEditor(4);
        }
        if (view.getId() == R.id.llinsta) {
            openFilterEditor(5);
        }
        if (view.getId() == R.id.llblender) {
            openFilterEditor(2);
        }
        if (view.getId() == R.id.llcolorful) {
            openFilterEditor(3);
        }
        if (view.getId() == R.id.lltexture) {
            openFilterEditor(1);
        }
    }

    /**
     * Brings the sticker handles back whenever the activity returns to the foreground, undoing
     * done's hiding for the capture.
     */
    @Override
    public void onResume() {
        super.onResume();
        stickerView.handlingHidden = false;
        stickerView.invalidate();
    }

    /**
     * Draws the view at its laid-out size into a new ARGB_8888 bitmap stored in
     * Myapplication.instance.bitmap, then finishes with RESULT_OK and an empty intent. The caller
     * must read the picture from that shared field, and a view with zero width or height makes
     * createBitmap throw.
     */
    public void saveMemes(View view) {
        Myapplication.instance.bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(Myapplication.instance.bitmap));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Scales x and y independently by wanted / actual; a 720x1280 input with wanted 1080x1920 uses
     * 1.5 on both axes. With filtering off, each source pixel is repeated rather than smoothed.
     * The input bitmap is recycled, so callers must use only the returned one.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float wantedWidth, float wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale(wantedWidth / width, wantedHeight / height);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
        bitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Renders the view once at its own size, then upscales for modes 1 and 2, so a larger save has
     * more pixels but no more detail than the screen shows. Only modes 0, 1 and 2 reach
     * saveBitmapAndOpenPreview.
     */
    public void captureView(View view, Activity activity, boolean shareStatus) {
        Bitmap finalBitmap;
        if (resolutionMode == 0) {
            // (1.0 - Low Quality)
            finalBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(finalBitmap));

            saveBitmapAndOpenPreview(finalBitmap, activity, shareStatus);

        } else if (resolutionMode == 1) {
            // (1.5 - Medium Quality)
            finalBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(finalBitmap));

            // The freshly drawn bitmap is recycled by scaleBitmap, and finalBitmap is reassigned
            // to the scaled copy.
            finalBitmap = scaleBitmap(finalBitmap, view.getWidth() * 1.5f, view.getHeight() * 1.5f);

            saveBitmapAndOpenPreview(finalBitmap, activity, shareStatus);

        } else if (resolutionMode == 2) {
            // (2.0 - High Quality)
            finalBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(finalBitmap));

            finalBitmap = scaleBitmap(finalBitmap, view.getWidth() * 2f, view.getHeight() * 2f);

            saveBitmapAndOpenPreview(finalBitmap, activity, shareStatus);
        }
    }

    /**
     * Writes the bitmap as a JPEG in the app's story folder. Unless shareStatus is true, it then
     * opens StoryPreviewActivity with the file path and "direct" false and finishes the given
     * activity.
     */
    public final void saveBitmapAndOpenPreview(Bitmap finalBitmap, Activity activity, boolean shareStatus) {

        // An app_name of "X" gives <external storage>/X/XStory.
        File mediaStorageDir = new File(new StringBuilder(Environment.getExternalStorageDirectory() + "/").append(activity.getString(R.string.app_name)).append("/").append(activity.getString(R.string.app_name)).append("Story").toString());

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // The name has one-second resolution, so two saves in the same second target the same
        // file, and the earlier one is deleted and replaced.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File imageFile = new File(mediaStorageDir, "photo" + timeStamp + ".jpg");

        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // At quality 100, a false result from compress is turned into an IOException, so a
            // failed encode and a failed write both reach the same catch.
            boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            if (!written) throw new IOException("JPEG not written");
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was saved, so no preview opens; the save dialog stays for another try.
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.e("data   ", "" + mediaStorageDir);
        // With shareStatus true, the method ends once the file is written and the activity stays
        // open. Offline, the image is still saved, but only a toast is shown and no preview opens.
        if (!shareStatus) {

            if (!NetworkUtils.isConnected(activity)) {
                Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            } else if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefs.getInt("mytime") >= 10) {
                FB_Google_Intertitial.showAd(activity);
                final Timer timer = new Timer();
                // Poll the interstitial state until it has been shown or failed to load
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.e("jjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();
                                prefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                                Intent previewIntent = new Intent(activity, StoryPreviewActivity.class);
                                previewIntent.putExtra("path", imageFile.getAbsolutePath());
                                previewIntent.putExtra("direct", false);
                                activity.startActivity(previewIntent);
                                activity.finish();
                            } else {
                                Log.e("jjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                            }
                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer.cancel();
                            Intent previewIntent = new Intent(activity, StoryPreviewActivity.class);
                            previewIntent.putExtra("path", imageFile.getAbsolutePath());
                            previewIntent.putExtra("direct", false);
                            activity.startActivity(previewIntent);
                            activity.finish();
                        }

                    }
                }, 0, 3);
            } else {
                Intent previewIntent = new Intent(activity, StoryPreviewActivity.class);
                previewIntent.putExtra("path", imageFile.getAbsolutePath());
                previewIntent.putExtra("direct", false);
                activity.startActivity(previewIntent);
                activity.finish();

            }


        }
    }

    /**
     * Shows an edited bitmap in scaledImageView when a frame is in use, or in imageView otherwise,
     * then resizes Rlimg to match imageView.
     */
    public void setPreviewImage(Bitmap bitmap) {
        try {
            if (VideoFeedLoader.photoUnderFrame) {
                scaledImageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageBitmap(bitmap);
            }
            // After 100 ms it waits for imageView's next pre-draw, removes its own listener so the
            // resize runs only once, and passes imageView's current height and width to
            // adjustFrameSize. Returning true lets that frame draw, and invalidate makes sure a
            // draw happens.
            new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     imageView.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
                         @Override
                         public boolean onPreDraw() {
                             imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                             adjustFrameSize(imageView.getHeight(), imageView.getWidth());
                             return true;
                         }
                     });
                     imageView.invalidate();
                 }
             }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies scaledImageView's drawing cache into one bitmap referenced by both
     * Myapplication.instance.bitmap and FilterImageActivity.lastBitmap. It sets filterType to the
     * requested option and starts FilterImageActivity for result 101.
     */
    public void openFilterEditor(int nOption) {
        filterLayout.setVisibility(View.GONE);
        scaledImageView.setDrawingCacheEnabled(true);
        Myapplication.instance.bitmap = Bitmap.createBitmap(scaledImageView.getDrawingCache());
        FilterImageActivity.lastBitmap = Myapplication.instance.bitmap;
        if (nOption == 4) {
            Canvas canvas = new Canvas(FilterImageActivity.lastBitmap);
            ColorMatrix cm = new ColorMatrix();
            float saturation = 0;
            cm.setSaturation(saturation);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(FilterImageActivity.lastBitmap, 0, 0, paint);
        }

        FilterImageActivity.filterType = nOption;
        Intent intent = new Intent(this, FilterImageActivity.class);
        startActivityForResult(intent, 101);
        // Drawing cache is turned off again 1000 ms later; the copy made above does not depend on
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scaledImageView.setDrawingCacheEnabled(false);
            }
        }, 1000);
    }

    /**
     * Downloads one URL to tempImg.jpg, then posts AddDownloadedStickerRunnable with this task two
     * seconds after finishing. The result is null on success and failure alike, because exceptions
     * are swallowed, so onPostExecute behaves the same either way.
     */
    public class ImageDownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Exposes the outer activity to holders of this task.
         */
        public final StoryEditorActivity activity = StoryEditorActivity.this;

        public ImageDownloadTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FontLoader.getInstance();
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                // Progress is the percentage of this length read so far, for example 2048 of 8192
                // bytes gives 25.
                int contentLength = openConnection.getContentLength();
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
                file.mkdirs();
                // Fixed file name: each download replaces the previous temporary image.
                tempImageFile = new File(file, "tempImg.jpg");
                FileOutputStream fileOutputStream = new FileOutputStream(tempImageFile);
                byte[] buffer = new byte[1024];
                long total = 0;
                // Both streams are closed when the copy loop ends or throws.
                try (bufferedInputStream; fileOutputStream) {
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        total += read;
                        publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / contentLength))});
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                }
                return null;
            } catch (Exception ignored) {
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The runnable is posted on a Handler created here in onPostExecute, which
                // AsyncTask runs on the main thread.
                new Handler().postDelayed(new AddDownloadedStickerRunnable(this), 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces whatever fragment fills flModule with a new TextEditorFragment that gets the given
     * text under "text", shows the container and hides the tool strip.
     */
    public void openTextEditorFragment(String data) {
        moduleContainer.setVisibility(View.VISIBLE);
        editorRecycler.setVisibility(View.GONE);
        Fragment fragment = new TextEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", data);
        fragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.flModule, fragment);
        transaction.commit();
    }

    /**
     * pTag selects the property. "letterspace" uses value / 100 as letter spacing, so 50 gives
     * 0.5. "textsize" uses the value as-is. "border" uses value / 10 as stroke width, so 15 gives
     * 1.5. Unknown tags change nothing, and with no current sticker a toast asks the user to
     * select one.
     */
    public void applyTextProperty(float pValue, String pTag) {
        if (pTag.equals("letterspace")) {
            try {
                if (stickerView.getCurrentSticker() == null) {
                    showSelectObjectToast();
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    sticker.letterSpacing = pValue / 100.0f;
                    // Fill and border paints get the same spacing so the outline stays aligned
                    // with the letters.
                    sticker.textPaint.setLetterSpacing(sticker.letterSpacing);
                    sticker.borderPaint.setLetterSpacing(sticker.letterSpacing);
                    sticker.resizeText();
                    stickerView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pTag.equals("textsize")) {
            try {
                if (stickerView.getCurrentSticker() == null) {
                    showSelectObjectToast();
                } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    sticker.setTextSize(pValue);
                    sticker.resizeText();
                    stickerView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pTag.equals("border")) {
            try {
                if (stickerView.getCurrentSticker() == null) {
                    showSelectObjectToast();
                } else {
                    // borderWidth is set before the cast, so an image sticker still updates the
                    // field even though the cast then throws and is caught.
                    borderWidth = pValue / 10;
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    sticker.borderPaint.setColor(borderColor);
                    // Turning hasBorder on here means adjusting the width also makes the border
                    // visible, in the current borderColor.
                    sticker.hasBorder = true;
                    sticker.borderPaint.setStrokeWidth(borderWidth);

                    sticker.resizeText();
                    stickerView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While toast is still null, the call on it throws and the catch creates the Toast; after
     * that, the same instance is shown again.
     */
    public void showSelectObjectToast() {
        try {
            View layout = toast.getView();
            boolean shown = layout.isShown();
        } catch (Exception e) {
            toast = Toast.makeText(StoryEditorActivity.this, "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Applies a color to the current text sticker by tag: "T_color" for the fill, "T_bgcolor" for
     * a background rectangle, "T_shadowcolor" for a shadow on both paints, and "T_bcolor" for the
     * border. Image stickers and unknown tags are ignored, and a missing sticker brings up the
     * select prompt.
     */
    public void applyColorProperty(int pColor, String pTag) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (pTag.equals("T_color")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    sticker.textPaint.setColor(pColor);
                    sticker.resizeText();
                    stickerView.invalidate();
                }
            } else if (pTag.equals("T_bgcolor")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // The rectangle is sized to the current text so the background covers
                    // it exactly.
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setColor(pColor);
                    gradientDrawable.setSize(sticker.getTextWidth(), sticker.getTextHeight());
                    sticker.setTextBackgroundColor(gradientDrawable, pColor);
                    stickerView.invalidate();
                }
            } else if (pTag.equals("T_shadowcolor")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    // With the defaults, the shadow has radius 3 and is offset 2 px right and 2 px
                    // down, in the given color.
                    sticker.textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, pColor);
                    sticker.borderPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, pColor);
                    sticker.resizeText();
                    stickerView.invalidate();
                }
            } else if (pTag.equals("T_bcolor")) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                    sticker.borderPaint.setColor(pColor);
                    // Setting the border color also turns the border on, using the current
                    // borderWidth, 1.5 unless "border" changed it.
                    sticker.hasBorder = true;
                    sticker.borderPaint.setStrokeWidth(borderWidth);
                    sticker.resizeText();
                    stickerView.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads "fonts/" plus fontNames[position] on every call and sets it on both paints so the
     * outline matches the glyphs. An out-of-range position or an unreadable font throws and is
     * caught.
     */
    @Override
    public void onFontSelected(int position) {
        try {
            if (stickerView.getCurrentSticker() == null) {
                showSelectObjectToast();
            } else if (stickerView.getCurrentSticker() instanceof TextSticker) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[position]);
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                sticker.textPaint.setTypeface(typeface);
                sticker.borderPaint.setTypeface(typeface);
                sticker.resizeText();
                stickerView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets Rlimg's layout width and height to the given size. requestLayout only schedules a pass,
     * which runs after this method returns and so uses the new values; the logged measured sizes
     * are from the previous pass.
     */
    public void adjustFrameSize(int height, int width) {
        Log.e("Fram", "Image " + width + " " + height);
        Rlimg.requestLayout();
        Rlimg.getLayoutParams().width = width;
        Rlimg.getLayoutParams().height = height;
        Log.e("Fram", "Eith " + imageView.getWidth() + " " + imageView.getHeight());
        Log.e("RlScr", "Eith " + Rlimg.getMeasuredWidth() + " " + Rlimg.getMeasuredHeight());

    }

    /**
     * Makes the view visible and plays the bottom_up animation. Panels opened this way are later
     * hidden with GONE, without any animation.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
    }

}
