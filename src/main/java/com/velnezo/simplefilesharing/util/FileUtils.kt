/*
 * Helpers used when files are picked for sending. getFiles turns any picked uri into a real File,
 * and reuses an existing path before copying. The other two helpers build the picker intent and
 * format call lengths.
 */
package com.velnezo.simplefilesharing.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * File helpers for picked content: the file behind a uri, the system picker intent, and call
 * durations as text.
 */
object FileUtils {

    /**
     * The file behind uri. A file uri gives its own path; a media row whose _data column names an
     * existing file gives that file; any other content is copied into the cache folder under its
     * display name, so the name and extension stay the same.
     */
    fun getFiles(context: Context, uri: Uri): File {
        // A file uri already names a path on disk, so nothing needs to be queried or copied.
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return File(uri.path!!)
        }
        var displayName: String? = null
        // A null cursor, for example from a provider that cannot be queried, skips this block and
        // goes straight to copying.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (dataIndex >= 0) {
                    val path = cursor.getString(dataIndex)
                    // A _data path whose file no longer exists is ignored, and the content is
                    // copied instead.
                    if (path != null && File(path).exists()) {
                        return File(path)
                    }
                }
                // The display name is read only when no usable _data path was found.
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex)
                }
            }
        }
        // Wrapping the name in File(...).name keeps only its last segment, so "docs/a.pdf" is
        // written as cacheDir/a.pdf. A later pick with the same name overwrites the earlier copy.
        val file = File(context.cacheDir, File(displayName ?: uri.lastPathSegment!!).name)
        // The !! turns a null stream into a NullPointerException. Both streams are closed by use,
        // even if the copy throws.
        context.contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    /**
     * The system picker for any openable file, several at once allowed.
     */
    fun createGetContentIntent(): Intent {
        // GET_CONTENT with CATEGORY_OPENABLE limits results to content that can be opened as a
        // stream, which getFiles then reads.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    /**
     * Seconds as "hh:mm:ss", for example 3725 gives "01:02:05".
     */
    fun formatSeconds(seconds: Long): String {
        // Locale.US keeps the digits ASCII. Hours are not capped at two digits, so 360000 gives
        // "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
