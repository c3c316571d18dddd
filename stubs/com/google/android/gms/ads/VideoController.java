// Stand-in for the ad SDK's video controller of a native ad (no ad ever loads here).
package com.google.android.gms.ads;

public interface VideoController {
    boolean hasVideoContent();

    int PLAYBACK_STATE_PLAYING = 1;

    int getPlaybackState();

    void pause();
}
