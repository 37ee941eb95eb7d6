/*
 * Rename confirmation for uploaded files that carries a position, the list and the edtValue text.
 */
package com.velnezo.simplefilesharing.listener.customlistener

import com.velnezo.simplefilesharing.model.ShareUploadedFiles

interface CusRenameFileListener {
    fun onCusRenameListener(position:Int,data: ArrayList<ShareUploadedFiles>,edtValue:String)
}
