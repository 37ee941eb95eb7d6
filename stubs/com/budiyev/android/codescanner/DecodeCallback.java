// Stands in for com.budiyev.android.codescanner.DecodeCallback (not served by any registry): receives a decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
