/*
 * Delete callback that receives a position together with the download list it indexes.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllDownloadFilesModels

interface DBDeleteFileListener {
   public  fun onDeleteListener(position: Int, currentPardSetArr:ArrayList<AllDownloadFilesModels>)
}
