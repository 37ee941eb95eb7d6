// Stands in for AWS Amplify v1's StorageDownloadFileOptions (folder-backed replacement of Amplify Storage): the access level (default PUBLIC).
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

public final class StorageDownloadFileOptions extends StorageOptions {
    private StorageDownloadFileOptions(StorageAccessLevel accessLevel) {
        super(accessLevel);
    }

    public static Builder<StorageDownloadFileOptions> builder() {
        return new Builder<StorageDownloadFileOptions>() {
            @Override
            public StorageDownloadFileOptions build() {
                return new StorageDownloadFileOptions(accessLevel);
            }
        };
    }
}
