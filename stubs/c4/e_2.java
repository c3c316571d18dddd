// Stand-in for the ad SDK's native ad loader: with no ad server here a load never delivers an ad
// and reports a failed load (no fill) to the listener, later on the main thread as the SDK would.
package c4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import r4.b_2;

public class e_2 {
    private final c_2 listener;

    e_2(c_2 listener) {
        this.listener = listener;
    }

    /** Starts a load. */
    public void a(f_2 request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.e(new l_2(3, "No fill.")));
        }
    }

    public static class a_2 {
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(NativeAd.OnNativeAdLoadedListener loadedListener) {
            return this;
        }

        public a_2 g(b_2 options) {
            return this;
        }

        public a_2 e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
