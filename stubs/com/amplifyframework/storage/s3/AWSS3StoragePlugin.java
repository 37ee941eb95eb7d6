// Stands in for AWS Amplify v1's AWSS3StoragePlugin (folder-backed replacement): registered; the bucket is LocalBucket.
package com.amplifyframework.storage.s3;

import com.amplifyframework.core.plugin.Plugin;

public final class AWSS3StoragePlugin implements Plugin {
    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }
}
