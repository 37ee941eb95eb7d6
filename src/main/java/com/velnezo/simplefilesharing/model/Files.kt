/*
 * Mutable file entry whose filename starts empty and whose path may be null.
 */
package com.velnezo.simplefilesharing.model

class Files {
    var filename = ""
    var path: String? = null
}
