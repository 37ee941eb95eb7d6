// Stands in for the AWS mobile SDK's AmazonS3Client (folder-backed replacement): handed to TransferUtility; the bucket is LocalBucket.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;

public class AmazonS3Client implements AmazonS3 {
    /**
     * The provider is ignored and nothing is sent, unlike the SDK client, which signs its S3
     * requests with those credentials.
     */
    public AmazonS3Client(AWSCredentialsProvider credentialsProvider) {
    }
}
