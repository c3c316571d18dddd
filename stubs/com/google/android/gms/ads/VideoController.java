// Stand-in for the ad SDK's video controller of a native ad (no ad ever loads here).
package com.google.android.gms.ads;

public interface VideoController {
    /** Whether the ad has video. */
    boolean b();

    /** Playback state; 1 is playing. */
    int a();

    /** Pauses. */
    void c();
}
