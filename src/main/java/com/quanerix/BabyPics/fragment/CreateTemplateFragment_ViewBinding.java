/*
 * Connects CreateTemplateFragment to the views under a source view. Required views are looked up
 * by id and cast into the fragment's fields, and nine controls get listeners that forward clicks
 * to the fragment's onClick(View). Those nine views are remembered here so that unbind, which may
 * be called only once, can remove the listeners after nulling the fragment's view fields.
 */
package com.quanerix.BabyPics.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.utility.GridLineCanvasView;
import com.xiaopo.flying.sticker.StickerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateTemplateFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and a second call then fails on that null.
   */
  private CreateTemplateFragment target;

  /**
   * These fields exist only to reach the clicked views again in unbind; the fragment's own fields
   * are cleared separately.
   */
  private View viewBack;

  private View viewSave;

  private View viewBackground;

  private View viewTheme;

  private View viewFraming;

  private View viewAddText;

  private View viewAddSticker;

  private View viewCross;

  private View viewDone;

  /**
   * Any missing id or wrong view class under source raises IllegalStateException here, naming the
   * field in the message, so the fragment never receives a partial set of views.
   */
  public CreateTemplateFragment_ViewBinding(final CreateTemplateFragment target, View source) {
    this.target = target;
    // The view with id mBack lands in the field mBack_sticker; the message quotes the field name,
    // not the id.
    View view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack_sticker' and method 'onClick'");
    target.mBack_sticker = Utils.castView(view, R.id.mBack, "field 'mBack_sticker'", ImageView.class);
    this.viewBack = view;
    // Clicks repeated before the main thread re-enables this listener are dropped; the ones that
    // pass all go to the same onClick, which must tell them apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Plain fields with no click handler are looked up and cast in one call.
    target.mMidView = Utils.findRequiredViewAsType(source, R.id.mMidView, "field 'mMidView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onClick'");
    target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", ImageView.class);
    this.viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mAddFrame = Utils.findRequiredViewAsType(source, R.id.mAddFrame, "field 'mAddFrame'", RelativeLayout.class);
    target.mRecycleViewFrame = Utils.findRequiredViewAsType(source, R.id.mRecycleViewFrame, "field 'mRecycleViewFrame'", RecyclerView.class);
    target.mRecycleViewShape = Utils.findRequiredViewAsType(source, R.id.mRecycleViewShape, "field 'mRecycleViewShape'", RecyclerView.class);
    target.mRecycleViewBg = Utils.findRequiredViewAsType(source, R.id.mRecycleViewBg, "field 'mRecycleViewBg'", RecyclerView.class);
    target.mRecycleViewColor = Utils.findRequiredViewAsType(source, R.id.mRecycleViewColor, "field 'mRecycleViewColor'", RecyclerView.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.mBgLayout, "field 'mBgLayout'", LinearLayout.class);
    target.lay_color = Utils.findRequiredViewAsType(source, R.id.lay_color, "field 'lay_color'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mBackground, "field 'mBackground' and method 'onClick'");
    target.mBackground = Utils.castView(view, R.id.mBackground, "field 'mBackground'", RelativeLayout.class);
    this.viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mTheme, "field 'mTheme' and method 'onClick'");
    target.mTheme = Utils.castView(view, R.id.mTheme, "field 'mTheme'", RelativeLayout.class);
    this.viewTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mFraming, "field 'mFraming' and method 'onClick'");
    target.mFraming = Utils.castView(view, R.id.mFraming, "field 'mFraming'", RelativeLayout.class);
    this.viewFraming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mAddText, "field 'mAddText' and method 'onClick'");
    target.mAddText = Utils.castView(view, R.id.mAddText, "field 'mAddText'", RelativeLayout.class);
    this.viewAddText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mAddSticker, "field 'mAddSticker' and method 'onClick'");
    target.mAddSticker = Utils.castView(view, R.id.mAddSticker, "field 'mAddSticker'", RelativeLayout.class);
    this.viewAddSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // The id sticker_view maps to the field stickerView, so a search for one name will not find
    // the other.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.mFilterLayout, "field 'mFilterLayout'", RelativeLayout.class);
    target.mTextEditLayout = Utils.findRequiredViewAsType(source, R.id.mTextEditLayout, "field 'mTextEditLayout'", LinearLayout.class);
    target.mDrawableEditLayout = Utils.findRequiredViewAsType(source, R.id.mDrawableEditLayout, "field 'mDrawableEditLayout'", LinearLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", RelativeLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.bg_Image = Utils.findRequiredViewAsType(source, R.id.bg_Image, "field 'bg_Image'", ImageView.class);
    // The layout element with id gridCanvasView must be a GridLineCanvasView or a subclass, or
    // castView throws.
    target.gridLineCanvasView = Utils.findRequiredViewAsType(source, R.id.gridCanvasView, "field 'gridLineCanvasView'", GridLineCanvasView.class);
    // mCross and mDone are click-only: the fragment has no field for them, so only the listener
    // and the tracking field are set.
    view = Utils.findRequiredView(source, R.id.mCross, "method 'onClick'");
    this.viewCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mDone, "method 'onClick'");
    this.viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing is what makes a repeated unbind throw "Bindings already
    // cleared."
    CreateTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment holds none of these views
    // after unbind.
    target.mBack_sticker = null;
    target.mMidView = null;
    target.mSave = null;
    target.mAddFrame = null;
    target.mRecycleViewFrame = null;
    target.mRecycleViewShape = null;
    target.mRecycleViewBg = null;
    target.mRecycleViewColor = null;
    target.mBgLayout = null;
    target.lay_color = null;
    target.mBackground = null;
    target.mTheme = null;
    target.mFraming = null;
    target.mAddText = null;
    target.mAddSticker = null;
    target.stickerView = null;
    target.mFilterLayout = null;
    target.mTextEditLayout = null;
    target.mDrawableEditLayout = null;
    target.mTextView = null;
    target.mEditText = null;
    target.mainView = null;
    target.bg_Image = null;
    target.gridLineCanvasView = null;

    // The listeners captured the fragment, so they are removed from each view before the tracking
    // fields are nulled, leaving the views with no path back to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewTheme.setOnClickListener(null);
    viewTheme = null;
    viewFraming.setOnClickListener(null);
    viewFraming = null;
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewAddSticker.setOnClickListener(null);
    viewAddSticker = null;
    viewCross.setOnClickListener(null);
    viewCross = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
