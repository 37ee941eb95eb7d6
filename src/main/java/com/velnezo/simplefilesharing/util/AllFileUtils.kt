/*
 * Converts byte counts into short display text. The thresholds are built by multiplying 1024 step
 * by step. The context passed to the constructor is not kept.
 */
package com.velnezo.simplefilesharing.util

import android.content.Context

/**
 * Size text for files. Each unit is a 1024 multiple and division truncates, e.g. 1,572,864 bytes
 * gives "1 MB".
 */
class AllFileUtils(context: Context) {

    fun bytesIntoHumanReadable(bytes: Long): String {
        val kilobyte: Long = 1024
        val megabyte = kilobyte * 1024
        val gigabyte = megabyte * 1024
        val terabyte = gigabyte * 1024
        // Each branch covers a half-open range, so exactly 1024 gives "1 KB" and 1023 gives "1023
        // B".
        return if (bytes in 0 until kilobyte) {
            "$bytes B"
        } else if (bytes in kilobyte until megabyte) {
            "${bytes / kilobyte} KB"
        } else if (bytes in megabyte until gigabyte) {
            "${bytes / megabyte} MB"
        } else if (bytes in gigabyte until terabyte) {
            "${bytes / gigabyte} GB"
        } else if (bytes >= terabyte) {
            "${bytes / terabyte} TB"
        } else {
            "$bytes Bytes"
        }
    }
}
