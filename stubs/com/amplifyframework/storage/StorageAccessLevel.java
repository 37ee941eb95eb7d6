// Stands in for AWS Amplify v1's StorageAccessLevel (folder-backed replacement): PUBLIC is public/, PRIVATE is private/<identityId>/.
package com.amplifyframework.storage;

/**
 * Amplify's PROTECTED level is missing.
 */
public enum StorageAccessLevel {
    PUBLIC,
    PRIVATE
}
