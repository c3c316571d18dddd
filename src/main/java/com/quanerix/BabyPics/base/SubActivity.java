/*
 * Binds the activity_main layout, loads a banner ad whose visibility setAdVisible controls, and
 * installs the toolbar as the action bar. It then passes the launching intent's action and extras
 * to handleAction.
 */
package com.quanerix.BabyPics.base;

import locale.LocaleWrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.image.ImageUtils;

import butterknife.ButterKnife;

import com.quanerix.BabyPics.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

public class SubActivity extends BaseActivity  {

    private String action;

    AdView adView;

    /**
     * The banner shows only when all three hold: the caller passes true, isAdEnabled() is true and
     * ImageUtils.isAdFree is false. For example, setAdVisible(true) on an ad-free install gives
     * GONE. adView must already be set, which onCreate does before its first call here.
     */
    public void setAdVisible(boolean visible) {
        adView.setVisibility(visible && isAdEnabled() && !ImageUtils.isAdFree(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is whatever LocaleWrapper.wrap returns, so later resource
        // lookups go through that wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // Must come after setContentView, because findViewById only sees views of the layout
        // already set.
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setAdVisible(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();

        action = getIntent().getAction();
        Bundle bundle = getIntent().getExtras();

        // The intent's action is also kept in the action field; the middle argument is passed as
        // null.
        handleAction(action, null, bundle);

    }
}
