// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: sign-in with a malformed credential (no ID token).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    /**
     * The error code is dropped, so this stub has no getErrorCode.
     */
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(message);
    }
}
