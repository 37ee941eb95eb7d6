// Stands in for AWS Amplify v1's AuthException (folder-backed replacement of Amplify): an auth error.
package com.amplifyframework.auth;

import com.amplifyframework.AmplifyException;

public class AuthException extends AmplifyException {
    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
