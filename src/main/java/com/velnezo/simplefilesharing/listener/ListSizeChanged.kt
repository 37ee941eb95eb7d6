/*
 * Lets an implementer report a new list count and expose the current file lengths, names, selected
 * names, URIs and sending items as separate lists.
 */
package com.velnezo.simplefilesharing.listener

import android.net.Uri
import com.velnezo.simplefilesharing.model.SendingFilesListModel

public interface ListSizeChanged {
    public fun listSize(size: Int)
    public fun getFilesLength(): ArrayList<Long>
    public fun getFilesNames(): ArrayList<String>
    public fun getSelectedfileName(): ArrayList<String>
    public fun getmArrayUri(): ArrayList<Uri>
    public fun get_SendingItemsList(): ArrayList<SendingFilesListModel>

}
