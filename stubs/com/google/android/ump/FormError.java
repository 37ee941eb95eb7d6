// Stand-in for the User Messaging Platform's FormError: a consent error (never raised here).
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
