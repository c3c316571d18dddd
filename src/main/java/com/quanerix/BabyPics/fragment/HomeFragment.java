package com.quanerix.BabyPics.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c4.c_2;
import c4.e_2;
import c4.f_2;
import c4.l_2;
import c4.x_2;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.FolderActivity;
import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.activity.PurchasePremiumActivity;
import com.quanerix.BabyPics.base.SubActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.image.ImageUtils;
import app.image.MenuLabels;

import base.BaseActivity;

import java.util.List;

import r4.b_2;

/**
 * Home screen fragment with story and creation tiles, a go-premium link and a banner. It also has
 * an exit dialog built on first use, which hosts a native ad unless the user holds a subscription.
 */
public class HomeFragment extends Fragment {
    @BindView(R.id.mBabyStories)
    ImageView mBabyStories;
    @BindView(R.id.mMyCreation)
    ImageView mPoster;
    /**
     * Both dialogs are built on first use and then reused. Null means not created yet.
     */
    AlertDialog categoryDialog = null, exitDialog = null;

    RelativeLayout adLayout;
    AdView adView;
    @BindView(R.id.txt_privacy)
    TextView txt_privacy;
    TextView goPremiumText;
    /**
     * At most one native ad is held. The previous one is released before a new one replaces it,
     * and again when either exit-dialog button is pressed.
     */
    private NativeAd nativeAd;

    /**
     * Requests one native ad and shows it inside adLayout when it arrives. adLayout must already
     * be assigned, which createExitDialog does.
     */
    private void loadNativeAd() {

        e_2.a_2 builder = new e_2.a_2(Q(), B0(R.string.nativeadd));
        builder.c(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // The ad can arrive late. If Q() returns null by then, the new ad is
                        // destroyed without inflating a view.
                        if (Q() == null) {
                            unifiedNativeAd.a();
                            return;
                        }
                        // Inflated with no parent so it can be attached to adLayout below.
                        NativeAdView adView = (NativeAdView) k0().inflate(R.layout.ad_unified1, null);

                        if (HomeFragment.this.nativeAd != null) {
                            // Destroy the previous ad, pausing its video first if it is playing.
                            if (nativeAd.h().getVideoController().b()) {
                                if (nativeAd.h().getVideoController().a() == 1) {
                                    nativeAd.h().getVideoController().c();
                                }
                            }
                            nativeAd.a();

                            nativeAd = null;
                        }

                        // Kept so the exit-dialog buttons and the next load can release it.
                        nativeAd = unifiedNativeAd;
                        populateNativeAdView(nativeAd, adView);
                        // Cleared first so repeated loads never stack several ad views in the
                        // layout.
                        adLayout.removeAllViews();
                        adLayout.addView(adView);
                    }
                });
        x_2 videoOptions = new x_2.a_2()
                .b(false)
                .a();

        b_2 adOptions = new b_2.a_2()
                .h(videoOptions)
                .a();

        builder.g(adOptions);

        // Every callback only forwards to the superclass and adds no behaviour of its own.
        e_2 adLoader = builder.e(
                new c_2() {
                    @Override
                    public void Z() {
                        super.Z();
                    }

                    @Override
                    public void d() {
                        super.d();
                    }

                    @Override
                    public void e(l_2 loadAdError) {
                        super.e(loadAdError);
                    }

                    @Override
                    public void g() {
                        super.g();
                    }

                    @Override
                    public void h() {
                        super.h();
                    }

                    @Override
                    public void m() {
                        super.m();
                    }

                    @Override
                    public void o() {
                        super.o();
                    }


                }).a();
        // Starts the load. The result arrives later through the listener above, or never if the
        // load fails.
        adLoader.a(new f_2.a_2().c());

    }

    /**
     * Copies the ad's assets into the views of adView and hides those the ad lacks. The ad is
     * registered with the view only after all asset views are set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Set the media view.
        if (nativeAd.h().c()) {

            // Exactly one of the media view and the image view stays visible.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.g();
            // Only the first image is shown. A null or empty list leaves the image view blank.
            if (images != null && images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).a());
            }

        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((Button) adView.getCallToActionView()).setText(nativeAd.d());

        // A missing icon gives up its space (GONE). A missing price, store, rating or advertiser
        // keeps its space (INVISIBLE), so the other views do not move.
        if (nativeAd.f() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.i());
        }

        if (nativeAd.l() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.l());
        }

        if (nativeAd.k() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.k().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * The banner shows only when the host enables ads and no subscription exists. This requires
     * Q() to be a BaseActivity and adView to be assigned in e1 first.
     */
    public void updateAdVisibility() {
        if (((BaseActivity) Q()).isAdsEnabled() && !ImageUtils.hasSubscription(Q()))
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);
    }

    /**
     * Builds the category dialog without showing it. The caller shows categoryDialog.
     */
    public void showCategoryDialog() {
        // One-element array so the listener can write to it. An empty string means no category has
        // been picked.
        final String[] selected = {""};
        AlertDialog.Builder builder = new AlertDialog.Builder(Q());
        builder.setCancelable(false);
        View appLayout = View.inflate(Q(), R.layout.dialog_category, null);
        builder.setView(appLayout);

        RelativeLayout next = appLayout.findViewById(R.id.next);
        RelativeLayout cancel = appLayout.findViewById(R.id.cancel);


        Spinner spinner = (Spinner) appLayout.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                String title = parent.getItemAtPosition(pos).toString();
                selected[0] = title;

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Q(),
                android.R.layout.simple_spinner_item, MenuLabels.getDesignTabTitles());
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next does nothing until a category is selected. The label text is what gets
                // passed to CreateTemplateFragment.
                if (!selected[0].equals("")) {
                    categoryDialog.dismiss();
                    ((BaseActivity) Q()).openFragment(CreateTemplateFragment.class.getName(), C0(), CreateTemplateFragment.newArguments(selected[0]));
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });

        categoryDialog = builder.create();

    }

    /**
     * Builds the exit dialog without showing it, and starts an ad load unless a subscription
     * exists.
     */
    public void createExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Q());
        builder.setCancelable(false);
        View appLayout = View.inflate(Q(), R.layout.dialogexit1, null);
        builder.setView(appLayout);

        RelativeLayout yes = appLayout.findViewById(R.id.yes);
        RelativeLayout no = appLayout.findViewById(R.id.cancel);
        // loadNativeAd and showExitDialog use this container, so this method must run before
        // either of them.
        adLayout = appLayout.findViewById(R.id.adlayout);
        if (!ImageUtils.hasSubscription(Q()))
            loadNativeAd();
        else
            adLayout.setVisibility(View.GONE);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is released before the dialog closes so it does not outlive it. The no
                // button does the same.
                if (nativeAd != null) {
                    // Destroy the loaded ad.
                    if (nativeAd.h().getVideoController().b()) {
                        if (nativeAd.h().getVideoController().a() == 1) {
                            nativeAd.h().getVideoController().c();
                        }
                    }

                    nativeAd.a();
                    nativeAd = null;
                }
                adLayout.removeAllViews();
                exitDialog.dismiss();
                if (Q() == null) {
                    return;
                }
                Q().l0();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nativeAd != null) {
                    // Destroy the loaded ad.
                    if (nativeAd.h().getVideoController().b()) {
                        if (nativeAd.h().getVideoController().a() == 1) {
                            nativeAd.h().getVideoController().c();
                        }
                    }
                    nativeAd.a();
                    nativeAd = null;
                }
                adLayout.removeAllViews();
                exitDialog.dismiss();
            }
        });

        exitDialog = builder.create();

    }

    @Override
    public void V0(int requestCode, int resultCode, Intent data) {
        // 1923 matches the request code used to start PurchasePremiumActivity. All other codes go
        // to the superclass.
        switch (requestCode) {
            default:
                super.V0(requestCode, resultCode, data);
                break;
            case 1923:
                // resultCode is not checked. The subscription state is read again instead.
                if (ImageUtils.hasSubscription(Q())) {
                    goPremiumText.setText(v0().getString(R.string.managePurchase));
                }
                break;
        }
    }

    @Override
    public View e1(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The host's banner is hidden because this fragment shows its own adView.
        if (Q() instanceof MainActivity) {
            ((MainActivity) Q()).setBannerVisible(false);
        } else if (Q() instanceof SubActivity) {
            ((SubActivity) Q()).setAdVisible(false);
        }
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        // Assigned by hand rather than by the binding. updateAdVisibility must come after this
        // line.
        adView = view.findViewById(R.id.adView);
        f_2 adRequest = new f_2.a_2().c();
        // The banner is requested even when it will end up hidden, because visibility is only
        // decided on the next line.
        adView.b(adRequest);
        updateAdVisibility();
        goPremiumText = view.findViewById(R.id.txt_gopremium);
        goPremiumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Q(), PurchasePremiumActivity.class);
                intent.putExtra("fromActivity", "NoDialog");
                startActivityForResult(intent, 1923);
            }
        });

        // The fonts are loaded from assets by these exact file names. createFromAsset throws if a
        // file is absent.
        Typeface face = Typeface.createFromAsset(Q()
                .getAssets(), "Futura Book font.ttf");

        Typeface face1 = Typeface.createFromAsset(Q().getAssets(), "VAGRound.ttf");

        TextView txt = (TextView) view.findViewById(R.id.txt_stories);
        txt.setTypeface(face);
        txt = (TextView) view.findViewById(R.id.txt_myCreation);
        txt.setTypeface(face);
        txt = (TextView) view.findViewById(R.id.txt3);
        txt.setTypeface(face);
        txt = (TextView) view.findViewById(R.id.txt_privacy);
        txt.setTypeface(face);
        txt = (TextView) view.findViewById(R.id.txt_gopremium);
        txt.setTypeface(face);
        txt = (TextView) view.findViewById(R.id.txt1);
        txt.setTypeface(face1);
        txt = (TextView) view.findViewById(R.id.txt2);
        txt.setTypeface(face1);

        return view;
    }

    /**
     * Wired by HomeFragment_ViewBinding, so only these three ids reach this method.
     */
    @OnClick({R.id.mBabyStories, R.id.mMyCreation, R.id.txt_privacy})
    void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mBabyStories:
                intent = new Intent(Q(), StoryCategoryActivity.class);

                break;
            case R.id.mMyCreation:
                intent = new Intent(Q(), FolderActivity.class);
                break;
            case R.id.txt_privacy:

                // Creates the dialog on the first tap. If it exists and is already showing, the
                // tap is ignored; otherwise the existing dialog is shown again.
                if (categoryDialog == null || categoryDialog.isShowing()) {
                    if (categoryDialog != null) {

                        return;
                    }
                    showCategoryDialog();
                }
                categoryDialog.show();
                return;
            default:
                return;
        }

        // Only the two tile cases reach this line, each with a non-null intent.
        r2(intent);
    }

    @Override
    public void v1() {
        super.v1();

        // The subscription is checked again on every call, so a purchase made elsewhere switches
        // the label and hides both banners. Nothing changes without a subscription.
        if (ImageUtils.hasSubscription(Q())) {
            goPremiumText.setText(Q().getResources().getString(R.string.managePurchase));
            if (Q() instanceof MainActivity) {
                ((MainActivity) Q()).setBannerVisible(false);
            } else if (Q() instanceof SubActivity) {
                ((SubActivity) Q()).setAdVisible(false);
            }

            updateAdVisibility();
        }
    }

    /**
     * The first call creates the dialog, which also starts an ad load. Later calls load a new ad
     * before showing it again. A call while the dialog is showing does nothing.
     */
    public void showExitDialog() {
        Dialog exitDialog11 = this.exitDialog;
        if (exitDialog11 != null && !exitDialog11.isShowing()) {
            if (!ImageUtils.hasSubscription(Q()))
                loadNativeAd();
            else
                adLayout.setVisibility(View.GONE);
        } else if (exitDialog11 != null) {
            return;
        } else {
            createExitDialog();
        }
        exitDialog.show();
    }
}
