/*
 * Image entry whose Uri, name, size and path are exposed as Java fields, while checked keeps
 * normal Kotlin accessors.
 */
package com.velnezo.simplefilesharing.model

import android.net.Uri

data class ImagesInfoHolder(
    @JvmField val uri: Uri?,
    @JvmField val fileName: String?,
    @JvmField val size: Long,
    var checked: Boolean,
    @JvmField var path: String
) {
    fun getUri() = uri
    fun getFileName() = fileName
    fun getSize() = size
    fun getPath() = path
}
