// Stands in for the AWS mobile SDK's TransferType (folder-backed replacement of TransferUtility): upload or download.
package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * No ANY value, unlike the SDK's enum, which has it to match both directions.
 */
public enum TransferType {
    UPLOAD,
    DOWNLOAD
}
