// Stands in for AWS Amplify v1's StorageCategory (folder-backed replacement): each call goes to the LocalBucket folder.
package com.amplifyframework.storage;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageRemoveOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageRemoveResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.amplifyframework.storage.result.StorageUploadFileResult;
import com.amplifyframework.storage.s3.LocalBucket;

import java.io.File;

/** Every callback arrives on the main thread. */
public final class StorageCategory {
    /**
     * Returns no operation, where Amplify returns one the caller can cancel; here only
     * LocalBucket.cancelAll stops a transfer.
     */
    public void uploadFile(String key, File local, StorageUploadFileOptions options,
                           Consumer<StorageTransferProgress> onProgress,
                           Consumer<StorageUploadFileResult> onSuccess,
                           Consumer<StorageException> onError) {
        LocalBucket.upload(key, local, options.getAccessLevel(), onProgress,
                () -> onSuccess.accept(new StorageUploadFileResult(key)), onError);
    }

    /**
     * Likewise, no download operation is returned.
     */
    public void downloadFile(String key, File local, StorageDownloadFileOptions options,
                             Consumer<StorageTransferProgress> onProgress,
                             Consumer<StorageDownloadFileResult> onSuccess,
                             Consumer<StorageException> onError) {
        LocalBucket.download(key, local, options.getAccessLevel(), onProgress,
                () -> onSuccess.accept(new StorageDownloadFileResult(local)), onError);
    }

    /** Lists the PUBLIC level. */
    public void list(String path, Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        LocalBucket.list(path, StorageAccessLevel.PUBLIC, onSuccess, onError);
    }

    public void list(String path, StorageListOptions options,
                     Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        LocalBucket.list(path, options.getAccessLevel(), onSuccess, onError);
    }

    public void remove(String key, StorageRemoveOptions options,
                       Consumer<StorageRemoveResult> onSuccess, Consumer<StorageException> onError) {
        LocalBucket.remove(key, options.getAccessLevel(), onSuccess, onError);
    }
}
