/*
 * Immutable image record in which every text field and the Uri may be null, while the id, date and
 * size are longs.
 */
package com.velnezo.simplefilesharing.model

import android.net.Uri

data class ImageHolder(
    val id: Long,

    val title: String?,

    val fileName: String?,

     val albumName: String?,

    val mimeType: String?,

    val date: Long,

    val size: Long,

    val uri: Uri?
)
