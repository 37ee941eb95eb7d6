/*
 * Confirmation callback for deleting an uploaded file, taking a position and the upload list.
 */
package com.velnezo.simplefilesharing.listener.customlistener

import com.velnezo.simplefilesharing.model.ShareUploadedFiles

interface CusDeleteFileListener {
    fun onCusDeleteListener(position:Int,data: ArrayList<ShareUploadedFiles>)
}
