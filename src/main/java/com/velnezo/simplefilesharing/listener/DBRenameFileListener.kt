/*
 * Rename callback that receives a position together with the download list it indexes.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllDownloadFilesModels

interface DBRenameFileListener {
   public  fun onRenameListener(position: Int, currentPardSetArr:ArrayList<AllDownloadFilesModels>)
}
