// Stands in for com.budiyev.android.codescanner.AutoFocusMode (not served by any registry): the camera's focus mode (no camera here, so it is only kept).
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE
}
