/*
 * Delete callback for shared uploads that receives a position and the upload list.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.ShareUploadedFiles

interface DeleteFileListener {
  public  fun onDeleteListener(position: Int, currentPardSetArr:ArrayList<ShareUploadedFiles>)
}
