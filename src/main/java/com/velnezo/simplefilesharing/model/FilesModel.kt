/*
 * Immutable file name, content Uri and byte size, plus a check flag that can be toggled in place.
 */
package com.velnezo.simplefilesharing.model

import android.net.Uri

data class FilesModel(
    val fileName: String,
    val fileURI: Uri,
    val fileSize: Long,
    var check : Boolean

)
