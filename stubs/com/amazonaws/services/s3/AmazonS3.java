// Stands in for the AWS mobile SDK's AmazonS3 (folder-backed replacement): the client type TransferUtility takes.
package com.amazonaws.services.s3;

/**
 * Declares no operations, unlike the SDK's AmazonS3, which declares the bucket and object calls.
 */
public interface AmazonS3 {
}
