/*
 * Rename confirmation for download entries that carries a position, the list and the edtValue
 * text.
 */
package com.velnezo.simplefilesharing.listener.customlistener

import com.velnezo.simplefilesharing.model.AllDownloadFilesModels

interface CusDBRenameFileListener {
    fun onCusDBRenameListener(position:Int,data: ArrayList<AllDownloadFilesModels>,edtValue:String)
}
