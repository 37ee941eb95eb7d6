/*
 * Download callback for backup entries that receives a position and the backup list.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.BackupFilesModels

public interface DownloadBackupFileListener {
    public fun onDownloadBackupFileListener(position:Int,currentPardSetArr:ArrayList<BackupFilesModels>)
}
