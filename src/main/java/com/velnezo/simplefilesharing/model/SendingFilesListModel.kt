package com.velnezo.simplefilesharing.model

import android.net.Uri

/**
 * A file in the sending list; status turns true once it has gone. Equality covers every field,
 * which is how an unticked file is found and removed from the list.
 */
data class SendingFilesListModel(
    val name: String,
    val size: Long,
    val uri: Uri,
    val packageName: String,
    val status: Boolean
)
