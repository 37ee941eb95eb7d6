package com.velnezo.simplefilesharing.model

import android.net.Uri

/**
 * One video of the picker: content uri, file name, size in bytes, whether it is ticked, and its
 * file path.
 */
data class VideoHolder(
    val uri: Uri?,
    val videoName: String?,
    val size: Long,
    var checked: Boolean,
    val path: String
)
