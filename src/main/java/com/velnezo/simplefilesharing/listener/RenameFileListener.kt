/*
 * Rename callback for uploaded files that receives a position and the upload list.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.ShareUploadedFiles

interface RenameFileListener {
    public fun onRenameListener(position:Int, data: ArrayList<ShareUploadedFiles>)
}
