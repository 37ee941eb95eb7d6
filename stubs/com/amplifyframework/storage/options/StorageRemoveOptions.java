// Stands in for AWS Amplify v1's StorageRemoveOptions (folder-backed replacement of Amplify Storage): the access level (default PUBLIC).
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

public final class StorageRemoveOptions extends StorageOptions {
    private StorageRemoveOptions(StorageAccessLevel accessLevel) {
        super(accessLevel);
    }

    public static Builder<StorageRemoveOptions> builder() {
        return new Builder<StorageRemoveOptions>() {
            @Override
            public StorageRemoveOptions build() {
                return new StorageRemoveOptions(accessLevel);
            }
        };
    }
}
