package com.velnezo.simplefilesharing.model

import android.net.Uri

/**
 * Only check is mutable; since it joins equality, toggling it changes equals and hashCode.
 */
data class FilesModel(
    val FileName: String,
    val FileURI: Uri,
    val FileSize: Long,
    var check : Boolean

)
