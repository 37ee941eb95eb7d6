// Stands in for AWS Amplify v1's StorageTransferProgress (folder-backed replacement of Amplify Storage): bytes moved so far.
package com.amplifyframework.storage.result;

public final class StorageTransferProgress {
    private final String key;
    private final long currentBytes;
    private final long totalBytes;

    /**
     * Amplify's takes no key and has no getKey, but it exposes getCurrentBytes and getTotalBytes,
     * which this lacks.
     */
    public StorageTransferProgress(String key, long currentBytes, long totalBytes) {
        this.key = key;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    /** The key being transferred (UploadBackupFileActivity's progress callback reads it). */
    public String getKey() {
        return key;
    }

    /** 0.0 to 1.0; an empty file is complete at once. */
    public double getFractionCompleted() {
        return totalBytes == 0 ? 1.0 : (double) currentBytes / totalBytes;
    }
}
