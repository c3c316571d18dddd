// Stand-in for the ad SDK's media content of a native ad (no ad ever loads here).
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();
}
