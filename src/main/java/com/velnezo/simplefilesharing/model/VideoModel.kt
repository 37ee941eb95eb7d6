/*
 * Holds one video's id, names, album, MIME type, date, size and content Uri as an immutable value.
 */
package com.velnezo.simplefilesharing.model

import android.net.Uri

data class VideoModel(
    val id: Long,
    val title: String?,
    val fileName: String?,
    val albumName: String?,
    val mimeType: String?,
    val date: Long,
    val size: Long,
    val uri: Uri?
)
