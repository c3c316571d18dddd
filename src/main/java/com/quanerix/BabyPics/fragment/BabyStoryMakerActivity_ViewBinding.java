/*
 * Connects BabyStoryMakerActivity to the views under a source view. The constructor looks up each
 * required view by id, stores typed references in the activity's fields and routes clicks on
 * eleven controls to the activity's single onClick(View). The click targets are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind may run only once; it
 * nulls every view field it filled on the activity and removes every listener it set.
 */
package com.quanerix.BabyPics.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanerix.BabyPics.R;
import com.xiaopo.flying.sticker.StickerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BabyStoryMakerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private BabyStoryMakerActivity target;

  /**
   * Each view* field holds a view that got a click listener, kept only so unbind can remove it;
   * views without a click handler are not tracked here.
   */
  private View viewBack;

  private View viewSave;

  private View viewDesign;

  private View viewBackground;

  private View viewFraming;

  private View viewAddText;

  private View viewAddSticker;

  private View viewLayControls;

  private View viewWatermark;

  private View viewCross;

  private View viewDone;

  /**
   * Each lookup throws IllegalStateException, quoting the field and method text, if the id is
   * absent under source or castView meets a different view class. A layout missing any of these
   * ids therefore fails here instead of later with a NullPointerException.
   */
  public BabyStoryMakerActivity_ViewBinding(final BabyStoryMakerActivity target, View source) {
    this.target = target;
    // mBack is both a field and a click target, so it is fetched as a plain View first, then cast
    // for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    this.viewBack = view;
    // The debouncing listener ignores clicks that land before the main thread re-enables it after
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Every click target here shares this one handler, so the activity has to tell them
            // apart from v.
            target.onClick(v);
          }
        });
    // Views without a click handler are found and cast in a single step.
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
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", FrameLayout.class);
    target.bg_Image = Utils.findRequiredViewAsType(source, R.id.bg_Image, "field 'bg_Image'", ImageView.class);
    target.mAddFrame = Utils.findRequiredViewAsType(source, R.id.mAddFrame, "field 'mAddFrame'", RelativeLayout.class);
    target.mRecycleViewFrame = Utils.findRequiredViewAsType(source, R.id.mRecycleViewFrame, "field 'mRecycleViewFrame'", RecyclerView.class);
    target.mRecycleViewDesign = Utils.findRequiredViewAsType(source, R.id.mRecycleViewDesign, "field 'mRecycleViewDesign'", RecyclerView.class);
    target.mRecycleViewBg = Utils.findRequiredViewAsType(source, R.id.mRecycleViewBg, "field 'mRecycleViewBg'", RecyclerView.class);
    target.mRecycleViewTextureBg = Utils.findRequiredViewAsType(source, R.id.mRecycleViewTextureBg, "field 'mRecycleViewTextureBg'", RecyclerView.class);
    target.mRecycleViewColor = Utils.findRequiredViewAsType(source, R.id.mRecycleViewColor, "field 'mRecycleViewColor'", RecyclerView.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.mBgLayout, "field 'mBgLayout'", LinearLayout.class);
    target.lay_color = Utils.findRequiredViewAsType(source, R.id.lay_color, "field 'lay_color'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mDesign, "field 'mDesign' and method 'onClick'");
    target.mDesign = Utils.castView(view, R.id.mDesign, "field 'mDesign'", RelativeLayout.class);
    this.viewDesign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mBackground, "field 'mBackground' and method 'onClick'");
    target.mBackground = Utils.castView(view, R.id.mBackground, "field 'mBackground'", RelativeLayout.class);
    this.viewBackground = view;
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
    // The id is sticker_view while the field is stickerView; the message text names the field, so
    // an error points to the Java side.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.mFilterLayout, "field 'mFilterLayout'", RelativeLayout.class);
    target.mRecycleViewFilter = Utils.findRequiredViewAsType(source, R.id.mRecycleViewFilter, "field 'mRecycleViewFilter'", RecyclerView.class);
    target.mTextEditLayout = Utils.findRequiredViewAsType(source, R.id.mTextEditLayout, "field 'mTextEditLayout'", LinearLayout.class);
    target.mDrawableEditLayout = Utils.findRequiredViewAsType(source, R.id.mDrawableEditLayout, "field 'mDrawableEditLayout'", LinearLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", RelativeLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mSetUpView = Utils.findRequiredViewAsType(source, R.id.mSetUpView, "field 'mSetUpView'", RelativeLayout.class);
    // btn_layControls is the only click target cast to Button; the rest are ImageView or
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_layControls, "field 'btn_layControls' and method 'onClick'");
    target.btn_layControls = Utils.castView(view, R.id.btn_layControls, "field 'btn_layControls'", Button.class);
    this.viewLayControls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // watermark_rel, mCross and mDone have click handlers but no field on the activity, so only
    // the listener is set here and removed later.
    view = Utils.findRequiredView(source, R.id.watermark_rel, "method 'onClick'");
    this.viewWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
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
    // Copying target to a local and nulling the field before any clearing makes a second unbind
    // call throw instead of clearing twice.
    BabyStoryMakerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of its bound views; code that touches them
    // after unbind sees null.
    target.mBack = null;
    target.mMidView = null;
    target.mSave = null;
    target.llLayout = null;
    target.bg_Image = null;
    target.mAddFrame = null;
    target.mRecycleViewFrame = null;
    target.mRecycleViewDesign = null;
    target.mRecycleViewBg = null;
    target.mRecycleViewTextureBg = null;
    target.mRecycleViewColor = null;
    target.mBgLayout = null;
    target.lay_color = null;
    target.mDesign = null;
    target.mBackground = null;
    target.mFraming = null;
    target.mAddText = null;
    target.mAddSticker = null;
    target.stickerView = null;
    target.mFilterLayout = null;
    target.mRecycleViewFilter = null;
    target.mTextEditLayout = null;
    target.mDrawableEditLayout = null;
    target.mTextView = null;
    target.mEditText = null;
    target.mSetUpView = null;
    target.btn_layControls = null;

    // Each listener is an anonymous object that captured target, so removing it stops the view
    // from keeping the activity reachable. The tracked field is then dropped as well.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDesign.setOnClickListener(null);
    viewDesign = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
    viewFraming.setOnClickListener(null);
    viewFraming = null;
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewAddSticker.setOnClickListener(null);
    viewAddSticker = null;
    viewLayControls.setOnClickListener(null);
    viewLayControls = null;
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewCross.setOnClickListener(null);
    viewCross = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
