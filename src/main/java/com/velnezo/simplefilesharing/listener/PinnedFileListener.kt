/*
 * Pin callback for uploaded files that passes a position, the list and the isPinnedCheck state.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.ShareUploadedFiles

interface PinnedFileListener {
    fun onPinnedFileListener(position:Int,currentPardSetArr:ArrayList<ShareUploadedFiles>,isPinnedCheck:Boolean)
}
