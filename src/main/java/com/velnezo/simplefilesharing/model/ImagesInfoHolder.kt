package com.velnezo.simplefilesharing.model

import android.net.Uri

/**
 * Checked and path are mutable and part of equality, so changing them alters hashCode.
 */
data class ImagesInfoHolder(
    val uri: Uri?,
    val fileName: String?,
    val size: Long,
    var checked: Boolean,
    var path: String
)
