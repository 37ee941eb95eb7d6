// Stands in for com.budiyev.android.codescanner.CodeScannerView (not served by any registry): the camera preview area, a plain FrameLayout (there is no camera here).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
