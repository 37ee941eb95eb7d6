// Stands in for AWS Amplify v1's StorageDownloadFileResult (folder-backed replacement of Amplify Storage): the local file written.
package com.amplifyframework.storage.result;

import java.io.File;

public final class StorageDownloadFileResult {
    private final File file;

    public StorageDownloadFileResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
