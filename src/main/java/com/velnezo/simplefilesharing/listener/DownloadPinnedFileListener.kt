/*
 * Pin callback for download entries that passes a position, the list and the isPinnedCheck state.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllDownloadFilesModels

interface DownloadPinnedFileListener {
    fun onPinnedFileListener(position:Int,currentPardSetArr:ArrayList<AllDownloadFilesModels>,isPinnedCheck:Boolean)
}
