/*
 * Delete callback for backup entries that receives a position and the backup list.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.BackupFilesModels

interface DeleteBackupFileListener {
    public fun onDeleteBackupFileListener(position:Int,currentPardSetArr:ArrayList<BackupFilesModels>)
}
