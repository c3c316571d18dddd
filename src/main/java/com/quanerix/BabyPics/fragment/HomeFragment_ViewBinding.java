/*
 * Binds HomeFragment's three annotated views to their fields and gives each a click listener that
 * calls HomeFragment.onClick. unbind undoes this once. findRequiredView fails when an id is
 * missing from the source view, and the description string names the field and method in that
 * error.
 */
package com.quanerix.BabyPics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanerix.BabyPics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View mBabyStoriesView;
  private View mPosterView;
  private View txtPrivacyView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBabyStories, "field 'mBabyStories' and method 'onClick'");
    target.mBabyStories = Utils.castView(view, R.id.mBabyStories, "field 'mBabyStories'", ImageView.class);
    mBabyStoriesView = view;
    // All three views share one target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMyCreation, "field 'mPoster' and method 'onClick'");
    target.mPoster = Utils.castView(view, R.id.mMyCreation, "field 'mPoster'", ImageView.class);
    mPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy, "field 'txt_privacy' and method 'onClick'");
    target.txt_privacy = Utils.castView(view, R.id.txt_privacy, "field 'txt_privacy'", TextView.class);
    txtPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBabyStories = null;
    target.mPoster = null;
    target.txt_privacy = null;

    // Listeners are removed so the views stop holding references to this binding and, through it,
    // to the fragment.
    mBabyStoriesView.setOnClickListener(null);
    mBabyStoriesView = null;
    mPosterView.setOnClickListener(null);
    mPosterView = null;
    txtPrivacyView.setOnClickListener(null);
    txtPrivacyView = null;
  }
}
