/*
 * Confirmation callback for deleting a download entry, taking a position and the download list.
 */
package com.velnezo.simplefilesharing.listener.customlistener

import com.velnezo.simplefilesharing.model.AllDownloadFilesModels

interface CustomDBDeleteFileListener {
  fun onCusDBDeleteListener(position: Int, data:ArrayList<AllDownloadFilesModels>)
}
