// Stand-in for Play In-App Updates' InstallState: the state of an update install (none happens here).
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
