// Stand-in for AdMob's MediaContent: the media of a native ad (no native ad exists here).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
