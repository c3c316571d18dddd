// Stand-in for the ad SDK's banner size.
package com.google.android.gms.ads;

public class AdSize {
    /** The medium rectangle, 300 x 250 dp. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /**
     * The SDK exposes getWidth(), not fields.
     */
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
