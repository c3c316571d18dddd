/*
 * Drives the home screen: it inflates the layout, binds views through ButterKnife, loads a banner
 * that is hidden when the host turns ads off or a subscription exists, and routes taps to the
 * story, folder and category screens. Two dialogs are built on first use and reused after that.
 * The category picker opens CreateTemplateFragment with the chosen title. The exit dialog loads a
 * native ad into adLayout and finishes the activity on confirm. The nativeAd field holds at most
 * one ad, and every replacement or dialog button destroys the old ad before dropping it.
 */
package com.quanerix.BabyPics.fragment;

import android.app.AlertDialog;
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

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.FolderActivity;
import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.activity.PurchasePremiumActivity;
import com.quanerix.BabyPics.base.SubActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.image.ImageUtils;
import app.image.MenuLabels;

import base.BaseActivity;

import java.util.List;

public class HomeFragment extends Fragment {
    @BindView(R.id.mBabyStories)
    ImageView mBabyStories;
    @BindView(R.id.mMyCreation)
    ImageView mPoster;
    /**
     * Both stay null until first built; their button handlers dismiss through these fields, so
     * builder.create() must have assigned them before any button can be tapped.
     */
    AlertDialog categoryDialog = null, exitDialog = null;

    /**
     * The ad container inside the exit dialog, assigned only by createExitDialog, so
     * showExitDialog relies on that method having run before it touches this field.
     */
    RelativeLayout adLayout;
    /**
     * The banner from the home layout, assigned in onCreateView; updateAdVisibility dereferences
     * it, so it must not be called earlier.
     */
    AdView adView;
    @BindView(R.id.txt_privacy)
    TextView txt_privacy;
    /**
     * Assigned in onCreateView and relabelled by onActivityResult and onResume once a subscription
     * is found.
     */
    TextView goPremiumText;
    /**
     * The ad currently shown in the exit dialog, or null; code that replaces or clears it calls
     * destroy() first so the old ad's resources are released.
     */
    private NativeAd nativeAd;

    /**
     * Requests one native ad with sound-on video; the result arrives later in the loaded listener,
     * which swaps it into adLayout. The AdListener overrides only forward to super, so a failed
     * load leaves adLayout as it was.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.nativeadd));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // The ad can arrive late. If getActivity() returns null by then, the new ad is
                        // destroyed without inflating a view.
                        if (getActivity() == null) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        // Inflated with a null parent because it is attached to adLayout further
                        // down, after any previous child is removed.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified1, null);

                        // A reload while the dialog is reopened can find an earlier ad here, which
                        // is released before the new one takes its place.
                        if (HomeFragment.this.nativeAd != null) {
                            // Destroy the previous ad, pausing its video first if it is playing.
                            if (nativeAd.getMediaContent().getVideoController().hasVideoContent()) {
                                if (nativeAd.getMediaContent().getVideoController().getPlaybackState() == VideoController.PLAYBACK_STATE_PLAYING) {
                                    nativeAd.getMediaContent().getVideoController().pause();
                                }
                            }
                            nativeAd.destroy();

                            nativeAd = null;
                        }

                        // Stored before populating so the dialog buttons can later destroy this
                        // same ad.
                        nativeAd = unifiedNativeAd;
                        populateNativeAdView(nativeAd, adView);
                        adLayout.removeAllViews();
                        adLayout.addView(adView);
                    }
                });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdSwipeGestureClicked() {
                        super.onAdSwipeGestureClicked();
                    }


                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Maps each ad asset onto its view in ad_unified1 and registers that view with the
     * NativeAdView, calling setNativeAd only after every view is registered. Video ads use the
     * MediaView and hide the ImageView; otherwise only the first image, if any, is drawn.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Set the media view.
        if (nativeAd.getMediaContent().hasVideoContent()) {

            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // A null or empty image list leaves the ImageView blank but still visible.
            if (images != null && images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is collapsed with GONE, while a missing price, store, rating or
        // advertiser uses INVISIBLE and keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * The banner shows only when the host enables ads and no subscription exists. This requires
     * getActivity() to be a BaseActivity and adView to be assigned in onCreateView first.
     */
    public void updateAdVisibility() {
        if (((BaseActivity) getActivity()).isAdsEnabled() && !ImageUtils.hasSubscription(getActivity()))
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);
    }

    /**
     * Builds categoryDialog without showing it; the caller shows it. selected is a one-element
     * array so the anonymous listener can write to it, and it starts as the empty string meaning
     * nothing chosen.
     */
    public void showCategoryDialog() {
        final String[] selected = {""};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View appLayout = View.inflate(getActivity(), R.layout.dialog_category, null);
        builder.setView(appLayout);

        RelativeLayout next = appLayout.findViewById(R.id.next);
        RelativeLayout cancel = appLayout.findViewById(R.id.cancel);


        Spinner spinner = appLayout.findViewById(R.id.spinner);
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

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, MenuLabels.getDesignTabTitles());
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, Next leaves the dialog open; otherwise it closes the dialog
                // and asks the host to open CreateTemplateFragment with this fragment's tag and
                // the chosen title.
                if (!selected[0].equals("")) {
                    categoryDialog.dismiss();
                    ((BaseActivity) getActivity()).openFragment(CreateTemplateFragment.class.getName(), getTag(), CreateTemplateFragment.newArguments(selected[0]));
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
     * Builds and stores exitDialog without showing it, and starts a native ad load for adLayout
     * unless a subscription exists, in which case the ad area is hidden.
     */
    public void createExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View appLayout = View.inflate(getActivity(), R.layout.dialogexit1, null);
        builder.setView(appLayout);

        RelativeLayout yes = appLayout.findViewById(R.id.yes);
        RelativeLayout no = appLayout.findViewById(R.id.cancel);
        adLayout = appLayout.findViewById(R.id.adlayout);
        if (!ImageUtils.hasSubscription(getActivity()))
            loadNativeAd();
        else
            adLayout.setVisibility(View.GONE);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons release the ad, so a dismissed dialog holds no live ad and the next
                // show loads a fresh one.
                if (nativeAd != null) {
                    // Destroy the loaded ad.
                    if (nativeAd.getMediaContent().getVideoController().hasVideoContent()) {
                        if (nativeAd.getMediaContent().getVideoController().getPlaybackState() == VideoController.PLAYBACK_STATE_PLAYING) {
                            nativeAd.getMediaContent().getVideoController().pause();
                        }
                    }

                    nativeAd.destroy();
                    nativeAd = null;
                }
                // Clearing the container also drops the destroyed ad's view.
                adLayout.removeAllViews();
                exitDialog.dismiss();
                // The dialog is dismissed first; finishing is skipped if the fragment is no longer
                // attached to an activity.
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nativeAd != null) {
                    // Destroy the loaded ad.
                    if (nativeAd.getMediaContent().getVideoController().hasVideoContent()) {
                        if (nativeAd.getMediaContent().getVideoController().getPlaybackState() == VideoController.PLAYBACK_STATE_PLAYING) {
                            nativeAd.getMediaContent().getVideoController().pause();
                        }
                    }
                    nativeAd.destroy();
                    nativeAd = null;
                }
                adLayout.removeAllViews();
                exitDialog.dismiss();
            }
        });

        exitDialog = builder.create();

    }

    /**
     * Only request code 1923, which the go-premium click sends, is handled here; every other code
     * goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 1923:
                // Without a subscription the label is left unchanged.
                if (ImageUtils.hasSubscription(getActivity())) {
                    goPremiumText.setText(getResources().getString(R.string.managePurchase));
                }
                break;
        }
    }

    /**
     * The host's own banner is hidden because this screen shows its own adView. ButterKnife.bind
     * has to run before the bound fields are used, and adView has to be assigned before
     * updateAdVisibility reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBannerVisible(false);
        } else if (getActivity() instanceof SubActivity) {
            ((SubActivity) getActivity()).setAdVisible(false);
        }
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested even when updateAdVisibility hides it straight after.
        adView.loadAd(adRequest);
        updateAdVisibility();
        goPremiumText = view.findViewById(R.id.txt_gopremium);
        goPremiumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PurchasePremiumActivity.class);
                intent.putExtra("fromActivity", "NoDialog");
                startActivityForResult(intent, 1923);
            }
        });

        // Both typefaces are loaded from app assets by file name; createFromAsset throws if the
        // asset is missing. face styles the labels, and face1 styles txt1 and txt2.
        Typeface face = Typeface.createFromAsset(getActivity()
                .getAssets(), "Futura Book font.ttf");

        Typeface face1 = Typeface.createFromAsset(getActivity().getAssets(), "VAGRound.ttf");

        TextView txt = view.findViewById(R.id.txt_stories);
        txt.setTypeface(face);
        txt = view.findViewById(R.id.txt_myCreation);
        txt.setTypeface(face);
        txt = view.findViewById(R.id.txt3);
        txt.setTypeface(face);
        txt = view.findViewById(R.id.txt_privacy);
        txt.setTypeface(face);
        txt = view.findViewById(R.id.txt_gopremium);
        txt.setTypeface(face);
        txt = view.findViewById(R.id.txt1);
        txt.setTypeface(face1);
        txt = view.findViewById(R.id.txt2);
        txt.setTypeface(face1);

        return view;
    }

    /**
     * The two images launch activities, while the txt_privacy view shows the category dialog
     * instead of starting an intent.
     */
    @OnClick({R.id.mBabyStories, R.id.mMyCreation, R.id.txt_privacy})
    void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mBabyStories:
                intent = new Intent(getActivity(), StoryCategoryActivity.class);

                break;
            case R.id.mMyCreation:
                intent = new Intent(getActivity(), FolderActivity.class);
                break;
            case R.id.txt_privacy:

                // Trace: dialog null → built by showCategoryDialog, then shown; already showing →
                // return; built but hidden → shown again with its earlier selection kept.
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

        // Reached only from the two activity cases, so intent is non-null here.
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the subscribed case is handled: the banners are hidden and the text is relabelled.
        // A resume without a subscription changes nothing here.
        if (ImageUtils.hasSubscription(getActivity())) {
            goPremiumText.setText(getActivity().getResources().getString(R.string.managePurchase));
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setBannerVisible(false);
            } else if (getActivity() instanceof SubActivity) {
                ((SubActivity) getActivity()).setAdVisible(false);
            }

            updateAdVisibility();
        }
    }

    /**
     * Trace: already showing → return with no reload; built but hidden → reload the native ad, or
     * hide its area for subscribers, then show; never built → createExitDialog, which starts the
     * load itself, then show.
     */
    public void showExitDialog() {
        if (exitDialog != null && !exitDialog.isShowing()) {
            if (!ImageUtils.hasSubscription(getActivity()))
                loadNativeAd();
            else
                adLayout.setVisibility(View.GONE);
        } else if (exitDialog != null) {
            return;
        } else {
            createExitDialog();
        }
        exitDialog.show();
    }
}
