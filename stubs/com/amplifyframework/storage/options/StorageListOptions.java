// Stands in for AWS Amplify v1's StorageListOptions (folder-backed replacement of Amplify Storage): the access level (default PUBLIC).
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

public final class StorageListOptions extends StorageOptions {
    private StorageListOptions(StorageAccessLevel accessLevel) {
        super(accessLevel);
    }

    public static Builder<StorageListOptions> builder() {
        return new Builder<StorageListOptions>() {
            @Override
            public StorageListOptions build() {
                return new StorageListOptions(accessLevel);
            }
        };
    }
}
