// Stands in for AWS Amplify v1's StorageItem (folder-backed replacement): one listed object, key relative to its level.
package com.amplifyframework.storage;

import java.util.Date;

public final class StorageItem {
    private final String key;
    private final long size;
    private final Date lastModified;

    /**
     * Has no eTag, unlike Amplify's StorageItem.
     */
    public StorageItem(String key, long size, Date lastModified) {
        this.key = key;
        this.size = size;
        this.lastModified = lastModified;
    }

    public String getKey() {
        return key;
    }

    public long getSize() {
        return size;
    }

    public Date getLastModified() {
        return lastModified;
    }
}
