/*
 * Holds a mutable phone number, message text and optional content Uri, defaulting to empty strings
 * and null.
 */
package com.velnezo.simplefilesharing.model

import android.net.Uri

data class CustomMessageModels(
    var number: String = "",
    var message: String = "",
    var path: Uri? = null
)
