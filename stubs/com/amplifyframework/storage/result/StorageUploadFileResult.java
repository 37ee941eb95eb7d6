// Stands in for AWS Amplify v1's StorageUploadFileResult (folder-backed replacement of Amplify Storage): the uploaded key.
package com.amplifyframework.storage.result;

public final class StorageUploadFileResult {
    private final String key;

    public StorageUploadFileResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
