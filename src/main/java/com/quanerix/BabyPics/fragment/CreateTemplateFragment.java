/*
 * Builds a template-editing screen: the user picks a background image or colour, a frame, shape
 * and border stickers, gallery stickers and text stickers, arranges them on a StickerView, and
 * saves the result as a database template with a thumbnail. onCreateView binds the views, builds
 * the text and drawable editor presenters and wires the list adapters. A one-shot layout listener
 * waits for real view sizes before it applies the default background and installs the sticker
 * listener. Editor callbacks change the current sticker, then call updateSticker and
 * selectSticker. Saving runs in SaveTemplateTask, which captures mainView on the UI thread and
 * then writes the thumbnail, the template row and each sticker in order.
 */
package com.quanerix.BabyPics.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.StickerGallery.StickerGalleryActivity;
import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.adapter.AdapterEditor;
import com.quanerix.BabyPics.base.SubActivity;
import com.quanerix.BabyPics.utility.GridLineCanvasView;
import com.xiaopo.flying.sticker.StickerView;

import config.Presets;

import database.TemplateDatabase;

import drawableeditor.DrawableEditorFactory;
import drawableeditor.DrawableEditorFragment;

import model.TemplateInfo;

import sticker.DrawableStickerData;
import sticker.DrawableStickerView;
import sticker.StickerItem;
import sticker.TextStickerData;
import sticker.TextStickerView;

import texteditor.TextEditorFactory;
import texteditor.TextEditorFragment;

import app.image.ImageUtils;
import app.image.ResourceNames;
import app.image.ViewHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The fragment passes itself as the listener to TextEditorFactory and DrawableEditorFactory in
 * onCreateView, so those editors call back into the set*, nudge*, rotate* and size methods below.
 */
public class CreateTemplateFragment extends Fragment implements TextEditorFragment.TextEditorListener, DrawableEditorFragment.DrawableEditorListener {
    @BindView
    ImageView bg_Image;

    @BindView
    GridLineCanvasView gridLineCanvasView;
    @BindView
    ImageView mBack_sticker;

    @BindView
    LinearLayout mBgLayout;

    @BindView
    RelativeLayout mFraming;

    @BindView
    RecyclerView mRecycleViewFrame;

    @BindView
    RecyclerView mRecycleViewShape;

    @BindView
    RecyclerView mRecycleViewBg;

    @BindView
    RecyclerView mRecycleViewColor;

    @BindView
    RelativeLayout mTheme;

    /**
     * mainView is resized by setBackground to the background bitmap's size. SaveTemplateTask
     * captures it as the thumbnail, and saveTemplate scales that capture to half of mainView's
     * size.
     */
    @BindView
    RelativeLayout mainView;

    @BindView
    RelativeLayout mTextView;

    @BindView
    RelativeLayout mBackground;

    @BindView
    RelativeLayout mFilterLayout;

    /**
     * Backgrounds are scaled to fit a square whose side is mMidView's width. Touching mMidView
     * closes the edit panels and clears the sticker selection.
     */
    @BindView
    RelativeLayout mMidView;

    @BindView
    LinearLayout mTextEditLayout;
    @BindView
    RelativeLayout mAddSticker;

    @BindView
    RelativeLayout mAddText;
    @BindView
    ImageView mSave;
    /**
     * The index order of stickers in stickerView becomes the saved sticker order, and its width
     * and height are stored as the template size.
     */
    @BindView
    StickerView stickerView;
    @BindView
    EditText mEditText;
    @BindView
    LinearLayout mDrawableEditLayout;
    /**
     * lay_color is also assigned through findViewById in onCreateView, after binding. The colour
     * header and background header toggle it against mRecycleViewBg.
     */
    @BindView
    LinearLayout lay_color;
    /**
     * frameName stays empty until a frame item is tapped, and saveTemplate stores whatever value
     * it holds.
     */
    String frameName = "";
    @BindView
    RelativeLayout mAddFrame;
    /**
     * thumbPath is written by saveTemplate, cleared by doInBackground before each save, and logged
     * in onPostExecute.
     */
    String thumbPath = null;


    /**
     * The default background is the named drawable "kidbg_2", applied on the first layout pass.
     * The colour picker and the colour list switch backgroundType to BG_COLOR, and saveTemplate
     * stores whichever of the three fields matches the type.
     */
    private BackgroundType backgroundType = BackgroundType.BG_NAME;
    private int backgroundColor = Color.WHITE;
    private String backgroundName = "kidbg_2";
    private String placeholderText = "";

    /**
     * isEditingText is true while mEditText holds an existing sticker's text (set by
     * onTextEditClick or a double tap), so mDone updates that sticker instead of adding a new one.
     * mDone and mCross reset it.
     */
    boolean isEditingText = false;

    /**
     * Both presenters are built in onCreateView. Their editor views are added to mTextEditLayout
     * or mDrawableEditLayout the first time the matching panel is opened.
     */
    private TextEditorFragment textEditorPresenter = null;
    private DrawableEditorFragment drawablePresenter = null;
    private TextView[] textViews = new TextView[17];
    private String categoryName = "";

    /**
     * exitDialog is created on demand by handleBack and then reused. Its button listeners dismiss
     * it through this field.
     */
    AlertDialog exitDialog = null;

    /**
     * First sets the window to keep the soft keyboard hidden, then asks InputMethodManager to hide
     * it, but only when a focused view with a window token exists. Any exception, such as a
     * context that is not an Activity, is printed and swallowed.
     */
    void hideKeyboard(Context context) {
        try {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((Activity) context)
                        .getCurrentFocus().getWindowToken(), 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds a centred drawable sticker. A width and height of 0 give a square whose side is the
     * drawable_sticker_width dimension, capped by the view. Other values are used as given.
     */
    private void addDrawableSticker(String drawableName, String type, int width, int height) {
        // If the default side is wider than stickerView, it is cut to the view width. Otherwise,
        // if it is taller than the view, it is cut to the view height. For example, a 600 side in
        // a 500x900 view becomes 500.
        int dimen = (int) getActivity().getResources().getDimension(R.dimen.drawable_sticker_width);
        if (dimen <= stickerView.getWidth()) {
            if (dimen <= stickerView.getHeight()) {
                if (dimen > stickerView.getWidth() && dimen > stickerView.getHeight()) {
                    if (stickerView.getWidth() < stickerView.getHeight()) {
                        dimen = stickerView.getWidth();
                    } else {
                        dimen = stickerView.getHeight();
                    }
                }
            } else {
                dimen = stickerView.getHeight();
            }
        } else {
            dimen = stickerView.getWidth();
        }
        // The position is the top-left corner: the view centre minus half the side, using integer
        // division. For example, a 1080x1920 view with a 300 side gives posX 540-150=390 and posY
        // 960-150=810.
        int centerX = stickerView.getWidth() / 2;
        int halfSide = dimen / 2;
        float top = stickerView.getHeight() / 2 - halfSide;

        // New drawable stickers start with no border, scale 1, no rotation and full alpha 255.
        DrawableStickerData stickerData = new DrawableStickerData();
        stickerData.setType(type);
        stickerData.setDrawableName(drawableName);
        stickerData.setPosX(centerX - halfSide);
        stickerData.setPosY(top);

        // Both values must be 0 to select the default square. Shape stickers pass a fitted size,
        // gallery stickers pass 0,0.
        if (width == 0 && height == 0)
        {
            stickerData.setWidth(dimen);
            stickerData.setHeight(dimen);
        } else {
            stickerData.setWidth(width);
            stickerData.setHeight(height);
        }

        stickerData.setBorderSize(0);
        stickerData.setScale(1.0f);
        stickerData.setRotation(0.0f);
        stickerData.setAlpha(255);

        PointF location = new PointF();
        location.x = stickerData.getPosX();
        location.y = stickerData.getPosY();
        // The size passed to addSticker comes from stickerData, so it is the chosen width and
        // height, not necessarily dimen.
        stickerView.addSticker(new DrawableStickerView(getActivity(), stickerData), location, stickerData.getWidth(),
                stickerData.getHeight(), stickerData.getRotation());
    }

    private void trackEvent(String label) {
    }

    /**
     * The "CategoryName" key must match the one onCreateView reads. The value is saved as the
     * template's category.
     */
    public static Bundle newArguments(String categoryName) {
        Bundle args = new Bundle();
        args.putString("CategoryName", categoryName);
        return args;
    }

    /**
     * Builds a sticker view from stored data and adds it at the stored position, size and
     * rotation. If textData is non-null it wins and drawableData is ignored. Otherwise
     * drawableData must be non-null.
     */
    private void addStickerFromData(DrawableStickerData drawableData, TextStickerData textData) {
        StickerItem sticker;
        PointF location = new PointF();
        StickerView container;
        int width;
        int height;
        float rotation;
        if (textData != null) {
            location.x = textData.getPosX();
            location.y = textData.getPosY();
            // Text stickers get updateLayout before being added, so their text layout is computed
            // from the stored data before the sticker is placed.
            sticker = new TextStickerView(getActivity(), textData);
            ((TextStickerView) sticker).updateLayout();
            container = stickerView;
            width = textData.getWidth();
            height = textData.getHeight();
            rotation = textData.getRotation();
        } else {
            location.x = drawableData.getPosX();
            location.y = drawableData.getPosY();
            sticker = new DrawableStickerView(getActivity(), drawableData);
            container = stickerView;
            width = drawableData.getWidth();
            height = drawableData.getHeight();
            rotation = drawableData.getRotation();
        }
        container.addSticker(sticker, location, width, height, rotation);
    }

    /**
     * Adds a new text sticker from mEditText, centred in stickerView, with the text_sticker_width
     * and text_sticker_height dimensions as its starting size.
     */
    private void addTextSticker() {
        int width = (int) getActivity().getResources().getDimension(R.dimen.text_sticker_width);
        int height = (int) getActivity().getResources().getDimension(R.dimen.text_sticker_height);
        // A width wider than the view is cut to the view width, and the height is then left
        // unchanged. Otherwise a height taller than the view is cut to the view height.
        if (width > stickerView.getWidth()) {
            width = stickerView.getWidth();
        } else if (height <= stickerView.getHeight()) {
            if (width > stickerView.getWidth() && height > stickerView.getHeight()) {
                width = stickerView.getWidth();
                height = stickerView.getHeight();
            }
        } else {
            height = stickerView.getHeight();
        }
        // The position is the top-left corner: the view centre minus half the sticker size. For
        // example, in a 1080x1920 view with a 600x200 sticker, that gives (240, 860).
        float left = stickerView.getWidth() / 2 - width / 2;
        float top = stickerView.getHeight() / 2 - height / 2;
        // Line breaks are replaced by spaces, so "Happy\nDay" becomes "Happy Day" and the sticker
        // holds one line of input text.
        String text = mEditText.getText().toString().replaceAll("\n", " ");
        TextStickerData textStickerData = new TextStickerData();
        textStickerData.setType("Text");
        textStickerData.setText(text);
        textStickerData.setPosX(left);
        textStickerData.setPosY(top);
        textStickerData.setWidth(width);
        textStickerData.setHeight(height);
        // New text stickers start black, with no spacing, shadow, stroke or border, full alpha,
        // the fourth preset font (index 3), alignment "C", shadow colour "0" and unlocked.
        textStickerData.setTextColor(Color.BLACK);
        textStickerData.setLetterSpacing(0.0f);
        textStickerData.setShadowRadius(0.0f);
        textStickerData.setTextAlpha(255);
        textStickerData.setStrokeWidth(0);
        textStickerData.setBorderWidth(0);
        textStickerData.setFontName(Presets.fontNames.get(3));
        textStickerData.setAlignment("C");
        textStickerData.setShadowColor("0");
        textStickerData.setLocked(false);
        PointF pointF = new PointF();
        pointF.x = left;
        pointF.y = top;
        stickerView.addSticker(new TextStickerView(getActivity(), textStickerData), pointF, width, height, 0.0f);
    }

    /**
     * Hides the filter, text editor, drawable editor, frame list, shape list and background
     * panels. It leaves the text input panel mTextView as it is.
     */
    private void hideEditLayouts() {
        mFilterLayout.setVisibility(View.GONE);
        mTextEditLayout.setVisibility(View.GONE);
        mDrawableEditLayout.setVisibility(View.GONE);
        mRecycleViewFrame.setVisibility(View.GONE);
        mRecycleViewShape.setVisibility(View.GONE);
        mBgLayout.setVisibility(View.GONE);

    }

    /**
     * Returns the new template id, or -1 when the thumbnail cannot be saved or anything throws. It
     * runs from doInBackground. Steps: scale and save the thumbnail, insert the template row, then
     * insert every sticker under the returned id.
     */
    private int saveTemplate(Bitmap thumbnailBitmap) {
        TemplateDatabase db = null;
        try {
            // The thumbnail is fitted into half of mainView's size. For example, a 1080x1080
            // mainView gives a box of 540x540.
            Bitmap resizedBitmap = ImageUtils.scaleToFit(thumbnailBitmap, mainView.getWidth() / 2, mainView.getHeight() / 2);
            thumbPath = ImageUtils.saveThumbnail(resizedBitmap);
            // A null path stops the save before any database row is written.
            if (thumbPath == null) {
                return -1;
            }
            TemplateInfo templateInfo = new TemplateInfo();
            templateInfo.setThumbPath(thumbPath);
            templateInfo.setCategory(categoryName);
            templateInfo.setWidth(stickerView.getWidth());
            templateInfo.setHeight(stickerView.getHeight());

            // BG_NAME stores the drawable name, BG_PATH stores an empty path, and any other type
            // stores the colour int. The strings "Name", "Path" and "Color" are what the database
            // receives.
            if (backgroundType.equals(BackgroundType.BG_NAME)) {
                templateInfo.setBackgroundType("Name");
                templateInfo.setBackgroundName(backgroundName);
            } else if (backgroundType.equals(BackgroundType.BG_PATH)) {
                templateInfo.setBackgroundType("Path");
                templateInfo.setBackgroundPath("");
            } else {
                templateInfo.setBackgroundType("Color");
                templateInfo.setBackgroundColor(backgroundColor);
            }
            templateInfo.setFrameName(frameName);

            db = TemplateDatabase.getInstance(getActivity().getApplicationContext());
            long templateId = db.insertTemplate(templateInfo);

            // Stickers are saved after the template insert because each one needs the new
            // templateId.
            saveStickers(templateId, db);

            // The long id is narrowed to int, both here and in each sticker's setTemplateId.
            return (int) templateId;
        } catch (Exception|Error e) {
            Log.i("CreateTemplate", " exception log " + e.getMessage());
            e.printStackTrace();
            return -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }


    /**
     * Walks stickers by index. Text stickers are inserted here, and every other entry is handed to
     * saveStickerAt, which treats it as a DrawableStickerView.
     */
    private void saveStickers(long templateId, TemplateDatabase db) {
        int stickerCount = stickerView.getStickerCount();
        for (int i = 0; i < stickerCount; i++) {
            StickerItem sticker = stickerView.getSticker(i);

            if (sticker != null && sticker instanceof TextStickerView) {
                TextStickerData textSticker = ((TextStickerView) sticker).getData();
                textSticker.setTemplateId((int) templateId);
                // The index in stickerView is stored as the order, so for three stickers the
                // orders are 0, 1 and 2 in their stacking sequence.
                textSticker.setOrder(i);
                db.insertTextSticker(textSticker);
            } else {
                saveStickerAt(templateId, i, db);
            }
        }
    }

    /**
     * Casts the sticker at index to DrawableStickerView and inserts its data with the template id
     * and index as order. A non-drawable sticker at that index makes the cast throw, which
     * saveTemplate turns into -1.
     */
    public void saveStickerAt(long templateId, int index, TemplateDatabase db) {
        DrawableStickerView sticker = (DrawableStickerView) stickerView.getSticker(index);
        DrawableStickerData stickerData = sticker.getData();
        stickerData.setTemplateId((int) templateId);
        stickerData.setOrder(index);
        db.insertDrawableSticker(stickerData);
    }


    /**
     * Looks up a drawable by name, scales it into a square box of mMidView's width, sizes mainView
     * to the scaled bitmap and shows it. With istrans, backgroundColor is painted behind the
     * bitmap, which the colour paths use with the "trans" drawable.
     */
    private void setBackground(String name, boolean istrans) {
        int id = getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
        Bitmap resizedBitmap = ImageUtils.scaleToFit(BitmapFactory.decodeResource(getResources(),
                id), this.mMidView.getWidth(), this.mMidView.getWidth());
        // mainView is resized to match the bitmap, so the captured thumbnail covers only the
        // background area.
        ViewGroup.LayoutParams params = mainView.getLayoutParams();
        params.width = resizedBitmap.getWidth();
        params.height = resizedBitmap.getHeight();
        this.mainView.setLayoutParams(params);

        this.bg_Image.setImageBitmap(resizedBitmap);
        if (istrans) {
            this.bg_Image.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void nudgeText(TextEditorFactory.MoveDirection direction) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        float stepSpace = 2.0f;
        if (direction == TextEditorFactory.MoveDirection.LEFT) {
            sticker.setPosX(sticker.getPosX() - stepSpace);
        } else if (direction == TextEditorFactory.MoveDirection.RIGHT) {
            sticker.setPosX(sticker.getPosX() + stepSpace);
        } else {
            if (direction == TextEditorFactory.MoveDirection.TOP) {
                sticker.setPosY(sticker.getPosY() - stepSpace);
            } else {
                sticker.setPosY(sticker.getPosY() + stepSpace);
            }
        }

        // updateSticker applies the new position, invalidate redraws, and selectSticker keeps the
        // moved sticker selected.
        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);

    }


    @Override
    public void onTextColorClick() {
        trackEvent("Text_Color");
    }

    @Override
    public void onTextBgColorClick() {
        trackEvent("Text_Bg_Color");
    }


    @Override
    public void setTextFont(String fontName) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        // The value "-1" is passed to the sticker as font "0". Any other name is passed through
        // unchanged.
        if (fontName.equals("-1"))
            ((TextStickerView) sticker).setFont(getActivity(), "0");
        else
            ((TextStickerView) sticker).setFont(getActivity(), fontName);

        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextTexture(String value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setTexture(getActivity(), value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextStyle(TextEditorFactory.TextStyle textStyle) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        // The new typeface is derived from the sticker's current one with Typeface.create, so the
        // family is kept and only the style changes to italic, bold or normal.
        if (textStyle == TextEditorFactory.TextStyle.ITALIC) {
            ((TextStickerView) sticker).setTypeface(Typeface.create(((TextStickerView) sticker).getTypeface(), Typeface.ITALIC), Typeface.ITALIC);
        } else if (textStyle == TextEditorFactory.TextStyle.BOLD) {
            ((TextStickerView) sticker).setTypeface(Typeface.create(((TextStickerView) sticker).getTypeface(), Typeface.BOLD), Typeface.BOLD);
        } else {
            ((TextStickerView) sticker).setTypeface(Typeface.create(((TextStickerView) sticker).getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }

        ((TextStickerView) sticker).updateLayout();

        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);
    }


    @Override
    public void setTextColor(String value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setTextColor(value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextAlpha(int alpha) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setTextAlpha(alpha);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextSpacing(float value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setLetterSpacing(value);
        stickerView.updateSticker(sticker);

    }

    @Override
    public void setTextShadowRadius(float value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setShadowRadius(value);
        stickerView.updateSticker(sticker);

    }

    @Override
    public void setTextSizeValue(double value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setTextSize((int) value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextLineHeight(double value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setLineHeight((int) value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextStroke(int value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setStroke(value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setTextBorder(int value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setBorder(value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void onTextShadowColorClick() {
        trackEvent("Text_Shadow_Color");
    }

    @Override
    public void setTextShadow(int value) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        ((TextStickerView) sticker).setShadow(value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);
    }

    @Override
    public void resetTextShadow() {
        // Resetting means setting the shadow value to 0 through setTextShadow.
        setTextShadow(0);
    }

    @Override
    public void onTextDone() {

    }

    @Override
    public void onTextEditClick() {
        mDrawableEditLayout.setVisibility(View.GONE);
        mTextView.setVisibility(View.VISIBLE);

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        isEditingText = true;
        mEditText.setText(((TextStickerView) sticker).getText());
        mEditText.requestFocus();
        ViewHelper.showKeyboard(getActivity(), mEditText);
    }

    @Override
    public void setTextAlignment(TextEditorFactory.TextAlignment textAlignment) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof TextStickerView))
            return;

        if (textAlignment == TextEditorFactory.TextAlignment.RIGHT)
            ((TextStickerView) sticker).setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        else if (textAlignment == TextEditorFactory.TextAlignment.CENTER)
            ((TextStickerView) sticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
        else
            ((TextStickerView) sticker).setTextAlign(Layout.Alignment.ALIGN_NORMAL);


        ((TextStickerView) sticker).updateLayout();

        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void onDrawableColorClick() {
        trackEvent("Drawable_Color");
    }


    @Override
    public void nudgeSticker(DrawableEditorFactory.NudgeDirection direction) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof DrawableStickerView))
            return;

        float stepSpace = 2.0f;
        if (direction == DrawableEditorFactory.NudgeDirection.LEFT) {
            sticker.setPosX(sticker.getPosX() - stepSpace);
        } else if (direction == DrawableEditorFactory.NudgeDirection.RIGHT) {
            sticker.setPosX(sticker.getPosX() + stepSpace);
        } else {
            if (direction == DrawableEditorFactory.NudgeDirection.TOP) {
                sticker.setPosY(sticker.getPosY() - stepSpace);
            } else {
                sticker.setPosY(sticker.getPosY() + stepSpace);
            }
        }

        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);
    }


    @Override
    public void setDrawableRadius(double value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof DrawableStickerView))
            return;

        ((DrawableStickerView) sticker).setRadius((int) value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }


    @Override
    public void setDrawableAlpha(int alpha) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof DrawableStickerView))
            return;

        ((DrawableStickerView) sticker).setStickerAlpha(alpha);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }

    @Override
    public void setDrawableOpacity(float value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof DrawableStickerView))
            return;

        ((DrawableStickerView) sticker).setOpacity(value);
        stickerView.updateSticker(sticker);

    }

    @Override
    public void setDrawableBorder(double value) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof DrawableStickerView))
            return;

        ((DrawableStickerView) sticker).setBorder((int) value);
        stickerView.updateSticker(sticker);
        stickerView.selectSticker(sticker, false);

    }


    @Override
    public void setOpacity(float value) {

    }



    @Override
    public void rotateX(float degree) {

        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || !(sticker instanceof DrawableStickerView))
            return;

        PointF stickerCenter = sticker.getCenterPoint();
        Camera camera = new Camera();
        camera.save();
        camera.rotateX(degree);
        camera.getMatrix(sticker.getMatrix());
        camera.restore();

        // Moving the centre to the origin before the rotation and back after it makes the tilt
        // pivot around the sticker's centre, not its top-left corner.
        sticker.getMatrix().preTranslate(-stickerCenter.x, -stickerCenter.y);
        sticker.getMatrix().postTranslate(stickerCenter.x, stickerCenter.y);

        stickerView.updateSticker(sticker);
        stickerView.invalidate();

    }

    // Adds a copy of the current sticker and places it at the original's position
    @Override
    public void duplicateSticker() {
        // Only drawable stickers marked duplicable and text stickers are handled. Any other kind,
        // or no selection, leaves the view unchanged.
        StickerItem sticker = this.stickerView.getCurrentSticker();
        if (sticker == null)
            return;

        float posX;
        float posY;
        int width;
        int height;
        if (sticker instanceof DrawableStickerView) {
            DrawableStickerData drawableData = ((DrawableStickerView) sticker).getData();
            if (!drawableData.isDuplicable())
                return;
            addStickerFromData(drawableData, null);
            posX = drawableData.getPosX();
            posY = drawableData.getPosY();
            width = drawableData.getWidth();
            height = drawableData.getHeight();
        } else if (sticker instanceof TextStickerView) {
            TextStickerData textData = ((TextStickerView) sticker).getData();
            addStickerFromData(null, textData);
            posX = textData.getPosX();
            posY = textData.getPosY();
            width = textData.getWidth();
            height = textData.getHeight();
        } else {
            return;
        }
        // The new sticker is the last one added, so placeLastSticker positions it using the
        // original's position and size.
        this.stickerView.placeLastSticker(posX, posY, width, height, true);
    }

    @Override
    public void rotateLeft() {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null)
            return;

        sticker.setRotation(sticker.getRotation() - 2.0f);
        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);
    }

    @Override
    public void rotateRight() {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null)
            return;

        sticker.setRotation(sticker.getRotation() + 2.0f);
        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);
    }

    @Override
    public void increaseSize() {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null)
            return;

        sticker.setPosX(sticker.getPosX() - 2.0f);
        sticker.setPosY(sticker.getPosY() - 2.0f);
        sticker.setWidth((int) (sticker.getWidth() + 5.0f));
        sticker.setHeight((int) (sticker.getHeight() + 5.0f));
        if (sticker instanceof TextStickerView) {
            ((TextStickerView) sticker).updateLayout();
        }
        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);
    }

    @Override
    public void decreaseSize() {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker == null || sticker.getWidth() <= 20.0f || sticker.getHeight() <= 20.0f)
            return;

        sticker.setPosX(sticker.getPosX() + 2.0f);
        sticker.setPosY(sticker.getPosY() + 2.0f);
        sticker.setWidth((int) (sticker.getWidth() - 5.0f));
        sticker.setHeight((int) (sticker.getHeight() - 5.0f));
        if (sticker instanceof TextStickerView) {
            ((TextStickerView) sticker).updateLayout();
        }
        stickerView.updateSticker(sticker);
        stickerView.invalidate();
        stickerView.selectSticker(sticker, false);
    }


    /**
     * stickerView is null before binding, so the check lets this run at any point in the
     * fragment's life.
     */
    public void clearStickerSelection() {
        if (stickerView != null)
            stickerView.setCurrentSticker(null);
    }


    /**
     * Builds the unsaved-changes dialog without showing it. The ad area in the dialog layout is
     * hidden and the header and message are replaced with the leave-without-saving strings.
     */
    public void createExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);

        final View view = View.inflate(getActivity(), R.layout.dialogexit, null);
        builder.setView(view);

        RelativeLayout yes = view.findViewById(R.id.yes);
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        RelativeLayout ad = view.findViewById(R.id.adlayout);
        ad.setVisibility(View.GONE);


        TextView header = view.findViewById(R.id.header_text);
        header.setText(getActivity().getResources().getString(R.string.txt_Unsaved));
        TextView msg = view.findViewById(R.id.msg);
        msg.setText(getActivity().getResources().getString(R.string.txt_leave));

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming pops this fragment off the back stack and then dismisses the dialog.
                getFragmentManager().popBackStack();
                exitDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        // The listeners read exitDialog only when a button is tapped, which is after this
        // assignment.
        exitDialog = builder.create();

    }

    /**
     * Each back press closes one panel, checked in this order: text editor, drawable editor, text
     * input, frame list, shape list, background. Only when none is shown does the exit dialog
     * appear.
     */
    public void handleBack() {
        if (mTextEditLayout.isShown()) {
            mTextEditLayout.setVisibility(View.GONE);
        } else if (mDrawableEditLayout.isShown()) {
            mDrawableEditLayout.setVisibility(View.GONE);
        } else if (mTextView.isShown()) {
            mTextView.setVisibility(View.GONE);
        } else if (mRecycleViewFrame.isShown()) {
            mRecycleViewFrame.setVisibility(View.GONE);
        } else if (mRecycleViewShape.isShown()) {
            mRecycleViewShape.setVisibility(View.GONE);
        } else if (mBgLayout.isShown()) {
            mBgLayout.setVisibility(View.GONE);
        } else {
            // If there is no dialog yet, one is created and shown. If one exists and is already
            // showing, nothing happens. If one exists but is hidden, it is shown again.
            if (exitDialog == null || exitDialog.isShowing()) {
                if (exitDialog != null)
                    return;
                createExitDialog();
            }
            exitDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Ads are hidden on whichever of the two host activity types holds this fragment.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setAdVisible(false);
        else if (getActivity() instanceof SubActivity)
            ((SubActivity) getActivity()).setAdVisible(false);

        View rootView = inflater.inflate(R.layout.template_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // Without arguments, categoryName keeps its empty default.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            categoryName = arguments.getString("CategoryName");
        }

        // Both presenters call back into this fragment. setupViews prepares their editor views,
        // which onClick later adds to the panels.
        textEditorPresenter = TextEditorFactory.create(getActivity(), this).build();
        textEditorPresenter.setupViews();
        drawablePresenter = DrawableEditorFactory.create(getActivity(), this).build();
        drawablePresenter.setupViews();

        LinearLayoutManager layoutmanagerframe = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        LinearLayoutManager layoutmanagershape = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecycleViewFrame.setLayoutManager(layoutmanagerframe);

        AdapterEditor adapterFrame = new AdapterEditor(getActivity(), ResourceNames.frameNames, AdapterEditor.EditorType.FRAME);
        // The tapped item's position comes from the view tag. It is marked selected, its frame
        // name is stored for saving, and the matching drawable is set as mAddFrame's background.
        adapterFrame.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                AdapterEditor adapter = (AdapterEditor) mRecycleViewFrame.getAdapter();
                adapter.selectedPosition = pos;
                adapter.notifyDataSetChanged();
                frameName = ResourceNames.frameNames[adapter.selectedPosition];
                int id = getActivity().getResources().getIdentifier(frameName, "drawable", getActivity().getPackageName());
                mAddFrame.setBackgroundResource(id);
            }
        });
        mRecycleViewFrame.setAdapter(adapterFrame);

        mRecycleViewShape.setLayoutManager(layoutmanagershape);
        AdapterEditor adapterShape = new AdapterEditor(getActivity(), ResourceNames.shapeNames, AdapterEditor.EditorType.SHAPE);
        // Tapping a shape adds two drawable stickers, a SHAPE and its BORDER, taken from the same
        // position in shapeNames and ratioAndBorderNames.
        adapterShape.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Positions 0 to 8 hold "width:height" ratio strings. They are fitted into a
                // 600x600 box, and the fitted size is used for a "ratio_1" shape with its matching
                // border.
                if (pos <= 8) {
                    String[] size = ResourceNames.shapeNames[pos].split(":");

                    // For example, "4:3" would fit 600x600 as 600x450 if fitAspectSize keeps the
                    // ratio inside the box.
                    int[] listsize = ImageUtils.fitAspectSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]), 600, 600);
                    int width = listsize[0];
                    int height = listsize[1];

                    addDrawableSticker("ratio_1", "SHAPE", width, height);
                    addDrawableSticker(ResourceNames.ratioAndBorderNames[pos], "BORDER", width, height);

                } else {
                    // Other positions name a drawable directly. Passing 0,0 gives both stickers
                    // addDrawableSticker's default square.
                    addDrawableSticker(ResourceNames.shapeNames[pos], "SHAPE", 0, 0);
                    addDrawableSticker(ResourceNames.ratioAndBorderNames[pos], "BORDER", 0, 0);
                }
            }
        });
        mRecycleViewShape.setAdapter(adapterShape);

        // mainView has no size yet, so the background and the sticker listener are set up after
        // its first layout.
        setupLayoutListener(mainView);

        // Returning false leaves the touch unconsumed, so it still reaches other handlers after
        // the panels close and the selection clears.
        mMidView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideEditLayouts();
                clearStickerSelection();
                return false;
            }
        });

        ImageView colorPickerTextBg = rootView.findViewById(R.id.colorPicker_text);
        colorPickerTextBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current backgroundColor. OK stores the new colour,
                // switches to BG_COLOR and redraws with the transparent drawable over that colour.
                // Cancel changes nothing.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), backgroundColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        backgroundColor = color;
                        backgroundType = BackgroundType.BG_COLOR;
                        setBackground("trans", true);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }


                });
                dialog.show();
            }
        });


        lay_color = rootView.findViewById(R.id.lay_color);
        LinearLayoutManager layoutmanagerbg = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        LinearLayoutManager layoutmanagerColor = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecycleViewBg.setLayoutManager(layoutmanagerbg);
        AdapterEditor adapterBg = new AdapterEditor(getActivity(), ResourceNames.kidBackgroundNames, AdapterEditor.EditorType.BG);
        // Choosing a background image switches to BG_NAME and stores the name saveTemplate will
        // record. Without istrans, the colour set by a previous colour choice is not applied
        // again.
        adapterBg.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundType = BackgroundType.BG_NAME;
                int pos = (int) v.getTag();
                backgroundName = ResourceNames.kidBackgroundNames[pos];
                setBackground(backgroundName, false);
            }
        });
        mRecycleViewBg.setAdapter(adapterBg);


        mRecycleViewColor.setLayoutManager(layoutmanagerColor);
        AdapterEditor adapterColor = new AdapterEditor(getActivity(), ResourceNames.colorHexes, AdapterEditor.EditorType.COLOR);
        adapterColor.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color.parseColor turns the list's hex string into the stored int. The
                // transparent drawable is shown before setBackground rescales it over the colour.
                backgroundType = BackgroundType.BG_COLOR;
                int pos = (int) v.getTag();
                backgroundColor = Color.parseColor(ResourceNames.colorHexes[pos]);
                bg_Image.setImageResource(R.drawable.trans);
                setBackground("trans", true);
            }
        });
        mRecycleViewColor.setAdapter(adapterColor);


        // The two headers switch the background panel between the image list and the colour area,
        // so that only one of them is visible.
        RelativeLayout bgHeader = rootView.findViewById(R.id.bgHeader);
        bgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecycleViewBg.setVisibility(View.VISIBLE);
                lay_color.setVisibility(View.GONE);
            }
        });

        RelativeLayout colorHeader = rootView.findViewById(R.id.colorHeader);
        colorHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecycleViewBg.setVisibility(View.GONE);
                lay_color.setVisibility(View.VISIBLE);
            }
        });

        return rootView;

    }


    /**
     * Runs the save off the UI thread. onPreExecute captures mainView on the UI thread,
     * doInBackground calls saveTemplate, and onPostExecute dismisses the progress dialog and
     * reports failure.
     */
    private class SaveTemplateTask extends AsyncTask<Void, Void, Integer> {

        /**
         * The dialog is created when the task is constructed, so the fragment must be attached to
         * an activity at that point.
         */
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        Bitmap thumbnail = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            this.progressDialog.setMessage(getActivity().getResources().getString(R.string.please_wait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();

            // mainView is captured here, on the UI thread that draws it. The drawing cache is
            // tried first. If that yields nothing or throws (a null cache makes createBitmap
            // throw), thumbnail stays null and the view is drawn into a new ARGB_8888 bitmap of
            // the same size instead.
            try {
                mainView.setDrawingCacheEnabled(true);
                thumbnail = Bitmap.createBitmap(mainView.getDrawingCache());
                mainView.setDrawingCacheEnabled(false);

            } catch (Exception|Error e) {
                e.printStackTrace();
            }
            try {
                if (thumbnail == null) {
                    thumbnail = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(thumbnail);
                    mainView.draw(canvas);
                }
            } catch (Exception|Error e) {
                e.printStackTrace();
            }
        }


        /** Saves the bitmap that onPreExecute captured. */
        @Override
        protected Integer doInBackground(Void... voids) {

            try {
                // thumbPath is cleared first, so the value logged afterwards reflects this save
                // only.
                thumbPath = null;
                int templateId = saveTemplate(thumbnail);
                // The captured bitmap is recycled once saveTemplate returns, whether or not the
                // save succeeded, and is not read again.
                if (thumbnail != null) {
                    thumbnail.recycle();
                    thumbnail = null;
                }
                return templateId;

            } catch (Exception|Error e) {
                e.printStackTrace();
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer templateId) {
            super.onPostExecute(templateId);
            progressDialog.dismiss();
            Log.e("CreateTemplate", " templateId " + templateId + " thumbPath " + thumbPath);

            // Both failure paths return -1, so any id of 0 or below shows the error toast. A
            // successful save only logs.
            if (templateId <= 0) {
                Toast.makeText(getActivity(),
                        getActivity().getResources().getString(R.string.error_des),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.mAddSticker:
                // The drawable editor view is added only once; the child-count check stops a
                // second copy on later taps.
                if (mDrawableEditLayout.getChildCount() == 0) {
                    mDrawableEditLayout.addView(drawablePresenter.getEditorView());
                }
                mTextEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewShape.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                // Request code 136 must match the check in onActivityResult, which adds the picked
                // sticker.
                startActivityForResult(new Intent(getActivity(), StickerGalleryActivity.class), 136);
                break;

            case R.id.mSave:
                // The selection is cleared and the panels hidden before the task's onPreExecute
                // captures mainView.
                mFilterLayout.setVisibility(View.GONE);
                hideEditLayouts();
                clearStickerSelection();
                new SaveTemplateTask().execute();
                break;

            case R.id.mBack:
                handleBack();
                break;

            case R.id.mAddText:
                clearStickerSelection();
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewShape.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mFilterLayout.setVisibility(View.GONE);

                // The text editor view is added on first use, the input is cleared for a new
                // sticker, and the keyboard is shown.
                if (mTextEditLayout.getChildCount() == 0) {
                    mTextEditLayout.addView(textEditorPresenter.getEditorView());
                }

                mEditText.setText("");
                mEditText.requestFocus();
                ViewHelper.showKeyboard(getActivity(), mEditText);

                break;

            // In new-text mode, non-empty input becomes a new text sticker and empty input shows a
            // toast. In edit mode, the selected text sticker's text is replaced and re-laid out,
            // with line breaks turned into spaces.
            case R.id.mDone:
                if (!isEditingText) {
                    if (!mEditText.getText().toString().equals("")) {
                        hideKeyboard(getActivity());
                        mTextView.setVisibility(View.GONE);
                        mTextEditLayout.setVisibility(View.VISIBLE);
                        addTextSticker();
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.TextMessage), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    isEditingText = false;
                    hideKeyboard(getActivity());
                    mTextView.setVisibility(View.GONE);
                    mTextEditLayout.setVisibility(View.VISIBLE);

                    StickerItem sticker = stickerView.getCurrentSticker();
                    if (sticker != null && sticker instanceof TextStickerView) {

                        String newText = mEditText.getText().toString().replaceAll("\n", " ");
                        ((TextStickerView) sticker).setText(newText);
                        ((TextStickerView) sticker).updateLayout();
                        stickerView.updateSticker(sticker);

                    }
                }
                break;

            // Cancelling the text input leaves edit mode and discards the typed text without
            // changing any sticker.
            case R.id.mCross:
                isEditingText = false;
                hideKeyboard(getActivity());
                mTextView.setVisibility(View.GONE);
                break;
            case R.id.mBackground:
                mTextEditLayout.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                mRecycleViewShape.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.mFraming:
                mTextEditLayout.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.VISIBLE);
                mRecycleViewShape.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                break;


            case R.id.mTheme:
                mTextEditLayout.setVisibility(View.GONE);
                mDrawableEditLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                mRecycleViewShape.setVisibility(View.VISIBLE);
                mBgLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * saveTemplate stores these types as "Color", "Name" and "Path".
     */
    enum BackgroundType {
        BG_COLOR,
        BG_NAME,
        BG_PATH,
    }

    /**
     * Installed once from the layout listener. The callbacks show or hide the text and drawable
     * editor panels to match the sticker being added, touched or double-tapped.
     */
    void setupStickerListener(View rootView) {
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem sticker) {
                // The panel is chosen from stickerView's current sticker, not the one passed in.
                // With no current sticker of either type, the other panels are left as they are.
                if (stickerView.getCurrentSticker() instanceof TextStickerView) {
                    mTextEditLayout.setVisibility(View.VISIBLE);
                    mDrawableEditLayout.setVisibility(View.GONE);

                } else if (stickerView.getCurrentSticker() instanceof DrawableStickerView) {
                    mDrawableEditLayout.setVisibility(View.VISIBLE);
                    mTextEditLayout.setVisibility(View.GONE);
                } else {
                    return;
                }
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewShape.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBlankAreaTouched() {

                // A touch on an empty area closes the input and list panels, then turns the
                // selection outline off and back on.
                mTextView.setVisibility(View.GONE);
                mFilterLayout.setVisibility(View.GONE);
                mRecycleViewFrame.setVisibility(View.GONE);
                mRecycleViewShape.setVisibility(View.GONE);
                mBgLayout.setVisibility(View.GONE);
                stickerView.setShowOutline(false);
                stickerView.setShowOutline(true);
            }

            @Override
            public void onStickerTouchedDown(StickerItem sticker) {
                // The grid line overlay is shown here and hidden again in onStickerTouchedUp.
                gridLineCanvasView.setVisibility(View.VISIBLE);
                hideEditLayouts();
            }

            @Override
            public void d(StickerItem sticker) {

            }

            @Override
            public void e(StickerItem sticker) {

            }

            @Override
            public void onStickerDoubleTapped(StickerItem sticker) {
                if (sticker == null || !(sticker instanceof TextStickerView))
                    return;

                isEditingText = true;
                mEditText.setText(((TextStickerView) sticker).getText());
                mEditText.requestFocus();
                ViewHelper.showKeyboard(getActivity(), mEditText);
                mTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void g(StickerItem sticker) {

            }

            @Override
            public void h(StickerItem sticker) {

            }

            @Override
            public void i(StickerItem sticker) {

            }

            @Override
            public void j(StickerItem sticker) {

            }

            @Override
            public void onStickerTouchedUp(StickerItem sticker) {
                gridLineCanvasView.setVisibility(View.GONE);
                if (sticker == null) return;
                if (sticker instanceof TextStickerView) {
                    mTextEditLayout.setVisibility(View.VISIBLE);
                } else if (sticker instanceof DrawableStickerView) {
                    mDrawableEditLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void l(boolean handling) {


            }

            @Override
            public void m(StickerItem sticker) {

            }
        });
        mFilterLayout.setVisibility(View.GONE);
    }


    /**
     * The listener removes itself on its first call, so the background and the sticker listener
     * are set up once, when mainView first has real dimensions.
     */
    public void setupLayoutListener(View rootView) {
        if (rootView == null) return;

        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // backgroundName holds the default "kidbg_2" unless a background was picked
                    // before the first layout.
                    setBackground(backgroundName, false);
                    setupStickerListener(rootView);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 136 && resultCode == Activity.RESULT_OK && data != null) {
            addDrawableSticker(data.getStringExtra("stickerName"), "STICKER", 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
