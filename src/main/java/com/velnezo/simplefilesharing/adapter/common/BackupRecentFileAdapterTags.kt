/*
 * Reuses the whole tick-and-list logic of its parent and only redirects where the joined id string
 * is saved, so tags assigned in the restored-files view go to the backup tables.
 */
package com.velnezo.simplefilesharing.adapter.common

import android.content.Context
import com.velnezo.simplefilesharing.database.BackupDBManager
import com.velnezo.simplefilesharing.listener.CheckTagsListener
import com.velnezo.simplefilesharing.model.AllTags

/** The tag chooser of one restored file: as [RecentFileAdapterTags], stored with the restored files. */
class BackupRecentFileAdapterTags(
    tagsList: ArrayList<AllTags>,
    assignedIds: ArrayList<String>,
    fileId: Int,
    checkTagsListener: CheckTagsListener
) : RecentFileAdapterTags(tagsList, assignedIds, fileId, checkTagsListener) {

    /**
     * Gets the same "3, 7" string as the parent and writes it through BackupDBManager. A manager
     * is opened for each tick change and closed right after the write.
     */
    override fun store(context: Context, fileId: Int, ids: String) {
        val dbManager = BackupDBManager(context)
        dbManager.update_dowload_assign_tags(fileId, ids)
        dbManager.close()
    }
}
