// Stands in for com.budiyev.android.codescanner.ErrorCallback (not served by any registry): receives a scanning error.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
