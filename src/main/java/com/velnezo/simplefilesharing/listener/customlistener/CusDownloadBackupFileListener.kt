/*
 * Confirmation callback for downloading a backup entry, taking a position and the backup list.
 */
package com.velnezo.simplefilesharing.listener.customlistener

import com.velnezo.simplefilesharing.model.BackupFilesModels

interface CusDownloadBackupFileListener {
    fun onCusDownloadBackupFileListener(position:Int,data: ArrayList<BackupFilesModels>)
}
