// Stands in for AWS Amplify v1's StorageException (folder-backed replacement of Amplify Storage): a storage error.
package com.amplifyframework.storage;

import com.amplifyframework.AmplifyException;

public class StorageException extends AmplifyException {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
