/*
 * Confirmation callback for deleting a backup entry, taking a position and the backup list.
 */
package com.velnezo.simplefilesharing.listener.customlistener

import com.velnezo.simplefilesharing.model.BackupFilesModels

public interface CusDeleteBackupFileListener {
    public fun onCusDeleteBackupFileListener(position:Int,data: ArrayList<BackupFilesModels>)
}
