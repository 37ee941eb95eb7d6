/*
 * Share callback for uploaded files that receives a position and the upload list.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.ShareUploadedFiles

interface ShareUploadListener {
    fun onShareListener(position:Int,data: ArrayList<ShareUploadedFiles>)
}
