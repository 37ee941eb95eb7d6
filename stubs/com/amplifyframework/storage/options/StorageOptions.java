// Stands in for what AWS Amplify v1's Storage*Options share (folder-backed replacement of Amplify Storage): the access level (default PUBLIC).
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

public abstract class StorageOptions {
    private final StorageAccessLevel accessLevel;

    protected StorageOptions(StorageAccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    public StorageAccessLevel getAccessLevel() {
        return accessLevel;
    }

    /**
     * Has no targetIdentityId setter, unlike Amplify's builders.
     */
    public abstract static class Builder<O extends StorageOptions> {
        protected StorageAccessLevel accessLevel = StorageAccessLevel.PUBLIC;

        public Builder<O> accessLevel(StorageAccessLevel accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public abstract O build();
    }
}
