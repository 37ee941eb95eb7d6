// Stands in for com.budiyev.android.codescanner.ScanMode (not served by any registry): whether the preview stops after one code.
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** The preview stops after one decoded code, until startPreview. */
    SINGLE,
    /** Every frame with a code is decoded. */
    CONTINUOUS
}
