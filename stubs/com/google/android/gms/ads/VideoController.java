// Stand-in for AdMob's VideoController: the video controls of a native ad (no native ad exists here).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }
}
