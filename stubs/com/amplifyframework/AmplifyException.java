// Stands in for AWS Amplify v1's AmplifyException (folder-backed replacement of Amplify): base of the Amplify errors.
package com.amplifyframework;

public class AmplifyException extends Exception {
    /**
     * Amplify's constructor also takes a recovery suggestion.
     */
    public AmplifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
