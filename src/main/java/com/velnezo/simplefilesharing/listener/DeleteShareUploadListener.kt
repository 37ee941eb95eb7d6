/*
 * Delete callback visible only inside this module, taking a position and the download list.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllDownloadFilesModels

internal interface DeleteShareUploadListener {
   public  fun onDeleteListener(position: Int, currentPardSetArr:ArrayList<AllDownloadFilesModels>)
}
