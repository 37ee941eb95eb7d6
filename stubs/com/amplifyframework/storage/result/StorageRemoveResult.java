// Stands in for AWS Amplify v1's StorageRemoveResult (folder-backed replacement of Amplify Storage): the removed key.
package com.amplifyframework.storage.result;

public final class StorageRemoveResult {
    private final String key;

    public StorageRemoveResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
