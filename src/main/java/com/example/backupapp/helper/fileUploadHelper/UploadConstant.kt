/*
 * Holds the Cognito identity pool id, its AWS region and the S3 bucket name as shared constants.
 */
package com.example.backupapp.helper.fileUploadHelper

import com.amazonaws.regions.Regions

object UploadConstant {

     val Congnito_identity_id="YOUR_COGNITO_IDENTITY_POOL_ID"

     val cognito_region=Regions.US_EAST_1

     val Bucket_name="YOUR_BUCKET_NAME"


}
