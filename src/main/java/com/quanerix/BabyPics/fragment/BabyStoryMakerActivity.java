/*
 * Drives the photo-story editor screen: a square canvas holds photo slots cut from a saved
 * template's SHAPE items, a sticker layer for text and drawables, a background image and an
 * optional frame drawable. Once the canvas has been laid out square, LoadTemplateTask reads the
 * template and decodes the picked photos off the main thread, then LoadDesignsTask fetches the
 * designs matching the loaded template's category value; tapping a design may open a gallery for
 * more photos and reloads through the same path. The text and drawable editor fragments report
 * each change through listener callbacks, and the callbacks that change a sticker act on
 * stickerView's current sticker. Saving either writes the canvas as an image and opens the share
 * screen, or stores it as a template with each sticker's layer order. For users without a
 * subscription a flipping watermark overlay is shown and also stamped into saved pictures.
 */
package com.quanerix.BabyPics.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseActivity;

import com.erikagtierrez.multiple_media_picker.GalleryNew;
import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.StickerGallery.StickerGalleryActivity;
import com.quanerix.BabyPics.activity.ColorPickerActivity;
import com.quanerix.BabyPics.activity.PurchasePremiumActivity;
import com.quanerix.BabyPics.activity.ShareActivity;
import com.quanerix.BabyPics.adapter.AdapterEditor;
import com.quanerix.BabyPics.adapter.DesignAdapter;
import com.quanerix.BabyPics.adapter.RecycleViewEditor;
import com.quanerix.BabyPics.utility.AutoResizeTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;

import database.TemplateDatabase;

import drawableeditor.DrawableEditorFactory;
import drawableeditor.DrawableEditorFragment;

import filter.FilterRenderer;

import filters.TemplateData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import layercontrol.LayerControlFragment;

import layerpanel.LayerPanel;

import locale.LocaleWrapper;

import model.FrameLayoutParams;
import model.TemplateInfo;

import config.Presets;

import sticker.DrawableStickerData;
import sticker.DrawableStickerView;
import sticker.StickerItem;
import sticker.TextStickerData;
import sticker.TextStickerView;

import texteditor.TextEditorFactory;
import texteditor.TextEditorFragment;

import app.image.FilterFactory;
import app.image.ImageUtils;
import app.image.MenuLabels;
import app.image.ResourceNames;
import app.image.ViewHelper;

import widget.FrameStickerView;

import yuku.ambilwarna.AmbilWarnaDialog;

// Main editor: loads template stickers, manages text/drawable editors,
// handles save (template + image), and shows a watermark for non-subscribers.
public class BabyStoryMakerActivity extends BaseActivity implements TextEditorFragment.TextEditorListener, DrawableEditorFragment.DrawableEditorListener {

    // Snapshot of the canvas taken before opening ColorPickerActivity
    public static Bitmap pendingBitmap;
    // The sticker selected when ColorPickerActivity was opened; the picked colour goes to it
    private StickerItem colorTarget;
    /**
     * Point computed by viewHelper.getSize once the canvas is square; showWatermark positions the
     * overlay relative to it, so it stays null until setupCenterListener's layout callback has
     * run.
     */
    private Point screenCenter;
    // Background image state
    String bgType;
    /**
     * Item lists for frames, backgrounds, textures and colours; the item click listeners and the
     * purchase branch of onActivityResult set selectedPosition on them to mark the chosen item.
     */
    AdapterEditor frameAdapter;
    AdapterEditor bgAdapter;
    AdapterEditor textureAdapter;
    AdapterEditor colorAdapter;
    /**
     * Built in LoadDesignsTask.onPostExecute, and only when the category returned at least one
     * saved design.
     */
    DesignAdapter designAdapter;
    /**
     * Captures views to bitmaps, measures the canvas and decodes photo files for this screen.
     */
    private ViewHelper viewHelper;
    // File paths of selected photos
    private ArrayList<String> selectedPaths;
    // All user-selected photos loaded as bitmaps
    private ArrayList<Bitmap> selectedBitmaps;
    /**
     * Index into selectedBitmaps of the photo in the last touched slot; a slot's tag holds the
     * frameCount value at its creation, which is also the index of the bitmap it shows, so filters
     * start from that slot's own unfiltered photo.
     */
    private int selectedIndex;
    // Sticker data keyed by layer order (TextStickerData or DrawableStickerData)
    HashMap templateItems;
    /**
     * Watermark overlay and its two faces, found by id in onCreate; toggleWatermarkAnimation swaps
     * between watermarkImage and watermarkText inside it.
     */
    private RelativeLayout watermarkLayout;
    private ImageView watermarkImage;
    // Background image of the canvas
    @BindView(R.id.lay_bgMain)
    ImageView bg_Image;
    /**
     * Opens or closes the layer panel; it is hidden while the panel is open and shown again 200 ms
     * after the panel slides out.
     */
    @BindView(R.id.btn_layControls)
    Button btn_layControls;
    /**
     * Logo bitmap sized from screenCenter.x in showWatermark; ShareTask stamps this same bitmap
     * into the saved picture, and it is only set when the watermark is shown.
     */
    Bitmap watermarkBitmap;
    private AutoResizeTextView watermarkText;
    /**
     * Loaded from animator resources in showWatermark and retargeted on every flip;
     * toggleWatermarkAnimation dereferences both, so it must not run before showWatermark has
     * loaded them.
     */
    private AnimatorSet outAnimator;
    private AnimatorSet inAnimator;
    // The FrameStickerView currently selected in the canvas (target of the filters)
    FrameStickerView selectedFrame;
    /**
     * Layer list fragment hosted in layerContainer; updateLayers(true) is called on it each time
     * the panel opens.
     */
    public LayerControlFragment layerControlFragment;
    // The FrameLayout that holds the layer panel fragment (slid in/out from left)
    public FrameLayout layerContainer;
    @BindView(R.id.lay_color)
    LinearLayout lay_color;
    // Holds the photo frame slots
    @BindView(R.id.lay_addMain)
    FrameLayout llLayout;
    // Shows the selected frame drawable as its background
    @BindView(R.id.mAddFrame)
    RelativeLayout mAddFrame;
    @BindView(R.id.mAddSticker)
    RelativeLayout mAddSticker;
    @BindView(R.id.mAddText)
    RelativeLayout mAddText;
    // Top bar back button
    @BindView(R.id.mBack)
    ImageView mBack;
    @BindView(R.id.mBackground)
    RelativeLayout mBackground;
    @BindView(R.id.lay_BgMain)
    LinearLayout mBgLayout;
    @BindView(R.id.mDesign)
    RelativeLayout mDesign;
    /**
     * Hosts drawableEditorFragment's layout, added in onCreate; shown when a drawable sticker is
     * added or touched up.
     */
    @BindView(R.id.mDrawablelayout)
    LinearLayout mDrawableEditLayout;
    /**
     * Text entry field; addTextSticker and the edit branch of mDone replace each newline with a
     * space, so stickers hold single-line text.
     */
    @BindView(R.id.mEditText)
    EditText mEditText;
    /**
     * Filter panel; shown when a photo slot is released and hidden by most other panel switches.
     */
    @BindView(R.id.lay_bgMainFilter)
    RelativeLayout mFilterLayout;
    @BindView(R.id.mFraming)
    RelativeLayout mFraming;
    /**
     * Touching this area hides the panels, clears the selection and resets the tab icons; its
     * listener returns false so the touch is not consumed.
     */
    @BindView(R.id.manipulationsView)
    RelativeLayout mMidView;
    /**
     * Background, colour, texture and frame lists are horizontal RecyclerViews set up in onCreate;
     * bgHeader and bgTexture switch between the background and texture lists.
     */
    @BindView(R.id.lay_bg)
    RecyclerView mRecycleViewBg;
    @BindView(R.id.lay_colorBg)
    RecyclerView mRecycleViewColor;
    // Design panel: list of saved templates
    @BindView(R.id.lay_design)
    RecyclerView mRecycleViewDesign;
    // Filter recycle view (horizontal list of filters applied to the selected frame)
    @BindView(R.id.lay_filter)
    RecyclerView mRecycleViewFilter;
    @BindView(R.id.lay_frame)
    RecyclerView mRecycleViewFrame;
    @BindView(R.id.lay_texturebg)
    RecyclerView mRecycleViewTextureBg;
    @BindView(R.id.mSave)
    ImageView mSave;
    // The editing canvas; its bitmap is captured for save/preview
    @BindView(R.id.setupView)
    RelativeLayout mSetUpView;
    // Hosts the text editor panel
    @BindView(R.id.lay_EditEffects)
    LinearLayout mTextEditLayout;
    // Overlay panel for typing/editing the text of text stickers
    @BindView(R.id.mTextView)
    RelativeLayout mTextView;
    // The AdView shown in the exit dialog
    AdView adView;
    // Container for the ad view inside the exit dialog
    RelativeLayout adLayout;
    // The interactive overlay view for all stickers (text + drawable + shapes)
    @BindView(R.id.stickerView)
    StickerView stickerView;
    /**
     * Header texts of the background panel, in the order background, texture, colour; highlightTab
     * matches them by view id.
     */
    private TextView[] tabTitles = new TextView[3];
    /**
     * Empty means no frame; saveTemplate stores it as the frame name and applyFrameResource skips
     * an empty value when loading.
     */
    String frameDrawable = "";   // Applied frame image name (from ResourceNames.frameNames)
    /**
     * Colour used when bgType is "Color"; reset to 0 whenever a named background or texture is
     * chosen, and passed to AmbilWarnaDialog as its starting colour.
     */
    private int bgColor = Color.WHITE;
    /**
     * Resource name of the named background; cleared when a colour is chosen, and
     * applyTemplateInfo falls back to "kidbg_2" when a loaded template has none.
     */
    String bgName = "";
    boolean editingText = false; // true = editing existing text, false = adding new text
    /**
     * Index of the last tapped frame, background or texture item, kept so onActivityResult can
     * apply that item after the premium screen returns; -1 until an item is tapped.
     */
    int selectedOption = -1;
    /**
     * Name stored with every template saved from here; nothing on this screen changes it.
     */
    String templateName = "My Design";
    /**
     * Both editor fragments are built and initialised in onCreate; onStickerTouchedUp checks them
     * for null before feeding them a sticker's state.
     */
    private TextEditorFragment textEditorFragment = null;
    private DrawableEditorFragment drawableEditorFragment = null;
    // Bottom tab icons
    private ImageView[] tabIcons = new ImageView[5];
    // Tab labels below each icon
    private TextView[] tabLabels = new TextView[5];
    // Index of the currently applied filter
    private int filterIndex = 0;
    /**
     * Template opened from the intent extras and read when the sticker view's first layout starts
     * LoadTemplateTask.
     */
    private int templateId = -1;
    /**
     * Template picked in the design list; it stays set after loading and is checked in
     * onActivityResult so photos returned from the gallery reload that template.
     */
    private int pendingTemplateId = -1;
    /**
     * Created in LoadTemplateTask.onPreExecute and dismissed in LoadDesignsTask.onPostExecute, so
     * one progress dialog spans both tasks.
     */
    ProgressDialog loadingDialog = null;
    /**
     * Path of the last thumbnail written by saveTemplate; SaveTemplateTask clears it before saving
     * and logs it afterwards.
     */
    String thumbPath = null;
    /**
     * True for users without a subscription until a watch-ads result from the watermark or any
     * purchase result turns it off; it decides both the on-screen overlay and the stamp ShareTask
     * adds to the file.
     */
    boolean showWatermark = true;
    /**
     * False means the next toggle fades the image out and the text in, then sets it to true; true
     * does the reverse.
     */
    private boolean watermarkFlipped = false;
    /**
     * Count of photo slots created by the current loadStickers pass; it is both the next slot's
     * tag and the index of its bitmap, and loadStickers resets it to 0.
     */
    int frameCount = 0;

    /**
     * Handles taps on the filter list; the tag holds the item position, which becomes both the
     * adapter highlight and the index passed to FilterFactory.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only works if a frame is currently selected — filters are per-frame effects
            if (selectedFrame != null) {
                final int position = (int) v.getTag();
                RecycleViewEditor filterAdapter = (RecycleViewEditor) mRecycleViewFilter.getAdapter();
                filterAdapter.selectedPosition = position;
                filterAdapter.notifyDataSetChanged();
                filterIndex = position;
                // The slot's original bitmap from selectedBitmaps is filtered, not the image
                // currently shown, so picking another filter replaces the earlier one instead of
                // stacking on it.
                applyFilter(filterIndex, selectedBitmaps.get(selectedIndex), selectedFrame);
            } else {
                // With no slot touched there is nothing to filter, so the tap only shows a
                // message.
                Toast.makeText(BabyStoryMakerActivity.this, getResources().getString(R.string.error_des), Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Exit dialog — asks if the user wants to leave
    androidx.appcompat.app.AlertDialog exitDialog = null;
    // Save dialog — two options: "Save as Picture" or "Save as Design"
    AlertDialog saveDialog = null;

    /**
     * Puts the fragment into lay_container under the tag "fragment", replacing whatever is there;
     * commit schedules the change rather than running it at once.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment, "fragment").commit();
    }

    // Adds a new text sticker to the canvas with default styling (black text)
    private void addTextSticker() {
        // Default size clamped to the canvas bounds
        int width = (int) getResources().getDimension(R.dimen.text_sticker_width);
        // The first matching branch decides: a default wider than the view is cut to the view
        // width without checking the height; e.g. on a 500×500 view a 600×200 default becomes
        // 500×200.
        int height = (int) getResources().getDimension(R.dimen.text_sticker_height);
        if (width > stickerView.getWidth()) {
            width = stickerView.getWidth();
        } else if (height > stickerView.getHeight()) {
            height = stickerView.getHeight();
        } else if (width > stickerView.getWidth() && height > stickerView.getHeight()) {
            width = stickerView.getWidth();
            height = stickerView.getHeight();
        }
        // Position at canvas center
        float x = (float) (stickerView.getWidth() / 2 - width / 2);
        // Integer halves give the top-left corner that centres the box; e.g. a 1000×1000 view with
        // a 600×200 box gives x = 500 − 300 = 200 and y = 500 − 100 = 400.
        float y = (float) (stickerView.getHeight() / 2 - height / 2);
        // Strip newlines from the text input
        String text = mEditText.getText().toString().replaceAll("\n", " ");
        // The new sticker starts black with no shadow, transparent background, full alpha 255,
        // alignment "C", texture "0" and not bold; Presets.fontNames must hold at least four
        // entries for get(3).
        TextStickerData data = new TextStickerData();
        data.setType("Text");
        data.setText(text);
        data.setX(x);
        data.setY(y);
        data.setWidth(width);
        data.setHeight(height);
        data.setTextColor(Color.BLACK);
        data.setShadowDx(0.0f);
        data.setShadowDy(0.0f);
        data.setAlpha(255);
        data.setShadowColor(0);
        data.setBgColor(0);
        // Default font is index 3 in the font list
        data.setFontName(Presets.fontNames.get(3));
        data.setAlignment("C");
        data.setTexture("0");
        data.setBold(false);

        PointF point = new PointF();
        point.x = x;
        point.y = y;
        // The corner point and size go to addSticker with angle 0, so new text starts unrotated.
        stickerView.addSticker(new TextStickerView(this, data), point, width, height, 0);
    }

    // Adds a new drawable sticker to the canvas at canvas center, default size
    private void addDrawableSticker(String drawableName, String type) {
        // Default size clamped to canvas bounds
        int drawableSize = (int) getResources().getDimension(R.dimen.drawable_sticker_width);
        // The square side is cut to the view width if wider, otherwise to the view height if
        // taller; e.g. a 400 px side on a 1000×300 view becomes 300.
        if (drawableSize > stickerView.getWidth()) {
            drawableSize = stickerView.getWidth();
        } else if (drawableSize > stickerView.getHeight()) {
            drawableSize = stickerView.getHeight();
        } else if (drawableSize > stickerView.getWidth() && drawableSize > stickerView.getHeight()) {
            if (stickerView.getWidth() < stickerView.getHeight()) {
                drawableSize = stickerView.getWidth();
            } else {
                drawableSize = stickerView.getHeight();
            }
        }
        // Center the sticker on the canvas
        int x = stickerView.getWidth() / 2;
        // x is the horizontal centre while y is already the top; setX below subtracts half the
        // side, so a 300 px sticker on a 1000×1000 view lands at (350, 350).
        int y = stickerView.getHeight() / 2 - drawableSize / 2;
        // Type and name here are what saveDrawableSticker later writes to the template; colour 0,
        // scale 1, no skew and alpha 255 are the starting state, and the angle comes from the
        // data's own default.
        DrawableStickerData sticker = new DrawableStickerData();
        sticker.setType(type);
        sticker.setName(drawableName);
        sticker.setX(x - drawableSize / 2);
        sticker.setY(y);
        sticker.setWidth(drawableSize);
        sticker.setHeight(drawableSize);
        sticker.setColor(0);
        sticker.setScale(1.0f);
        sticker.setSkew(0.0f);
        sticker.setAlpha(255);
        PointF point = new PointF();
        point.x = sticker.getX();
        point.y = sticker.getY();
        stickerView.addSticker(new DrawableStickerView(this, sticker), point, sticker.getWidth(), sticker.getHeight(), sticker.getAngle());
    }

    // Adds a sticker from data — creates TextStickerView or DrawableStickerView based on which
    // data object is non-null, positions at the saved x/y, and adds to stickerView.
    private void addStickerFromData(DrawableStickerData drawableData, TextStickerData textData) {
        // Unlike addStickerWithSize, the data's x/y are used as the top-left corner unchanged;
        // text wins if both arguments are given, and with both null the drawable branch throws
        // NullPointerException.
        PointF point = new PointF();
        StickerItem item;
        int width, height;
        float angle = 0;
        if (textData != null) {
            // Text sticker
            point.x = textData.getX();
            point.y = textData.getY();
            item = new TextStickerView(this, textData);
            ((TextStickerView) item).refreshLayout();
            width = textData.getWidth();
            height = textData.getHeight();
            angle = textData.getAngle();
        } else {
            // Drawable sticker
            point.x = drawableData.getX();
            point.y = drawableData.getY();
            item = new DrawableStickerView(this, drawableData);
            width = drawableData.getWidth();
            height = drawableData.getHeight();
            angle = drawableData.getAngle();
        }
        stickerView.addSticker(item, point, width, height, angle);
    }

    // Restores a saved sticker; x/y are its center and are converted to the top-left corner.
    private void addStickerWithSize(DrawableStickerData drawableData, TextStickerData textData, float x, float y, float w, float h, float angle, String lock) {
        // Saved x/y are the centre: a sticker at centre (300, 200) sized 100×50 gets its corner at
        // (250, 175). The size and angle actually used come from the data object, not from the w,
        // h and angle arguments.
        PointF point = new PointF();
        point.x = x - w / 2;
        point.y = y - h / 2;

        StickerItem item;
        int width, height;

        if (textData != null) {
            item = new TextStickerView(this, textData);
            ((TextStickerView) item).refreshLayout();
            width = textData.getWidth();
            height = textData.getHeight();
            angle = textData.getAngle();
        } else {
            item = new DrawableStickerView(this, drawableData);
            // SHAPE items get hue 0 right after creation; every other drawable keeps the hue it
            // was built with.
            if (drawableData.getType().equals("SHAPE"))
                ((DrawableStickerView) item).setHue(0);
            width = drawableData.getWidth();
            height = drawableData.getHeight();
            angle = drawableData.getAngle();
        }

        // Items are added in call order, so the sorted keys in loadStickers decide the order they
        // reach the sticker view.
        stickerView.addSticker(item, point, width, height, angle);
    }

    /**
     * Builds one photo slot for a SHAPE item: a FrameLayout in llLayout holding a FrameStickerView
     * that shows bitmaps.get(frameCount). The slot's tag records that index so touches can find
     * the photo again, and frameCount advances at the end. The list must hold more entries than
     * frameCount, or get throws IndexOutOfBoundsException.
     */
    private void addFrameSticker(DrawableStickerData data, ArrayList<Bitmap> bitmaps) {
        int width = data.getWidth();
        int height = data.getHeight();

        // Calculate top-left corner from center position for FrameLayoutParams
        float leftX = data.getX() - (width / 2);
        // Integer halves of the saved centre; e.g. a 201-wide shape centred at x 300 gives leftX
        // 300 − 100 = 200.
        float topY = data.getY() - (height / 2);
        float angle = data.getAngle();

        FrameLayoutParams layoutParams = new FrameLayoutParams(leftX, topY, width, height, angle);

        // Slot that holds the photo of this frame
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setTag(frameCount);

        // The FrameStickerView that renders this specific photo
        final FrameStickerView photoView = new FrameStickerView(this);
        // Down selects this slot as the filter target and hides other panels, up shows the filter
        // panel; returning true on ACTION_DOWN is what lets the view receive the matching
        // ACTION_UP.
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        FrameLayout frameLayout = (FrameLayout) v.getParent();
                        frameLayout.setForeground(null); // reset
                        mFilterLayout.setVisibility(View.GONE); // hide filter panel
                        mTextEditLayout.setVisibility(View.GONE); // hide edit panel
                        selectedIndex = (int) frameLayout.getTag(); // photo index used by the filters
                        selectedFrame = photoView;
                        mRecycleViewFrame.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_UP:
                        mRecycleViewFrame.setVisibility(View.GONE);
                        mFilterLayout.setVisibility(View.VISIBLE); // show filter panel for the touched frame
                        break;
                }
                return true;
            }
        });

        // Slot and photo view share one params object with the shape's size; the slot is then
        // placed with setX/setY rather than margins.
        ViewGroup.LayoutParams slotParams = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
        slotParams.width = layoutParams.width;
        slotParams.height = layoutParams.height;

        frameLayout.setLayoutParams(slotParams);
        photoView.setLayoutParams(slotParams);

        // Load the corresponding photo bitmap from the provided list into FrameStickerView
        photoView.setImageBitmap(bitmaps.get(frameCount));
        frameLayout.addView(photoView);

        // Restore position and rotation from layout params
        frameLayout.setX(layoutParams.x);
        frameLayout.setY(layoutParams.y);
        frameLayout.invalidate();
        // Rotation is set on the slot, so the photo inside turns with it around the slot's pivot.
        frameLayout.setRotation(layoutParams.rotation);
        llLayout.addView(frameLayout);

        layoutParams.imageView = photoView;

        // Incremented last, so the next SHAPE in loadStickers gets the next photo.
        frameCount++;
    }

    // Opens ColorPickerActivity after storing a snapshot of the canvas in pendingBitmap
    private void openColorPicker(String from) {
        // The sticker is remembered before the selection is cleared, because the result handler
        // re-selects colorTarget before applying the colour.
        colorTarget = stickerView.getCurrentSticker();
        // Deselect sticker so its outline isn't captured in the bitmap
        clearStickerSelection();
        // The snapshot goes into the static pendingBitmap field rather than into the intent.
        pendingBitmap = viewHelper.captureView(mSetUpView);
        Intent intent = new Intent(this, ColorPickerActivity.class);
        intent.putExtra("changedValue", from); // Caller context string: "Drawable_Color", "Text_Bg_Color", etc.
        intent.putExtra("color", Color.WHITE); // Pre-selected initial color
        // Request code 1926 is matched in onActivityResult, which routes the colour by the
        // "changedValue" extra that comes back.
        startActivityForResult(intent, 1926);
    }

    private void createAdView() {
        // Built and loaded once in onCreate when online and without a subscription; showExitDialog
        // later places this same view in the dialog and skips it if it was never created.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.add_id));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    // Hides all floating sub-panels
    private void hideAllPanels() {
        // Leaves mTextView, the layer panel and the sticker selection as they are; callers that
        // need those cleared do it themselves.
        mFilterLayout.setVisibility(View.GONE);
        mTextEditLayout.setVisibility(View.GONE);
        mDrawableEditLayout.setVisibility(View.GONE);
        mRecycleViewFrame.setVisibility(View.GONE);
        mRecycleViewDesign.setVisibility(View.GONE);
        mBgLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on SaveTemplateTask's worker thread. Writes a half-size thumbnail, inserts a
     * TemplateInfo row with canvas size, background and frame, then one row per sticker tied to
     * the new id. Returns that id, or -1 if the thumbnail path is null or any Exception or Error,
     * such as running out of memory, is thrown.
     */
    private int saveTemplate(Bitmap bitmap) {
        TemplateDatabase db = null;
        long templateId;
        try {
            // Half the canvas in each direction is the bound; e.g. a 1080×1080 canvas passes
            // 540×540 to scaleToFit.
            Bitmap scaledBmp = ImageUtils.scaleToFit(bitmap, mSetUpView.getWidth() / 2, mSetUpView.getHeight() / 2);
            thumbPath = ImageUtils.saveThumbnail(scaledBmp);
            if (thumbPath == null)
                return -1;

            TemplateInfo info = new TemplateInfo();
            info.setThumbPath(thumbPath);
            info.setName(templateName);
            info.setWidth(stickerView.getWidth());
            info.setHeight(stickerView.getHeight());
            info.setBgType(bgType);
            info.setBgName(bgName);
            info.setBgExtra("");
            info.setBgColor(bgColor);
            info.setFrameName(frameDrawable);

            // The database is closed on both the success and failure paths; the early -1 return
            // happens before it is opened.
            db = TemplateDatabase.getInstance(getApplicationContext());
            templateId = db.insertTemplate(info);

            // Runs after insertTemplate so every sticker row carries the new id.
            saveStickerStates(templateId, db);
        } catch (Exception | Error e) {
            Log.i("CreateTemplate", " exception log " + e.getMessage());
            e.printStackTrace();
            if (db != null)
                db.close();
            return -1;
        }
        db.close();
        // The long id is narrowed to int; SaveTemplateTask treats any value above 0 as success.
        return (int) templateId;
    }

    /**
     * Walks the stickers by index, and that index becomes each row's order, which LoadTemplateTask
     * uses as the map key and loadStickers sorts on to restore the same sequence. Text stickers
     * are written here; every other item goes through saveDrawableSticker with the same index.
     */
    private void saveStickerStates(long templateId, TemplateDatabase db) {
        int totalStickers = stickerView.getStickerCount();
        for (int i = 0; i < totalStickers; i++) {
            StickerItem sticker = stickerView.getSticker(i);
            if (sticker != null && sticker instanceof TextStickerView) {
                TextStickerData textSticker = ((TextStickerView) sticker).getData();
                textSticker.setTemplateId((int) templateId);
                textSticker.setOrder(i);
                db.insertTextSticker(textSticker);
            } else {
                saveDrawableSticker(templateId, i, db);
            }
        }
    }

    /**
     * Restores the background of a loaded template. The named image is composed with
     * templateItems, so LoadTemplateTask must fill templateItems first; a "Color" type then tints
     * that image with bgColor through setColorFilter, and any other type shows it untinted.
     */
    private void applyTemplateInfo(TemplateInfo info) {
        bgType = info.getBgType();
        bgColor = info.getBgColor();
        bgName = info.getBgName();

        if (bgName == null || bgName.equals(""))
            bgName = "kidbg_2";

        // The canvas width is passed for both sizes because setupCenterListener keeps the canvas
        // square.
        Bitmap tempBitmap = ImageUtils.composeShapeBitmap(this, bgName, mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
        bg_Image.setColorFilter(null);
        bg_Image.setImageBitmap(tempBitmap);

        if (bgType.equals("Color")) {
            bg_Image.setColorFilter(bgColor);
        }
    }

    /**
     * A null or empty frame name leaves the frame as it is, and LoadTemplateTask has already
     * cleared it before this call; otherwise the name is looked up as a drawable at run time, and
     * getIdentifier returns 0 for an unknown name.
     */
    private void applyFrameResource(TemplateInfo info) {
        if (info.getFrameName() == null || info.getFrameName().equals("")) {
            return;
        }

        int imgVal = getResources().getIdentifier(info.getFrameName(),
                "drawable", getPackageName());
        mAddFrame.setBackgroundResource(imgVal);
    }

    /**
     * Sizes the logo from screenCenter.x and puts the overlay's bottom-right corner one margin
     * left of and above screenCenter; e.g. with screenCenter (1000, 1000), a 300×100 logo and a 20
     * px margin it lands at (680, 880). It then loads the flip animators and starts the repeating
     * alternation; without the watermark the overlay is hidden instead.
     */
    private void showWatermark() {
        if (showWatermark) {
            watermarkBitmap = ImageUtils.createAppLogoBitmap(this, screenCenter.x, 1.0f);
            watermarkImage.setImageBitmap(watermarkBitmap);
            watermarkLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(watermarkBitmap.getWidth(), watermarkBitmap.getHeight());
            watermarkLayout.setLayoutParams(layoutParams);
            watermarkLayout.setX(screenCenter.x - watermarkBitmap.getWidth() - getResources().getDimension(R.dimen.pir_watermark_margin));
            watermarkLayout.setY(screenCenter.y - watermarkBitmap.getHeight() - getResources().getDimension(R.dimen.pir_watermark_margin));
            watermarkText.setText(getResources().getString(R.string.tap_to_remove));

            // Set up animations for the watermark
            outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.out_animation);
            inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.in_animation);

            inAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each end of the in-animation waits 1 s and flips again, so image and text
                    // keep alternating until the activity is destroyed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed())
                                toggleWatermarkAnimation();
                        }
                    }, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            // First flip: image out, text in.
            toggleWatermarkAnimation();
        } else {
            watermarkLayout.clearAnimation();
            watermarkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDrawableRotation(float rotateValue) {
    }

    @Override
    public void onDrawableMove(DrawableEditorFactory.NudgeDirection nudgeDirection) {
        // Moves the sticker 2px in the chosen direction and re-renders
        StickerItem currentSticker = stickerView.getCurrentSticker();
        // Drawables only; text stickers use onTextMove. Each step is 2 px in view coordinates, so
        // five LEFT taps move a sticker from x 100 to x 90.
        if (currentSticker != null && currentSticker instanceof DrawableStickerView) {
            if (nudgeDirection == DrawableEditorFactory.NudgeDirection.LEFT) {
                currentSticker.setX(currentSticker.getX() - 2); // left position - 2 px
            } else if (nudgeDirection == DrawableEditorFactory.NudgeDirection.RIGHT) {
                currentSticker.setX(currentSticker.getX() + 2); // left position + 2 px
            } else if (nudgeDirection == DrawableEditorFactory.NudgeDirection.TOP) {
                currentSticker.setY(currentSticker.getY() - 2); // top position - 2 px
            } else { // BOTTOM
                currentSticker.setY(currentSticker.getY() + 2); // top position + 2 px
            }

            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Builds the save dialog once; onClick(mSave) creates it on first use and afterwards only
     * shows the stored instance. Each option dismisses the dialog before starting its task.
     */
    public void showSaveDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        View dialogView = View.inflate(this, R.layout.save_dialog, null);
        dialogBuilder.setView(dialogView);

        RelativeLayout picture = dialogView.findViewById(R.id.picture);
        RelativeLayout design = dialogView.findViewById(R.id.design);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                // Hide the watermark view before capturing
                if (!ImageUtils.hasSubscription(BabyStoryMakerActivity.this) && showWatermark)
                    watermarkLayout.setVisibility(View.GONE);
                // The overlay was hidden just above so ShareTask's capture leaves it out;
                // ShareTask stamps its own watermark into the file and shows the overlay again
                // afterwards.
                new ShareTask().execute(new Integer[0]);
            }
        });
        design.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                // SaveTemplateTask hides and restores the overlay itself.
                new SaveTemplateTask().execute(new Void[0]);
            }
        });
        saveDialog = dialogBuilder.create();
    }

    @Override
    public void onDrawableColorPicker() {
        // Each of the four picker entry points passes a tag that comes back as "changedValue" and
        // picks the handler in onActivityResult.
        openColorPicker("Drawable_Color");
    }

    @Override
    public void onTextPatternSelected(String patternName) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setPattern(patternName);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onTextShadowRemoved() {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setShadowRadius(0);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onTextShadowColor(int textColor) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setShadowColor(textColor);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Sets the window to keep the soft keyboard hidden and, when a focused view with a window
     * token exists, hides it now; a context that is not an Activity throws ClassCastException,
     * which is caught and printed.
     */
    void hideKeyboard(Context ctx) {
        try {
            ((Activity) ctx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (((Activity) ctx).getCurrentFocus() != null && ((Activity) ctx).getCurrentFocus().getWindowToken() != null)
                imm.hideSoftInputFromWindow(((Activity) ctx).getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also called from onActivityResult after colorTarget has been re-selected, because it only
     * reads the current sticker.
     */
    @Override
    public void onDrawableColor(int drawableColor) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof DrawableStickerView) {
            ((DrawableStickerView) currentSticker).setColor(drawableColor);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onTextTextureSelected(String textureName) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            // "-1" means no texture and is stored as "0"
            if (textureName.equals("-1"))
                ((TextStickerView) currentSticker).setTexture(this, "0");
            else
                ((TextStickerView) currentSticker).setTexture(this, textureName);

            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * The editor's double is truncated to int, so 127.9 becomes 127.
     */
    @Override
    public void onDrawableOpacity(double opacity) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof DrawableStickerView) {
            ((DrawableStickerView) currentSticker).setOpacity((int) opacity);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onDrawableSkew(float skewingValue) {
        // 3D perspective rotation around the X axis — uses android.graphics.Camera to compute
        // a perspective matrix applied to the drawable sticker's matrix.
        StickerItem currentSticker = stickerView.getCurrentSticker();
        // Camera.rotateX tilts by skewingValue degrees around the X axis and getMatrix writes that
        // projection into the sticker's matrix; save and restore keep the Camera's own state
        // balanced. The pre and post translations make the tilt pivot on the sticker's centre,
        // e.g. a centre at (200, 150) is moved to (0, 0), tilted, and moved back.
        if (currentSticker != null && currentSticker instanceof DrawableStickerView) {
            PointF point = currentSticker.getCenter();
            Camera camera = new Camera();
            camera.save();
            camera.rotateX(skewingValue); // perspective skew along X-axis
            camera.getMatrix(currentSticker.getMatrix());
            camera.restore();
            currentSticker.getMatrix().preTranslate(-point.x, -point.y);  // move rotation center to 0,0
            currentSticker.getMatrix().postTranslate(point.x, point.y);   // move rotation center back
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
        }
    }

    @Override
    public void onEditText() {
        // Opens the text input to edit the text of the selected text sticker
        mDrawableEditLayout.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            editingText = true; // next mDone tap applies to the existing sticker
            mEditText.setText(((TextStickerView) currentSticker).getText());
            mEditText.requestFocus();
            ViewHelper.showKeyboard(this, mEditText);
        }
    }

    @Override
    public void onTextBgColor(int bgColor) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setBgColor(bgColor);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * RIGHT maps to ALIGN_OPPOSITE and LEFT to ALIGN_NORMAL, which follow the paragraph direction,
     * so in right-to-left text they swap sides; refreshLayout rebuilds the text with the new
     * alignment.
     */
    @Override
    public void onTextAlignment(TextEditorFactory.TextAlignment textAlignment) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            if (textAlignment == TextEditorFactory.TextAlignment.RIGHT) {
                ((TextStickerView) currentSticker).setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            } else if (textAlignment == TextEditorFactory.TextAlignment.CENTER) {
                ((TextStickerView) currentSticker).setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else { // LEFT
                ((TextStickerView) currentSticker).setAlignment(Layout.Alignment.ALIGN_NORMAL);
            }
            ((TextStickerView) currentSticker).refreshLayout();
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Same 2 px steps as onDrawableMove, but only for text stickers.
     */
    @Override
    public void onTextMove(TextEditorFactory.MoveDirection moveDirection) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            if (moveDirection == TextEditorFactory.MoveDirection.LEFT) {
                currentSticker.setX(currentSticker.getX() - 2);
            } else if (moveDirection == TextEditorFactory.MoveDirection.RIGHT) {
                currentSticker.setX(currentSticker.getX() + 2);
            } else if (moveDirection == TextEditorFactory.MoveDirection.TOP) {
                currentSticker.setY(currentSticker.getY() - 2);
            } else {
                currentSticker.setY(currentSticker.getY() + 2);
            }
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onEditorHidden() {
    }

    /**
     * Every resource this activity resolves goes through the context returned by
     * LocaleWrapper.wrap.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void onTextBgColorPicker() {
        openColorPicker("Text_Bg_Color");
    }

    /**
     * Like onLineSpacing and onDrawableBrightness, this does not call selectSticker after
     * updating.
     */
    @Override
    public void onLetterSpacing(float letterSpacing) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setLetterSpacing(letterSpacing);
            stickerView.updateSticker(currentSticker);
        }
    }

    /**
     * Copies are built from the selected sticker's data object; drawables whose data is not
     * copyable are skipped, text is always duplicated. placeLastSticker then receives the source's
     * position and size for the item just added.
     */
    @Override
    public void onDuplicate() {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null) {
            // Adds a copy of the selected sticker from its data
            if (currentSticker instanceof DrawableStickerView) {
                DrawableStickerData data = ((DrawableStickerView) currentSticker).getData();
                if (data.isCopyable()) {
                    addStickerFromData(data, null);
                    stickerView.placeLastSticker(data.getX(), data.getY(), data.getWidth(), data.getHeight(), true);
                }
            } else if (currentSticker instanceof TextStickerView) {
                TextStickerData data = ((TextStickerView) currentSticker).getData();
                addStickerFromData(null, data);
                stickerView.placeLastSticker(data.getX(), data.getY(), data.getWidth(), data.getHeight(), true);
            }
        }
    }

    @Override
    public void onTextColorPicker() {
        openColorPicker("Text_Color");
    }

    /**
     * Works on any sticker type; each tap turns it 2 degrees, e.g. from 10 to 8.
     */
    @Override
    public void onRotateLeft() {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.setAngle(currentSticker.getAngle() - 2.0f);
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Grows by 5 px per tap while moving the corner 2 px up and left; 100×40 at (50, 50) becomes
     * 105×45 at (48, 48), so the centre drifts half a pixel each tap.
     */
    @Override
    public void onZoomIn() {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.setX(currentSticker.getX() - 2);
            currentSticker.setY(currentSticker.getY() - 2);
            currentSticker.setWidth((int) (currentSticker.getWidth() + 5));
            currentSticker.setHeight((int) (currentSticker.getHeight() + 5));
            // For text stickers: regenerate the layout at the new width
            if (currentSticker instanceof TextStickerView) {
                ((TextStickerView) currentSticker).refreshLayout();
            }
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    // Registers the sticker callbacks and loads the template once the sticker view is laid out
    void setupStickerView(View view) {
        // onStickerAdded opens the editor panel matching the current sticker's type and hides the
        // lists; when the current item is neither type, including none, it returns without
        // touching the panels.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem stickerItem) {
                if (stickerView.getCurrentSticker() instanceof TextStickerView) {
                    mTextEditLayout.setVisibility(View.VISIBLE);
                    mDrawableEditLayout.setVisibility(View.GONE);
                } else if (stickerView.getCurrentSticker() instanceof DrawableStickerView) {
                    mDrawableEditLayout.setVisibility(View.VISIBLE);
                    mTextEditLayout.setVisibility(View.GONE);
                } else {
                    return;
                }
                // Hide all other panels
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewDesign.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBlankAreaTouched() {
                // Show the frame list below
                mTextView.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.VISIBLE);
                mRecycleViewDesign.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                stickerView.setShowOutline(false);
                stickerView.setShowOutline(true);
            }

            @Override
            public void onStickerTouchedDown(StickerItem stickerItem) {
                // Touching a sticker down hides every panel; onStickerTouchedUp then reopens the
                // right one.
                hideAllPanels();
            }

            @Override
            public void d(StickerItem stickerItem) {
            }

            @Override
            public void e(StickerItem stickerItem) {
            }

            @Override
            public void onStickerDoubleTapped(StickerItem stickerItem) {
                // Open text editing for text stickers
                if (stickerItem != null && stickerItem instanceof TextStickerView) {
                    editingText = true;
                    mEditText.setText(((TextStickerView) stickerItem).getText());
                    mEditText.requestFocus();
                    ViewHelper.showKeyboard(BabyStoryMakerActivity.this, mEditText);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void g(StickerItem stickerItem) {
            }

            @Override
            public void h(StickerItem stickerItem) {
            }

            @Override
            public void i(StickerItem stickerItem) {
            }

            @Override
            public void j(StickerItem stickerItem) {
            }

            @Override
            public void onStickerTouchedUp(StickerItem stickerItem) {
                // Show the edit panel matching the sticker type
                if (stickerItem != null && stickerItem instanceof TextStickerView) {
                    // Text lights img3_ and drawables img2_; the matching editor is fed the
                    // sticker's getEditorState().
                    mTextEditLayout.setVisibility(View.VISIBLE);
                    highlightTabIcon(R.id.img3_);
                    // Load the text editor with the sticker's current values
                    if (textEditorFragment != null)
                        textEditorFragment.setEditorState(((TextStickerView) stickerItem).getEditorState());
                } else if (stickerItem != null && stickerItem instanceof DrawableStickerView) {
                    mDrawableEditLayout.setVisibility(View.VISIBLE);
                    highlightTabIcon(R.id.img2_);
                    if (drawableEditorFragment != null)
                        drawableEditorFragment.setEditorState(((DrawableStickerView) stickerItem).getEditorState());
                }
            }

            @Override
            public void l(boolean unlocked) {
            }

            @Override
            public void m(StickerItem stickerItem) {
            }
        });

        // Fires once when the view has been measured, then stops listening
        ViewTreeObserver vto = stickerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so later layout passes do not start the load again.
                stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                stickerView.enablePhotoSlotMode();
                // The text panel is hidden before the load, and loadStickers hides both editor
                // panels again at its end.
                mTextEditLayout.setVisibility(View.GONE);
                // Kick off the async template load
                new LoadTemplateTask().execute(new Integer[]{templateId});
            }
        });
        mFilterLayout.setVisibility(View.GONE);
    }

    @Override
    public void onZoomOut() {
        // Shrinks only while both sides exceed 20 px; e.g. a 22×30 sticker becomes 17×25 and the
        // next tap does nothing.
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null) {
            if (currentSticker.getWidth() > 20 && currentSticker.getHeight() > 20) {
                currentSticker.setX(currentSticker.getX() + 2);
                currentSticker.setY(currentSticker.getY() + 2);
                currentSticker.setWidth((int) (currentSticker.getWidth() - 5));
                currentSticker.setHeight((int) (currentSticker.getHeight() - 5));
                // For text stickers: regenerate the layout at the new smaller width
                if (currentSticker instanceof TextStickerView) {
                    ((TextStickerView) currentSticker).refreshLayout();
                }
                stickerView.updateSticker(currentSticker);
                stickerView.invalidate();
                stickerView.selectSticker(currentSticker, false);
            }
        }
    }

    // Flips between the watermark image and the watermark text
    public void toggleWatermarkAnimation() {
        // Both AnimatorSets are retargeted on every call, so the face just faded in is the one
        // faded out next; showWatermark calls this once and the in-animator's end listener calls
        // it after each 1 s pause.
        if (!watermarkFlipped) {
            outAnimator.setTarget(watermarkImage);
            inAnimator.setTarget(watermarkText);
            outAnimator.start();
            inAnimator.start();
            watermarkFlipped = true;
        } else {
            outAnimator.setTarget(watermarkText);
            inAnimator.setTarget(watermarkImage);
            outAnimator.start();
            inAnimator.start();
            watermarkFlipped = false;
        }
    }

    @Override
    public void onTextShadowColorPicker() {
        openColorPicker("Text_Shadow_Color");
    }

    // Applies the filter at the given index to a bitmap and shows the result in the image view
    public void applyFilter(int selectedFilterIndex, Bitmap processBitmap, ImageView previewImageView) {
        try {
            // A null filter leaves the preview unchanged.
            TemplateData filter = FilterFactory.getFactory(BabyStoryMakerActivity.this, selectedFilterIndex);
            if (filter != null) {
                FilterRenderer filterRenderer = new FilterRenderer(BabyStoryMakerActivity.this);
                filterRenderer.setFilter(filter);
                filterRenderer.setImage(processBitmap);
                // The renderer is released after use; any exception from loading, rendering or
                // scaling is swallowed and the previous image stays.
                Bitmap bitmap = filterRenderer.getFilteredBitmap();
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                filterRenderer.release();
                previewImageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // Filter errors are ignored
        }
    }

    @Override
    public void onRotateRight() {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.setAngle(currentSticker.getAngle() + 2.0f);
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Radius 0 is the value onTextShadowRemoved sets.
     */
    @Override
    public void onTextShadowRadius(int radius) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setShadowRadius(radius);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onLineSpacing(float lineSpacing) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setLineSpacing(lineSpacing);
            stickerView.updateSticker(currentSticker);
        }
    }

    /**
     * Does nothing when stickerView is null.
     */
    public void clearStickerSelection() {
        if (stickerView != null)
            stickerView.setCurrentSticker(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1923 is the premium screen: "from" names the locked feature and "value" how it
        // was unlocked. "watchAds" applies only what was asked for, hiding the watermark or the
        // one pending item, without moving the list highlight; "purchase" also drops the watermark
        // and moves the highlight to selectedOption.
        if (data != null && requestCode == 1923 && resultCode == RESULT_OK) {
            String value = "";
            String openedFrom = "";
            if (data.hasExtra("value")) {
                value = data.getStringExtra("value");
            }
            if (data.hasExtra("from")) {
                openedFrom = data.getStringExtra("from");
            }

            if (value.equalsIgnoreCase("watchAds")) {
                if (openedFrom.equals("Watermark")) {
                    showWatermark = false;
                    watermarkLayout.clearAnimation();
                    watermarkLayout.setVisibility(View.GONE);
                } else if (openedFrom.equals("Frame")) {
                    // selectedOption was set by the item tap that opened the premium screen, so it
                    // indexes the same list.
                    frameDrawable = ResourceNames.frameNames[selectedOption];
                    int imgVal = getResources().getIdentifier(frameDrawable,
                            "drawable", getPackageName());
                    mAddFrame.setBackgroundResource(imgVal);
                } else if (openedFrom.equals("Backgrounds")) {
                    Bitmap tempBitmap = ImageUtils.composeShapeBitmap(this, ResourceNames.kidBackgroundNames[selectedOption], mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
                    bg_Image.setColorFilter(null);
                    bg_Image.setImageBitmap(tempBitmap);

                    bgType = "Name";
                    bgColor = 0;
                    bgName = ResourceNames.kidBackgroundNames[selectedOption];
                } else if (openedFrom.equals("Texture")) {
                    Bitmap tempBitmap = ImageUtils.composeShapeBitmap(this, ResourceNames.textureNames[selectedOption], mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
                    bg_Image.setColorFilter(null);
                    bg_Image.setImageBitmap(tempBitmap);

                    bgType = "Name";
                    bgColor = 0;
                    bgName = ResourceNames.textureNames[selectedOption];
                }
            }

            // A purchase switches the watermark off for the rest of this screen whichever feature
            // opened the premium screen.
            if (value.equalsIgnoreCase("purchase")) {
                showWatermark = false;
                watermarkLayout.clearAnimation();
                watermarkLayout.setVisibility(View.GONE);
                bgAdapter.notifyDataSetChanged();
                frameAdapter.notifyDataSetChanged();
                if (openedFrom.equals("Frame")) {
                    frameAdapter.selectedPosition = selectedOption;
                    frameAdapter.notifyDataSetChanged();
                    frameDrawable = ResourceNames.frameNames[selectedOption];
                    int imgVal = getResources().getIdentifier(frameDrawable,
                            "drawable", getPackageName());
                    mAddFrame.setBackgroundResource(imgVal);
                } else if (openedFrom.equals("Backgrounds")) {
                    bgAdapter.selectedPosition = selectedOption;
                    bgAdapter.notifyDataSetChanged();

                    Bitmap tempBitmap = ImageUtils.composeShapeBitmap(this, ResourceNames.kidBackgroundNames[selectedOption], mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
                    bg_Image.setColorFilter(null);
                    bg_Image.setImageBitmap(tempBitmap);

                    bgType = "Name";
                    bgColor = 0;
                    bgName = ResourceNames.kidBackgroundNames[selectedOption];
                } else if (openedFrom.equals("Texture")) {
                    textureAdapter.selectedPosition = selectedOption;
                    textureAdapter.notifyDataSetChanged();

                    Bitmap tempBitmap = ImageUtils.composeShapeBitmap(this, ResourceNames.textureNames[selectedOption], mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
                    bg_Image.setColorFilter(null);
                    bg_Image.setImageBitmap(tempBitmap);

                    bgType = "Name";
                    bgColor = 0;
                    bgName = ResourceNames.textureNames[selectedOption];
                }
            }
        }

        // Request 136 is the sticker gallery; the returned name becomes a new centred drawable of
        // type "STICKER".
        if (requestCode == 136 && resultCode == RESULT_OK) {
            if (data != null) {
                String stickerName = data.getStringExtra("stickerName");
                addDrawableSticker(stickerName, "STICKER");
            } else {
                Toast.makeText(BabyStoryMakerActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == MenuLabels.defaultIndex && data != null) {
            // Worked case: the current design has 2 photo paths and the tapped design has 4
            // shapes, so the gallery opened for up to 2 more; if 2 come back, 2 + 2 ≥ 4 and the
            // template loads.
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            // New paths are appended to selectedPaths, so LoadTemplateTask decodes the earlier
            // photos and the new ones together. Nothing reloads unless a design was tapped
            // (pendingTemplateId set) and the paths that came back fill all of its shapes.
            if (paths.size() > 0 && pendingTemplateId != -1
                    && selectedPaths.size() + paths.size() >= ImageUtils.countShapes(this, pendingTemplateId)) {
                for (int i = 0; i < paths.size(); i++) {
                    selectedPaths.add(paths.get(i));
                }
                // Reload template with the newly added images
                new LoadTemplateTask().execute(new Integer[]{pendingTemplateId});
            } else {
                // Any other outcome, including an empty result or no design pending, only shows
                // the error message.
                Toast.makeText(this, getResources().getString(R.string.error_des), Toast.LENGTH_SHORT).show();
            }
        }

        // An unrecognised changedValue applies nothing; a missing colour extra reads as 0.
        if (requestCode == 1926 && data != null) {
            String changedValue = data.getStringExtra("changedValue");
            int color = data.getIntExtra("color", 0);
            if (changedValue.equals("Drawable_Color")) {
                // openColorPicker cleared the selection, and the colour handlers act only on the
                // current sticker. So the sticker it was opened for is selected again first, and
                // the colour is applied to that sticker.
                stickerView.setCurrentSticker(colorTarget);
                mDrawableEditLayout.setVisibility(View.VISIBLE);
                onDrawableColor(color);
            } else if (changedValue.equals("Text_Color")) {
                stickerView.setCurrentSticker(colorTarget);
                mTextEditLayout.setVisibility(View.VISIBLE);
                onTextColor(color);
            } else if (changedValue.equals("Text_Shadow_Color")) {
                stickerView.setCurrentSticker(colorTarget);
                mTextEditLayout.setVisibility(View.VISIBLE);
                onTextShadowColor(color);
            } else if (changedValue.equals("Text_Bg_Color")) {
                stickerView.setCurrentSticker(colorTarget);
                mTextEditLayout.setVisibility(View.VISIBLE);
                onTextBgColor(color);
            }
        }
    }

    /**
     * Each press closes only the first open item in this order: text editor, drawable editor, text
     * entry, frame list, design list, background panel, layer panel; with none open the exit
     * dialog shows. isShown also needs every ancestor visible, so a panel inside a hidden parent
     * counts as closed.
     */
    @Override
    public void onBackPressed() {
        // Close the open sub-panel before leaving the editor entirely
        if (mTextEditLayout.isShown()) {
            mTextEditLayout.setVisibility(View.GONE);
        } else if (mDrawableEditLayout.isShown()) {
            mDrawableEditLayout.setVisibility(View.GONE);
        } else if (mTextView.isShown()) {
            mTextView.setVisibility(View.GONE);
        } else if (mRecycleViewFrame.isShown()) {
            mRecycleViewFrame.setVisibility(View.GONE);
        } else if (mRecycleViewDesign.isShown()) {
            mRecycleViewDesign.setVisibility(View.GONE);
        } else if (mBgLayout.isShown()) {
            mBgLayout.setVisibility(View.GONE);
        } else if (layerContainer.getVisibility() == View.VISIBLE) {
            // The panel slides left by its right edge, fully off screen, over 200 ms, and the
            // handler hides it after the same 200 ms so the slide can finish first.
            layerContainer.animate()
                    .translationX(-layerContainer.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layerContainer.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }
            }, 200);
            return;
        } else {
            // Nothing open: show exit dialog
            if (exitDialog == null || exitDialog.isShowing()) {
                // With no dialog yet it is built and then shown; a dialog already showing makes
                // the press do nothing; otherwise the stored dialog is shown again.
                if (exitDialog != null)
                    return;
                showExitDialog();
            }
            exitDialog.show();
            return;
        }

        // Resource ids are never 0, so this turns every tab icon and label white; it is reached
        // only after one panel was closed.
        highlightTabIcon(0);

    }

    /**
     * ButterKnife routes the listed view ids here, and the id picks the action.
     */
    @OnClick({R.id.mFraming, R.id.mBack, R.id.mAddText, R.id.mCross, R.id.mDone, R.id.mDesign, R.id.btn_layControls,
            R.id.mBackground, R.id.mSave, R.id.mAddSticker, R.id.watermark_rel})
    void onClick(View view) {
        switch (view.getId()) {
            // mAddText: enter text-entry mode; hides panels, clears sticker selection, shows keyboard
            case R.id.mAddText:
                clearStickerSelection();
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewDesign.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mFilterLayout.setVisibility(View.GONE);
                mEditText.setText("");
                mEditText.requestFocus();
                ViewHelper.showKeyboard(BabyStoryMakerActivity.this, mEditText);
                break;
            case R.id.mCross:
                // Cancelling clears editingText so the next mDone adds a new sticker instead of
                // rewriting one.
                editingText = false;
                hideKeyboard(BabyStoryMakerActivity.this);
                mTextView.setVisibility(View.GONE);
                break;
            case R.id.mDone:
                // editingText picks between adding and rewriting; an empty field only blocks
                // adding, while the edit path accepts empty text.
                if (!editingText) {
                    // New text sticker
                    if (!mEditText.getText().toString().equals("")) {
                        hideKeyboard(BabyStoryMakerActivity.this);
                        mTextView.setVisibility(View.GONE);
                        mTextEditLayout.setVisibility(View.VISIBLE);
                        // Called after the entry panel hides; addTextSticker reads mEditText,
                        // which still holds the typed text.
                        addTextSticker();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.TextMessage), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Update existing sticker's text content
                    editingText = false;
                    hideKeyboard(BabyStoryMakerActivity.this);
                    mTextView.setVisibility(View.GONE);
                    mTextEditLayout.setVisibility(View.VISIBLE);
                    // If no text sticker is selected by now, the typed text is dropped but the
                    // panels still close.
                    StickerItem currentSticker = stickerView.getCurrentSticker();
                    if (currentSticker != null && currentSticker instanceof TextStickerView) {
                        String text = mEditText.getText().toString().replaceAll("\n", " ");
                        ((TextStickerView) currentSticker).setText(text);
                        ((TextStickerView) currentSticker).refreshLayout(); // regenerate layout
                        stickerView.updateSticker(currentSticker);
                    }
                }
                break;
            case R.id.mAddSticker:
                // Open the sticker gallery
                mTextEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewDesign.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                // Request 136 brings the chosen sticker name back to onActivityResult.
                Intent i = new Intent(BabyStoryMakerActivity.this, StickerGalleryActivity.class);
                startActivityForResult(i, 136);
                break;
            case R.id.mFraming:
                // Show the frame panel
                mTextEditLayout.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.VISIBLE);
                mFilterLayout.setVisibility(View.GONE);
                mRecycleViewDesign.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                // The id passed is the icon that lights up: img4_ for frames, img0_ for designs,
                // img1_ for backgrounds.
                highlightTabIcon(R.id.img4_);
                break;
            case R.id.mDesign:
                mTextEditLayout.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewDesign.setVisibility(View.VISIBLE);
                mFilterLayout.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                highlightTabIcon(R.id.img0_);
                break;
            case R.id.mBackground:
                mTextEditLayout.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                mRecycleViewDesign.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.VISIBLE);
                highlightTabIcon(R.id.img1_);
                break;
            case R.id.mBack:
                // Top-bar back button = same as onBackPressed
                onBackPressed();
                break;
            case R.id.btn_layControls:
                // Panels are closed and the selection cleared before the layer panel opens or
                // closes.
                hideAllPanels();
                clearStickerSelection();
                if (layerContainer.getVisibility() == View.GONE) {
                    btn_layControls.setVisibility(View.GONE);
                    layerControlFragment.updateLayers(true);
                    layerContainer.setVisibility(View.VISIBLE);
                    // Slides in by setting translationX to its own left coordinate, which is 0
                    // when it sits at the parent's left edge; closing uses the negative right
                    // edge.
                    layerContainer.animate()
                            .translationX(layerContainer.getLeft())
                            .setDuration(200)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                } else {
                    layerContainer.setVisibility(View.VISIBLE);
                    layerContainer.animate()
                            .translationX(-layerContainer.getRight())
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layerContainer.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
                break;
            case R.id.mSave:
                // Hide the panels, clear sticker selection, and open the save dialog
                mFilterLayout.setVisibility(View.GONE);
                hideAllPanels();
                clearStickerSelection();
                // An open layer panel slides out the same way as in onBackPressed before the save
                // dialog shows.
                if (layerContainer.getVisibility() == View.VISIBLE) {
                    layerContainer.animate()
                            .translationX(-layerContainer.getRight())
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layerContainer.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
                // Same lazy rule as the exit dialog: build when null, ignore while showing,
                // otherwise show the stored one.
                if (saveDialog == null || saveDialog.isShowing()) {
                    if (saveDialog != null)
                        return;
                    showSaveDialog();
                }
                saveDialog.show();
                break;
            case R.id.watermark_rel:
                // With from "Watermark", a watch-ads or purchase result hides the watermark.
                Intent intent = new Intent(this, PurchasePremiumActivity.class);
                intent.putExtra("fromActivity", "Watermark");
                startActivityForResult(intent, 1923);
                break;
        }
    }

    /**
     * Views are bound first and the editors built before their layouts are added;
     * setupCenterListener only registers a layout callback, so the template load starts after this
     * method returns and the canvas is measured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_story_maker_fragment);
        ButterKnife.bind(this);

        viewHelper = new ViewHelper();
        textEditorFragment = TextEditorFactory.create(this, this).build();
        textEditorFragment.init();
        drawableEditorFragment = DrawableEditorFactory.create(this, this).build();
        drawableEditorFragment.init();
        mTextEditLayout.addView(textEditorFragment.getLayout());
        mDrawableEditLayout.addView(drawableEditorFragment.getLayout());

        // Check if user is premium
        if (!ImageUtils.hasSubscription(this)) {
            showWatermark = true;
        } else {
            showWatermark = false;
        }

        watermarkLayout = findViewById(R.id.watermark_rel);
        watermarkImage = findViewById(R.id.watermark_image);
        watermarkText = findViewById(R.id.watermark_text);

        // Without extras, templateId keeps -1 and selectedPaths stays null; with extras but no
        // "templateId" key, getInt gives 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedPaths = extras.getStringArrayList("mSelected");
            templateId = extras.getInt("templateId");
        }

        tabTitles[0] = findViewById(R.id.txt_background);
        tabTitles[1] = findViewById(R.id.txt_texture);
        tabTitles[2] = findViewById(R.id.txt_color);

        // Icon i and label i describe the same tab; highlightTabIcon relies on the two arrays
        // sharing indices.
        tabIcons[0] = findViewById(R.id.img0_);
        tabIcons[1] = findViewById(R.id.img1_);
        tabIcons[2] = findViewById(R.id.img2_);
        tabIcons[3] = findViewById(R.id.img3_);
        tabIcons[4] = findViewById(R.id.img4_);

        tabLabels[0] = findViewById(R.id.txt0_);
        tabLabels[1] = findViewById(R.id.txt1_);
        tabLabels[2] = findViewById(R.id.txt2_);
        tabLabels[3] = findViewById(R.id.txt3_);
        tabLabels[4] = findViewById(R.id.txt4_);

        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(BabyStoryMakerActivity.this, LinearLayout.HORIZONTAL, false);
        mRecycleViewFrame.setLayoutManager(frameLayoutManager);

        // Frame list built from ResourceNames.frameNames; a tap either applies the frame or opens
        // the premium screen.
        frameAdapter = new AdapterEditor(BabyStoryMakerActivity.this, ResourceNames.frameNames, AdapterEditor.ItemType.FRAME);
        frameAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) v.getTag();
                selectedOption = position;
                // && binds tighter than ||: items 0–3 and 5–9 are free, and index 4 or anything
                // above 9 needs a subscription; e.g. position 12 opens the premium screen unless
                // subscribed. Backgrounds and textures use the same rule.
                if (position != 4 && position <= 9 || ImageUtils.hasSubscription(BabyStoryMakerActivity.this)) {
                    frameAdapter.selectedPosition = position;
                    frameAdapter.notifyDataSetChanged();
                    // frameDrawable is what saveTemplate stores as the frame name.
                    frameDrawable = ResourceNames.frameNames[frameAdapter.selectedPosition];
                    int imgVal = getResources().getIdentifier(frameDrawable,
                            "drawable", getPackageName());
                    mAddFrame.setBackgroundResource(imgVal);
                } else {
                    // From "Frame"; onActivityResult applies frameNames[selectedOption] if it
                    // comes back unlocked.
                    Intent intent = new Intent(BabyStoryMakerActivity.this, PurchasePremiumActivity.class);
                    intent.putExtra("fromActivity", "Frame");
                    startActivityForResult(intent, 1923);
                }
            }
        });

        mRecycleViewFrame.setAdapter(frameAdapter);
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(BabyStoryMakerActivity.this, LinearLayout.HORIZONTAL, false);
        mRecycleViewFilter.setLayoutManager(filterLayoutManager);
        // Filter items carry their position as tag, read by filterClickListener.
        RecycleViewEditor filterViewAdapter = new RecycleViewEditor(BabyStoryMakerActivity.this, ResourceNames.filterNames, filterClickListener);

        mRecycleViewFilter.setAdapter(filterViewAdapter);

        // Enable view listener
        setupCenterListener(mSetUpView, new Point(1, 1));

        // Screen background action
        mMidView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAllPanels();
                clearStickerSelection();
                highlightTabIcon(0);
                return false;
            }
        });

        // Background color picker
        ImageView colorPickerText = findViewById(R.id.colorPicker_text);
        colorPickerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AmbilWarnaDialog starts from the current bgColor; OK switches the background to
                // colour mode and tints the existing image, while cancel changes nothing.
                new AmbilWarnaDialog(BabyStoryMakerActivity.this, bgColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        bgType = "Color";
                        bgColor = color;
                        bgName = "";
                        bg_Image.setColorFilter(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                }).show();
            }
        });
        lay_color = findViewById(R.id.lay_color);

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(BabyStoryMakerActivity.this, LinearLayout.HORIZONTAL, false);
        mRecycleViewBg.setLayoutManager(bgLayoutManager);
        bgAdapter = new AdapterEditor(BabyStoryMakerActivity.this, ResourceNames.kidBackgroundNames, AdapterEditor.ItemType.BG);
        bgAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                selectedOption = position;
                if (position != 4 && position <= 9 || ImageUtils.hasSubscription(BabyStoryMakerActivity.this)) {
                    bgAdapter.selectedPosition = selectedOption;
                    bgAdapter.notifyDataSetChanged();
                    // The chosen background is composed at canvas width in both directions with
                    // templateItems and shown untinted; bgType "Name" plus bgName is what
                    // saveTemplate stores and applyTemplateInfo reads back.
                    Bitmap tempBitmap = ImageUtils.composeShapeBitmap(BabyStoryMakerActivity.this, ResourceNames.kidBackgroundNames[position], mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
                    bg_Image.setColorFilter(null);
                    bg_Image.setImageBitmap(tempBitmap);

                    bgType = "Name";
                    bgColor = 0;
                    bgName = ResourceNames.kidBackgroundNames[position];
                } else {
                    Intent intent = new Intent(BabyStoryMakerActivity.this, PurchasePremiumActivity.class);
                    intent.putExtra("fromActivity", "Backgrounds");
                    startActivityForResult(intent, 1923);
                }
            }
        });

        mRecycleViewBg.setAdapter(bgAdapter);

        LinearLayoutManager textureLayoutManager = new LinearLayoutManager(BabyStoryMakerActivity.this, LinearLayout.HORIZONTAL, false);
        mRecycleViewTextureBg.setLayoutManager(textureLayoutManager);

        textureAdapter = new AdapterEditor(BabyStoryMakerActivity.this, ResourceNames.textureNames, AdapterEditor.ItemType.BG);
        textureAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                selectedOption = position;
                if (position != 4 && position <= 9 || ImageUtils.hasSubscription(BabyStoryMakerActivity.this)) {
                    textureAdapter.selectedPosition = selectedOption;
                    textureAdapter.notifyDataSetChanged();
                    // Textures are stored the same way as backgrounds, as type "Name" with the
                    // texture's resource name.
                    Bitmap tempBitmap = ImageUtils.composeShapeBitmap(BabyStoryMakerActivity.this, ResourceNames.textureNames[position], mSetUpView.getWidth(), mSetUpView.getWidth(), templateItems);
                    bg_Image.setColorFilter(null);
                    bg_Image.setImageBitmap(tempBitmap);

                    bgType = "Name";
                    bgColor = 0;
                    bgName = ResourceNames.textureNames[position];
                } else {
                    Intent intent = new Intent(BabyStoryMakerActivity.this, PurchasePremiumActivity.class);
                    intent.putExtra("fromActivity", "Texture");
                    startActivityForResult(intent, 1923);
                }
            }
        });
        mRecycleViewTextureBg.setAdapter(textureAdapter);

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(BabyStoryMakerActivity.this, LinearLayout.HORIZONTAL, false);
        mRecycleViewColor.setLayoutManager(colorLayoutManager);
        colorAdapter = new AdapterEditor(BabyStoryMakerActivity.this, ResourceNames.colorHexes, AdapterEditor.ItemType.COLOR);
        colorAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Colour swatches are free at every position; the hex string is parsed once for
                // the tint and again for bgColor, giving the same value.
                bg_Image.setColorFilter(Color.parseColor(ResourceNames.colorHexes[position]));
                bgType = "Color";
                bgName = "";
                bgColor = Color.parseColor(ResourceNames.colorHexes[position]);
            }
        });

        mRecycleViewColor.setAdapter(colorAdapter);

        // The three headers switch the background panel between image list, texture list and
        // colour swatches, and highlightTab lights the matching header.
        RelativeLayout bgHeader = findViewById(R.id.bgHeader);
        bgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(R.id.txt_background);
                mRecycleViewBg.setVisibility(View.VISIBLE);
                mRecycleViewTextureBg.setVisibility(View.GONE);
                lay_color.setVisibility(View.GONE);
            }
        });

        RelativeLayout bgTexture = findViewById(R.id.bgTexture);
        bgTexture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecycleViewBg.setVisibility(View.GONE);
                mRecycleViewTextureBg.setVisibility(View.VISIBLE);
                lay_color.setVisibility(View.GONE);
                highlightTab(R.id.txt_texture);
            }
        });

        RelativeLayout bgColorBtn = findViewById(R.id.colorHeader);
        bgColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(R.id.txt_color);
                mRecycleViewBg.setVisibility(View.GONE);
                mRecycleViewTextureBg.setVisibility(View.GONE);
                lay_color.setVisibility(View.VISIBLE);
            }
        });

        // Subscribers have the overlay hidden here at once; showWatermark hides it again after
        // layout.
        if (!showWatermark) {
            try {
                watermarkLayout.clearAnimation();
                watermarkLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Init layer panel
        layerContainer = findViewById(R.id.lay_container);
        // Layer panel actions: delete removes the item at the given list position, select picks it
        // once the panel has slid out.
        layerControlFragment = new LayerControlFragment();
        layerControlFragment.setLayerListener(new LayerPanel.LayerListener() {
            @Override
            public void onLayerAction(int selectedLayerPosition) {
                // Positions index getStickerListWithoutShape, so SHAPE items are not part of the
                // layer numbering.
                List<StickerItem> mStickerList = stickerView.getStickerListWithoutShape();
                StickerItem stickerItem = mStickerList.get(selectedLayerPosition);
                stickerView.remove(stickerItem);
            }

            @Override
            public void onLayerSelected(final int selectedLayerPosition) {
                if (layerContainer.getVisibility() == View.VISIBLE) {
                    layerContainer.animate()
                            .translationX(-layerContainer.getRight())
                            .setDuration(200)
                            .setInterpolator(new AccelerateInterpolator())
                            .start();

                    // Selection waits until the panel has slid out; only drawable and text items
                    // can become current.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layerContainer.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);

                            List<StickerItem> mStickerList = stickerView.getStickerListWithoutShape();
                            StickerItem stickerItem = mStickerList.get(selectedLayerPosition);
                            if (stickerItem instanceof DrawableStickerView || stickerItem instanceof TextStickerView) {
                                stickerView.setCurrentSticker(stickerItem);
                            }
                        }
                    }, 200);
                }
            }
        });
        // setup hands the fragment the sticker view, its container and the toggle button before it
        // is attached.
        layerControlFragment.setup(stickerView, layerContainer, btn_layControls);
        replaceFragment(layerControlFragment);

        // Ads are built only when online and not subscribed; showExitDialog checks the same two
        // conditions again before showing the card.
        if (ImageUtils.isConnected(BabyStoryMakerActivity.this) && !ImageUtils.hasSubscription(BabyStoryMakerActivity.this)) {
            // Create the adview.
            createAdView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Also reached from the colour picker result after colorTarget is re-selected.
     */
    @Override
    public void onTextColor(int textColor) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setTextColor(textColor);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Casts whatever item sits at stickerInd to DrawableStickerView, so saveStickerStates must
     * only send non-text items here; the index is stored as the order.
     */
    public void saveDrawableSticker(long templateId, int stickerInd, TemplateDatabase db) {
        DrawableStickerData data = ((DrawableStickerView) stickerView.getSticker(stickerInd)).getData();
        data.setTemplateId((int) templateId);
        data.setOrder(stickerInd);
        db.insertDrawableSticker(data);
    }

    @Override
    public void onDrawableBrightness(float imageAlpha) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof DrawableStickerView) {
            ((DrawableStickerView) currentSticker).setBrightness(imageAlpha);
            stickerView.updateSticker(currentSticker);
        }
    }

    @Override
    public void onFontSelected(String font) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setFont(this, font);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    // Highlights the selected background header by changing its text color;
    // the others are reset to white
    public void highlightTab(final int tabId) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].getId() == tabId) {
                tabTitles[i].setTextColor(ContextCompat.getColor(BabyStoryMakerActivity.this, R.color.enabledTab));
            } else {
                tabTitles[i].setTextColor(ContextCompat.getColor(BabyStoryMakerActivity.this, R.color.white));
            }
        }
    }

    /**
     * Offsets arrive as doubles and are truncated to whole pixels; e.g. -2.7 becomes -2.
     */
    @Override
    public void onShadowDy(double shadowDy) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setShadowDy((int) shadowDy);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    @Override
    public void onShadowDx(double shadowDx) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            ((TextStickerView) currentSticker).setShadowDx((int) shadowDx);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Matches icons by view id; any id not among the five, such as 0, turns every icon and label
     * white.
     */
    public void highlightTabIcon(final int tabId) {
        for (int i = 0; i < tabIcons.length; i++) {
            if (tabIcons[i].getId() == tabId) {
                tabIcons[i].setColorFilter(getResources().getColor(R.color.enabledTab));
                tabLabels[i].setTextColor(ContextCompat.getColor(BabyStoryMakerActivity.this, R.color.enabledTab));
            } else {
                tabIcons[i].setColorFilter(getResources().getColor(R.color.white));
                tabLabels[i].setTextColor(ContextCompat.getColor(BabyStoryMakerActivity.this, R.color.white));
            }
        }
    }

    /**
     * Rebuilds the canvas from templateItems: keys are sorted ascending so items return in saved
     * order, photo slots are recreated from the start, and every item, SHAPE and BORDER included,
     * is added as a sticker; SHAPE and BORDER items are passed the "Locked" tag.
     */
    public void loadStickers() {
        Object sticker;
        // Sort by layer order (map key) so stickers are re-added in the original layering order
        List<Integer> keysAsArray = new ArrayList<Integer>(templateItems.keySet());
        Collections.sort(keysAsArray);
        int totalStickers = keysAsArray.size();
        // Reset together with removeAllViews so the first SHAPE takes photo 0 again.
        frameCount = 0;

        llLayout.removeAllViews();
        for (int i = 0; i < totalStickers; i++) {
            sticker = templateItems.get(keysAsArray.get(i));
            DrawableStickerData drawableData = null;
            TextStickerData textData = null;
            int width, height;
            float angle = 0;
            String lock = "UnLocked";
            float x = 0, y = 0;

            // Anything not a DrawableStickerData is cast to TextStickerData; LoadTemplateTask only
            // puts these two types into the map.
            if (sticker instanceof DrawableStickerData) {
                drawableData = (DrawableStickerData) sticker;
                if (drawableData.getType().equals("SHAPE")) {
                    // Shapes get a photo slot and are also added as stickers
                    addFrameSticker(drawableData, selectedBitmaps);
                    lock = "Locked";
                } else if (drawableData.getType().equals("BORDER")) {
                    lock = "Locked";
                }
                x = drawableData.getX();
                y = drawableData.getY();
                width = drawableData.getWidth();
                height = drawableData.getHeight();
                angle = drawableData.getAngle();
            } else {
                textData = (TextStickerData) sticker;
                x = textData.getX();
                y = textData.getY();
                width = textData.getWidth();
                height = textData.getHeight();
                angle = textData.getAngle();
            }
            // Saved x/y are the item's centre; addStickerWithSize turns them into a corner.
            addStickerWithSize(drawableData, textData, x, y, width, height, angle, lock);
        }

        // Re-select nothing at the end
        clearStickerSelection();
        // Each added sticker opened its editor panel; none shows while nothing is selected.
        mTextEditLayout.setVisibility(View.GONE);
        mDrawableEditLayout.setVisibility(View.GONE);
    }

    // Text style applied as ITALIC/BOLD/NORMAL via Typeface.create
    @Override
    public void onTextStyle(TextEditorFactory.TextStyle textStyle) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextStickerView) {
            // Each style replaces the last one: choosing BOLD after ITALIC gives plain bold,
            // because a single style constant is passed to Typeface.create.
            if (textStyle == TextEditorFactory.TextStyle.ITALIC) {
                // Create a new typeface derived from the existing one with style ITALIC(2)
                ((TextStickerView) currentSticker).setTypeface(Typeface.create(((TextStickerView) currentSticker).getTypeface(), Typeface.ITALIC), Typeface.ITALIC);
            } else if (textStyle == TextEditorFactory.TextStyle.BOLD) {
                // BOLD(1)
                ((TextStickerView) currentSticker).setTypeface(Typeface.create(((TextStickerView) currentSticker).getTypeface(), Typeface.BOLD), Typeface.BOLD);
            } else {
                // NORMAL(0)
                ((TextStickerView) currentSticker).setTypeface(Typeface.create(((TextStickerView) currentSticker).getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            }
            ((TextStickerView) currentSticker).refreshLayout();
            stickerView.updateSticker(currentSticker);
            stickerView.invalidate();
            stickerView.selectSticker(currentSticker, false);
        }
    }

    // After the first layout pass of the canvas, measures it and sets up the stickers and the watermark.
    public void setupCenterListener(final View target, final Point size) {
        // A null target or a dead observer means no listener is added, so the template never
        // loads.
        if (target == null) {
            return;
        }

        ViewTreeObserver vto = target.getViewTreeObserver();
        if (!vto.isAlive()) {
            return;
        }

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The canvas is square, as tall as it is wide: setup waits for the layout pass
                // that makes it so.
                if (target.getLayoutParams().height != target.getWidth()) {
                    // Worked case: width 1080 with a layout height of 800 sets the height to 1080
                    // and returns; the next pass sees 1080 = 1080 and continues.
                    target.getLayoutParams().height = target.getWidth();
                    target.requestLayout();
                    return;
                }
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // screenCenter must be set before showWatermark, which positions the overlay from
                // it.
                screenCenter = viewHelper.getSize(target, size);
                // Registers the sticker view's own one-shot layout listener, which starts the
                // template load.
                setupStickerView(target);
                showWatermark();
            }
        });
    }

    /**
     * The hue angle is truncated to whole degrees before it is stored.
     */
    @Override
    public void onDrawableHue(double angle) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof DrawableStickerView) {
            ((DrawableStickerView) currentSticker).setHue((int) angle);
            stickerView.updateSticker(currentSticker);
            stickerView.selectSticker(currentSticker, false);
        }
    }

    /**
     * Built once and kept in exitDialog; it is not cancelable, so only Yes or Cancel closes it.
     * The ad view is moved into adlayout after removeAllViews, and the card stays visible but
     * empty when adView was never created.
     */
    public void showExitDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        View dialogView = View.inflate(this, R.layout.dialogexit_new, null);
        dialogBuilder.setView(dialogView);
        CardView cardView = dialogView.findViewById(R.id.lay_CardView);
        RelativeLayout yes = dialogView.findViewById(R.id.yes);
        RelativeLayout cancel = dialogView.findViewById(R.id.cancel);

        adLayout = dialogView.findViewById(R.id.adlayout);
        if (ImageUtils.isConnected(BabyStoryMakerActivity.this) && !ImageUtils.hasSubscription(BabyStoryMakerActivity.this)) {
            cardView.setVisibility(View.VISIBLE);
            adLayout.removeAllViews();
            if (adView != null)
                adLayout.addView(adView);
        } else {
            cardView.setVisibility(View.GONE);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog = dialogBuilder.create();
        // Transparent window background so only the dialog layout's own shapes show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    // Saves the current canvas as a template entry
    private class SaveTemplateTask extends AsyncTask<Void, Void, Integer> {
        /**
         * The progress dialog is created with the task, so each save gets its own.
         */
        final ProgressDialog progressDialog = new ProgressDialog(BabyStoryMakerActivity.this);
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Hidden before the capture, so the overlay is not part of the thumbnail. It is shown
            // again in onPostExecute.
            if (!ImageUtils.hasSubscription(BabyStoryMakerActivity.this) && showWatermark)
                watermarkLayout.setVisibility(View.GONE);
            // Views are drawn on the UI thread only, so the canvas is captured here.
            bitmap = viewHelper.captureView(mSetUpView);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                thumbPath = null;
                if (bitmap != null) {
                    // saveTemplate sets thumbPath as it runs, and onPostExecute reads it on the
                    // main thread after the task finishes.
                    int id = saveTemplate(bitmap);

                    if (bitmap != null) {
                        // The captured bitmap is recycled here; the thumbnail was already made
                        // from it.
                        bitmap.recycle();
                        bitmap = null;
                    }
                    return id;
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer bool) {
            super.onPostExecute(bool);
            progressDialog.dismiss();
            if (!ImageUtils.hasSubscription(BabyStoryMakerActivity.this) && showWatermark)
                watermarkLayout.setVisibility(View.VISIBLE);

            Log.e("CreateTemplate", " templateId " + bool + " thumbPath " + thumbPath);
            // The Integer is the new template id; 0 or -1 count as failure.
            if (bool > 0) {
                Toast.makeText(BabyStoryMakerActivity.this, getResources().getString(R.string.create_successfully), Toast.LENGTH_SHORT).show();
                StoryCategoryActivity.pendingTarget = StoryCategoryActivity.OpenTarget.DESIGN;
            } else {
                Toast.makeText(BabyStoryMakerActivity.this, getResources().getString(R.string.error_des), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Saves the composed editor bitmap as an image file,
    // then opens ShareActivity with the file path.
    private class ShareTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * sharePath starts empty, so a failed capture leaves it empty and no share screen opens.
         */
        ProgressDialog progressDialog;
        String sharePath = "";
        Bitmap oldBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BabyStoryMakerActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Views are drawn on the UI thread only, so the canvas is captured here.
            oldBitmap = viewHelper.captureView(mSetUpView);
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            if (oldBitmap != null) {
                // The stamp condition matches the one that hid the overlay, so the file gets the
                // watermark exactly when the live overlay was removed for the capture.
                if (!ImageUtils.hasSubscription(BabyStoryMakerActivity.this) && showWatermark)
                    oldBitmap = ImageUtils.addWatermark(BabyStoryMakerActivity.this, oldBitmap, watermarkBitmap);
                // The path returned here is passed to ShareActivity under the key "frameLayout".
                sharePath = ImageUtils.saveImageToGallery(oldBitmap);
                if (oldBitmap != null)
                    oldBitmap.recycle();
            }
            // Returns true even when nothing was captured; the path check in onPostExecute decides
            // what happens next.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            progressDialog.dismiss();
            if (!ImageUtils.hasSubscription(BabyStoryMakerActivity.this) && showWatermark)
                watermarkLayout.setVisibility(View.VISIBLE);
            if (!sharePath.equals("")) {
                Intent intent = new Intent(BabyStoryMakerActivity.this, ShareActivity.class);
                intent.putExtra("frameLayout", sharePath);
                startActivity(intent);
                StoryCategoryActivity.pendingTarget = StoryCategoryActivity.OpenTarget.PICTURE;
                BabyStoryMakerActivity.this.onPictureShared();
            }
        }
    }

    // Loads the list of saved templates to show in the design panel;
    // tapping a design reloads the editor with that template.
    private class LoadDesignsTask extends AsyncTask<String, Void, Boolean> {
        private String designKey;
        private ArrayList designs = new ArrayList();

        @Override
        protected Boolean doInBackground(String... strings) {
            // The single argument is the loaded template's category, and db.getTemplates with it
            // returns the list shown.
            designKey = strings[0];
            TemplateDatabase db = TemplateDatabase.getInstance(BabyStoryMakerActivity.this);
            designs = db.getTemplates(designKey);
            db.close();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // Closes the dialog opened by LoadTemplateTask.onPreExecute.
            loadingDialog.dismiss();
            if (bool) {
                // With no designs the list keeps its earlier adapter, if any.
                if (designs.size() > 0) {
                    LinearLayoutManager designLayoutManager = new LinearLayoutManager(BabyStoryMakerActivity.this, LinearLayout.HORIZONTAL, false);
                    mRecycleViewDesign.setLayoutManager(designLayoutManager);

                    designAdapter = new DesignAdapter(BabyStoryMakerActivity.this, designs);
                    designAdapter.setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            TemplateInfo info = (TemplateInfo) designs.get(position);
                            pendingTemplateId = info.getId();
                            // Photos still needed: shapes in the tapped design minus photos
                            // already decoded; e.g. 4 shapes with 3 photos opens the gallery in
                            // mode 2 for at most 1 more, while 0 or fewer reloads at once with the
                            // current photos.
                            int additionalPhotos = ImageUtils.countShapes(BabyStoryMakerActivity.this, pendingTemplateId) - selectedBitmaps.size();
                            if (additionalPhotos > 0) {
                                Intent intent = new Intent(BabyStoryMakerActivity.this, GalleryNew.class);
                                intent.putExtra("mode", 2);
                                intent.putExtra("max", additionalPhotos);
                                intent.putExtra("templateId", pendingTemplateId);
                                startActivityForResult(intent, MenuLabels.defaultIndex);
                            } else {
                                new LoadTemplateTask().execute(new Integer[]{pendingTemplateId});
                            }
                        }
                    });

                    mRecycleViewDesign.setAdapter(designAdapter);
                }
            } else {
                BabyStoryMakerActivity.this.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Loads the saved template's stickers and the selected photos, then places them on the canvas.
    private class LoadTemplateTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * loadedId and templateInfo are written in doInBackground and read in onPostExecute, which
         * AsyncTask runs afterwards on the main thread.
         */
        private int loadedId;
        private TemplateInfo templateInfo;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            loadedId = integers[0];
            TemplateDatabase db = TemplateDatabase.getInstance(BabyStoryMakerActivity.this);
            // Reads the template row, its text stickers and its drawable stickers for the
            // "STICKER" argument, then closes the database before building anything.
            templateInfo = db.getTemplate(loadedId);
            ArrayList<TextStickerData> textItems = db.getTextStickers(loadedId);
            ArrayList<DrawableStickerData> drawableItems = db.getDrawableStickers(loadedId, "STICKER");

            db.close();

            // Convert text/sticker items into an order-keyed map
            templateItems = new HashMap();
            // Text items go in first and drawables second; put replaces on a shared key, so a
            // drawable with the same order as a text item takes its place.
            for (TextStickerData tItem : textItems)
                templateItems.put(tItem.getOrder(), tItem);

            for (DrawableStickerData dItem : drawableItems)
                templateItems.put(dItem.getOrder(), dItem);

            // Load the user's selected photos as bitmaps
            selectedBitmaps = new ArrayList<Bitmap>();
            selectedBitmaps.clear();
            // Paths are decoded in order, so bitmap i is the photo for the i-th SHAPE slot; a
            // missing or empty file shows a message from the main thread and fails the load, which
            // finishes the activity.
            for (String path : selectedPaths) {
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    selectedBitmaps.add(viewHelper.decodeBitmap(path));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BabyStoryMakerActivity.this, getResources().getString(R.string.error_des), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return false;
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                // Old stickers are removed first; applyTemplateInfo needs templateItems from
                // doInBackground, and loadStickers rebuilds slots and stickers. The frame is
                // cleared before applyFrameResource so a template without a frame shows none.
                stickerView.removeAllStickers();
                applyTemplateInfo(templateInfo);
                loadStickers();

                mAddFrame.setBackgroundResource(0);
                applyFrameResource(templateInfo);

                // Designs load after the canvas, and that task dismisses loadingDialog.
                new LoadDesignsTask().execute(new String[]{templateInfo.getCategory()});
            } else {
                BabyStoryMakerActivity.this.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each load stores a new dialog in loadingDialog; LoadDesignsTask dismisses whichever
            // one is stored there.
            loadingDialog = new ProgressDialog(BabyStoryMakerActivity.this);
            loadingDialog.setMessage(getResources().getString(R.string.please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }
}
