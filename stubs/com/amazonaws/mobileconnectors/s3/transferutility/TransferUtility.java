// Stands in for the AWS mobile SDK's TransferUtility (folder-backed replacement): cancels the LocalBucket transfers under way.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3;
import com.amplifyframework.storage.s3.LocalBucket;

public final class TransferUtility {
    private TransferUtility() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Stops every transfer of that type under way (Amplify Storage's included): no success, no object. */
    public void cancelAllWithType(TransferType type) {
        LocalBucket.cancelAll(type);
    }

    public static final class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            return this;
        }

        public Builder s3Client(AmazonS3 s3) {
            return this;
        }

        /**
         * Builds even when no context was given, unlike the SDK's builder, which throws without
         * one.
         */
        public TransferUtility build() {
            return new TransferUtility();
        }
    }
}
