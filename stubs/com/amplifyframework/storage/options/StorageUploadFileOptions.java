// Stands in for AWS Amplify v1's StorageUploadFileOptions (folder-backed replacement of Amplify Storage): the access level (default PUBLIC).
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

public final class StorageUploadFileOptions {
    private final StorageAccessLevel accessLevel;

    private StorageUploadFileOptions(StorageAccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StorageUploadFileOptions defaultInstance() {
        return builder().build();
    }

    public StorageAccessLevel getAccessLevel() {
        return accessLevel;
    }

    public static final class Builder {
        private StorageAccessLevel accessLevel = StorageAccessLevel.PUBLIC;

        public Builder accessLevel(StorageAccessLevel accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public StorageUploadFileOptions build() {
            return new StorageUploadFileOptions(accessLevel);
        }
    }
}
