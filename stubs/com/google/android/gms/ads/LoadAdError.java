// Stand-in for the ad SDK's load error handed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * The SDK uses getCode() and getMessage().
     */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
