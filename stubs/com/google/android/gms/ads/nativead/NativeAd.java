// Stand-in for the ad SDK's native ad: only its shape, as no ad ever loads here.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import java.util.List;

public abstract class NativeAd {
    /** Destroys the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Icon. */
    public abstract Image f();

    /** Images. */
    public abstract List<Image> g();

    public abstract MediaContent h();

    /** Price. */
    public abstract String i();

    /** Star rating. */
    public abstract Double k();

    /** Store. */
    public abstract String l();

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
