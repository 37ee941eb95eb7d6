// Stands in for AWS Amplify v1's StorageUploadFileOptions (folder-backed replacement of Amplify Storage): the access level (default PUBLIC).
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

public final class StorageUploadFileOptions extends StorageOptions {
    private StorageUploadFileOptions(StorageAccessLevel accessLevel) {
        super(accessLevel);
    }

    /**
     * Takes no content type or metadata, unlike Amplify's builder.
     */
    public static Builder<StorageUploadFileOptions> builder() {
        return new Builder<StorageUploadFileOptions>() {
            @Override
            public StorageUploadFileOptions build() {
                return new StorageUploadFileOptions(accessLevel);
            }
        };
    }

    public static StorageUploadFileOptions defaultInstance() {
        return builder().build();
    }
}
