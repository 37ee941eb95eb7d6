// Stands in for the AWS mobile SDK's AWSCredentialsProvider (folder-backed replacement): what AmazonS3Client is built from.
package com.amazonaws.auth;

/**
 * Declares no methods, unlike the SDK's interface, which has getCredentials and refresh.
 */
public interface AWSCredentialsProvider {
}
