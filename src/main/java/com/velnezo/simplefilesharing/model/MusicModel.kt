package com.velnezo.simplefilesharing.model

import android.net.Uri

/**
 * One .mp3 file of the picker: name, content uri, size in bytes and whether it is ticked.
 */
data class MusicModel(
    val musicName: String?,
    val musicURI: Uri,
    val musicSize: Long,
    var checked: Boolean
)
