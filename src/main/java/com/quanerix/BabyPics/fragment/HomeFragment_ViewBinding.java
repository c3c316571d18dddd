package com.quanerix.BabyPics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanerix.BabyPics.R;

import p1.b_2;
import p1.c_2;

/**
 * Binds HomeFragment's three clickable views and sends their clicks to target.onClick. unbind
 * undoes all of this.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View mBabyStoriesView;
  private View mPosterView;
  private View txtPrivacyView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.mBabyStories, "field 'mBabyStories' and method 'onClick'");
    target.mBabyStories = c_2.a(view, R.id.mBabyStories, "field 'mBabyStories'", ImageView.class);
    mBabyStoriesView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c_2.b(source, R.id.mMyCreation, "field 'mPoster' and method 'onClick'");
    target.mPoster = c_2.a(view, R.id.mMyCreation, "field 'mPoster'", ImageView.class);
    mPosterView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c_2.b(source, R.id.txt_privacy, "field 'txt_privacy' and method 'onClick'");
    target.txt_privacy = c_2.a(view, R.id.txt_privacy, "field 'txt_privacy'", TextView.class);
    txtPrivacyView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBabyStories = null;
    target.mPoster = null;
    target.txt_privacy = null;

    // Listeners are removed so the views stop referencing the fragment after unbinding.
    mBabyStoriesView.setOnClickListener(null);
    mBabyStoriesView = null;
    mPosterView.setOnClickListener(null);
    mPosterView = null;
    txtPrivacyView.setOnClickListener(null);
    txtPrivacyView = null;
  }
}
